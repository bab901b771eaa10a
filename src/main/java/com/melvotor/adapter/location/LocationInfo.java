package com.melvotor.adapter.location;

import com.tw.cydavan.remote.mapmatch.MapMatchResult;

/**
 * A position handed to callers by LocationManager2. x/y are in the coordinate system named by
 * coordType (LocationManager2.COORD_TYPE_*), and sourceType tells where it came from
 * (LocationManager2.SOURCE_*).
 */
public class LocationInfo {

    public int x;
    public int y;
    /**
     * Added to x/y where a display offset applies; 0 unless set.
     */
    public int offsetX;
    public int offsetY;
    public int coordType;
    public int sourceType;
    public String title;

    public int angle;
    public float speed;
    public float accuracy;
    public float bearing;
    public double altitude;
    public double height;
    public int status;
    public long time;

    public int mapId;
    public int linkId;
    public int nodeId;
    public int direction;
    public int vertexIndex;
    public int distance;
    public long timestamp;

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setCoordType(int coordType) {
        this.coordType = coordType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Takes the matched link, heading and speed of a map matching result. x/y are left to the
     * caller, which converts them for coordType.
     */
    public void setFrom(MapMatchResult result, int coordType, int sourceType) {
        this.coordType = coordType;
        this.sourceType = sourceType;
        mapId = result.mapId;
        linkId = result.linkId;
        direction = result.direction;
        vertexIndex = result.vertexIndex;
        distance = result.distance;
        angle = result.angle;
        speed = result.speed;
        status = result.status;
        altitude = result.altitude;
        timestamp = result.timestamp;
    }

    public void copyFrom(LocationInfo other) {
        x = other.x;
        y = other.y;
        offsetX = other.offsetX;
        offsetY = other.offsetY;
        coordType = other.coordType;
        sourceType = other.sourceType;
        title = other.title;
        angle = other.angle;
        speed = other.speed;
        accuracy = other.accuracy;
        bearing = other.bearing;
        altitude = other.altitude;
        height = other.height;
        status = other.status;
        time = other.time;
        mapId = other.mapId;
        linkId = other.linkId;
        nodeId = other.nodeId;
        direction = other.direction;
        vertexIndex = other.vertexIndex;
        distance = other.distance;
        timestamp = other.timestamp;
    }

    public void clear() {
        copyFrom(new LocationInfo());
    }

    public void reset() {
        clear();
    }
}
