/*
 * Serializable holder for a named geographic point, with an index, a count, a short type code and
 * latitude/longitude as doubles, all set by the constructor and exposed as mutable public fields.
 */
package com.pritabex.melvotor.inavidata;

public class GpsPoint implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	public GpsPoint(String name, int index, int count, short type, double latitude, double longitude) {
		this.name = name;
		this.index = index;
		this.count = count;
		this.type = type;
		this.latitude = latitude;
		this.longitude = longitude;
	}
	public String name;
	public int index;
	public int count;
	public short type;
	public double latitude;
	public double longitude;
}
