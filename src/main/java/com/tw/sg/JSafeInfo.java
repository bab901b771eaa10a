/*
 * Type, angle, position, distance, map and link ids, and three extra char codes; the constructor
 * runs Init to zero them.
 */
package com.tw.sg;

public class JSafeInfo {
	public char m_type;
	public short m_angle;
	public int m_x;
	public int m_y;
	public short m_distance;
	public short m_mapid;
	public short m_linkid;
	public char m_addInfo1;
	public char m_addInfo2;
	public char m_addInfo3;
	/**
	 * Init does not touch revesed1 to revesed3, so after reuse they keep whatever was last stored;
	 * a new object has them at 0.
	 */
	public char revesed1;
	public char revesed2;
	public char revesed3;

	public JSafeInfo() {
		Init();
	}

	public void Init() {
		m_type = 0;
		m_angle = 0;
		m_x = 0;
		m_y = 0;
		m_distance = 0;
		m_mapid = 0;
		m_linkid = 0;
		m_addInfo1 = 0;
		m_addInfo2 = 0;
		m_addInfo3 = 0;
	}

}
