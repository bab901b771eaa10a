/*
 * Summarizes one guidance segment: route table and traffic index ranges, start and end
 * coordinates, a bounding rectangle, distance, type codes and three names. An instance is built
 * either from a JRSumInfo, converting its three byte name fields with air_util.EUC2UTF, or empty
 * through reset(). The end coordinates and bounds have no accessors and are read or written
 * through their public fields.
 */
package com.melvotor.adapter.guide.data;

import android.graphics.Rect;

import com.pritabex.melvotor.air_util;
import com.melvotor.utils.HangulUtils;
import com.tw.sg.JRSumInfo;

public class GuideSummary {
    public int rtblStartIdx;
    public int rtblEndIdx;
    public int pointX;
    public int pointY;
    public int endPointX;
    public int endPointY;
    public int distance;
    public int trfStartIdx;
    public int trfEndIdx;

    public Rect bounds;

    public char type;
    public char avgSpeed;
    public char guideCode;
    public char trfRoadType;


    public String startName;
    public String endName;
    public String guideCodeName;

    public GuideSummary(JRSumInfo summary) {
        rtblStartIdx = summary.m_nRtblSIdx;
        rtblEndIdx = summary.m_nRtblEIdx;
        pointX = summary.m_nX;
        pointY = summary.m_nY;
        endPointX = summary.m_nEndX;
        endPointY = summary.m_nEndY;
        distance = summary.m_nDistance;
        trfStartIdx = summary.m_nTrfSIdx;
        trfEndIdx = summary.m_nTrfEIdx;
        // Rect takes left, top, right and bottom in that order and keeps the values as given. A
        // summary whose left exceeds its right therefore yields a Rect with negative width.
        bounds = new Rect(summary.m_nLeft, summary.m_nTop,
                summary.m_nRight, summary.m_nBottom);
        type = summary.m_cType;
        avgSpeed = summary.m_cAvgSpeed;
        guideCode = summary.m_cGuideCode;
        trfRoadType = summary.m_cTrfRoadType;
        startName = air_util.EUC2UTF(summary.m_bSName);
        endName = air_util.EUC2UTF(summary.m_bEName);
        guideCodeName = air_util.EUC2UTF(summary.m_bGCodeName);
    }

    /**
     * reset() gives empty strings and an empty Rect here, where the field declarations alone would
     * leave nulls.
     */
    public GuideSummary() {
        reset();
    }

    public void setType(char value) {
        this.type = value;
    }

    /**
     * The PointXValue and PointYValue accessors read and write pointX and pointY, not endPointX
     * and endPointY.
     */
    public void setPointXValue(int value) {
        this.pointX = value;
    }

    public void setPointYValue(int value) {
        this.pointY = value;
    }

    public char getAvgSpeed() {
        return avgSpeed;
    }

    public int getDistance() {
        return distance;
    }

    public int getRtblEndIdx() {
        return rtblEndIdx;
    }

    public String getEndName() {
        return endName;
    }

    public String getGuideCodeName() {
        return guideCodeName;
    }

    public char getGuideCode() {
        return guideCode;
    }

    public int getRtblStartIdx() {
        return rtblStartIdx;
    }

    public String getStartName() {
        return startName;
    }

    public int getTrfEndIdx() {
        return trfEndIdx;
    }

    public char getTrfRoadType() {
        return trfRoadType;
    }

    public int getTrfStartIdx() {
        return trfStartIdx;
    }

    public char getType() {
        return type;
    }

    public int getPointXValue() {
        return pointX;
    }

    public int getPointYValue() {
        return pointY;
    }

    public void reset() {
        rtblStartIdx = 0;
        rtblEndIdx = 0;
        pointX = 0;
        pointY = 0;
        endPointX = 0;
        endPointY = 0;
        distance = 0;
        trfStartIdx = 0;
        trfEndIdx = 0;

        // A new Rect is assigned rather than the old one being cleared, so a Rect taken from
        // bounds before the reset keeps its earlier values.
        bounds = new Rect();

        type = 0;
        avgSpeed = 0;
        guideCode = 0;
        trfRoadType = 0;

        // Names become empty strings, so the name getters return "" and not null after reset().
        startName = "";
        endName = "";
        guideCodeName = "";
    }

    public void setAvgSpeed(char value) {
        this.avgSpeed = value;
    }

    public void setDistance(int value) {
        this.distance = value;
    }

    public void setRtblEndIdx(int index) {
        this.rtblEndIdx = index;
    }

    public void setEndName(String name) {
        this.endName = name;
    }

    public void setGuideCodeName(String code) {
        this.guideCodeName = code;
    }

    public void setGuideCode(char code) {
        this.guideCode = code;
    }

    public void setRtblStartIdx(int index) {
        this.rtblStartIdx = index;
    }

    public void setStartName(String name) {
        this.startName = name;
    }

    public void setTrfEndIdx(int index) {
        this.trfEndIdx = index;
    }

    public void setTrfRoadType(char code) {
        this.trfRoadType = code;
    }

    public void setTrfStartIdx(int index) {
        trfStartIdx = index;
    }
}
