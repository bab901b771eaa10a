/*
 * No-argument callback set through MapView.setMapViewTfingerTtapListener.
 */
package com.pritabex.melvotor.map;

public interface MapViewTfingerTtapListener {
    public void onTab();
}
