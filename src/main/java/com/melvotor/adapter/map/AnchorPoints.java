/*
 * Turns an anchor constant into the pixel offset of that anchor inside a box, measured from its
 * top-left corner, so a marker image can be placed with that point on its map position.
 * anchorOffset works from a given width and height, and anchorPoint makes the same choice from a
 * bitmap's size.
 */
package com.melvotor.adapter.map;

import android.graphics.Bitmap;
import android.graphics.Point;

public class AnchorPoints {

	/**
	 * Anchor codes are compared by value in both methods, and any other int gets the bottom-left
	 * offset.
	 */
	public static final int ANCHOR_CENTER = 1;
	public static final int ANCHOR_BOTTOM_CENTER = 2;
	public static final int ANCHOR_BOTTOM_RIGHT = 3;
	public static final int ANCHOR_BOTTOM_LEFT = 4;
	public static final int ANCHOR_TOP_RIGHT = 5;
	public static final int ANCHOR_TOP_LEFT = 6;
	
	/**
	 * Example: a 41 by 30 box with ANCHOR_CENTER gives (20, 15), because integer division drops
	 * the half pixel. ANCHOR_BOTTOM_RIGHT gives (41, 30).
	 */
	public static Point anchorOffset(int width, int height, int anchor) {
		
		Point offset = new Point();
		
		if (anchor == ANCHOR_CENTER) {
			offset.x = width / 2;
			offset.y = height / 2;
		} else if (anchor == ANCHOR_BOTTOM_CENTER) {
			offset.x  = width / 2;
			offset.y  = height;
		} else if (anchor == ANCHOR_BOTTOM_RIGHT) {
			offset.x  = width;
			offset.y  = height;
		} else if (anchor == ANCHOR_BOTTOM_LEFT) {
			offset.x  = 0;
			offset.y  = height;
		} else if (anchor == ANCHOR_TOP_RIGHT) {
			offset.x  = width;
			offset.y  = 0;			
		} else if (anchor == ANCHOR_TOP_LEFT) {
			offset.x  = 0;
			offset.y  = 0;	
		} else { // any other anchor falls back to bottom left
			offset.x  = 0;
			offset.y  = height;		
		}
		
		return offset;
	}
	
	public static Point anchorPoint(Bitmap bitmap, int anchor) {
		// A null bitmap yields null instead of an offset, so callers must check before reading x
		// or y.
		if (bitmap == null) {
			return null;
		}
		
		Point offset = new Point();
		
		if (anchor == ANCHOR_CENTER) {
			offset.x = bitmap.getWidth() / 2;
			offset.y = bitmap.getHeight() / 2;
		} else if (anchor == ANCHOR_BOTTOM_CENTER) {
			offset.x  = bitmap.getWidth() / 2;
			offset.y  = bitmap.getHeight();
		} else if (anchor == ANCHOR_BOTTOM_RIGHT) {
			offset.x  = bitmap.getWidth();
			offset.y  = bitmap.getHeight();
		} else if (anchor == ANCHOR_BOTTOM_LEFT) {
			offset.x  = 0;
			offset.y  = bitmap.getHeight();
		} else if (anchor == ANCHOR_TOP_RIGHT) {
			offset.x  = bitmap.getWidth();
			offset.y  = 0;			
		} else if (anchor == ANCHOR_TOP_LEFT) {
			offset.x  = 0;
			offset.y  = 0;	
		} else { // any other anchor falls back to bottom left
			offset.x  = 0;
			offset.y  = bitmap.getHeight();		
		}
		
		return offset;
	}
	
}
