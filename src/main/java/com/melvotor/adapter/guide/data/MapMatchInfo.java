/*
 * Carries one map-matching result: map, link and node ids, a direction, a return code and a
 * road-blocking flag. An instance is built blank, from a JProjectionInfo record, or by copying
 * another instance. The class also holds static road-kind state shared by all callers, plus a
 * lookup that turns a road-kind number into a Korean label.
 */
package com.melvotor.adapter.guide.data;

import com.tw.sg.JProjectionInfo;

public class MapMatchInfo {
    /**
     * 맵매칭된 맵의 ID
     */
    public int mapId;

    /**
     * 맵매칭된 링크의 ID
     */
    public int linkId;

    /**
     * 맵매칭된 노드의 ID
     */
    public int nodeId;

    /**
     * 맵매칭된 링크 방향
     */
    public int direction;

    /**
     * 맵매칭 후 결과 값
     */
    public int retCode;

    /**
     * 맵매칭된 링크의 도로 차단 여부
     */
    public boolean roadBlocking;

    public MapMatchInfo() {
        reset();
    }

    public MapMatchInfo(JProjectionInfo jProjectionInfo) {
        this.mapId = jProjectionInfo.m_nMapId;
        this.linkId = jProjectionInfo.m_nLinkId;
        this.nodeId = jProjectionInfo.m_nNodeId;
        this.direction = jProjectionInfo.m_nDirection;
        this.retCode = jProjectionInfo.m_nRetCode;
        this.roadBlocking = jProjectionInfo.m_bIsRoadBlocking;
    }

    public int getDirection() {
        return direction;
    }

    public int getLinkId() {
        return linkId;
    }

    public int getMapId() {
        return mapId;
    }

    public int getNodeId() {
        return nodeId;
    }

    public int getRetCode() {
        return retCode;
    }

    public boolean isRoadBlocking() {
        return roadBlocking;
    }

    /**
     * The blank state sets every id and the direction to -1 and retCode to 1, not 0.
     */
    public void reset() {
        mapId = -1;
        linkId = -1;
        nodeId = -1;
        direction = -1;
        retCode = 1;
        roadBlocking = false;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * Copies all six fields; a null argument is ignored and the current values stay untouched.
     */
    public void copyFrom(MapMatchInfo item) {
        if (item == null)
            return;

        this.mapId = item.mapId;
        this.linkId = item.linkId;
        this.nodeId = item.nodeId;
        this.direction = item.direction;
        this.retCode = item.retCode;
        this.roadBlocking = item.roadBlocking;
    }

    /**
     * Builds only through copyFrom, so passing null skips reset and leaves every field at 0 and
     * false, not at the -1 values reset would set.
     */
    public MapMatchInfo(MapMatchInfo item) {
        copyFrom(item);
    }

    /**
     * currentRoadKind is static and mutable with no initializer, so it starts at 0 and is shared
     * across the whole program; defaultRoadKind starts at 1.
     */
    public static int currentRoadKind;
    public static int defaultRoadKind = 1;

    public static final int ROAD_KIND_2 = 2;    //고속도로
    public static final int ROAD_KIND_3 = 3;    //고가도로
    public static final int ROAD_KIND_4 = 4;    //지하차도

    /**
     * Returns a label only for 2, 3 and 4. Any other kind, including the defaultRoadKind value of
     * 1, leaves roadName null, so callers can receive null.
     */
    public static String getRoadKindName(int roadKind)
    {
        String roadName = null;

        switch (roadKind) {
            case ROAD_KIND_2: {
                roadName = "고속도로";
                break;
            }
            case ROAD_KIND_3: {
                roadName = "고가도로";
                break;
            }
            case ROAD_KIND_4: {
                roadName = "지하차도";
                break;
            }
        }

        return roadName;
    }
}
