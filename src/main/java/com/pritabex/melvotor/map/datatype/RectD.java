package com.pritabex.melvotor.map.datatype;

/**
 * The extent of a map tile in double coordinates: left and right are x values, top and bottom y
 * values (top is the larger y).
 */
public class RectD {
	public double left;
	public double top;
	public double right;
	public double bottom;
	public RectD(double left1,double top1,double right1,double bottom1) {
		left=left1;
		top=top1;
		right=right1;
		bottom=bottom1;
	}
}
