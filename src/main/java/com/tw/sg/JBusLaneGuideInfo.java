/*
 * Four short fields. No constructor calls Init, but Java's default zeroing gives the same state.
 */
package com.tw.sg;

public class JBusLaneGuideInfo {

	public short m_Type;
	public short m_StartTime;
	public short m_EndTime;
	public short m_Reserved;
	
	public void Init()
	{
		m_Type = 0;
		m_StartTime = 0;
		m_EndTime = 0;
		m_Reserved = 0;		
	}
}
