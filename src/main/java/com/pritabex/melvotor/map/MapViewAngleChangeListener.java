package com.pritabex.melvotor.map;

/**
 * Same signature as MapAngleChangeListener; the two are registered through separate setters.
 */
public interface MapViewAngleChangeListener {
    // call this function when map angle change or map view angle change
    public void onChange(float angle); // @param
    // -180...180
}
