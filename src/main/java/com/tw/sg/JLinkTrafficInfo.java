/*
 * Four short fields; Init sets them to 0, which matches Java's default for a new object.
 */
package com.tw.sg;

public class JLinkTrafficInfo {

	public short m_sMapID;
	public short m_sLinkID;
	public short m_sLinkDir;
	public short m_sAvgSpeed;

	public void Init() {
		m_sMapID = 0;
		m_sLinkID = 0;
		m_sLinkDir = 0;
		m_sAvgSpeed = 0;
	}

}
