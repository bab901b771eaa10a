/*
 * Mutable holder for four short values (type, start time, end time and a reserved slot) used for
 * bus lane guidance, with plain getters and setters.
 */
package com.melvotor.adapter.guide.data;

public class NaviBusLaneGuideInfo {

	public short m_Type;
	public short m_StartTime;
	public short m_EndTime;
	public short m_Reserved;

	public NaviBusLaneGuideInfo() {
		m_Type = 0;
		m_StartTime = 0;
		m_EndTime = 0;
		m_Reserved = 0;
	}

	/**
	 * Restores the same all-zero state the constructor builds, so one instance can be reused.
	 */
	public void Init() {
		m_Type = 0;
		m_StartTime = 0;
		m_EndTime = 0;
		m_Reserved = 0;
	}

	public void SetType(short type) {
		m_Type = type;
	}

	public void SetStartTime(short time) {
		m_StartTime = time;
	}

	public void SetEndTime(short time) {
		m_EndTime = time;
	}

	public void SetReserved(short reserved) {
		m_Reserved = reserved;
	}

	public short GetType() {
		return m_Type;
	}

	public short GetStartTime() {
		return m_StartTime;
	}

	public short GetEndTime() {
		return m_EndTime;
	}

	public short GetReserved() {
		return m_Reserved;
	}
}
