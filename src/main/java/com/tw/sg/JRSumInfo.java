/*
 * Holds route-table start and end indices, start and end points, a distance, traffic indices,
 * left/top/right/bottom bounds, four char codes and three byte-array names. Init, called by the
 * constructor, zeroes every number and char and nulls the arrays.
 */
package com.tw.sg;

public class JRSumInfo {

	public int m_nRtblSIdx;
	public int m_nRtblEIdx;
	public int m_nX;
	public int m_nY;
	public int m_nEndX;
	public int m_nEndY;
	public int m_nDistance;
	public int m_nTrfSIdx;
	public int m_nTrfEIdx;
	/**
	 * The bounds are four independent ints, and nothing here checks left against right or top
	 * against bottom.
	 */
	public int m_nLeft;
	public int m_nTop;
	public int m_nRight;
	public int m_nBottom;

	/**
	 * These chars hold numbers, so Init's 0 is the null character, not '0'.
	 */
	public char m_cType;
	public char m_cAvgSpeed;
	public char m_cGuideCode;
	public char m_cTrfRoadType;

	public byte[] m_bSName = null;
	public byte[] m_bEName = null;
	public byte[] m_bGCodeName = null;

	public JRSumInfo() {
		Init();
	}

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
		m_nLeft = 0;
		m_nTop = 0;
		m_nRight = 0;
		m_nBottom = 0;
		m_cType = 0;
		m_cAvgSpeed = 0;
		m_cGuideCode = 0;
		m_cTrfRoadType = 0;
		m_bSName = null;
		m_bEName = null;
		m_bGCodeName = null;
	}

}
