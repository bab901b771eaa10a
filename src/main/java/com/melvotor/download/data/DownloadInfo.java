/*
 * Groups the map, guide-point and AeroMapInfo sections of a download-info response on top of
 * SearchResponse, each null until set. GuidePointDownloader reads gp_info for the version, URL and
 * extract path.
 */
package com.melvotor.download.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.pritabex.melvotor.Marker;

public class DownloadInfo extends SearchResponse implements Marker {

	private MapInfo map_info = null;
	private GuidePointInfo gp_info = null;
	private AeroMapInfo aero_info = null;

	public GuidePointInfo getGp_info() { return gp_info; }

	/**
	 * Returns the same field as getAreo_info.
	 */
	public AeroMapInfo getAeroInfo() { return aero_info; }

	public void setAreo_info(AeroMapInfo aero_info) { this.aero_info = aero_info; }

	public void setGp_info(GuidePointInfo gp_info) { this.gp_info = gp_info; }

	public MapInfo getMap_info() {
		return map_info;
	}

	public AeroMapInfo getAreo_info() {
		return aero_info;
	}

	public void setMap_info(MapInfo map_info) {
		this.map_info = map_info;
	}
}
