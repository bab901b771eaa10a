/*
 * Click callback given the two coordinates _dpX and _dpY.
 */
package com.pritabex.melvotor.map;

public interface MapViewClickListener {
    public void onClick(double _dpX, double _dpY);
}
