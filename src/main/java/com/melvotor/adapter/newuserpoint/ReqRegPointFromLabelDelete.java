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

import unnamed.LabelDeleteExclusionStrategy;

public class ReqRegPointFromLabelDelete extends ReqRegPointBase implements IParamHttp, NaviObj {

	@Expose
	ArrayList<RegLabelObj> regPointLabelList;

	/*
	 * constructor
	 */

	public ReqRegPointFromLabelDelete() {
		this(ApiUrl.APP_NAVI_REG_POINT_TO_LABEL_DELETE, "POST");
	}

	public ReqRegPointFromLabelDelete(String relURL) {
		this(relURL, "POST");
	}

	public ReqRegPointFromLabelDelete(String relURL, String method) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), relURL, ServerSelector.getInstance().getSvrPort(), method);
	}

	public ReqRegPointFromLabelDelete(String ssl, String serverURL, String relURL, int serverPort, String method) {
		super(ssl, serverURL, relURL, serverPort, method);
	}

	/*
	 * setter
	 */

	public void setRegPointLabelList(int[] regIds, ArrayList<String> labelIdList) {

		ArrayList<RegLabelObj> labelObjReqList = new ArrayList<RegLabelObj>();
		// Each RegLabelObj is built from one point id and the same labelIdList reference, e.g. ids
		// {4, 9} give two objects that share one label list.
		for (int regId : regIds) {
			RegLabelObj regPointLabel = new RegLabelObj(regId, labelIdList);
			labelObjReqList.add(regPointLabel);
		}
		// An empty id array leaves regPointLabelList as it was rather than clearing it.
		if (labelObjReqList.isEmpty()) {
			return;
		}
		this.regPointLabelList = labelObjReqList;
	}

	/*
	 * implement
	 */

	@Override
	public String makeParam() {
		Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new LabelDeleteExclusionStrategy(this)).excludeFieldsWithoutExposeAnnotation().create();
		String destJson = gson.toJson(this);
		return destJson;
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return this.getHeaders();
	}
}
