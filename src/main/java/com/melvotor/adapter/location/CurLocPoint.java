/*
 * Carries one position for the location adapter by extending the map-matching record with planar
 * x/y, a coordinate-system tag, a source tag, an accuracy and a time. Init puts every field back
 * to its default. set(MMCInfo, ...) fills the inherited fields from a map-matching result and
 * leaves x/y alone. set(CurLocPoint) copies every field, which is how the adapter hands out
 * separate copies instead of shared instances.
 */
package com.melvotor.adapter.location;

import com.tw.cydavan.remote.mapmatch.MMCInfo;

public class CurLocPoint extends MMCInfo {
	/**
	 * x and y are read in the system named by nCoordType; for the lon/lat type the adapter stores
	 * the same integers here as in lon and lat.
	 */
	public int x, y;            // 좌표
	public int nCoordType;	    //coodType
	public int nType;			//타입
	public float fAccuracy;		//정확도
	public long lTime;

	/**
	 * Because Init runs here, a new point already reads as lon/lat coordinates from the
	 * map-matching source, with mapid and linkid at -1 rather than 0.
	 */
	public CurLocPoint() {
		Init();
	}

	/**
	 * Also used to reuse one instance between calls; every inherited and local field is written,
	 * so no value from an earlier position survives.
	 */
	public void Init() {
		reversed = 0;
		mapid = -1;
		linkid = -1;
		heading = 0;
		segment = 0;
		speed = 0;
		snodeid = 0;
		enodeid = 0;
		status = 0;
		speed_kmh = 0;
		lon = 0;
		lat = 0;
		distance = 0;
		gpsscore = 0;
		gpsStatus = 0;
		linkratio = 0;
		nMMCStatus = 0;
		nRoadPassWay = 0;
		nCurRoadMMState = 0;
		DRMValue = 0;
		ir = 0.0f;
		displacement = 0.0f;
		restlat = 0f;
		restlon = 0f;
		sDirectEscape = 0;
		cHotStart = 0;
		nIsInBound = 0;
		cPSaveInZone = 0;
		cLinkInfo = 0;
		cReserved = 0;
		cFastEscapeReady = 0;
		x = 0;
		y = 0;
		nCoordType = CurLocationAdapter.COORD_TYPE_LONLAT;
		nType = CurLocationAdapter.TYPE_MMC;
		fAccuracy = 0.0f;
		lTime = 0;
	}

	public void set(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setType(int type) {
		this.nType = type;
	}

	public void setCoordType(int coordType) {
		this.nCoordType = coordType;
	}

	public void setAccuracy(float accuracy) {
		this.fAccuracy = accuracy;
	}

	public void setTime(long time) {
		this.lTime = time;
	}

	public void setHeading(short heading) {
		this.heading = heading;
	}

	/**
	 * Copies only the inherited fields plus the two tags, so x, y, fAccuracy and lTime keep
	 * whatever they held before; callers set x/y afterwards with set(int, int), as getCurPosition
	 * does.
	 */
	public void set(MMCInfo mmcPos, int coodType, int type) {
		this.reversed = mmcPos.reversed;
		this.mapid = mmcPos.mapid;
		this.linkid = mmcPos.linkid;
		this.heading = mmcPos.heading;
		this.segment = mmcPos.segment;
		this.speed = mmcPos.speed;
		this.snodeid = mmcPos.snodeid;
		this.enodeid = mmcPos.enodeid;
		this.status = mmcPos.status;
		this.speed_kmh = mmcPos.speed_kmh;
		this.lon = mmcPos.lon;
		this.lat = mmcPos.lat;
		this.distance = mmcPos.distance;
		this.gpsscore = mmcPos.gpsscore;
		this.gpsStatus = mmcPos.gpsStatus;
		this.linkratio = mmcPos.linkratio;
		this.nMMCStatus = mmcPos.nMMCStatus;
		this.nRoadPassWay = mmcPos.nRoadPassWay;
		this.nCurRoadMMState = mmcPos.nCurRoadMMState;
		this.DRMValue = mmcPos.DRMValue;
		this.ir = mmcPos.ir;
		this.displacement = mmcPos.displacement;
		this.restlat = mmcPos.restlat;
		this.restlon = mmcPos.restlon;
		this.sDirectEscape = mmcPos.sDirectEscape;
		this.cHotStart = mmcPos.cHotStart;
		this.nIsInBound = mmcPos.nIsInBound;
		this.cPSaveInZone = mmcPos.cPSaveInZone;
		this.cLinkInfo = mmcPos.cLinkInfo;
		this.cReserved = mmcPos.cReserved;
		this.cFastEscapeReady = mmcPos.cFastEscapeReady;
		setCoordType(coodType);
		setType(type);
	}

	/**
	 * Full copy of both the inherited and the local fields, used whenever a point must be handed
	 * out separately from an instance the adapter keeps reusing.
	 */
	public void set(CurLocPoint mmcPos) {
		this.reversed = mmcPos.reversed;
		this.mapid = mmcPos.mapid;
		this.linkid = mmcPos.linkid;
		this.heading = mmcPos.heading;
		this.segment = mmcPos.segment;
		this.speed = mmcPos.speed;
		this.snodeid = mmcPos.snodeid;
		this.enodeid = mmcPos.enodeid;
		this.status = mmcPos.status;
		this.speed_kmh = mmcPos.speed_kmh;
		this.lon = mmcPos.lon;
		this.lat = mmcPos.lat;
		this.distance = mmcPos.distance;
		this.gpsscore = mmcPos.gpsscore;
		this.gpsStatus = mmcPos.gpsStatus;
		this.linkratio = mmcPos.linkratio;
		this.nMMCStatus = mmcPos.nMMCStatus;
		this.nRoadPassWay = mmcPos.nRoadPassWay;
		this.nCurRoadMMState = mmcPos.nCurRoadMMState;
		this.DRMValue = mmcPos.DRMValue;
		this.ir = mmcPos.ir;
		this.displacement = mmcPos.displacement;
		this.restlat = mmcPos.restlat;
		this.restlon = mmcPos.restlon;
		this.sDirectEscape = mmcPos.sDirectEscape;
		this.cHotStart = mmcPos.cHotStart;
		this.nIsInBound = mmcPos.nIsInBound;
		this.cPSaveInZone = mmcPos.cPSaveInZone;
		this.cLinkInfo = mmcPos.cLinkInfo;
		this.cReserved = mmcPos.cReserved;
		this.cFastEscapeReady = mmcPos.cFastEscapeReady;
		this.x = mmcPos.x;
		this.y = mmcPos.y;
		this.nCoordType = mmcPos.nCoordType;
		this.nType = mmcPos.nType;
		this.fAccuracy = mmcPos.fAccuracy;
		this.lTime = mmcPos.lTime;
	}
}
