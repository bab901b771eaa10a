/*
 * Holds the map section: the init and full server URL and dataset pairs, the smr and smdc versions
 * and URLs, the smdc date and the map status. It has getters only, and smdc_date has no getter.
 */
package com.melvotor.download.data;

import com.pritabex.melvotor.Marker;

public class MapInfo implements Marker {

	private String init_serverUrl = null;
	private String init_dataSet = null;
	private String smr_ver = null;
	private String smr_url = null;
	private String smdc_date = null;
	private String smdc_url = null;
	private String full_serverUrl = null;
	private String full_dataSet = null;
	private String smdc_ver = null;
	private String map_status = null;

	public String getSmdcVer() {
		return smdc_ver;
	}
	public String getMap_status() {
		return map_status;
	}

	public String getInit_serverUrl() {
		return init_serverUrl;
	}
	
	public String getInit_dataSet() {
		return init_dataSet;
	}
	
	public String getSmr_ver() {
		return smr_ver;
	}
	
	public String getSmrUrl() {
		return smr_url;
	}
	
	public String getSmdcUrl() {
		return smdc_url;
	}
	
	public String getFull_serverUrl() {
		return full_serverUrl;
	}
	
	public String getFull_dataSet() {
		return full_dataSet;
	}
	
}
