/*
 * Holds one rest area's code, last-rest value, distance, service code bytes and name; Init resets
 * them and the getters read them back.
 */
package com.melvotor.adapter.guide.data;

public class NaviRestAreaInfo {
	public int   m_Code ;
	public int   m_lastRest	;
	public int	  m_distance ;
	public byte[] m_ServiceCode = null;
	public String    m_RestName = null;

	public NaviRestAreaInfo() {
		m_ServiceCode = null;
		m_RestName = null;
		Init();
	}

	public void Init() {
		// After Init the code starts at -1 and the name is an empty string, not null.
		m_Code = -1;
		m_lastRest = 0;
		m_distance = 0;

		m_ServiceCode = null;
		m_RestName = "";
	}

	public void SetCode(int code) {
		m_Code = code;
	}

	public void SetLastRest(int lastrest) {
		m_lastRest = lastrest;
	}

	public void SetDistance(int dist) {
		m_distance = dist;
	}

	/**
	 * Copies the array so later changes by the caller do not reach this object. A null argument is
	 * ignored and keeps the previous service code.
	 */
	public void SetSeriveCode(byte[] code) {
		if(code == null)
			return;

		int length = code.length;
		m_ServiceCode = new byte[length];
		System.arraycopy(code, 0, m_ServiceCode, 0, length);
	}

	public void SetName(String name) {
		m_RestName = name;
	}

	public int GetCode() {
		return m_Code;
	}

	public int GetLastRest() {
		return m_lastRest;
	}

	public int GetDistance() {
		return m_distance;
	}

	/**
	 * Returns the internal copy itself, so callers can change it in place.
	 */
	public byte[]  GetServiceCode() {
		return m_ServiceCode;
	}

	public String GetName() {
		return m_RestName;
	}

}
