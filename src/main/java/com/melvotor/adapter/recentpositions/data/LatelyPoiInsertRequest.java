/*
 * Builds the POST request that sends a list of recent positions to the server. The no-argument
 * constructor uses the LATELY_POI_LIST_INSERT path, and each constructor passes on to the next
 * until ApiRequest gets the address from ServerSelector. Callers add entries with
 * addLatelyPoiList, then makeParam turns the request into its JSON body.
 */
package com.melvotor.adapter.recentpositions.data;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;
import java.util.HashMap;

public class LatelyPoiInsertRequest extends ApiRequest implements IParamHttp, Marker {
	@Expose
	ArrayList<RecentPosition> lately_poi_list;

	public LatelyPoiInsertRequest() {
		this(ApiUrl.LATELY_POI_LIST_INSERT);
	}

	public LatelyPoiInsertRequest(String urls) {
		this(urls, "POST");
	}

	public void addLatelyPoiList(RecentPosition addrPoint) {
		if(lately_poi_list== null){
			lately_poi_list= new ArrayList<>();
		}
		lately_poi_list.add(addrPoint);
	}

	public LatelyPoiInsertRequest(String urls, String type) {
		// The SSL flag, host and port are read from ServerSelector when the request is built, so a
		// later server switch does not change this request.
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), urls,
		     ServerSelector.getInstance().getSvrPort(), type);
	}

	public LatelyPoiInsertRequest(String ssl, String url, String page, int port, String type) {
		super(ssl, url, page, port, type);
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return getHeaders();
	}

	@Override
	public String makeParam() {
		// Gson leaves out null fields by default, so with no entries added the list is omitted and
		// the body is "{}".
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
	}
}
