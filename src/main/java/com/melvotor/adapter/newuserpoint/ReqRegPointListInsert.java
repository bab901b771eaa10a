package com.melvotor.adapter.newuserpoint;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.newuserpoint.base.ReqRegPointBase;
import com.melvotor.adapter.newuserpoint.data.RegPointObj;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;
import com.melvotor.utils.NaviGeo;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;
import java.util.HashMap;

public class ReqRegPointListInsert extends ReqRegPointBase implements IParamHttp, NaviObj {

	@Expose
	ArrayList<RegPointObj> regPointDataList;

	/*
	 * constructor
	 */
	public ReqRegPointListInsert() {
		this(ApiUrl.APP_NAVI_REG_POINT_LIST_INSERT, "POST");
	}

	public ReqRegPointListInsert(String relURL) {
		this(relURL, "POST");
	}

	public ReqRegPointListInsert(String relURL, String method) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), relURL, ServerSelector.getInstance().getSvrPort(), method);
	}

	public ReqRegPointListInsert(String ssl, String serverURL, String relURL, int serverPort, String method) {
		super(ssl, serverURL, relURL, serverPort, method);
	}

	/*
	 * setter
	 */

	public void setRegPointDataList(RegPointObj[] regPointArray) {
		ArrayList<RegPointObj> regPointList = new ArrayList<RegPointObj>();
		for (RegPointObj regPoint : regPointArray) {

			String origVX = regPoint.getLocationVX();
			String origVY = regPoint.getLocationVY();

			// Points missing either coordinate are added unchanged.
			if (!TextUtils.isEmpty(origVX) && !TextUtils.isEmpty(origVY)) {
				try {
					// Both strings must parse as ints; "12.5" or an out-of-range value throws, and
					// then both coordinates fall back to the route X/Y, even when the first one
					// parsed.
					int lon = Integer.parseInt(origVX);
					int lat = Integer.parseInt(origVY);
					// The converted X is divided by 1.2 and truncated, e.g. a converted value of
					// 1234 gives about 1028.3, which is written as "1028".
					String locationVX = String.format("%d", (int) (NaviGeo.lonlat2RegX(lon) / 1.2f));
					String locationVY = String.format("%d", (int) NaviGeo.lonlat2RegY(lat));
					regPoint.setLocationVX(locationVX);
					regPoint.setLocationVY(locationVY);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					regPoint.setLocationVX(regPoint.getRouteX());
					regPoint.setLocationVY(regPoint.getRouteY());
				}
			}
			regPointList.add(regPoint);
		}
		this.regPointDataList = regPointList;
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
