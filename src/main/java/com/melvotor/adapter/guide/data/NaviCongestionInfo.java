/*
 * Holds one congestion point: route table index, x/y position, a code and a four-byte lane array.
 */
package com.melvotor.adapter.guide.data;

public class NaviCongestionInfo {
	public byte m_arrLane[] = null;				//향후 필드확장을 고려한 필드
	public int m_nRtblIndex = 0;				//4Byte
	public int m_nX = 0;							//4Byte
	public int m_nY = 0;							//4Byte
	public int m_nGCode = 0;						//4Byte
	
	public NaviCongestionInfo () {				
		if(m_arrLane == null) {
			m_arrLane = new byte[4];
		}
	}
	
	public void Init() {
		m_nRtblIndex = 0;
		m_nX = 0;
		m_nY = 0;
		m_nGCode = 0;
		// Keeps an existing lane array and its bytes and allocates a new one only if the field is
		// null.
		if(m_arrLane == null) {
			m_arrLane = new byte[4];
		}
	}
	public boolean IsValid() {
		// Valid only when both coordinates are positive, so the zeroed state after Init is
		// invalid.
		if(m_nX > 0 && m_nY > 0)
			return true;
		return false;
	
	}
}
