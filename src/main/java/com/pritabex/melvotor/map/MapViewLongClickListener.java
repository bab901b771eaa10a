/*
 * Long-click callback given the two coordinates _dpX and _dpY.
 */
package com.pritabex.melvotor.map;

public interface MapViewLongClickListener {
    public void onLongClick(double _dpX, double _dpY);
}
