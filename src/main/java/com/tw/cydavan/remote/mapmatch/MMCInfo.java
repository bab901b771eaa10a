/*
 * Plain data holder for a map-matching result, with public mutable fields and no behavior of its
 * own. The only fixed values are the three LINKSTATE codes, numbered 0 to 2.
 */
package com.tw.cydavan.remote.mapmatch;

public class MMCInfo {
	
	public short linkid;
	public short mapid;
	
	
	public int lon;


	public int lat;


	public short heading;
	public short speed;
	public short status;
	public float displacement;
	
	public int distance;

	public int nCurRoadMMState;
	public int nRoadPassWay;
	public byte sDirectEscape;
	public byte nIsInBound;
	public byte cPSaveInZone;
	public byte cHotStart;
	public byte cFastEscapeReady;
	public byte cLinkInfo;
	public byte cReserved;
	public int gpsscore;
	public int linkratio;
	public int gpsStatus;
	
	public double restlat;
	public double restlon;
	
	public int speed_kmh;
	/**
	 * These codes are constants only; nothing in this class sets or reads them.
	 */
	static final public int LINKSTATE_REVERSE_OVERTWOLANE = 0;
	static final public int LINKSTATE_LINKSTATE_RIGHT = 1;
	static final public int LINKSTATE_REVERSE_ONELANE = 2;
	
	public int nMMCStatus;
	
	public short segment;
	public float ir;
	public short enodeid;
	public short snodeid;
	public short reversed;
	
	
	public int DRMValue;
	
}
