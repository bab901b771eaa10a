/*
 * Position, index, distance and lane shorts with four byte arrays. The constructor runs Init,
 * which zeroes the numbers and nulls the arrays.
 */
package com.tw.sg;

public class JLaneInfo {
	public int m_x;
	public int m_y;
	public short m_index;
	public short m_distance;
	public short m_laneNum;
	public short m_bhpasslane;

	/**
	 * The four arrays are separate and start null; Init drops them rather than clearing their
	 * contents.
	 */
	public byte[] m_laneCode = null;
	public byte[] m_laneType = null;
	public byte[] m_laneRecomm = null;
	public byte[] m_bArrDirName = null;

	public JLaneInfo() {
		Init();
	}

	public void Init() {
		m_x = 0;
		m_y = 0;
		m_index = 0;
		m_distance = 0;
		m_laneNum = 0;
		m_bhpasslane = 0;
		m_laneCode = null;
		m_laneType = null;
		m_laneRecomm = null;
		m_bArrDirName = null;
	}
}
