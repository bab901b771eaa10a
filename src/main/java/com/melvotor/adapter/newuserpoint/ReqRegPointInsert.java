package com.melvotor.adapter.newuserpoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.ReqRegPointBase;
import com.melvotor.adapter.newuserpoint.data.RegLabelObj;
import com.melvotor.adapter.newuserpoint.data.RegPointObj;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqRegPointInsert extends ReqRegPointBase implements IParamHttp, NaviObj {

	@Expose
	RegPointObj regPointData;
	@Expose
	ArrayList<RegLabelObj> regPointLabelList;

	/*
	 * constructor
	 */
	public ReqRegPointInsert() {
		this(ApiUrl.APP_NAVI_REG_POINT_INSERT, "POST");
	}

	public ReqRegPointInsert(String relURL) {
		this(relURL, "POST");
	}

	public ReqRegPointInsert(String relURL, String method) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), relURL, ServerSelector.getInstance().getSvrPort(), method);
	}

	public ReqRegPointInsert(String ssl, String serverURL, String relURL, int serverPort, String method) {
		super(ssl, serverURL, relURL, serverPort, method);
	}

	/*
	 * setter
	 */

	public void setRegPointData(RegPointObj regPointData) {
		this.regPointData = regPointData;
	}

	public void setRegPointLabelList(int[] labelIds) {

		// Only the exact array {0} is skipped, leaving the list unchanged; {0, 5} still builds two
		// entries including 0, and an empty array stores an empty list that serializes as [].
		if (labelIds.length == 1 && labelIds[0] == 0) {
			return;
		}

		ArrayList<RegLabelObj> labelObjReqList = new ArrayList<RegLabelObj>();
		for (int labelId : labelIds) {
			RegLabelObj labelReq = new RegLabelObj(labelId);
			labelObjReqList.add(labelReq);
		}
		this.regPointLabelList = labelObjReqList;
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
