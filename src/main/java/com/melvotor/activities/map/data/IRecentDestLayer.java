/*
 * Declares callbacks for a recent-destination layer: a change to an int layer, user interaction,
 * and a route-plan request that carries the intent, an IMainData item, a history flag and a POI
 * name.
 */
package com.melvotor.activities.map.data;

import android.content.Intent;

import com.melvotor.activities.search.view.IMainData;

public interface IRecentDestLayer {

    public void onChangeLayer(int layer);

    public void onUserInteraction();

    public void runRoutePlan(Intent intent, IMainData data, boolean isHistory, String strPoiName);
}
