/*
 * Implementations copy their values into a given JSONObject and report whether that succeeded.
 */
package com.melvotor.adapter.log.data;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParams {
	boolean getParams(JSONObject json) throws JSONException;
}
