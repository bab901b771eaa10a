/*
 * Init, run by the constructor, sets both node ids to -1 and the other four shorts to 0. As Java
 * shorts are signed, -1 is stored with all bits set.
 */
package com.tw.sg;

//Road data 
public class JMRLinkRecord {

	public short m_unSNodeId;
	public short m_unENodeId;
	public short m_unLength;
	public short m_unAttribute;
	public short m_unVertexCnt;
	public short m_unVertexListIndex;

	public JMRLinkRecord() {
		Init();
	}

	public void Init() {
		m_unSNodeId = -1;
		m_unENodeId = -1;
		m_unLength = 0;
		m_unAttribute = 0;
		m_unVertexCnt = 0;
		m_unVertexListIndex = 0;
	}
}
