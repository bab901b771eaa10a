/*
 * Callback with no arguments, registered through AirMaps.setCarClickListener.
 */
package com.pritabex.melvotor.map;

public interface CarClickListener {
    void onClick();
}
