/*
 * Holds lane guidance for one point on the route: its position, index and distance, the lane
 * counts, and byte arrays for the recommended lanes, lane codes, lane types and a direction name.
 * Values are set through the Set methods, and IsValid checks the position before use. clone gives
 * a copy whose byte arrays are separate from the original's.
 */
package com.melvotor.adapter.guide.data;

import android.graphics.Point;

public class NaviLaneInfo implements Cloneable{
	public int		  	m_x;
	public int		  	m_y;
	public short		m_index;
	public short	  	m_distance;
	public short	  	m_laneNum;//	모든 차선 개수 표시
	public short	  	m_bhpasslane;//	고속화도로 진입 차선 수

	public byte[]	  	m_bArrDirName = null;
	public byte[]  	m_laneRecomm = null;//	추천 차선 표시
	public byte[]	  	m_laneCode = null;//	추천차선 코드	: 각 사례별로 세분해서 표 제시
	public byte[]	  	m_laneType = null;//	추천차선 구간 타입 :	부분적으로 어디서 부터 추천차선 안내 필요한지 표시

	public static final int MAX_LANE_NUM = 26;

	public NaviLaneInfo() {
		Init();
	}

	/**
	 * super.clone already copies the primitive fields. The byte arrays are then reallocated and
	 * copied so that editing a clone's lane data leaves the original unchanged, and null arrays
	 * stay null in the copy.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
        NaviLaneInfo cloned = (NaviLaneInfo) super.clone();
        cloned.m_x			= this.m_x;
	    cloned.m_y			= this.m_y;
	    cloned.m_index		= this.m_index;
	    cloned.m_distance	= this.m_distance;
	    cloned.m_laneNum	= this.m_laneNum;

	    cloned.m_bhpasslane = this.m_bhpasslane;
        if (this.m_laneCode != null) {
            cloned.m_laneCode = new byte[this.m_laneCode.length];
            System.arraycopy(this.m_laneCode, 0, cloned.m_laneCode, 0, this.m_laneCode.length);
        }
        if (this.m_laneType != null) {
            cloned.m_laneType = new byte[this.m_laneType.length];
            System.arraycopy(this.m_laneType, 0, cloned.m_laneType, 0, this.m_laneType.length);
        }
        if (this.m_laneRecomm != null) {
            cloned.m_laneRecomm = new byte[this.m_laneRecomm.length];
            System.arraycopy(this.m_laneRecomm, 0, cloned.m_laneRecomm, 0, this.m_laneRecomm.length);
        }
        if (this.m_bArrDirName != null) {
            cloned.m_bArrDirName = new byte[this.m_bArrDirName.length];
            System.arraycopy(this.m_bArrDirName, 0, cloned.m_bArrDirName, 0, this.m_bArrDirName.length);
        }
        return cloned;
	}

	/**
	 * Drops the references to the arrays instead of clearing their contents, so anyone still
	 * holding an old array keeps its data.
	 */
	public void Init() {
		m_x = 0;
		m_y = 0;
		m_index = 0;
		m_distance = 0;
		m_laneNum = 0;
		m_bhpasslane = 0;

		m_laneCode = null;
		m_laneType = null;
		m_bArrDirName = null;
		m_laneRecomm = null;

	}

	/**
	 * A point is valid only when both coordinates are strictly positive; (0, 120) and (35, -1) are
	 * both rejected.
	 */
	public boolean IsValid() {
		if (m_x>0 && m_y>0) {
		return true;
		}
		else {
			return false;
		}
	}

	public void SetX(int x) {
		m_x = x;
	}

	public int GetX() {
		return m_x;
	}

	public void SetY(int y) {
		m_y = y;
	}

	public int GetY() {
		return m_y;
	}

	public void SetIndex(short index) {
		m_index = index;
	}

	public void SetDistance(short dist) {
		m_distance = dist;
	}

	public void SetLaneNum(short num) {
		m_laneNum = num;
	}
	public void SetHighPass(short hpnum) {
		m_bhpasslane = hpnum;
	}

	/**
	 * Stores the caller's array itself without copying, so later changes by the caller show up
	 * here. The other byte-array setters and getters work the same way.
	 */
	public void SetArrDirName(byte[] name) {
		m_bArrDirName = name;
	}

	public void SetLaneRecomm(byte[] recomm) {
		m_laneRecomm = recomm;
	}

	public void SetLaneCode(byte[] laneCode) {
		m_laneCode = laneCode;
	}

	public void SetLaneType(byte[] laneType) {
		m_laneType = laneType;
	}

	/**
	 * Returns a new Point on each call, so callers can move it without affecting m_x and m_y.
	 */
	public Point GetPoint() {
		Point point = new Point();
		point.set(m_x, m_y);
		return point;
	}

	public short GetIndex() {
		return m_index;
	}

	public short GetDistance() {
		return m_distance;
	}

	public short GetLaneNum() {
		return m_laneNum;
	}

	public short GetHighPass() {
		return m_bhpasslane;
	}

	public byte[] GetLaneRecomm() {
		return m_laneRecomm;
	}


	public byte[] GetArrDirName() {
		return m_bArrDirName;
	}

	public byte[] GetLaneCode() {
		return m_laneCode;
	}

	public byte[] GetLaneType() {
		return m_laneType;
	}
}
