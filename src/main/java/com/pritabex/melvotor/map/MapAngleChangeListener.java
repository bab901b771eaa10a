/*
 * Callback given a float angle; registered through AirMaps.setMapAngleChangeListener.
 */
package com.pritabex.melvotor.map;

public interface MapAngleChangeListener {
    public void onChange(float angle);
}
