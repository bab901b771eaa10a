/*
 * Recent destination record that, unlike the other records here, does not implement NaviObj. Its
 * getters use snake_case names such as getDest_x over camelCase fields. Coordinates, count and
 * time stay Strings for callers to parse.
 */
package com.melvotor.adapter.servicegate.data;

public class ResRecentDestInfo {
    private String destPoiId;
	private String destPoiName;
	private String destAddress;
	private String destX;
	private String destY;
	private String destCount;
    private String destTime;

    public String getDest_poiid() {
		return destPoiId;
	}

	public String getDest_poiname() {
		return destPoiName;
	}

	public String getDest_address() {
		return destAddress;
	}

	public String getDest_x() {
		return destX;
	}

	public String getDest_y() {
		return destY;
	}

	public String getDest_count() {
		return destCount;
	}

	public String getDest_time() {
		return destTime;
	}
}
