/*
 * A mutable record of public numeric and char fields with no behavior; every field starts at zero
 * until a caller assigns it.
 */
package com.tw.cydavan.dataset;

public class MMCResult {
	public char  cHotStart; 
    public char  cPSaveInZone; 
    public char  cLinkInfo;
    public char  cReserved;
	public int lat;
	public int lon;
	/**
	 * A short spans -32768 to 32767 and a char spans 0 to 65535, so mask a short with 0xFFFF when
	 * it must be read unsigned.
	 */
	public short status; 
	public short mapid;
	public short linkid;
	public short segment;
	public short  reversed;
	public int distance;
	public short heading;
	public int nMMCStatus;
	public char  nIsInBound; 
	public float  ir; 
	public short  speed;
	public int linkratio ;
	public float displacement;

	public int speed_kmh;

	public char  sDirectEscape;
	public int nRoadPassWay;
	public int nCurRoadMMState;
	public int  gpsStatus;
	public int  gpsscore;
}
