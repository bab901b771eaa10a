/*
 * Builds the POST request that deletes points by id. The constructors pull the server settings
 * from ServerSelector at creation time. makeParam serializes only the @Expose regIdList. The
 * setter stores the caller's list reference, so later changes to that list show up in the body.
 */
package com.melvotor.adapter.newuserpoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.ReqRegPointBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqRegPointDelete extends ReqRegPointBase implements IParamHttp, NaviObj {

	@Expose
	ArrayList<String> regIdList;

	/*
	 * constructor
	 */

	public ReqRegPointDelete() {
		this(ApiUrl.APP_NAVI_REG_POINT_DELETE, "POST");
	}

	public ReqRegPointDelete(String relURL) {
		this(relURL, "POST");
	}

	public ReqRegPointDelete(String relURL, String method) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), relURL, ServerSelector.getInstance().getSvrPort(), method);
	}

	public ReqRegPointDelete(String ssl, String serverURL, String relURL, int serverPort, String method) {
		super(ssl, serverURL, relURL, serverPort, method);
	}

	/*
	 * setter
	 */

	public void setRegIdList(ArrayList<String> regIdList) {
		this.regIdList = regIdList;
	}

	/*
	 * implement
	 */

	@Override
	public String makeParam() {
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		String destJson = gson.toJson(this);
		return destJson;
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return this.getHeaders();
	}
}
