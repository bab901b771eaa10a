/*
 * Request body for the clause-agreement call. The no-argument constructor chains to the agreement
 * path and the POST addition. It also takes the server SSL setting, URL and port from
 * ServerSelector at construction time. makeParam turns the four @Expose fields into JSON.
 */
package com.melvotor.adapter.clause.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class ReqClauseAgree extends ReqBase implements IParamHttp {
	/**
	 * Fields default to empty strings, so unset values are still sent as keys; ip has no setter in
	 * this class.
	 */
	@Expose private String device_id = "";
	@Expose private String ip = "";
	@Expose private String mymenu_status = "";
	@Expose private String ad_status = "";

	public ReqClauseAgree(String ssl, String url, String path, int port, String addition) {
		super(ssl, url, path, port, addition);
	}

	public ReqClauseAgree() {
		this(ApiUrl.APP_CLAUSEAGREE);
	}

	public ReqClauseAgree(String path) {
		this(path, "POST");
	}

	public ReqClauseAgree(String path, String addition) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), path, ServerSelector.getInstance().getSvrPort(), addition);
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setAd_status(String ad_status) {
		this.ad_status = ad_status;
	}

	public void setMymenu_status(String mymenu_status) {
		this.mymenu_status = mymenu_status;
	}

	@Override
	public String toString() {
		return "ReqClauseAgree{" +
				"device_id='" + device_id + '\'' +
				", ip='" + ip + '\'' +
				", mymenu_status='" + mymenu_status + '\'' +
				", ad_status='" + ad_status + '\'' +
				'}';
	}

	@Override
	public String makeParam() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Only @Expose fields are written, which leaves out every unannotated field, inherited
		// ReqBase ones included. Gson's default also drops fields holding null, so
		// setDevice_id(null) removes device_id from the body.
		gsonBuilder.excludeFieldsWithoutExposeAnnotation();
		Gson gson = gsonBuilder.create();
		return gson.toJson(ReqClauseAgree.this);
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return super.getHeaders();
	}
}
