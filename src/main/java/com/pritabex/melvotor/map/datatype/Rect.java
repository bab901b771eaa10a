package com.pritabex.melvotor.map.datatype;

/**
 * The integer extent of a map tile layer: left and right are x values, top and bottom y values.
 */
public class Rect {
	public int left;
	public int top;
	public int right;
	public int bottom;
	public Rect(int left1,int top1,int right1,int bottom1) {
		left=left1;
		top=top1;
		right=right1;
		bottom=bottom1;
	}
}
