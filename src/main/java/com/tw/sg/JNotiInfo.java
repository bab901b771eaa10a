/*
 * Init, called by the constructor, sets m_nType to 0 and the index, map and link ids to -1.
 */
package com.tw.sg;

public class JNotiInfo {
	public int m_nType;
	public int m_nRtblIndex;
	public int m_nMapID;
	public int m_nLinkID;

	public JNotiInfo() {
		Init();
	}

	public void Init() {
		m_nType = 0;
		m_nRtblIndex = -1;
		m_nMapID = -1;
		m_nLinkID = -1;
	}
}
