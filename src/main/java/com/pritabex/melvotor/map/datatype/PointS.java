/*
 * A mutable pair of short coordinates that the constructor sets.
 */
package com.pritabex.melvotor.map.datatype;

public class PointS {
	public short x;
	public short y;
	public PointS(short x1,short y1) {
		x=x1;
		y=y1;
	}
}
