/*
 * Callback with one method, onUpdate, which takes nothing and returns nothing.
 */
package com.melvotor.activities.map.adapter;

public interface UpdateListener {
    void onUpdate();
}
