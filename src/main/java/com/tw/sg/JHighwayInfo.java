/*
 * Numeric and char fields plus two byte-array names. Init, run by the constructor, sets every
 * number and char to 0 and both arrays to null.
 */
package com.tw.sg;

public class JHighwayInfo {
	public int m_nIndex;
	public int m_nDist;
	public int m_nTime;
	public int m_nRestCode;
	public int m_nAvgSpeed;
	public int m_nTrfType;
	public char m_cOilCode;
	public char m_cType;
	public char m_cService;
	public char m_cOutItem;
	/**
	 * Both names start null, so read them only after a null check.
	 */
	public byte[] m_bArrDirName = null;
	public byte[] m_bArrName = null;

	public JHighwayInfo() {
		Init();
	}

	public void Init() {
		m_nIndex = 0;
		m_nDist = 0;
		m_nTime = 0;
		m_nRestCode = 0;
		m_nAvgSpeed = 0;
		m_nTrfType = 0;
		m_cOilCode = 0;
		m_cType = 0;
		m_cService = 0;
		m_cOutItem = 0;
		m_bArrDirName = null;
		m_bArrName = null;
	}

}
