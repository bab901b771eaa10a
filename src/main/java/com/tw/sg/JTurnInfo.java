package com.tw.sg;

/**
 * Holds one guidance turn. Init returns it to its empty state, with m_nIndex at -1 rather than 0.
 */
public class JTurnInfo
{
	public int		m_nGCode;				// Guide Code
	public int		m_nIndex;				// Index
	public int 	m_nDist;
	public int 	m_nPointX;				// 	turn	x
	public int 	m_nPointY;				// 	turn	y
	public short	m_nInMapID;				// 	in map id
	public short	m_nInLiknID;			// in link id
	public short	m_nInDir;				// 		in link direction
	public short	m_nOutMapID;			// 	out map id
	public short	m_nOutLinkID;			//		out link id
	public short	m_nOutDir;				//		out link direction
	public int		m_nTollPay;
	public int		m_nViaOrder;			// via Order
	public int		m_nRoadColor;
	public int		m_nLinkOrder;
	public byte[] 	m_bArrCrossName	= null;
	public byte[] 	m_bArrDirName 	= null;
	public byte[] 	m_bArrZoomName	= null;
	public byte[]  m_bArrPassCrossName = null;
	public byte[]  m_bArrVoiceTurnName = null;
	
	/**
	 * No constructor calls Init, so a new instance starts with m_nIndex 0 until Init runs. Init
	 * also nulls every name array, so names from an earlier turn do not carry into the next fill.
	 */
	public void Init ()
	{
		m_nGCode	= 0;
		m_nIndex	= -1;
		m_nDist	=0;
		m_nPointX=0;
		m_nPointY=0;
		m_nInMapID=0;
		m_nInLiknID=0;
		m_nInDir=0;
		m_nOutMapID=0;
		m_nOutLinkID=0;
		m_nOutDir=0;
		m_nTollPay=0;
		m_nViaOrder=0;
		m_nRoadColor=0;
		m_nLinkOrder=0;
		m_bArrCrossName = null;
		m_bArrDirName = null;
		m_bArrZoomName = null;
		m_bArrPassCrossName = null;
		m_bArrVoiceTurnName = null;
	}
}
