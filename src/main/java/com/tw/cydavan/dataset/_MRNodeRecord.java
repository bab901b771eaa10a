/*
 * A record of four shorts and an int, which the constructor sets to zero.
 */
package com.tw.cydavan.dataset;

public class _MRNodeRecord 
{
	public short m_unX;
	public short m_unY;
	public short m_unUpperNodeId;
	public short m_reserved;
	public int m_nInfoAndDS;
	
	public _MRNodeRecord() 
	{
		m_unX = 0;
		m_unY = 0;
		m_unUpperNodeId = 0;
		m_reserved = 0;
		m_nInfoAndDS = 0;
	}
	
	
	
}
