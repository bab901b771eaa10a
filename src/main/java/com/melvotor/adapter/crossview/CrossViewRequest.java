/*
 * Builds the POST that asks the server for cross-view info for one extid and type. The body is
 * JSON that holds only the two fields marked with @Expose.
 */
package com.melvotor.adapter.crossview;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class CrossViewRequest extends ApiRequest implements IParamHttp {

	public static final String TYPE_MP4 = "mp4";
	public static final String TYPE_IEG = "ieg";

	@Expose
	private String extid;

	@Expose
	private String type;

	/**
	 * Uses the extended-map endpoint, with the SSL setting, host and port taken from
	 * ServerSelector.
	 */
	public CrossViewRequest() {
		this(ApiUrl.APP_AIR_THREE_D_EXTENDED_MAP_NEW, "POST");
	}

	public CrossViewRequest(String apiUrl) {
		this(apiUrl, "POST");
	}

	public CrossViewRequest(String apiUrl, String methodName) {
		this(ServerSelector.getInstance().getSvrSSL(),
				ServerSelector.getInstance().getSvrURL(), apiUrl,
				ServerSelector.getInstance().getSvrPort(), methodName);
	}

	public CrossViewRequest(String SSL, String httpURL, String apiPostfix,
							int portNumber, String methodName) {
		super(SSL, httpURL, apiPostfix, portNumber, methodName);
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return super.getHeaders();
	}

	/**
	 * excludeFieldsWithoutExposeAnnotation keeps fields inherited from ApiRequest out of the body,
	 * leaving only extid and type.
	 */
	@Override
	public String makeParam() {
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
				.create();
		return gson.toJson(this);
	}

	public void setExtid(String extid) {
		this.extid = extid;
	}
	
	public void setType(String type) {
		this.type = type;
	}
}
