/*
 * Holds one section of a route summary: route table and traffic index ranges, start and end
 * coordinates, a bounding Rect, distance, type and guide codes, and start, end and guide code
 * names. It is filled either by copying a JRSumInfo or by Init followed by the setters, and it is
 * read back through the getters.
 */
package com.melvotor.adapter.guide.data;

import android.graphics.Rect;

import com.pritabex.melvotor.air_util;
import com.tw.sg.JRSumInfo;

public class NaviRSumInfo {
	public int m_nRtblSIdx;
	public int m_nRtblEIdx;
	public int	m_nX;
	public int m_nY;
	public int	m_nEndX;
	public int m_nEndY;
	public int	m_nDistance;
	public int	m_nTrfSIdx;
	public int m_nTrfEIdx;

	/**
	 * Not null after construction, because the converting constructor builds it from the source
	 * edges and Init allocates an empty one.
	 */
	public Rect m_rt;

	public char m_cType;
	public char m_cAvgSpeed;
	public char m_cGuideCode;
	public char m_cTrfRoadType;

	public String m_strSName;
	public String m_strEName;
	public String m_strGCodeName;

	public NaviRSumInfo() {
		Init();
	}

	public NaviRSumInfo(JRSumInfo sum) {
		m_nRtblSIdx		= sum.m_nRtblSIdx;
		m_nRtblEIdx		= sum.m_nRtblEIdx ;
		m_nX			= sum.m_nX			;
		m_nY			= sum.m_nY			;
		m_nEndX			= sum.m_nEndX		;
		m_nEndY			= sum.m_nEndY		;
		m_nDistance		= sum.m_nDistance	;
		m_nTrfSIdx		= sum.m_nTrfSIdx	;
		m_nTrfEIdx		= sum.m_nTrfEIdx	;


		// Rect takes left, top, right and bottom in that order, matching the source fields one to
		// one.
		m_rt			= new Rect(sum.m_nLeft, sum.m_nTop, sum.m_nRight, sum.m_nBottom);

		m_cType			= sum.m_cType		;
		m_cAvgSpeed		= sum.m_cAvgSpeed	;
		m_cGuideCode	= sum.m_cGuideCode	;
		m_cTrfRoadType	= sum.m_cTrfRoadType;

		// The names arrive as raw fields and go through air_util.EUC2UTF to become Strings.
		m_strSName		=	air_util.EUC2UTF(sum.m_bSName);
		m_strEName		=	air_util.EUC2UTF(sum.m_bEName);
		m_strGCodeName	=	air_util.EUC2UTF(sum.m_bGCodeName);

	}

	/**
	 * Names are reset to empty strings instead of null, and a new zero Rect replaces the old one,
	 * so the getters return non-null values right after Init. The end coordinates and the Rect
	 * have no setters, so after Init they stay zero unless the fields are written directly.
	 */
	public void Init() {
		m_nRtblSIdx = 0;
		m_nRtblEIdx = 0;
		m_nX = 0;
		m_nY = 0;
		m_nEndX = 0;
		m_nEndY = 0;
		m_nDistance = 0;
		m_nTrfSIdx = 0;
		m_nTrfEIdx = 0;

		m_rt = new Rect();

		m_cType = 0;
		m_cAvgSpeed = 0;
		m_cGuideCode = 0;
		m_cTrfRoadType = 0;
		m_strSName = "";
		m_strEName = "";
		m_strGCodeName = "";
	}

	public void SetSIndex(int index) {
		m_nRtblSIdx = index;
	}

	public void SetEIndex(int index) {
		m_nRtblEIdx = index;
	}

	public void SetX(int posx) {
		m_nX = posx;
	}

	public void SetY(int posy) {
		m_nY = posy;
	}

	public void SetDistance(int dist) {
		m_nDistance = dist;
	}

	public void SetTrfSIdx(int index) {
		m_nTrfSIdx = index;
	}

	public void SetTrfEIdx(int index) {
		m_nTrfEIdx = index;
	}

	public void SetType(char type) {
		m_cType = type;
	}

	public void SetAvgSpeed(char avg) {
		m_cAvgSpeed = avg;
	}

	public void SetGuideCode(char code) {
		m_cGuideCode = code;
	}

	public void SetTrfRoadType(char type) {
		m_cTrfRoadType = type;
	}

	public void SetSName(String name) {
		m_strSName = name;
	}

	public void SetEName(String name) {
		m_strEName = name;
	}

	public void SetGCodeName(String name) {
		m_strGCodeName = name;
	}

	public int GetSIndex() {
		return m_nRtblSIdx;
	}

	public int GetEIndex() {
		return m_nRtblEIdx;
	}

	public int GetX() {
		return m_nX;
	}

	public int GetY() {
		return m_nY;
	}

	public int GetDistance() {
		return m_nDistance;
	}

	public int GetTrfSIdx() {
		return m_nTrfSIdx;
	}

	public int GetTrfEIdx() {
		return m_nTrfEIdx;
	}

	public char GetType() {
		return m_cType;
	}

	public char GetAvgSpeed() {
		return m_cAvgSpeed;
	}

	public char GetGuideCode() {
		return m_cGuideCode;
	}

	public char GetTrfRoadType() {
		return m_cTrfRoadType;
	}

	public String GetSName() {
		return m_strSName;
	}

	public String GetEName() {
		return m_strEName;
	}

	public String GetGCodeName() {
		return m_strGCodeName;
	}

}
