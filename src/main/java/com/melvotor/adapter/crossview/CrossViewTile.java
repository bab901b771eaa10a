/*
 * Holds one decoded block returned by CrossViewCache.loadTile: its key, block index, bytes and
 * vertex points. The index stays -1 and the other fields stay null until they are set.
 */
package com.melvotor.adapter.crossview;

import android.graphics.Point;

public class CrossViewTile
{
	public byte[] data = null;
	public Point[] points = null;
	public String key = null;
	public int index = -1;
	
	public String getKey() { return key; }
	public byte[] getData() { return data; }
	public Point[] getPoints() { return points; }
	public int getIndex() { return index; }
	
	public void setKey(String key) { this.key = key; }
	public void setData(byte[] data) { this.data = data; }
	public void setPoints(Point[] points) { this.points = points; }
	public void setIndex(int index) { this.index = index; }

	public CrossViewTile() {
		
	}
}
