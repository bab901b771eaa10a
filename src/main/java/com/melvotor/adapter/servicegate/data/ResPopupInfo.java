/*
 * Popup entry from the service gate response with an int idx and String fields. Only noti_type and
 * call_url have setters, so those two can change after the object is filled; the rest stay
 * read-only.
 */
package com.melvotor.adapter.servicegate.data;

import com.pritabex.melvotor.NaviObj;

public class ResPopupInfo implements NaviObj {
	private int idx;
	private String subject;
	private String url;
	private String popup_type;
	private String option_type;
	private String noti_type;
	private String call_url;
    
	public int getIdx() {
		return idx;
	}
	public String getSubject() {
		return subject;
	}
	public String getUrl() {
		return url;
	}
	public String getPopup_type() {
		return popup_type;
	}
	public String getOption_type() {
		return option_type;
	}
	public String getNoti_type() {
		return noti_type;
	}

	/**
	 * Replaces the value with no check, so null is accepted.
	 */
	public void setNoti_type(String noti_type) {
		this.noti_type = noti_type;
	}

	public String getCall_url() {
		return call_url;
	}

	public void setCall_url(String call_url) {
		this.call_url = call_url;
	}
}
