package com.pritabex.melvotor;

/**
 * A map position with a third value: x and y in map coordinates, z the angle or level that goes
 * with them (MapView2.getCurrentPos).
 */
public class Point3 {
	public int x;
	public int y;
	public int z;

	public Point3(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
