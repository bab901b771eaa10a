/*
 * No constructor calls Init, so m_arrLane starts null and the numbers start at 0 either way.
 */
package com.tw.sg;

public class JCongestionInfo {

	public int m_nRtblIndex;
	public int m_nX;
	public int m_nY;
	public int m_nGCode;
	public byte[] m_arrLane;

	public void Init() {
		m_nRtblIndex = 0;
		m_nX = 0;
		m_nY = 0;
		m_nGCode = 0;
		m_arrLane = null;
	}
};
