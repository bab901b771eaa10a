/*
 * Collects seven string values through setters and writes them into a supplied JSONObject under
 * keys matching the field names. The @Expose marks make the same fields visible to a Gson instance
 * that only serializes exposed fields.
 */
package com.melvotor.adapter.log.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

import org.json.JSONException;
import org.json.JSONObject;

public class LogCancelRouteObj implements JsonParams, NaviObj {

	@Expose private String cur_x;
	@Expose private String cur_y;
	@Expose private String rid;
	@Expose private String destpos;
	@Expose private String rlength;
	@Expose private String rtime;
	@Expose private String opt;
	
	@Override
	public boolean getParams(JSONObject jsonObj) {
		if(jsonObj==null){
			return false;
		}
		try {
			jsonObj.put("cur_x", cur_x);
			jsonObj.put("cur_y", cur_y);
			jsonObj.put("rid", rid);
			jsonObj.put("destpos", destpos);
			jsonObj.put("rlength", rlength);
			jsonObj.put("rtime", rtime);
			jsonObj.put("opt", opt);
		} catch (JSONException e) {
			return false;
		}
		
		return true;
	}
	
	public void setCurX(String cur_x) {
		this.cur_x = cur_x;
	}
	public void setCurY(String cur_y) {
		this.cur_y = cur_y;
	}
	public void setRid(String rid) {
		this.rid = rid;
	}
	public void setDestpos(String destpos) {
		this.destpos = destpos;
	}
	public void setRlength(String rlength) {
		this.rlength = rlength;
	}
	public void setRtime(String rtime) {
		this.rtime = rtime;
	}
	public void setOpt(String opt) {
		this.opt = opt;
	}


}
