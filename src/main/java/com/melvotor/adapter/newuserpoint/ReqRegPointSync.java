package com.melvotor.adapter.newuserpoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.ReqRegPointBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

/**
 * Request body for syncing registered points against a timestamp.
 */
public class ReqRegPointSync extends ReqRegPointBase implements IParamHttp, NaviObj {

	@Expose
	String justTsFlag;
	@Expose
	int currentTs;

	/*
	 * constructor
	 */

	public ReqRegPointSync() {
		// Defaults to POST on the server ServerSelector currently picks.
		this(ApiUrl.APP_NAVI_REG_POINT_SYNC, "POST");
	}

	public ReqRegPointSync(String relURL) {
		this(relURL, "POST");
	}

	public ReqRegPointSync(String relURL, String method) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), relURL, ServerSelector.getInstance().getSvrPort(), method);
	}

	public ReqRegPointSync(String ssl, String serverURL, String relURL, int serverPort, String method) {
		super(ssl, serverURL, relURL, serverPort, method);
	}

	/*
	 * setter
	 */

	public void setCurrentTs(int currentTs) {
		this.currentTs = currentTs;
	}

	public void setJustTsFlag(String justTsFlag) {
		this.justTsFlag = justTsFlag;
	}

	/*
	 * implement
	 */

	@Override
	public String makeParam() {
		// currentTs is a primitive, so it is always written, as 0 if unset; justTsFlag is left out
		// while null.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		String destJson = gson.toJson(this);
		return destJson;
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return this.getHeaders();
	}
}
