/*
 * Init, run by the constructor, zeroes the indices, score and coordinates and nulls m_bRoadName,
 * so callers must null-check the name before reading it.
 */
package com.tw.sg;

public class JRSumMajorRoad {
	public int m_nRtblIndex;
	public int m_nRtblEIndex;
	public int m_nX;
	public int m_nY;
	public int m_nScore;
	public byte[] m_bRoadName = null;

	public JRSumMajorRoad() {
		Init();
	}

	public void Init() {
		m_nRtblIndex = 0;
		m_nRtblEIndex = 0;
		m_nScore = 0;
		m_nX = 0;
		m_nY = 0;
		m_bRoadName = null;
	}

}
