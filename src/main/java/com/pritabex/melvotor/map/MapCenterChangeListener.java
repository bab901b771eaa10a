/*
 * No-argument callback registered through AirMaps or MapController setMapCenterChangeListener.
 */
package com.pritabex.melvotor.map;

public interface MapCenterChangeListener {
    public void onChange();
}
