/*
 * An index, an id and name bytes; Init, run by the constructor, zeroes the numbers and nulls the
 * name.
 */
package com.tw.sg;

public class JDownLoadInfo {
	public int m_nRtblIndex;
	public int m_nID;
	public byte[] m_bArrName = null;

	public JDownLoadInfo(){
		Init();
	}

	public void Init() {
		m_nRtblIndex = 0;
		m_nID = 0;
		m_bArrName = null;
	}

}
