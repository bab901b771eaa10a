/*
 * Init, run by the constructor, sets the map, link and node ids to -1 and m_nRetCode to 1, and the
 * rest to 0 or false.
 */
package com.tw.sg;

public class JProjectionInfo {
	public int m_nMapId;
	public int m_nLinkId;
	public int m_nNodeId;
	public int m_nDirection;
	public int m_nRetCode;
	public int m_nX;
	public int m_nY;
	public boolean m_bIsRoadBlocking;

	public JProjectionInfo() {
		Init();
	}

	public void Init() {
		m_nMapId = -1;
		m_nLinkId = -1;
		m_nNodeId = -1;
		m_nDirection = 0;
		m_nRetCode = 1;
		m_nX = 0;
		m_nY = 0;
		m_bIsRoadBlocking = false;
	}
}
