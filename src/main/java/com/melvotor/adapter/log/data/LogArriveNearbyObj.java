/*
 * Holds five string values filled through the setters and copies them into a caller's JSONObject
 * under keys equal to the field names when getParams is called. The @Expose marks also let a Gson
 * instance that only serializes exposed fields write the same five fields.
 */
package com.melvotor.adapter.log.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

import org.json.JSONException;
import org.json.JSONObject;

public class LogArriveNearbyObj implements JsonParams, NaviObj{

	@Expose private String rid;
	@Expose private String rdist;
	@Expose private String rtime;
	@Expose private String posinfo;
	@Expose private String objpos;
	 
	@Override
	public boolean getParams(JSONObject jsonObj) {
		if(jsonObj == null){
			return false;
		}
		try {
			jsonObj.put("rid", rid);
			jsonObj.put("rdist", rdist);
			jsonObj.put("rtime", rtime);
			jsonObj.put("posinfo", posinfo);
			jsonObj.put("objpos", objpos);
		} catch (JSONException e) {
			return false;
		}		
		return true;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public void setRdist(String rdist) {
		this.rdist = rdist;
	}

	public void setRtime(String rtime) {
		this.rtime = rtime;
	}

	public void setPosinfo(String posinfo) {
		this.posinfo = posinfo;
	}

	public void setObjpos(String objpos) {
		this.objpos = objpos;
	}	
}
