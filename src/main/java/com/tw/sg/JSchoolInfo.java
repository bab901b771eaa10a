/*
 * Init, called by the constructor, sets the index, map and link ids to -1 and the coordinates to
 * 0.
 */
package com.tw.sg;

public class JSchoolInfo {

	public int m_nRtblIndex;
	public int m_nMapID;
	public int m_nLinkID;
	public int m_nLon;
	public int m_nLat;

	public JSchoolInfo() {
		Init();
	}

	public void Init() {
		m_nRtblIndex = -1;
		m_nMapID = -1;
		m_nLinkID = -1;
		m_nLon = 0;
		m_nLat = 0;
	}
}
