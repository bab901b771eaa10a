/*
 * Computes the pixel offset for anchoring an icon, chosen by one of six gravity constants. The
 * bitmap overload and the width/height overload return the same point for each constant and for
 * unknown values.
 */
package com.melvotor.adapter.map;

import android.graphics.Bitmap;
import android.graphics.Point;

public class IconGravity {
	public static final int GRAVITY_CENTER = 1;
	public static final int GRAVITY_CENTER_TOP = 2;
	public static final int GRAVITY_LEFT_TOP = 3;
	public static final int GRAVITY_RIGHT_TOP = 4;
	public static final int GRAVITY_LEFT_BOTTOM = 5;
	public static final int GRAVITY_RIGHT_BOTTOM = 6;

	/**
	 * A null bitmap returns null, and an unrecognised gravity gives (0, height). For a 40x30
	 * bitmap, GRAVITY_CENTER yields (20, 15) and GRAVITY_LEFT_BOTTOM yields (40, 0).
	 */
	public static Point getIconOffset(Bitmap bmp, int gravity) {
		if (bmp == null) {
			return null;
		}
		Point pt = new Point();
		int x = 0;
		int y = bmp.getHeight();
		if (gravity == GRAVITY_CENTER) {
			x = bmp.getWidth() / 2;
			y = bmp.getHeight() / 2;
		} else if (gravity == GRAVITY_CENTER_TOP) {
			x = bmp.getWidth() / 2;
			y = bmp.getHeight();
		} else if (gravity == GRAVITY_LEFT_TOP) {
			x = bmp.getWidth();
			y = bmp.getHeight();
		} else if (gravity == GRAVITY_RIGHT_TOP) {
			y = bmp.getHeight();
		} else if (gravity == GRAVITY_LEFT_BOTTOM) {
			x = bmp.getWidth();
			y = 0;
		} else if (gravity == GRAVITY_RIGHT_BOTTOM) {
			y = 0;
		}
		pt.x = x;
		pt.y = y;

		return pt;
	}

	public static Point getIconOffset(int width, int height, int gravity) {
		Point pt = new Point();
		// Starts from the full size, then zeroes or halves each axis, and never returns null.
		// Halving rounds down, so a width of 41 under GRAVITY_CENTER gives x 20.
		int x = width;
		int y = height;
		if (gravity == GRAVITY_CENTER) {
			x /= 2;
			y /= 2;
		} else if (gravity == GRAVITY_CENTER_TOP) {
			x /= 2;
		} else if (gravity == GRAVITY_LEFT_TOP) {
			// full width and height
		} else if (gravity == GRAVITY_RIGHT_TOP) {
			x = 0;
		} else if (gravity == GRAVITY_LEFT_BOTTOM) {
			y = 0;
		} else if (gravity == GRAVITY_RIGHT_BOTTOM) {
			x = 0;
			y = 0;
		} else {
			x = 0;
		}
		pt.x = x;
		pt.y = y;

		return pt;
	}

}
