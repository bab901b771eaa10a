/*
 * Place log record holding name, id and option strings, which getParams copies into a caller's
 * JSONObject under the keys "name", "pid" and "shopt".
 */
package com.melvotor.adapter.log.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopLog implements JsonParams, Marker {
	// 장소 명
	@Expose
	private String name;
	// 장소 ID
	@Expose
	private String pid;
	// 장소 옵션
	@Expose
	private String shopt;

	public ShopLog() {
	}

	@Override
	public boolean getParams(JSONObject json) {
		if (json == null) {
			return false;
		}

		try {
			json.put("name", name);
			json.put("pid", pid);
			json.put("shopt", shopt);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setShopt(String shopt) {
		this.shopt = shopt;
	}
}
