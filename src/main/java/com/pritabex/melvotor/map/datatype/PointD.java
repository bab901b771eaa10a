package com.pritabex.melvotor.map.datatype;

/**
 * A map point with double coordinates; the no-argument form is the origin.
 */
public class PointD {
	public double x;
	public double y;
	public PointD() {
	}
	public PointD(double x1,double y1) {
		x=x1;
		y=y1;
	}
}
