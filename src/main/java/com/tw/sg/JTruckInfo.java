/*
 * Init here is the lower-case init; the constructor calls it to zero all seven int fields.
 */
package com.tw.sg;

public class JTruckInfo {
	public int m_type;
	public int m_Idx;
	public int m_dist;
	public int m_mapid;
	public int m_linkid;

	public int m_x;
	public int m_y;

	public JTruckInfo() {
		init();
	}

	public void init() {
		m_type = 0;
		m_Idx = 0;
		m_dist = 0;
		m_mapid = 0;
		m_linkid = 0;
		m_x = 0;
		m_y = 0;
	}

}
