/*
 * No constructor calls Init, so a new object has m_Code 0; it becomes -1 only after Init runs.
 */
package com.tw.sg;

public class JRestAreaInfo {
	public int m_Code;
	public int m_lastRest;
	public int m_distance;
	public byte[] m_ServiceCode = null;
	public byte[] m_bArrRestName = null;

	public void Init() {
		m_Code = -1;
		m_lastRest = 0;
		m_distance = 0;
		m_ServiceCode = null;
		m_bArrRestName = null;
	}

}
