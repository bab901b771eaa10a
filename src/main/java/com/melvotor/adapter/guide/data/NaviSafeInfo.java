/*
 * Holds one item ahead on the route: its position, angle, distance, map and link ids, a type code,
 * a length code and three extra info codes. Init zeroes every field, the setters fill them one at
 * a time, and IsValid tells whether a position has been set.
 */
package com.melvotor.adapter.guide.data;

import android.graphics.Point;

public class NaviSafeInfo {
	public int m_x;
	public int m_y;
	/**
	 * Short fields hold -32768 to 32767, so a caller must narrow a larger angle or distance before
	 * calling the setter.
	 */
	public short m_angle;
	public short m_distance;
	public short m_mapid;
	public short m_linkid;
	public char m_type;
	public char m_lengthCode;
	public char m_addInfo1;
	public char m_addInfo2;
	public char m_addInfo3;

	public NaviSafeInfo() {
		Init();
	}

	public void Init() {
		m_type		= 0;
		m_angle		= 0;
		m_x			= 0;
		m_y			= 0;
		m_distance	= 0;
		m_lengthCode= 0;
		m_mapid		= 0;
		m_linkid	= 0;
		m_addInfo1	= 0;
		m_addInfo2	= 0;
		m_addInfo3	= 0;
	}

	public void SetX(int x) {
		m_x = x;
	}

	public void SetY(int y) {
		m_y = y;
	}

	public void SetAngle(short angle) {
		m_angle = angle;
	}

	public void SetDistance(short dist) {
		m_distance = dist;
	}

	public void SetMapID(short id) {
		m_mapid = id;
	}

	public void SetLinkID(short id) {
		m_linkid = id;
	}

	public void SetType(char c) {
		m_type = c;
	}

	public void SetLengthCode(char code) {
		m_lengthCode = code;
	}

	public void SetAddInfo1(char c) {
		m_addInfo1 = c;
	}

	public void SetAddInfo2(char c) {
		m_addInfo2 = c;
	}

	public void SetAddInfo3(char c) {
		m_addInfo3 = c;
	}

	/**
	 * Builds a new Point on each call, so m_x and m_y stay unchanged if the caller moves it.
	 */
	public Point GetPoint() {
		Point point = new Point();
		point.set(m_x, m_y);
		return point;
	}

	public short GetAngle() {
		return m_angle;
	}

	public short GetDistance() {
		return m_distance;
	}

	public short GetMapID() {
		return m_mapid;
	}

	public short GetLinkID() {
		return m_linkid;
	}

	public char GetType() {
		return m_type;
	}

	public char GetLengthCode() {
		return m_lengthCode;
	}

	public char GetAddInfo1() {
		return m_addInfo1;
	}

	public char GetAddInfo2() {
		return m_addInfo2;
	}

	public char GetAddInfo3() {
		return m_addInfo3;
	}

	/**
	 * Both coordinates must be strictly positive, so the zeroed state after Init counts as
	 * invalid.
	 */
	public boolean IsValid() {
		if (m_x>0 && m_y>0) {
			return true;
		}
		else {
			return false;
		}
	}

}
