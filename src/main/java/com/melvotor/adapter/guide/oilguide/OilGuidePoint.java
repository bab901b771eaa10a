/*
 * Holds one point's coordinates, road type, and map and link ids; a point can be built unset, from
 * a search result object, or from given values.
 */
package com.melvotor.adapter.guide.oilguide;

import com.melvotor.adapter.search.data.rsearch.POIMultiCateObj;

public class OilGuidePoint {
    public int xCoord;
    public int yCoord;
    public int roadType;
    public short mapId;
    public short linkId;

    /**
     * Every field starts at -1, which marks the point as unset.
     */
    public OilGuidePoint() {
        this.xCoord = -1;
        this.yCoord = -1;
        this.roadType = -1;
        this.mapId = -1;
        this.linkId = -1;
    }

    /**
     * Parses the object's string fields. x is multiplied by 1.2 and truncated, so "1000" gives
     * 1200. Non-numeric text, or ids outside the short range, throw NumberFormatException.
     */
    public OilGuidePoint(POIMultiCateObj poiMultiCateObj) throws NumberFormatException {
        this.xCoord = (int) (((double) Integer.parseInt(poiMultiCateObj.getDpx())) * 1.2);
        this.yCoord = Integer.parseInt(poiMultiCateObj.getDpy());
        this.roadType = poiMultiCateObj.getRoadtype();
        this.mapId = Short.parseShort(poiMultiCateObj.getMapid());
        this.linkId = Short.parseShort(poiMultiCateObj.getLinkid());
    }

    public OilGuidePoint(int x, int y, int roadType, short mapId, short linkId) {
        this.xCoord = x;
        this.yCoord = y;
        this.roadType = roadType;
        this.mapId = mapId;
        this.linkId = linkId;
    }
}
