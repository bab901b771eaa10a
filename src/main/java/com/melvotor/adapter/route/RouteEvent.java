package com.melvotor.adapter.route;

import com.pritabex.melvotor.Marker;

/**
 * 경로 이벤트 정보
 */
public class RouteEvent implements Marker {
	/**
	 * Coordinates are kept as strings and must be parsed before any arithmetic.
	 */
	public String latitude;
	public String longitude;
	public int rtm_table_num;    // rtm table item
	public int rtm_code_num;    // rtm code
    public String comment;
}
