/*
 * Init, run by the constructor, sets m_sIndex to -1 while every other number becomes 0 and the
 * name array becomes null.
 */
package com.tw.sg;

public class JCoastRoadInfo {
	public short m_sIndex;
	public short m_sType;
	public byte[] m_bArrName = null;
	public int m_nStartX;
	public int m_nStartY;
	public int m_nEndX;
	public int m_nEndY;
	public int m_nLinkCount;

	public JCoastRoadInfo() {
		Init();
	}

	public void Init() {
		m_sIndex = -1;
		m_sType = 0;
		m_bArrName = null;
		m_nStartX = 0;
		m_nStartY = 0;
		m_nEndX = 0;
		m_nEndY = 0;
		m_nLinkCount = 0;
	}

}
