/*
 * Holds a list of points with a count kept apart from it, plus a log dump.
 */
package com.melvotor.adapter.route;

import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;

/**
 * Vertex Info
 */
public class VertexInfo {
	/**
	 * Not tied to points.size(): dump reads count entries, so a count larger than the list throws
	 * IndexOutOfBoundsException.
	 */
	public int count = 0;
	public ArrayList<Point> points;
	
	public VertexInfo() {
		this.points = new ArrayList<>();
		this.points.clear();
	}

	public int getCount() {
		return this.count;
	}
	
	public void dump(String tag) {
		Log.e(tag, "[VertextInfo] cnt="+this.count);
		if (this.points!=null)
			if (this.count > 0) {
				for (int jdx = 0 ; jdx < this.count ; jdx++) {
					Log.e(tag, String.format("%d : [%d, %d ]", jdx, this.points.get(jdx).x, this.points.get(jdx).y));
				}
			}
	}
	
	public Point getPoint(int idx) {
		// The constructor sets points, so null arises only if the public field is reassigned; an
		// out-of-range idx still throws from get.
		if (this.points==null)
			return null;
		else
			return this.points.get(idx);
	}
	
	public ArrayList<Point> getPoints() {
		return this.points;
	}
}
