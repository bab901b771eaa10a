/*
 * Holds a road's route-table index range, distance, start and end points, bounding box, type
 * codes, score and name bytes. Init, run by the constructor, zeroes all fifteen ints and nulls
 * m_bRoadName.
 */
package com.tw.sg;

public class JRoadInfo {

	public int m_nRtblSIdx;
	public int m_nRtblEIdx;
	public int m_nDistance;
	public int m_nStartX;
	public int m_nStartY;
	public int m_nEndX;
	public int m_nEndY;
	public int m_nLeft;
	public int m_nTop;
	public int m_nRight;
	public int m_nBottom;
	public int m_nRoadType;
	public int m_nRoadNumber;
	public int m_nType;
	public int m_nScore;

	public byte[] m_bRoadName = null;

	public JRoadInfo() {
		Init();
	}

	public void Init() {
		m_nRtblSIdx = 0;
		m_nRtblEIdx = 0;
		m_nDistance = 0;
		m_nStartX = 0;
		m_nStartY = 0;
		m_nEndX = 0;
		m_nEndY = 0;
		m_nLeft = 0;
		m_nTop = 0;
		m_nRight = 0;
		m_nBottom = 0;
		m_nRoadType = 0;
		m_nRoadNumber = 0;
		m_nType = 0;
		m_nScore = 0;
		m_bRoadName = null;
	}

}
