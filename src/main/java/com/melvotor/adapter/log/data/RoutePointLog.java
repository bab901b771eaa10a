/*
 * Route point log record with five string fields: setters fill them, and getParams copies them
 * into a caller's JSONObject under keys equal to the field names.
 */
package com.melvotor.adapter.log.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

import org.json.JSONException;
import org.json.JSONObject;

public class RoutePointLog implements JsonParams, Marker {
	@Expose
	private String rid;
	@Expose
	private String length;
	@Expose
	private String time;
	@Expose
	private String destpos;
	@Expose
	private String point;

	public RoutePointLog() {
	}

	@Override
	public boolean getParams(JSONObject json) {
		if (json == null) {
			return false;
		}
		try {
			json.put("rid", rid);
			json.put("length", length);
			json.put("time", time);
			json.put("destpos", destpos);
			json.put("point", point);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	public void setDestpos(String destpos) {
		this.destpos = destpos;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
