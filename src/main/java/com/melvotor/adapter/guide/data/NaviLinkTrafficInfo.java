/*
 * Holds one link's map id, link id, direction and average speed; Init zeroes all four for reuse.
 */
package com.melvotor.adapter.guide.data;

public class NaviLinkTrafficInfo {
	public short m_sMapID = 0;
	public short m_sLinkID = 0;
	public short m_sLinkDir = 0;
	public short m_sAvgSpeed = 0;

	public void Init() {
		m_sMapID = 0;
		m_sLinkID = 0;
		m_sLinkDir = 0;
		m_sAvgSpeed = 0;
	}
}
