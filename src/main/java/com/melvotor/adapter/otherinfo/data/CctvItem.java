/*
 * Camera point: inherited dpx/dpy, direction, map and link ids, plus its CctvData.
 */
package com.melvotor.adapter.otherinfo.data;

import com.pritabex.melvotor.Marker;

public class CctvItem extends Coordinate implements Marker {	
	public int direction;
	public String mapid, linkid;
	public CctvData cctvdata;
}
