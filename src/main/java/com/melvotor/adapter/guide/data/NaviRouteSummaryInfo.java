/*
 * Holds one entry of a route summary: start and end route table indexes, type, via index, traffic
 * code, average speed, distance, sub-item count and road name. It is built either from a
 * JRouteSummary or from Init plus the setters, and each field has a matching getter.
 */
package com.melvotor.adapter.guide.data;

import com.pritabex.melvotor.air_util;
import com.tw.sg.JRouteSummary;

public class NaviRouteSummaryInfo {

	public int m_nRtblSIndex;
	public int m_nRtblEIndex;

	public char m_cType;
	public char m_cViaIndex;
	public char m_cTrafficCode;
	public char m_cAvgSpeed;

	public int m_nDistance;

	/**
	 * A char holds 0 to 65535, so this count cannot be negative.
	 */
	public char m_cSubItemCnt;

	public String m_strRoadName;

	public NaviRouteSummaryInfo() {
		Init();
	}

	/**
	 * The source fields have slightly different names (m_nRtblSIdx feeds m_nRtblSIndex, for
	 * example), and the road name is passed through air_util.EUC2UTF to become a String.
	 */
	public NaviRouteSummaryInfo(JRouteSummary sum){
		m_nRtblSIndex =		sum.m_nRtblSIdx;

		m_nRtblEIndex =		sum.m_nRtblEIdx;

		m_cType=			sum.m_cType;

		m_cViaIndex=		sum.m_cViaIndex;

		m_cTrafficCode= sum.m_cTrafficCode;

		m_cAvgSpeed=	sum.m_cAvgSpeed;

		m_nDistance=		sum.m_nDistance;

		m_cSubItemCnt=		sum.m_cSubItemCnt;

		m_strRoadName=		air_util.EUC2UTF(sum.m_bRoadName);

	}

	public void Init() {
		m_nRtblSIndex = 0;
		m_nRtblEIndex = 0;

		m_cType = 0;
		m_cViaIndex = 0;
		m_cTrafficCode = 0;
		m_cAvgSpeed = 0;

		m_nDistance = 0;

		m_cSubItemCnt = 0;

		// The road name resets to an empty string, not null, so GetRoadName right after Init
		// returns a non-null String.
		m_strRoadName = "";
	}

	public void SetRtblSIndex(int index) {
		m_nRtblSIndex = index;
	}

	public void SetRtblEIndex(int index) {
		m_nRtblEIndex = index;
	}

	public void SetType(char type) {
		m_cType = type;
	}

	public void SetViaIndex(char index) {
		m_cViaIndex = index;
	}

	public void SetTrafficCode(char code) {
		m_cTrafficCode = code;
	}

	public void SetAvgSpeed(char avg) {
		m_cAvgSpeed = avg;
	}

	public void SetDistance(int dist) {
		m_nDistance = dist;
	}

	public void SetSubItemCnt(char subitem) {
		m_cSubItemCnt = subitem;
	}

	public void SetRoadName(String name) {
		m_strRoadName = name;
	}

	public int GetRtblSIndex() {
		return m_nRtblSIndex;
	}

	public int GetRtblEIndex() {
		return m_nRtblEIndex;
	}

	public char GetType() {
		return m_cType;
	}

	public char GetViaIndex() {
		return m_cViaIndex;
	}

	public char GetTrafficCode() {
		return m_cTrafficCode;
	}

	public char GetAvgSpeed() {
		return m_cAvgSpeed;
	}

	public int GetDistance() {
		return m_nDistance;
	}

	public char GetSubItemCnt() {
		return m_cSubItemCnt;
	}

	public String GetRoadName() {
		return m_strRoadName;
	}

}
