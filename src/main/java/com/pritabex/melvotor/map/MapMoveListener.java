/*
 * Three no-argument callbacks, onStart, onStop and onCancel, registered through
 * setMapMoveListener.
 */
package com.pritabex.melvotor.map;

public interface MapMoveListener {
    void onStart();
    void onStop();
    void onCancel();
}
