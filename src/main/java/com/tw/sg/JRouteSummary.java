/*
 * Init, run by the constructor, zeroes the three ints and five chars and nulls m_bRoadName.
 */
package com.tw.sg;

public class JRouteSummary {

	public int m_nRtblSIdx;
	public int m_nRtblEIdx;
	public int m_nDistance;

	public char m_cType;
	public char m_cViaIndex;
	public char m_cTrafficCode;
	public char m_cAvgSpeed;
	/**
	 * As a char, this count holds 0 to 65535 and cannot go negative.
	 */
	public char m_cSubItemCnt;

	public byte[] m_bRoadName = null;

	public JRouteSummary() {
		Init();
	}

	public void Init() {
		m_nRtblSIdx = 0;
		m_nRtblEIdx = 0;
		m_cType = 0;
		m_cViaIndex = 0;
		m_cTrafficCode = 0;
		m_cAvgSpeed = 0;
		m_nDistance = 0;
		m_cSubItemCnt = 0;
		m_bRoadName = null;
	}
}
