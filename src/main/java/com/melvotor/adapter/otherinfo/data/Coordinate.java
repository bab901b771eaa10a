/*
 * Base for positioned items: one point held as two strings, dpx and dpy.
 */
package com.melvotor.adapter.otherinfo.data;

import com.pritabex.melvotor.Marker;

public class Coordinate implements Marker {
	public String dpx, dpy;
}
