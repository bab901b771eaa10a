/*
 * A node id as a long plus compass code, distance and coordinates; Init zeroes all five.
 */
package com.tw.sg;

public class JLightSignalInfo {
	public long nodeID;
	public int compassCode;
	public int distance;
	public int lon;
	public int lat;

	public void Init() {
		nodeID = 0;
		compassCode = 0;
		distance = 0;
		lon = 0;
		lat = 0;
	}
}
