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
	ArrayList<RoadLink> viaRoadlinkList;

	/**
	 * get ViaRoadlink list
	 *
	 * @return
	 */
	public ArrayList<RoadLink> getViaRoadlinkList() {
		return viaRoadlinkList;
	}
	/**
	 * set ViaRoadlink list
	 *
	 * @param viaRoadlinkList
	 */
	public void setViaRoadlinkList(ArrayList<RoadLink> viaRoadlinkList) {
		// The list is stored by reference, so later changes the caller makes to it show up in this
		// request.
		this.viaRoadlinkList = viaRoadlinkList;
	}



	
}
