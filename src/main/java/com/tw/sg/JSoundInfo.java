/*
 * Init, run by the constructor, sets all four int fields to -1 rather than 0.
 */
package com.tw.sg;

public class JSoundInfo {
	public int m_nType;
	public int m_nCode;
	public int m_nLenCode;
	public int m_nAction;

	public JSoundInfo() {
		Init();
	}

	public void Init() {
		m_nType = -1;
		m_nCode = -1;
		m_nLenCode = -1;
		m_nAction = -1;
	}

}
