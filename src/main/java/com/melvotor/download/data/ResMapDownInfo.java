/*
 * Map download info response, grouping the map, guide-point and aero sections; SafeDownAdapter
 * reads gp_info from it.
 */
package com.melvotor.download.data;

import com.melvotor.adapter.search.rsearch.ResBase;
import com.pritabex.melvotor.NaviObj;

public class ResMapDownInfo extends ResBase implements NaviObj {

	private ResMapInfo map_info;

	private ResGpInfo gp_info;

	private AeroMapInfo aero_info;

	public ResMapInfo getMap_info() {
		return map_info;
	}

	public AeroMapInfo getAeroInfo() {
		return aero_info;
	}

	public void setMap_info(ResMapInfo map_info) {
		this.map_info = map_info;
	}

	public ResGpInfo getGp_info() {
		return gp_info;
	}

	public void setGp_info(ResGpInfo gp_info) {
		this.gp_info = gp_info;
	}

	/**
	 * Returns the same field as getAeroInfo; setAreo_info replaces it, and both getters then
	 * return the new object.
	 */
	public AeroMapInfo getAreo_info() {
		return aero_info;
	}

	public void setAreo_info(AeroMapInfo aero_info) {
		this.aero_info = aero_info;
	}

}
