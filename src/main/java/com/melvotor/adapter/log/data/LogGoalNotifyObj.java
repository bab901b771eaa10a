/*
 * Gathers five string values through setters and copies them into a caller's JSONObject under keys
 * equal to the field names. @Expose makes the same fields serializable by a Gson instance limited
 * to exposed fields.
 */
package com.melvotor.adapter.log.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

import org.json.JSONException;
import org.json.JSONObject;

public class LogGoalNotifyObj implements JsonParams, NaviObj{

	@Expose private String rid;
	@Expose private String length;
	@Expose private String time;
	@Expose private String destpos;
	@Expose private String point;
	
	@Override
	public boolean getParams(JSONObject jsonObj) {
		if(jsonObj==null){
			return false;
		}
		
		try{
			jsonObj.put("rid", rid);
			jsonObj.put("length", length);
			jsonObj.put("time", time);
			jsonObj.put("destpos", destpos);
			jsonObj.put("point", point);
		}catch(JSONException e){
			return false;
		}
		return true;
	}
	
	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setDestpos(String destpos) {
		this.destpos = destpos;
	}

	public void setPoint(String point) {
		this.point = point;
	}

}
