/*
 * Holds type, speed limit, time, angle, distance, map and link ids, position, id, two speeds and a
 * warning value. The constructor runs Init to zero all thirteen.
 */
package com.tw.sg;

public class JCamInfo {
	/**
	 * These char fields hold numbers, so Init's 0 is the null character, not '0'.
	 */
	public char m_cType;
	public char m_cSpeedLimit;
	public short m_sTime;
	public short m_sAngle;
	public int m_nDistance;
	public short m_sMapID;
	public short m_sLinkID;
	public int m_nX;
	public int m_nY;
	public int m_nID;
	public short m_sAvrSpeed;
	public short m_sRecSpeed;

	public int m_nWarning;

	public JCamInfo() {
		Init();
	}

	public void Init() {
		m_cType = 0;
		m_cSpeedLimit = 0;
		m_sTime = 0;
		m_sAngle = 0;
		m_nDistance = 0;
		m_sMapID = 0;
		m_sLinkID = 0;
		m_nX = 0;
		m_nY = 0;
		m_nID = 0;
		m_sAvrSpeed = 0;
		m_sRecSpeed = 0;
		m_nWarning = 0;
	}

}
