/*
 * Copies an RCSmartVVMS into plain fields. The id, type and both directions are copied as they
 * are, and the message (m_) and event (e_) coordinates, map id and link id are stored as strings.
 */
package com.melvotor.adapter.route;

import com.pritabex.melvotor.NaviObj;

/**
 * 
 * 스마트 VVMS
 */
public class ResSmartVVMS implements NaviObj {

	public String id;
	public int vType;
	public int m_direction;
	public int e_direction;
	public String m_x, m_y, m_mapid, m_linkid;
	public String e_x, e_y, e_mapid, e_linkid;


	public ResSmartVVMS(RCSmartVVMS smartVVMS) {
		this.id = smartVVMS.getId();
		this.vType = smartVVMS.getVType();
		this.m_direction = smartVVMS.getMsgDirection();
		this.e_direction = smartVVMS.getEventDirection();

		// If any getter here throws, the stack trace is printed and every later string field stays
		// null.
		try {
			this.m_x = String.valueOf(smartVVMS.getMsgDpx());
			this.m_y = String.valueOf(smartVVMS.getMsgDpy());
			this.m_mapid = String.valueOf(smartVVMS.getMsgMapid());
			this.m_linkid = String.valueOf(smartVVMS.getMsgLinkid());
			this.e_x = String.valueOf(smartVVMS.getEventDpx());
			this.e_y = String.valueOf(smartVVMS.getEventDpy());
			this.e_mapid = String.valueOf(smartVVMS.getEventMapid());
			this.e_linkid = String.valueOf(smartVVMS.getEventLinkid());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
