package com.pritabex.melvotor.map.datatype;

/**
 * A screen point with float coordinates, such as a touch position.
 */
public class PointF {
	public float x;
	public float y;
	public PointF(float x1,float y1) {
		x=x1;
		y=y1;
	}
}
