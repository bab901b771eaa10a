/*
 * Holds a message point and an event point, each with x, y, map id, link id and direction, plus a
 * type, an id string and a distance. Init, run by the constructor, zeroes these but sets
 * m_nDistance to -1 and m_strID to "".
 */
package com.tw.sg;

public class JSmartVVMSInfo {
	public int m_nType;

	public int m_msgX;
	public int m_msgY;
	public int m_msgMapID;
	public int m_msgLinkID;
	public int m_msgDir;

	public int m_eventX;
	public int m_eventY;
	public int m_eventMapID;
	public int m_eventLinkID;
	public int m_eventDir;

	public String m_strID;
	public int m_nDistance;

	public JSmartVVMSInfo() {
		Init();
	}

	public void Init() {
		m_msgX = 0;
		m_msgY = 0;
		m_msgMapID = 0;
		m_msgLinkID = 0;
		m_msgDir = 0;

		m_eventX = 0;
		m_eventY = 0;
		m_eventMapID = 0;
		m_eventLinkID = 0;
		m_eventDir = 0;

		m_nType = 0;
		m_nDistance = -1;
		m_strID = "";
	}
}
