/*
 * Builds the JSON body for a category search on top of the shared search fields. It adds category,
 * depth, search option, radius, bounding box, sort order and charger filters. Constructors without
 * a host take protocol, host and port from ServerSelector and use the category-search path with
 * POST by default. makeParam() fills the shared fields through ReqSearchBase first and then its
 * own. getRequestHeader returns the header map built in ReqBase.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReqSearchCategory extends ReqSearchBase implements IParamHttp {
	private String m_strAutoFlag = null;
	private String m_strDepth = null;
	private String m_strCateCode = null;
	private String m_strSpopt = null;
	private String m_strRadius = null;
	private String windowsize = null;
	private String m_strX1 = null;
	private String m_strY1 = null;
	private String m_strX2 = null;
	private String m_strY2 = null;
	private String m_strSortOpt = null;
	private String m_strEvcStatus = null;
	/**
	 * Charger types, sent by getEvcType as an array of {"val": ...} objects; null leaves the key
	 * out.
	 */
	private ArrayList<String> m_arrEvcType = null;
	private String m_strSortEvcPrice = null;
 	
	
	public ReqSearchCategory() {
		this(ApiUrl.APP_SIRE_CATEGORY_SEARCH, "POST");
	}
	
	public ReqSearchCategory(String strURL) {
		this(strURL, "POST");
	}
	
	public ReqSearchCategory(String strURL, String methodType) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), strURL, ServerSelector.getInstance().getSvrPort(), methodType );
	}
	
	public ReqSearchCategory(String protocol, String server, String file, int port, String methodType) {
		super(protocol, server, file, port, methodType);
	}

	@Override
	public String makeParam() {
		
		JSONObject json = new JSONObject();
		
		if( !makeParam(json) )
			return null;
		
		try {
            json.put("autoFlag", getAutoFlag());
            json.put("depth", getDepth());
            json.put("catecode", getCateCode());
            json.put("spopt", getSpopt());
            json.put("radius", getRadius());
            // Only spopt "4", compared without regard to case, adds windowsize, and its value is
            // the literal "20".
            if("4".equalsIgnoreCase(getSpopt()))
                json.put("windowsize", "20");
            json.put("x1", getX1());
            json.put("y1", getY1());
            json.put("x2", getX2());
            json.put("y2", getY2());
            json.put("sortopt", getSortOpt());

            // Null filter values, including a null charger-type list, leave their keys out of the
            // body.
            json.put("evcstatus", getEvcStatus());
            json.put("sortevcprice", getSortEvcPrice());
            json.put("evctype", getEvcType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		// Returns the map itself, so changes the caller makes to it also change this request's
		// headers.
		return this.getHeaders();
	}
	
	public void setAutoFlag(String autoFlag) {
		m_strAutoFlag = autoFlag;
	}
	
	public void setDepth(String depth) {
		m_strDepth = depth;
	}
	
	public void setCateCode(String cateCode) {
		m_strCateCode = cateCode;
	}
	
	public void setSpopt(String spopt) {
		m_strSpopt = spopt;
	}
	
	public void setRadius(String radius) {
		m_strRadius = radius;
	}
	
	public String getWindowsize() {
		return windowsize;
	}

	public void setWindowsize(String windowsize) {
		this.windowsize = windowsize;
	}
	
	public void setX1(String x1) {
		m_strX1 = x1;
	}
	
	public void setY1(String y1) {
		m_strY1 = y1;
	}
	
	public void setX2(String x2) {
		m_strX2 = x2;
	}
	
	public void setY2(String y2) {
		m_strY2 = y2;
	}
	
	public void setSortOpt(String sortOpt) {
		m_strSortOpt = sortOpt;
	}

	public void setEvcStatus(String evcStatus) {
		this.m_strEvcStatus = evcStatus;
	}

	public void setEvcType(ArrayList<String> list) {
		this.m_arrEvcType = list;
	}

	public void setSortEvcPrice(String sort) {
		this.m_strSortEvcPrice = sort;
	}

	public String getAutoFlag() {
		return m_strAutoFlag;
	}
	
	public String getDepth() {
		return m_strDepth;
	}
	
	public String getCateCode() {
		return m_strCateCode;
	}
	
	public String getSpopt() {
		return m_strSpopt;
	}
	
	public String getRadius() {
		return m_strRadius;
	}
	
	public String getX1() {
		return m_strX1;
	}
	
	public String getY1() {
		return m_strY1;
	}
	
	public String getX2() {
		return m_strX2;
	}
	
	public String getY2() {
		return m_strY2;
	}
	
	public String getSortOpt() {
		return m_strSortOpt;
	}

	public String getEvcStatus() {
		return m_strEvcStatus;
	}

	/**
	 * Builds a new array on each call, so ["A", "B"] becomes [{"val":"A"},{"val":"B"}]. An empty
	 * list gives an empty array, which is sent, while null gives null and the key is dropped.
	 */
	public JSONArray getEvcType() {
		if (m_arrEvcType == null)
			return null;

		JSONArray jsonArr = new JSONArray();
		try {
			for (int i = 0; i < m_arrEvcType.size(); i++) {
				JSONObject json = new JSONObject();
				json.put("val", m_arrEvcType.get(i));
				jsonArr.put(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return jsonArr;
	}

	public String getSortEvcPrice() {
		return m_strSortEvcPrice;
	}

	@Override
	public void clear() {
		// Runs the parent resets first, which also empty the headers, and then clears the category
		// fields. A request reused after clear carries no ReqBase headers until they are added
		// again.
		super.clear();
		
		m_strAutoFlag = null;
		m_strDepth = null;
		m_strCateCode = null;
		m_strSpopt = null;
		m_strRadius = null;
		m_strX1 = null;
		m_strY1 = null;
		m_strX2 = null;
		m_strY2 = null;
		m_strSortOpt = null;
		m_strEvcStatus = null;
		m_arrEvcType = null;
		m_strSortEvcPrice = null;
	}
}
