/*
 * Map and link id shorts, coordinates and a road type; Init zeroes them all, as Java already does
 * for a new object.
 */
package com.tw.sg;

public class JOilInfo {
	public short m_sMapID;
	public short m_sLinkID;
	public int m_nX;
	public int m_nY;
	public int m_nRoadType;

	public void Init() {
		m_sMapID = 0;
		m_sLinkID = 0;
		m_nX = 0;
		m_nY = 0;
		m_nRoadType = 0;
	}

}
