/*
 * Describes one section of a route: start and end indexes, distance, type, via index, traffic
 * code, average speed, sub-item count and road name. It is filled either field by field after the
 * no-argument constructor resets it, or in one step from a JRouteSummary. In that case the byte
 * road name is turned into a String by air_util.EUC2UTF.
 */
package com.melvotor.adapter.guide.data;

import com.pritabex.melvotor.air_util;
import com.melvotor.utils.HangulUtils;
import com.tw.sg.JRouteSummary;

public class GuideRouteSummary {
    public int rtblStartIdx;
    public int rtblEndIdx;
    public int distance;

    public char type;
    public char viaIndex;
    public char trafficCode;
    public char avgSpeed;
    public char subItemCount;

    public String roadName;


    public GuideRouteSummary() {
        reset();
    }

    /**
     * Assigns every field from the given summary without calling reset(), since each field is set
     * here. A null summary fails with a NullPointerException on the first read.
     */
    public GuideRouteSummary(JRouteSummary summary) {
        rtblStartIdx = summary.m_nRtblSIdx;
        rtblEndIdx = summary.m_nRtblEIdx;
        type = summary.m_cType;
        viaIndex = summary.m_cViaIndex;
        trafficCode = summary.m_cTrafficCode;
        avgSpeed = summary.m_cAvgSpeed;
        distance = summary.m_nDistance;
        subItemCount = summary.m_cSubItemCnt;
        roadName = air_util.EUC2UTF(summary.m_bRoadName);
    }

    /**
     * Zeroes all numeric and char fields and sets roadName to an empty string, so getRoadName() on
     * a reset object returns "" rather than null.
     */
    public void reset() {
        rtblStartIdx = 0;
        rtblEndIdx = 0;
        type = 0;
        viaIndex = 0;
        trafficCode = 0;
        avgSpeed = 0;
        distance = 0;
        subItemCount = 0;

        roadName = "";
    }

    public char getAvgSpeed() {
        return avgSpeed;
    }

    public int getDistance() {
        return distance;
    }

    public String getRoadName() {
        return roadName;
    }

    public int getRtblEndIdx() {
        return rtblEndIdx;
    }

    public int getRtblStartIdx() {
        return rtblStartIdx;
    }

    public char getSubItemCount() {
        return subItemCount;
    }

    public char getTrafficCode() {
        return trafficCode;
    }

    public char getType() {
        return type;
    }

    public char getViaIndex() {
        return viaIndex;
    }

    public void setAvgSpeed(char value) {
        this.avgSpeed = value;
    }

    public void setDistance(int value) {
        this.distance = value;
    }

    public void setRoadName(String name) {
        this.roadName = name;
    }

    public void setRtblEndIdx(int index) {
        this.rtblEndIdx = index;
    }

    public void setRtblStartIdx(int index) {
        this.rtblStartIdx = index;
    }

    public void setSubItemCount(char value) {
        this.subItemCount = value;
    }

    public void setTrafficCode(char value) {
        this.trafficCode = value;
    }

    public void setType(char value) {
        this.type = value;
    }

    public void setViaIndex(char index) {
        this.viaIndex = index;
    }

}
