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
 * Request body for moving registered points; the only body field is moveOption.
 */
public class ReqMoveRegPoint extends ReqRegPointBase implements IParamHttp, NaviObj {

	@Expose
	String moveOption;

	/**
	 * Values accepted for moveOption; setMoveOption itself checks nothing.
	 */
	public static final String PRIVATE_TO_SOCIAL_MEDIA = "1";
	public static final String SOCIAL_MEDIA_TO_PRIVATE = "2";
	public static final String LOGOUT_WITHOUT_SYNC_REG_POINT = "3";

	/*
	 * constructor
	 */

	public ReqMoveRegPoint() {
		// Defaults to POST on the server ServerSelector currently picks.
		this(ApiUrl.APP_NAVI_MOVE_REG_POINT, "POST");
	}

	public ReqMoveRegPoint(String relURL) {
		this(relURL, "POST");
	}

	public ReqMoveRegPoint(String relURL, String method) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), relURL, ServerSelector.getInstance().getSvrPort(), method);
	}

	public ReqMoveRegPoint(String ssl, String serverURL, String relURL, int serverPort, String method) {
		super(ssl, serverURL, relURL, serverPort, method);
	}

	/*
	 * setter
	 */

	public void setMoveOption(String moveOption) {
		this.moveOption = moveOption;
	}

	/*
	 * implement
	 */

	@Override
	public String makeParam() {
		// Only moveOption is written, and it is left out while null.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		String destJson = gson.toJson(this);
		return destJson;
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return this.getHeaders();
	}
}
