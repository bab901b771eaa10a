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

/**
 * Request body for changing a label; it carries the current label and its replacement.
 */
public class ReqLabelUpdate extends ReqRegPointBase implements IParamHttp, NaviObj {

	@Expose
	RegLabelObj regPointLabel;
	@Expose
	RegLabelObj newRegPointLabel;

	/*
	 * constructor
	 */
	public ReqLabelUpdate() {
		// Defaults to POST on the server ServerSelector currently picks.
		this(ApiUrl.APP_NAVI_LABEL_UPDATE, "POST");
	}

	public ReqLabelUpdate(String relURL) {
		this(relURL, "POST");
	}

	public ReqLabelUpdate(String relURL, String method) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), relURL, ServerSelector.getInstance().getSvrPort(), method);
	}

	public ReqLabelUpdate(String ssl, String serverURL, String relURL, int serverPort, String method) {
		super(ssl, serverURL, relURL, serverPort, method);
	}

	/*
	 * setter
	 */

	public void setRegPointLabel(RegLabelObj regPointLabel) {
		this.regPointLabel = regPointLabel;
	}

	public void setNewRegPointLabel(RegLabelObj newRegPointLabel) {
		this.newRegPointLabel = newRegPointLabel;
	}

	/*
	 * implement
	 */

	@Override
	public String makeParam() {
		// Each label is written only if set; Gson drops a null field instead of writing null.
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		String destJson = gson.toJson(this);
		return destJson;
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return this.getHeaders();
	}
}
