/*
 * Holds a link record. Init, run by the constructor, sets m_nRtblIdx, m_nID and m_sLinkID to -1
 * and the rest to 0.
 */
package com.tw.sg;

public class JBasicLink {

	public int m_nRtblIdx;
	public int m_nID;
	public int m_nLon;
	public int m_nLat;
	public short m_sMapID;
	public short m_sLinkID;
	public char m_cDir;

	public JBasicLink() {
		Init();
	}

	public void Init() {
		m_nRtblIdx = -1;
		m_nID = -1;
		m_nLon = 0;
		m_nLat = 0;
		m_sMapID = 0;
		m_sLinkID = -1;
		m_cDir = 0;
	}
}
