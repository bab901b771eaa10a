/*
 * A mutable record of short, char and int fields, all zeroed explicitly, with no behavior.
 */
package com.tw.cydavan.dataset;

public class _MRLinkRecord 
{	
	/**
	 * Java short is signed, so stored values above 32767 read as negative; mask with 0xFFFF to get
	 * 0 to 65535.
	 */
	public short m_unSNodeId = 0;
	public short m_unENodeId = 0;
	public short m_unLength = 0;
	public short m_unAttribute = 0;
	public short m_unRoadNum = 0;
	public short m_unUpperLinkId = 0;
	public short m_unVertexCnt = 0;
	public short m_unVertexIdx = 0;
	public char _qt_lt = 0;
	public char _qt_tp = 0;
	public char _qt_rt = 0;
	public char _qt_bt = 0;
	public char _slink_elink_pos = 0;
	public char _reserved = 0;
	public short _qt_id = 0;
	public short m_unDarcFIdx = 0;
	public short m_unDarcBIdx = 0;
	public char m_ucSFactor = 0;
	public char m_unHighAndDir = 0;
	public short  m_unTypeExInfo = 0;	
	public int m_unDSExInfo = 0;
	
};
