package com.tw.sg;

public class JVVMSInfo
{
	public String	m_strID;
	public int      m_nX;					// Point x
	public int      m_nY;					// Point y
	public int      m_nMapID;			    // Map ID
	public int	    m_nLinkID;				// Link ID
	public int      m_nDir;
	/**
	 * Stays at -1 until the caller sets a distance.
	 */
	public int	    m_nDistance;			// set before call get function...(distance) 
	public int      m_nExtraType;	// extra information
	public String	m_strMessage;
	
	
	//Init
	public JVVMSInfo ()
	{
		Init ();
	}
	
	/**
	 * The strings reset to empty rather than null, so they can be read without a null check.
	 */
	public void Init ()
	{
		m_nX		= 0;
		m_nY		= 0;
		m_nMapID	= 0;
		m_nLinkID	= 0;
		m_nDir	= 0;
		m_nDistance=-1;
		m_nExtraType = 0;
		m_strMessage = "";
		m_strID = "";
	}
}
