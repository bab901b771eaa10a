/*
 * Route progress log record: setters fill five string fields, and getParams copies them into a
 * caller's JSONObject under keys that match the field names.
 */
package com.melvotor.adapter.log.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteBaseLog implements JsonParams, Marker {
	// 경로 id
	@Expose
	private String rid;
	// 경로 거리
	@Expose
	private String rdist;
	// 경로 시간
	@Expose
	private String rtime;
	// 안내 상황
	@Expose
	private String posinfo;
	// 현재 진행 지점
	@Expose
	private String objpos;

	public RouteBaseLog() {
	}

	@Override
	public boolean getParams(JSONObject json) {
		if (json == null) {
			return false;
		}
		try {
			json.put("rid", rid);
			json.put("rdist", rdist);
			json.put("rtime", rtime);
			json.put("posinfo", posinfo);
			json.put("objpos", objpos);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	public void setObjpos(String objpos) {
		this.objpos = objpos;
	}

	public void setPosinfo(String posinfo) {
		this.posinfo = posinfo;
	}

	public void setRdist(String rdist) {
		this.rdist = rdist;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setRtime(String rtime) {
		this.rtime = rtime;
	}
}
