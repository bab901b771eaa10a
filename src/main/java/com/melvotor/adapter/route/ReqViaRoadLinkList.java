package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

/**
 * 경유지 도로링크 열거 Request
 *
 */
public class ReqViaRoadLinkList implements NaviObj {

	@Expose
	ArrayList<ReqViaRoadlink> viaRoadlinkList;

	/**
	 * get ViaRoadlink list
	 *
	 * @return
	 */
	public ArrayList<ReqViaRoadlink> getViaRoadlinkList() {
		return viaRoadlinkList;
	}
	/**
	 * set ViaRoadlink list
	 *
	 * @param viaRoadlinkList
	 */
	public void setViaRoadlinkList(ArrayList<ReqViaRoadlink> viaRoadlinkList) {
		// The list is stored by reference, so later changes the caller makes to it show up in this
		// request.
		this.viaRoadlinkList = viaRoadlinkList;
	}



	
}
