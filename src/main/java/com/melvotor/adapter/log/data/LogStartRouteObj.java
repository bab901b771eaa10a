/*
 * Gathers route values through setters and copies all twelve fields into a caller's JSONObject
 * under keys equal to the field names when getParams runs. The @Expose marks let a Gson instance
 * limited to exposed fields serialize the same set. The setters can be called in any order before
 * getParams.
 */
package com.melvotor.adapter.log.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

import org.json.JSONException;
import org.json.JSONObject;

public class LogStartRouteObj implements JsonParams, NaviObj{

	@Expose private String cur_x;
	@Expose private String cur_y;
	@Expose private String rid;
	@Expose private String length;
	@Expose private String etime;
	@Expose private String inmethod;
	@Expose private String routeopt;
	@Expose private String routeopt2;
	@Expose private String opt2string;
	@Expose private String startpos;
	@Expose private String destpos;
	@Expose private String pasgpos;
	
	@Override
	public boolean getParams(JSONObject jsonObj) {
		if(jsonObj==null){
			return false;
		}
		try {
			jsonObj.put("cur_x", cur_x);
			jsonObj.put("cur_y", cur_y);
			jsonObj.put("rid", rid);
			jsonObj.put("length", length);
			jsonObj.put("etime", etime);
			jsonObj.put("inmethod", inmethod);
			jsonObj.put("routeopt", routeopt);
			jsonObj.put("routeopt2", routeopt2);
			jsonObj.put("opt2string", opt2string);
			jsonObj.put("startpos", startpos);
			jsonObj.put("destpos", destpos);
			jsonObj.put("pasgpos", pasgpos);
		} catch (JSONException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Fills the key cur_x; setCurY likewise fills cur_y.
	 */
	public void setCurX(String cur_x) {
		this.cur_x = cur_x;
	}


	public void setCurY(String cur_y) {
		this.cur_y = cur_y;
	}


	public void setRid(String rid) {
		this.rid = rid;
	}


	public void setLength(String length) {
		this.length = length;
	}


	public void setEtime(String etime) {
		this.etime = etime;
	}


	public void setInmethod(String inmethod) {
		this.inmethod = inmethod;
	}


	public void setRouteopt(String routeopt) {
		this.routeopt = routeopt;
	}


	public void setStartpos(String startpos) {
		this.startpos = startpos;
	}


	public void setDestpos(String destpos) {
		this.destpos = destpos;
	}


	public void setPasgpos(String pasgpos) {
		this.pasgpos = pasgpos;
	}



}
