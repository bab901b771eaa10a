/*
 * Builds the JSON POST body for a multi-category search tied to a route id. The constructors fall
 * back to a default endpoint and to POST, taking scheme, host and port from the ServerSelector
 * singleton. Callers set the fields through the setters before the request is sent; makeParam then
 * lets the base class fill the shared fields and adds this class's own. String fields that are
 * still null are left out of the body, because org.json's put removes a key when the value is
 * null.
 */
package com.melvotor.adapter.search.routearound;

import com.melvotor.adapter.search.rsearch.ReqSearchBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReqSearchMultiCategory extends ReqSearchBase implements IParamHttp
{
	private String m_strAutoFlag;
	private String m_xpos;
	private String m_ypos;
	/**
	 * Must be set before makeParam runs, or the category loop throws NullPointerException.
	 */
	private ArrayList<String> m_arrCateCode;
	private String m_strRId;
	private String m_strSort;
	private String m_strDirection;
	private String m_strOil;
	private String m_strDistance;
	private String m_strEvcStatus = null;
	private ArrayList<String> m_arrEvcType = null;
	private String m_strSortEvcPrice = null;

	/**
	 * Uses the default endpoint with POST.
	 */
	public ReqSearchMultiCategory() {
		this(ApiUrl.APP_SIRE_ROUTE_FRINGE_SEARCH, "POST");
	}

	public ReqSearchMultiCategory(String url) {
		this(url, "POST");
	}

	public ReqSearchMultiCategory(String url, String method) {
		// Reads SSL setting, host and port from the ServerSelector singleton on each construction.
		this( ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), url, ServerSelector.getInstance().getSvrPort(), method );
	}
	
	public ReqSearchMultiCategory( String ssl, String host, String path, int port, String method )
	{
		super( ssl, host, path, port, method);
	}

	@Override
	public String makeParam()
	{
		JSONObject json = new JSONObject();
		// The base class writes its common fields first; if it reports failure, no body is
		// produced and null is returned.
		if( !makeParam(json) ) {
			return null;
		}

		try {
			json.put("autoFlag", getAutoFlag());
			json.put("xpos", getXpos());
			json.put("ypos", getYpos());
			json.put("sort", getSort());

			JSONObject js = null;
			JSONArray  jEmpty = new JSONArray();
			// Each code becomes an object keyed "val": a list ["A","B"] yields
			// [{"val":"A"},{"val":"B"}].
			for(int i = 0; i < m_arrCateCode.size(); i++) {
				js = new JSONObject();
				js.put("val", m_arrCateCode.get(i));
				jEmpty.put(js);
			}
			json.put("category", jEmpty);

			json.put("rid", getRId());
			json.put("direction", getDirection());
			json.put("oil", getOil());

			json.put("distance", getDistance());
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
		return this.getHeaders();
	}

	public String getAutoFlag() {
		return m_strAutoFlag;
	}

	public void setAutoFlag( String autoFlag ) {
		this.m_strAutoFlag = autoFlag;
	}

	public String getXpos() {
		return m_xpos;
	}

	public void setXpos( String xpos ) {
		this.m_xpos = xpos;
	}

	public String getYpos() {
		return m_ypos;
	}

	public void setYpos( String ypos ) {
		this.m_ypos = ypos;
	}

	public ArrayList<String> getCateCode() {
		return m_arrCateCode;
	}

	public void setCateCode( ArrayList<String> category ) {
		this.m_arrCateCode = category;
	}

	public String getRId() {
		return m_strRId;
	}

	public void setRId( String rid ) {
		this.m_strRId = rid;
	}

	public String getSort() {
		return m_strSort;
	}

	public void setSort( String sort ) {
		this.m_strSort = sort;
	}
	
	public String getDirection() {
		return m_strDirection;
	}
	
	public void setDirection(String direction) {
		this.m_strDirection = direction;
	}

	public String getOil() {
		return m_strOil;
	}

	public void setOil( String oil ) {
		this.m_strOil = oil;
	}
	
	public String getDistance() {
		return m_strDistance;
	}
	
	public void setDistance(String distance) {
		this.m_strDistance = distance;
	}

	public String getEvcStatus() {
		return m_strEvcStatus;
	}

	public void setEvcStatus(String m_strEvcStatus) {
		this.m_strEvcStatus = m_strEvcStatus;
	}

	/**
	 * Converts the list on each call using the same {"val": code} shape as the categories; returns
	 * null when unset, which drops "evctype" from the body.
	 */
	public JSONArray getEvcType() {
		if (m_arrEvcType == null) {
			return null;
		}
		JSONObject js = null;
		JSONArray  jEvcType = new JSONArray();

		try {
			for (int i = 0 ; i < m_arrEvcType.size() ; i++) {
				js = new JSONObject();
				js.put("val", m_arrEvcType.get(i));
				jEvcType.put(js);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Null here also drops the key, instead of sending a partial array.
			return null;
		}
		return jEvcType;
	}
	
	public void setEvcType(ArrayList<String> evcType) {
		this.m_arrEvcType = evcType;
	}

	public String getSortEvcPrice() {
		return m_strSortEvcPrice;
	}

	public void setSortEvcPrice(String m_strSortEvcPrice) {
		this.m_strSortEvcPrice = m_strSortEvcPrice;
	}

	/**
	 * Only clears base-class state; the fields of this class keep their values.
	 */
	@Override
	public void clear()
	{
		super.clear();
	}
}
