/*
 * Read-only event record whose getters rename their fields. getEventBeforeString, getEventInString
 * and getEventCompleteString return event_before, event_in and event_complete, and getEventParam
 * returns param_yn, as it does in ResBannerInfo.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.NaviObj;

public class ResEventInfo implements NaviObj {
	private String idx;
	private String title;
	private String event_before;
	private String event_in;
	private String event_complete;
	private String link_url;
	private String param_yn;
	
	public String getIdx() {
		return idx;
	}
	public String getTitle() {
		return title;
	}
	public String getLinkUrl() {
		return link_url;
	}
	public String getEventBeforeString() {
		return event_before;
	}
	public String getEventInString() {
		return event_in;
	}
	public String getEventCompleteString() {
		return event_complete;
	}
	public String getEventParam() {
		return param_yn;
	}
		
}
