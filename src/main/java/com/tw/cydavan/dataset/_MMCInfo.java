/*
 * A mutable record of public fields with no behavior, returned by Natives.nativeGetMMCInfo. It
 * carries most of MMCResult's fields plus several more, but no code here converts one into the
 * other.
 */
package com.tw.cydavan.dataset;

public class _MMCInfo 
{
	public float displacement;
	public int lat;
	public int lon;
	public short status; 
	public short mapid;
	public short snodeid;
	public short linkid;
	public short segment;
	public short reversed;
	public short enodeid;
	public int distance;
	public short heading;
	public int nMMCStatus;
	public char  nIsInBound; 
	public float  ir; 
	public short  speed;
	public int linkratio ;
	public int speed_kmh;
	/**
	 * A byte is signed, so values above 127 read as negative.
	 */
	public byte cFastEscapeReady;
	public int DRMValue;	
	public char  cHotStart; 
    public char  cPSaveInZone; 
    public char  cLinkInfo;
    public char  cReserved;
    public char  sDirectEscape;
    public double restlat;
	public double restlon;
	public int nRoadPassWay;
	public int nCurRoadMMState;
	public int  gpsStatus;
	public int  gpsscore;
}
