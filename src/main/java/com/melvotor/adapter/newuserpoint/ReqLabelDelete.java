/*
 * Builds the POST request that deletes labels by id. The constructors chain down to the base
 * class, taking the SSL flag, host and port from the ServerSelector singleton at construction
 * time. makeParam serializes only @Expose fields to JSON, so the body holds just regPointLabel.
 */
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

import java.util.ArrayList;
import java.util.HashMap;

public class ReqLabelDelete extends ReqRegPointBase implements IParamHttp, NaviObj {

	@Expose
	RegLabelObj regPointLabel;

	/*
	 * constructor
	 */
	public ReqLabelDelete() {
		this(ApiUrl.APP_NAVI_LABEL_DELETE, "POST");
	}

	public ReqLabelDelete(String relURL) {
		this(relURL, "POST");
	}

	public ReqLabelDelete(String relURL, String method) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), relURL, ServerSelector.getInstance().getSvrPort(), method);
	}

	public ReqLabelDelete(String ssl, String serverURL, String relURL, int serverPort, String method) {
		super(ssl, serverURL, relURL, serverPort, method);
	}

	/*
	 * setter
	 */
	public void setLabelIdList(int[] regLabelIds) {
		// An empty array returns early and leaves regPointLabel unchanged; if it was never set it
		// stays null and Gson omits it.
		if (regLabelIds.length <= 0) {
			return;
		}
		ArrayList<String> labelIdList = new ArrayList<String>();
		// Ids become decimal strings, e.g. {3, 12} gives ["3", "12"].
		for (int labelId : regLabelIds) {
			labelIdList.add(String.valueOf(labelId));
		}
		regPointLabel = new RegLabelObj();
		regPointLabel.setLabelIdList(labelIdList);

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
