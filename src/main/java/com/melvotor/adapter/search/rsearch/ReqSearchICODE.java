/*
 * Builds the JSON body for a search by ICODE: the shared search fields from ReqSearchBase plus
 * depth and icode. Constructors without a host use the ICODE search path on the ServerSelector
 * server, with POST by default.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqSearchICODE extends ReqSearchBase implements IParamHttp {
	private String m_strDepth = null;
	private String m_strICODE = null;
	
	public ReqSearchICODE() {
		this(ApiUrl.APP_SIRE_ICODE_SEARCH, "POST");
	}
	
	public ReqSearchICODE(String strURL) {
		this(strURL, "POST");
	}

	public ReqSearchICODE(String strURL, String methodType) {
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(), strURL, ServerSelector.getInstance().getSvrPort(), methodType );
	}
	
	public ReqSearchICODE(String protocol, String server, String file, int port, String methodType) {
		super(protocol, server, file, port, methodType);
	}

	@Override
	public String makeParam() {
		// Returns null only if the shared fields fail; a null depth or icode just leaves that key
		// out.
		JSONObject json = new JSONObject();
		
		if( !makeParam(json) )
			return null;
		
		try {
            json.put("depth", getDepth());
            json.put("icode", getICODE());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return json.toString();
	}

	@Override
	public HashMap<String, String> getRequestHeader() {
		return this.getHeaders();
	}
	
	public void setDepth(String depth) {
		m_strDepth = depth;
	}

	public void setICODE(String strICODE) {
		this.m_strICODE = strICODE;
	}
	
	public String getDepth() {
		return m_strDepth;
	}

	public String getICODE() {
		return this.m_strICODE;
	}
	
	@Override
	public void clear() {
		// This also empties the headers through ReqBase.clear, so they must be added again before
		// reuse.
		super.clear();
		
		m_strDepth = null;
		this.m_strICODE = null;
	}
}
