/*
 * Adds a static reroute retry count that starts at -1 and is shared by all instances.
 */
package com.melvotor.core;

public class BaseStatusObjRP extends BaseStatusObj{

	protected static int m_nRetryReRouteCnt  = -1;
	
	public void SetRetryReRouteCnt(final int _m_nRetryReRouteCnt)
	{
		m_nRetryReRouteCnt = _m_nRetryReRouteCnt;
	}
}
