/*
 * Callback contract for cancellation, for a selected route with its Intent, search item, API flag
 * and keyword, and for integer status changes.
 */
package com.melvotor.activities.map.data;

import android.content.Intent;

import com.melvotor.activities.search.SearchItem;

public interface MapRouteCallback {
    void onCancel();

    void onRouteSelected(Intent intent, SearchItem searchItem, boolean isApi, String requestKeyword);

    void onStatusChanged(int status);
}
