/*
 * Callback that delivers one search result: the Intent, the chosen PoiSearchItem, an API flag, the
 * requested keyword and a home-search flag.
 */
package com.melvotor.activities.map.adapter.views.mainlayer;

import android.content.Intent;

import com.melvotor.activities.search.view.PoiSearchItem;

import org.jetbrains.annotations.NotNull;

public interface MainLayerSearchListener {
    void onIntentResult(@NotNull Intent data, @NotNull PoiSearchItem searchItem, boolean isApi, @NotNull String requestKeyword, boolean isHomeSearch);
}
