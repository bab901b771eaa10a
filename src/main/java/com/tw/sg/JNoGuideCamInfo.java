/*
 * Type and speed limit as char numbers plus x and y; Init, run by the constructor, zeroes all
 * four.
 */
package com.tw.sg;

public class JNoGuideCamInfo {

	public char m_cType;
	public char m_cSpeedLimit;
	public int m_nX;
	public int m_nY;

	public JNoGuideCamInfo() {
		Init();
	}

	public void Init() {
		m_cType = 0;
		m_cSpeedLimit = 0;
		m_nX = 0;
		m_nY = 0;
	}
}
