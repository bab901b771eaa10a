/*
 * Holds the data for one turn guidance point: its index, guide code and distance, and the map,
 * link and direction on the way in and on the way out. It also holds the point's coordinates, up
 * to four names, arrival names, toll figures, link order and a display color. The constructor
 * calls reset(), after which fields are filled through setters or directly, since every field of
 * TurnInfo is public. toString() renders most of the fields in one line.
 */
package com.melvotor.adapter.guide.data;

import android.graphics.Point;

public class TurnInfo {
    public int index;
    public int gCode;
    public int dist;

    public short inMapId;
    public short inLinkId;
    public short inDir;

    public short outMapId;
    public short outLinkId;
    public short outDir;

    public int pointX;
    public int pointY;

    public String crossName;
    public String secondName;
    public String thirdName;
    public String fourthName;
    /**
     * tollPay, tollExCost, tollAccuracy and tollType have initializers of 0, which reset() then
     * sets again in the constructor.
     */
    public int tollPay = 0;
    /**
     * There is no setter or getter for color, so it is read and written through the public field.
     * reset() sets it to COLOR_NONE rather than leaving it null.
     */
    public TurnColor color;
    public int linkOrder;
    public int tollExCost = 0;
    public int tollAccuracy = 0;
    public String arrDirName;
    public String arrZoomName;

    public int tollType = 0;

    /**
     * Display colors, each carrying a fixed int from 0 for COLOR_NONE to 3 for COLOR_BLUE,
     * returned by getValue().
     */
    public enum TurnColor {
        COLOR_NONE(0),
        COLOR_PINK(1),
        COLOR_GREEN(2),
        COLOR_BLUE(3);

        private int value;

        TurnColor(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

    }

    public TurnInfo() {
        reset();
    }

    public void setGCode(int code) {
        this.gCode = code;
    }

    public void setInDir(short dir) {
        this.inDir = dir;
    }

    public void setInLinkId(short id) {
        this.inLinkId = id;
    }

    public void setInMapId(short id) {
        this.inMapId = id;
    }

    public void setLinkOrder(int order) {
        this.linkOrder = order;
    }

    public void setOutDir(short dir) {
        this.outDir = dir;
    }

    public void setOutLinkId(short id) {
        this.outLinkId = id;
    }

    public void setOutMapId(short id) {
        this.outMapId = id;
    }

    public void setTollAccuracy(int accuracy) {
        this.tollAccuracy = accuracy;
    }

    public void setTollExCost(int exCost) {
        this.tollExCost = exCost;
    }

    public void setTollPay(int toll) {
        this.tollPay = toll;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTollType(int type) {
        this.tollType = type;
    }

    public void setPointX(int value) {
        this.pointX = value;
    }

    public void setPointY(int value) {
        this.pointY = value;
    }

    public String getArrDirName() {
        return arrDirName;
    }

    public String getSecondName() {
        return secondName;
    }

    public String getThirdName() {
        return thirdName;
    }

    public String getArrZoomName() {
        return arrZoomName;
    }

    public String getCrossName() {
        return crossName;
    }

    public int getGCode() {
        return gCode;
    }

    public short getInDir() {
        return inDir;
    }

    public short getInLinkId() {
        return inLinkId;
    }

    public short getInMapId() {
        return inMapId;
    }

    public int getLinkOrder() {
        return linkOrder;
    }

    public short getOutDir() {
        return outDir;
    }

    public short getOutLinkId() {
        return outLinkId;
    }

    public short getOutMapId() {
        return outMapId;
    }

    /**
     * Returns a new Point on each call, so changing it leaves pointX and pointY unchanged.
     */
    public Point getPoint() {
        Point p = new Point();
        p.set(pointX, pointY);
        return p;
    }

    public int getTollAccuracy() {
        return tollAccuracy;
    }

    public int getTollExCost() {
        return tollExCost;
    }

    public int getTollPay() {
        return tollPay;
    }

    public int getDist() {
        return dist;
    }

    public int getIndex() {
        return index;
    }

    public int getTollType() {
        return tollType;
    }

    public void reset() {
        // index becomes -1 while the other numeric fields become 0.
        index = -1;
        gCode = 0;
        dist = 0;
        inMapId = 0;
        inLinkId = 0;
        inDir = 0;
        outMapId = 0;
        outLinkId = 0;
        outDir = 0;
        pointX = 0;
        pointY = 0;
        // crossName, secondName, thirdName and the two arrival names reset to null, but fourthName
        // resets to an empty string; fourthName has no accessor.
        crossName = null;

        tollPay = 0;
        color = TurnColor.COLOR_NONE;
        linkOrder = 0;
        tollExCost = 0;
        tollAccuracy = 0;
        tollType = 0;
        arrDirName = null;
        arrZoomName = null;

        secondName = null;
        thirdName = null;
        fourthName = "";
    }

    public void setArrDirName(String name) {
        arrDirName = name;
    }

    public void setSecondName(String name) {
        this.secondName = name;
    }

    public void setThirdName(String name) {
        this.thirdName = name;
    }

    public void setArrZoomName(String name) {
        arrZoomName = name;
    }

    public void setCrossName(String name) {
        crossName = name;
    }

    @Override
    public String toString() {
        // The labels use prefixed names that differ from the fields; for example, inLinkId is
        // printed as m_nInLiknID. secondName, thirdName, fourthName, tollType and color are not
        // included, and a null name is appended as the text null inside the quotes.
        final StringBuilder sb = new StringBuilder("NaviTurnInfo{");
        sb.append("m_nIndex=").append(index);
        sb.append(", m_nGCode=").append(gCode);
        sb.append(", m_nDist=").append(dist);
        sb.append(", m_nInMapID=").append(inMapId);
        sb.append(", m_nInLiknID=").append(inLinkId);
        sb.append(", m_nInDir=").append(inDir);
        sb.append(", m_nOutMapID=").append(outMapId);
        sb.append(", m_nOutLinkID=").append(outLinkId);
        sb.append(", m_nOutDir=").append(outDir);
        sb.append(", m_PointX=").append(pointX);
        sb.append(", m_PointY=").append(pointY);
        sb.append(", m_strCrossName='").append(crossName).append('\'');
        sb.append(", m_bArrDirName='").append(arrDirName).append('\'');
        sb.append(", m_bArrZoomName='").append(arrZoomName).append('\'');
        sb.append(", m_nLinkOrder=").append(linkOrder);
        sb.append(", m_nTollPay=").append(tollPay);
        sb.append(", m_nTollExCost=").append(tollExCost);
        sb.append(", m_nTollAccuracy=").append(tollAccuracy);
        sb.append('}');
        return sb.toString();
    }
}
