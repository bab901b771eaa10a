/*
 * Request that asks the server for extended-map data by id and type. The constructors chain down
 * to ReqBase, filling in the default path, POST, and the server SSL flag, host and port from
 * ServerSelector. makeParam puts only extid and type, the two Expose-marked fields, into the JSON.
 */
package com.melvotor.adapter.crossview;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

public class ReqExtendedMap extends ReqBase implements IParamHttp {

	public static final String TYPE_IEG     = "ieg";
	public static final String TYPE_MP4     = "mp4";

	@Expose
	private String extid;
	@Expose
	private String type;

	public ReqExtendedMap() {
		this(ApiUrl.APP_AIR_THREE_D_EXTENDED_MAP_NEW, "POST");
	}

	public ReqExtendedMap(String path) {
		this(path, "POST");
	}


	public ReqExtendedMap(String path, String methodType) {
		// Server settings are read when the request is built, so a later server switch affects
		// only new requests.
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), path, ServerSelector.getInstance().getSvrPort(), methodType);
	}

	public ReqExtendedMap(String ssl, String url, String path, int port, String methodType) {
		super(ssl, url, path, port, methodType);
	}


	@Override
	public String makeParam() {
		return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return super.getHeaders();
	}

	public void setExtid(String extid) {
		this.extid = extid;
	}

	public void setType(String type) {
		this.type = type;
	}

}
