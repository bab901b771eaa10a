/*
 * No constructor calls Init. signalNodeName starts as "" from its initializer and Init sets it
 * back to "", so it is null only if a caller assigns null.
 */
package com.tw.sg;

public class JLightSignalDB {
	public long signalNodeID;
	public int signalNodeType;
	public String signalNodeName = "";
	public int compassCode;
	public int lon;
	public int lat;
	public int angle;
	public int mapID;

	public void Init() {
		signalNodeID = 0;
		signalNodeType = 0;
		signalNodeName = "";
		compassCode = 0;
		lon = 0;
		lat = 0;
		angle = 0;
		mapID = 0;
	}
}
