package com.melvotor.adapter.newuserpoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.ReqRegPointBase;
import com.melvotor.adapter.newuserpoint.data.RegLabelObj;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.HashMap;

public class ReqLabelInsert extends ReqRegPointBase implements IParamHttp, NaviObj {

	@Expose
	RegLabelObj regPointLabel;

	/*
	 * constructor
	 */
	public ReqLabelInsert() {
		// Defaults to POST on the server ServerSelector currently picks.
		this(ApiUrl.APP_NAVI_LABEL_INSERT, "POST");
	}

	public ReqLabelInsert(String relURL) {
		this(relURL, "POST");
	}

	public ReqLabelInsert(String relURL, String method) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), relURL, ServerSelector.getInstance().getSvrPort(), method);
	}

	public ReqLabelInsert(String ssl, String serverURL, String relURL, int serverPort, String method) {
		super(ssl, serverURL, relURL, serverPort, method);
	}

	/*
	 * setter
	 */

	public void setRegPointLabel(RegLabelObj regPointLabel) {
		this.regPointLabel = regPointLabel;
	}


	/*
	 * implement
	 */

	@Override
	public String makeParam() {
		// Only regPointLabel is written, and it is left out while null.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		String destJson = gson.toJson(this);
		return destJson;
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return this.getHeaders();
	}
}
