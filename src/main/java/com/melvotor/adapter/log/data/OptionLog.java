/*
 * Holds one option value, which getParams writes under the key "opt" into a caller's JSONObject;
 * it returns false for a null object or a JSONException.
 */
package com.melvotor.adapter.log.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionLog implements JsonParams, Marker {
	@Expose
	private String opt;

	public OptionLog() {
	}

	@Override
	public boolean getParams(JSONObject json) {
		if (json == null) {
			return false;
		}
		try {
			json.put("opt", opt);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}
}
