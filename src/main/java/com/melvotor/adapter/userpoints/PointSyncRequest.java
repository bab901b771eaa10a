/*
 * Builds the body of a point sync call: callers fill the exposed fields through the setters, the
 * constructors pick the endpoint and server, and makeParam turns the object into JSON. Every
 * constructor chain ends in the five-argument one, which takes the SSL flag, host and port from
 * ServerSelector unless they are given outright.
 */
package com.melvotor.adapter.userpoints;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.adapter.userpoints.data.LabelInfo;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;
import java.util.HashMap;

public class PointSyncRequest extends ApiRequest implements IParamHttp, Marker {

	@Expose
	String kakaoid;		// 회원ID

	@Expose
	String memberid;	// 회원 아이디

	@Expose
	String type;		// 정보 타입

	@Expose
	String ts;	// 정보 수정 시간

	@Expose
	ArrayList<LabelInfo> data;

	@Expose
	ArrayList<LabelInfo> newdata;

	public PointSyncRequest() {
		// With no arguments the request targets APP_NAVI_REG_POINT_SYNC by POST.
		this(ApiUrl.APP_NAVI_REG_POINT_SYNC, "POST");
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return getHeaders();
	}

	@Override
	public String makeParam() {
		GsonBuilder builder = new GsonBuilder();
		// Only @Expose fields are written, so server and path state held by the request base class
		// stays out of the body unless it is also annotated; fields left null are omitted under
		// Gson's defaults.
		builder.excludeFieldsWithoutExposeAnnotation();
		return builder.create().toJson(this);
	}

	public void setData(ArrayList<LabelInfo> data) {
		this.data = data;
	}

	public void setKakaoid(String kakaoId) {
		this.kakaoid = kakaoId;
	}

	public void setMemeberid(String memeberid) {
		this.memberid = memeberid;
	}

	public void setNewdata(ArrayList<LabelInfo> newdata) {
		this.newdata = newdata;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}

	public void setType(String type) {
		this.type = type;
	}

	public PointSyncRequest(String api) {
		this(api, "POST");
	}

	public PointSyncRequest(String api, String method) {
		this(ServerSelector.getInstance().getSvrSSL(),
				ServerSelector.getInstance().getSvrURL(), api,
				ServerSelector.getInstance().getSvrPort(), method);
	}

	public PointSyncRequest(String svrSSL, String svr, String api, int port, String method) {
		super(svrSSL, svr, api, port, method);
	}
}
