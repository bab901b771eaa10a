/*
 * Request for the address at a coordinate; every Expose-marked field is a string, and makeParam
 * turns them into JSON for APP_SIRE_COORD_ADDR_SEARCH.
 */
package com.melvotor.adapter.coordsearch;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

public class ReqSearchCoordAddr extends ReqBase implements IParamHttp, NaviObj{

	@Expose
	String cutflag = "1";
	
	@Expose
	String posx;

	@Expose
	String posy;

	@Expose
	String coordtype = "0";

	@Expose
	String startposition = "0";

	@Expose
	String reqcount = "1";
	
	
	/**
	 * posx and posy stay null here, and Gson leaves null fields out of the JSON by default.
	 */
	public ReqSearchCoordAddr() {
		super(ApiUrl.APP_SIRE_COORD_ADDR_SEARCH);
	}
	
	public ReqSearchCoordAddr(int coordType, int posX, int posY) {
		super(ApiUrl.APP_SIRE_COORD_ADDR_SEARCH);
		
		// Numbers become decimal strings, e.g. posX 1234 becomes "1234".
		this.coordtype = String.valueOf(coordType);
		this.posx = String.valueOf(posX);
		this.posy = String.valueOf(posY);
	}

	@Override
	public String makeParam() {
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return super.getHeaders();
	}

}
