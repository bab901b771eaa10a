/*
 * A map and link id pair; Init, run by the constructor, sets both to 0.
 */
package com.tw.sg;

public class JCoastLink {
	public short m_sMapID;
	public short m_sLinkID;

	public JCoastLink() {
		Init();
	}

	public void Init() {
		m_sMapID = 0;
		m_sLinkID = 0;
	}

}
