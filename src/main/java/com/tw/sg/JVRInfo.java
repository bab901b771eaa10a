package com.tw.sg;

public class JVRInfo {
    public byte m_arrName[] = null;
    public short m_nSMapID = 0;			/* Start Map ID */
    public short m_nSLinkID = 0;			/* Start Link ID */
    public short m_nSDir = 0;
    /**
     * -1 marks a start route table index that is not set; m_nERtblIdx uses the same marker for the
     * end.
     */
    public int m_nSRtblIdx = -1;		/* Start Index */
    public short m_nEMapID = 0;			/* End Map ID */
    public short m_nELinkID = 0;			/* End Link ID */
    public short m_nEDir = 0;
    public int m_nERtblIdx = -1;
    
    /**
     * The constructor calls Init, so a new object and a reset one start in the same state.
     */
    public JVRInfo() {
		Init () ;
	}
    
	public void Init ()
	{
		m_nSRtblIdx = -1;
		m_nSMapID = 0;
		m_nSLinkID = 0;
		m_nSDir = 0;
		m_nERtblIdx = -1;
		m_nEMapID = 0;
		m_nELinkID = 0;
		m_nEDir = 0;
		m_arrName = null;
	}
}
