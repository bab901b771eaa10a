/*
 * Holds a major and a minor entry, each with x, y, CCTV id and two byte-array names. Init, run by
 * the constructor, zeroes the numbers and nulls the arrays.
 */
package com.tw.sg;

public class JCCTVAlternativeInfo {
	public int m_nMajor_x;
	public int m_nMajor_y;
	public int m_nMajor_CCTVID;
	public byte[] m_Major_RoadName = null;
	public byte[] m_Major_CCTVName = null;
	
	public int m_nMinor_x;
	public int m_nMinor_y;
	public int m_nMinor_CCTVID;
	public byte[] m_Minor_RoadName = null;
	public byte[] m_Minor_CCTVName = null;
	
	public JCCTVAlternativeInfo() {
		Init();
	}
	
	/**
	 * The arrays are dropped rather than cleared, so callers must null-check the names before use.
	 */
	public void Init() {
		m_nMajor_x = 0;
		m_nMajor_y = 0;
		m_nMajor_CCTVID = 0;
		m_Major_RoadName = null;
		m_Major_CCTVName = null;
		
		m_nMinor_x = 0;
		m_nMinor_y = 0;
		m_nMinor_CCTVID = 0;
		m_Minor_RoadName = null;
		m_Minor_CCTVName = null;
	}

}
