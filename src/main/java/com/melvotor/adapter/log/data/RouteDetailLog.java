/*
 * Detailed route log record: setters fill the string fields, and getParams writes all twelve of
 * them into a caller's JSONObject under keys equal to the field names. The record carries the
 * current coordinates, route id, length and time, route options, and start, destination and
 * via-point strings.
 */
package com.melvotor.adapter.log.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteDetailLog implements JsonParams, Marker {
	// 현재 위치 x
	@Expose
	private String cur_x;
	// 현재 위치 y
	@Expose
	private String cur_y;
	// 경로 ID
	@Expose
	private String rid;
	// 경로 길이
	@Expose
	private String length;
	// 경로 시간
	@Expose
	private String etime;
	// 경로 탐색 옵션
	@Expose
	private String routeopt;
	// 경로 옵션
	@Expose
	private String routeopt2;
	// 경로 옵션 상세 - 문자열 형태
	@Expose
	private String opt2string;
	// 출발지 정보 문자열 형태
	@Expose
	private String startpos;
	// 도착지 정보 문자열 형태
	@Expose
	private String destpos;
	// 경유지 정보 문자열 형태
	@Expose
	private String pasgpos;
	// 입력 방식
	@Expose
	private String inmethod;

	public RouteDetailLog() {
	}

	@Override
	public boolean getParams(JSONObject json) {
		if (json == null) {
			return false;
		}

		try {
			// Unset fields are null, and JSONObject.put with a null value removes the key, so
			// those fields are left out of the object.
			json.put("cur_x", cur_x);
			json.put("cur_y", cur_y);
			json.put("rid", rid);
			json.put("length", length);
			json.put("etime", etime);
			json.put("routeopt", routeopt);
			json.put("routeopt2", routeopt2);
			json.put("opt2string", opt2string);
			json.put("startpos", startpos);
			json.put("destpos", destpos);
			json.put("pasgpos", pasgpos);
			json.put("inmethod", inmethod);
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

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setInmethod(String inmethod) {
		this.inmethod = inmethod;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setPasgpos(String pasgpos) {
		this.pasgpos = pasgpos;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setRouteopt(String routeopt) {
		this.routeopt = routeopt;
	}

	public void setStartpos(String startpos) {
		this.startpos = startpos;
	}
}
