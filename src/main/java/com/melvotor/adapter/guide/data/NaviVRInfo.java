/*
 * Holds the start and end of a route span, each as an index, map id, link id and direction, plus a
 * name; Init sets both indexes to -1, the other numbers to 0 and the name to null.
 */
package com.melvotor.adapter.guide.data;

public class NaviVRInfo {

    public int m_nSRtblIdx;
    public short m_nSMapID;
    public short  m_nSLiknID;
    public short  m_nSDir;
    public int m_nERtblIdx;
    public short  m_nEMapID;
    public short  m_nELinkID;
    public short m_nEDir;
    public String m_Name;

    public NaviVRInfo(){
        m_Name = null;
        Init();
    }

    public void Init(){
        m_nSRtblIdx = -1;
        m_nSMapID = 0;
        m_nSLiknID = 0;
        m_nSDir = 0;

        m_nERtblIdx = -1;
        m_nEMapID = 0;
        m_nELinkID = 0;
        m_nEDir = 0;

        m_Name = null;
    }
}
