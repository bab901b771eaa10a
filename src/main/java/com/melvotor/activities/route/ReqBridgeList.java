/*
 * Posts a request for the bridge list. Unlike the Gson-based requests, it builds its body with
 * org.json, filling an empty JSONObject through the inherited makeParam(JSONObject) and then
 * turning it into a string.
 */
package com.melvotor.activities.route;

import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONObject;

public class ReqBridgeList extends ReqBase implements IParamHttp {

	public ReqBridgeList() {
		this(ApiUrl.APP_BRIDGE_LIST, "POST");
	}
	
	public ReqBridgeList(String path)
	{		
		this (path, "POST");
	}
	
	public ReqBridgeList(String path, String method)
	{
		this(ServerSelector.getInstance().getSvrSSL(),
			ServerSelector.getInstance().getSvrURL(),
			path, ServerSelector.getInstance().getSvrPort(), method);
	}
	
	public ReqBridgeList(String SSL, String svrURL, String path, int port, String method) {
		super(SSL, svrURL, path, port, method);		
	}

	@Override
	public String makeParam() {
		JSONObject js = new JSONObject();
		// When the inherited fill reports failure, null is returned instead of a body, so whatever
		// sends the request receives no parameter string.
		if (!makeParam(js))
			return null;
		return js.toString();
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return getHeaders();
	}
	
	@Override
	public void clear() {
		super.clear();
	}
}
