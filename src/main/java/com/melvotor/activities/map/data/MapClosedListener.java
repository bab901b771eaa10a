/*
 * Callback contract with a single onClosed method that takes no arguments.
 */
package com.melvotor.activities.map.data;

public interface MapClosedListener {
    void onClosed();
}
