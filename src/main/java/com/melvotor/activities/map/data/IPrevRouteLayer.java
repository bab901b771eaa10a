/*
 * Declares open, close and route-planning callbacks for a previous-route layer, where route
 * planning takes an Intent.
 */
package com.melvotor.activities.map.data;

import android.content.Intent;

public interface IPrevRouteLayer {

    public void onClosed();

    public void onOpened();

    public void runRoutePlan(Intent intent);
}
