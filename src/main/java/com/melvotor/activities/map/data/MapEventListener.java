/*
 * Callback contract for open and close notifications and for an Intent result.
 */
package com.melvotor.activities.map.data;

import android.content.Intent;

public interface MapEventListener {
    void onClosed();

    void onIntentResult(Intent intent);

    void onOpened();
}
