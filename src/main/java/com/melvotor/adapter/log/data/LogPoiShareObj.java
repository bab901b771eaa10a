/*
 * Holds three string values and writes them into a supplied JSONObject as name, pid and shopt. The
 * @Expose marks also expose them to Gson.
 */
package com.melvotor.adapter.log.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

import org.json.JSONException;
import org.json.JSONObject;

public class LogPoiShareObj implements JsonParams, NaviObj{

	@Expose private String name;
	@Expose private String pid;
	@Expose private String shopt;
		
	@Override
	public boolean getParams(JSONObject jsonObj) {
		if(jsonObj==null){
			return false;
		}
		
		try{
			jsonObj.put("name", name);
			jsonObj.put("pid", pid);
			jsonObj.put("shopt", shopt);
		}catch(JSONException e){
			return false;
		}
		return true;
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
