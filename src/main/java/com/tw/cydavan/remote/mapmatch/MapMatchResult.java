/*
 * Holds one map matching result as public mutable fields that other code fills and reads directly.
 * The constructor sets only valid and leaves every other field at zero. The getters return some
 * fields as int under other names: getNodeId reads vertexIndex, getLinkDir reads direction,
 * getMatchState reads curRoadMmState and getSpecialType reads matchType.
 */
package com.tw.cydavan.remote.mapmatch;

/**
 * Map matching result record: MMCInfo's values under their new names (copied from the native
 * _MMCInfo by MapMatchController.copyMmcToRecord) plus the matched map position kept by
 * LocationManager2.
 */
public class MapMatchResult {

	/**
	 * The only field the constructor sets; MatchedPosition and MatchedAttributes both pass 0.
	 */
	public int valid;

	// MMCInfo values
	public short reversed;
	public short mapId;
	public short linkId;
	public short heading;
	public short segment;
	public short speed;
	public short status;
	public short startNodeId;
	public short endNodeId;
	public int speedKmh;
	public int lon;
	public int lat;
	public int distance;
	public int linkRatio;
	public int mmcStatus;
	public int roadPassWay;
	public int curRoadMmState;
	public int gpsScore;
	public int gpsStatus;
	public int drmValue;
	public float ir;
	public float displacement;
	public double restLat;
	public double restLon;
	public byte directEscape;
	public byte hotStart;
	public byte inBound;
	public byte posSavedInZone;
	public byte linkInfo;
	public byte reserved;

	// matched position
	public int linkIndex;
	public int vertexIndex;
	public short angle;
	public int roadType;
	public int roadClass;
	public int meshId;
	public int direction;
	public int mapX;
	public int mapY;
	public int laneCount;
	public int facilityType;
	public int tollType;
	public int roadCategory;
	public int linkLength;
	public int linkOffset;
	public int reliability;
	public int rawX;
	public int rawY;
	public int altitude;
	public int tunnel;
	public int bridge;
	public int underpass;
	public int overpass;
	public int roadNameId;
	public long timestamp;
	/**
	 * 1: guide index forced to 1 (special link), 2: tunnel.
	 */
	public int matchType;

	public MapMatchResult(int valid) {
		this.valid = valid;
	}

	public int getMapId() {
		return mapId;
	}

	/**
	 * linkId is a short, and widening keeps its sign: a stored (short) 0xFFFF comes back as -1,
	 * not 65535. The same holds for the other short-backed getters.
	 */
	public int getLinkId() {
		return linkId;
	}

	public int getNodeId() {
		return vertexIndex;
	}

	public int getLinkDir() {
		return direction;
	}

	public int getLonX() {
		return lon;
	}

	public int getLatY() {
		return lat;
	}

	/**
	 * Returns the short speed field, not speedKmh.
	 */
	public int getSpeed() {
		return speed;
	}

	public int getStatus() {
		return status;
	}

	public int getMatchState() {
		return curRoadMmState;
	}

	public int getSpecialType() {
		return matchType;
	}
}
