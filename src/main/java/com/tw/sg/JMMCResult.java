/*
 * Holds one result; Init, called by the constructor, sets every one of its sixteen fields to 0.
 */
package com.tw.sg;

public class JMMCResult {
	public short reversed;
	public short mapid;
	public short linkid;
	public int lon;
	public int lat;
	public int linkratio;
	public short heading;
	public short status;
	public short segment;
	public int ir;
	public int displacement;
	public int nCurRoadMMState;
	public char cLinkInfo;
	public char cDirectEscape;
	/**
	 * speed is a short and speed_kmh an int. They are separate fields, so setting one does not
	 * update the other.
	 */
	public short speed;
	public int speed_kmh;

	public JMMCResult() {
		Init();
	}

	public void Init() {
		reversed = 0;
		mapid = 0;
		linkid = 0;
		lon = 0;
		lat = 0;
		linkratio = 0;
		heading = 0;
		status = 0;
		segment = 0;
		ir = 0;
		displacement = 0;
		nCurRoadMMState = 0;
		cLinkInfo = 0;
		cDirectEscape = 0;
		speed = 0;
		speed_kmh = 0;
	}

}
