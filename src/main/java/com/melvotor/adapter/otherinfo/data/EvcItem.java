/*
 * A FacilityItem that adds category code, name, road type and an EvcStationObj.
 */
package com.melvotor.adapter.otherinfo.data;

import com.melvotor.adapter.search.data.rsearch.EvcStationObj;
import com.pritabex.melvotor.Marker;

public class EvcItem extends FacilityItem implements Marker{

	/**
	 * These fields have no setters and are read only through getters, and the getter names differ
	 * from the field names, e.g. catecode is read via getCateCode.
	 */
	private String catecode, name1, roadtype;
	private EvcStationObj evcstation;
	
	public String getCateCode() {
		return catecode;
	}

	public EvcStationObj getEvcStation() {
		return evcstation;
	}

	public String getName1() {
		return name1;
	}

	public String getRoadType() {
		return roadtype;
	}

}
