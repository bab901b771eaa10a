/*
 * Builds the JSON POST body for a fuel-station search across a list of rest-area names. The
 * constructors default to a fixed endpoint and POST, taking scheme, host and port from
 * ServerSelector. makeParam lets the base class add its common fields, then adds the service id,
 * the count and one object per rest-area name.
 */
package com.melvotor.adapter.search.routearound;

import com.melvotor.adapter.search.rsearch.ReqBase;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReqSearchOilInRest extends ReqBase implements IParamHttp
{
	private String m_strServiceID;
	private String m_strCount;
	private ArrayList<String> m_arrRestAreaNames;

	
	public ReqSearchOilInRest() {
		this(ApiUrl.APP_AIR_SEARCH_OIL_STATION, "POST");
	}

	public ReqSearchOilInRest(String url) {
		this(url, "POST");
	}

	public ReqSearchOilInRest(String url, String method) {
		this( ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), url, ServerSelector.getInstance().getSvrPort(), method );
		// The service id is set only on this constructor path; the five-argument constructor
		// leaves it null, so "serviceid" is omitted unless setServiceID is called.
		m_strServiceID = "1063";
	}
	
	public ReqSearchOilInRest( String ssl, String host, String path, int port, String method )
	{
		super( ssl, host, path, port, method);
	}

	@Override
	public String makeParam()
	{
		JSONObject json = new JSONObject();
		// Base-class failure yields null instead of a body.
		if( !makeParam(json) ) {
			return null;
		}

		try {
			json.put("serviceid", getServiceID());
			json.put("count", getRequestCount());

			JSONObject js = null;
			JSONArray  jEmpty = new JSONArray();
			// The names list must be set beforehand; each name becomes {"saname": name} in
			// "salist".
			for(int i = 0; i < m_arrRestAreaNames.size(); i++) {
				js = new JSONObject();
				js.put("saname", m_arrRestAreaNames.get(i));
				jEmpty.put(js);
			}
			json.put("salist", jEmpty);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return this.getHeaders();
	}
	
	public String getServiceID() {
		return m_strServiceID;
	}

	public void setServiceID(String serviceID) {
		this.m_strServiceID = serviceID;
	}

	public String getRequestCount() {
		return m_strCount;
	}

	public void setRequestCount(String count) {
		this.m_strCount = count;
	}

	public ArrayList<String> getRestAreaNames() {
		return m_arrRestAreaNames;
	}

	public void setRestAreaNames( ArrayList<String> saName ) {
		this.m_arrRestAreaNames = saName;
	}

	@Override
	public void clear()
	{
		super.clear();
	}
}
