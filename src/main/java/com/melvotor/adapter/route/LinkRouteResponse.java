/*
 * Adds a link id and link data to the common route reply fields.
 */
package com.melvotor.adapter.route;

import com.pritabex.melvotor.Marker;

public class LinkRouteResponse extends BaseRouteResponse implements Marker {

	String lid;
	public String getLid() {
		return lid;
	}
	String ldata;
	public String getLdata() {
		return ldata;
	}
}
