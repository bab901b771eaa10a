/*
 * Route search log record: setters fill seven string fields, and getParams writes them into a
 * caller's JSONObject under keys that match the field names.
 */
package com.melvotor.adapter.log.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteSearchLog implements JsonParams, Marker {
	@Expose
	private String cur_x;
	@Expose
	private String cur_y;
	@Expose
	private String rid;
	@Expose
	private String rlength;
	@Expose
	private String rtime;
	@Expose
	private String destpos;
	@Expose
	private String opt;

	public RouteSearchLog() {
	}

	@Override
	public boolean getParams(JSONObject json) {
		if (json == null) {
			return false;
		}

		try {
			json.put("cur_x", cur_x);
			json.put("cur_y", cur_y);
			json.put("rid", rid);
			json.put("destpos", destpos);
			json.put("rlength", rlength);
			json.put("rtime", rtime);
			json.put("opt", opt);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	public void setCurX(String cur_x) {
		this.cur_x = cur_x;
	}

	public void setCurY(String cur_y) {
		this.cur_y = cur_y;
	}

	public void setDestpos(String destpos) {
		this.destpos = destpos;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setRlength(String rlength) {
		this.rlength = rlength;
	}

	public void setRtime(String rtime) {
		this.rtime = rtime;
	}
}
