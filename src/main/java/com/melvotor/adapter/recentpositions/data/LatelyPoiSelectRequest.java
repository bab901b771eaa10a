/*
 * Builds the request that reads back the recent-position list, using the LATELY_POI_LIST_SELECT
 * path with POST by default. Its constructors chain to ApiRequest the same way as the insert
 * request. This class declares no fields of its own, so makeParam can only write @Expose fields
 * inherited from ApiRequest, if there are any.
 */
package com.melvotor.adapter.recentpositions.data;

import com.google.gson.GsonBuilder;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.HashMap;

public class LatelyPoiSelectRequest extends ApiRequest implements IParamHttp, Marker {
	public LatelyPoiSelectRequest() {
		this(ApiUrl.LATELY_POI_LIST_SELECT);
	}

	public LatelyPoiSelectRequest(String urls) {
		this(urls, "POST");
	}

	public LatelyPoiSelectRequest(String urls, String type) {
		// The host, port and SSL setting are taken from ServerSelector at construction, not when
		// the request is sent.
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), urls,
		     ServerSelector.getInstance().getSvrPort(), type);
	}

	public LatelyPoiSelectRequest(String ssl, String url, String page, int port, String type) {
		super(ssl, url, page, port, type);
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return getHeaders();
	}

	@Override
	public String makeParam() {
		// Builds a new Gson instance on each call, limited to @Expose fields.
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
	}
}
