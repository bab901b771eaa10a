/*
 * Builds a POST request for oil stations at named rest areas, sent to the server chosen by the
 * ServerSelector singleton. Callers set the rest-area names and the count. makeParam then adds
 * serviceid, count and a salist array of saname objects to the base parameters to form the JSON
 * body.
 */
package com.melvotor.adapter.search.routearound;

import com.melvotor.adapter.search.rsearch.ApiRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestAreaOilRequest extends ApiRequest implements IParamHttp
{	
	private ArrayList<String> m_arrRestAreaNames;
	private String m_strCount;
	private String m_strServiceID;

	public RestAreaOilRequest()
	{
		this(ApiUrl.APP_AIR_SEARCH_OIL_STATION, "POST");
	}

	public RestAreaOilRequest(String path)
	{
		this(path, "POST");
	}

	/**
	 * Only this constructor, and the two that delegate to it, set the default service ID. The
	 * five-argument constructor leaves it null until setServiceID is called.
	 */
	public RestAreaOilRequest(String path, String type)
	{
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(),
				path, ServerSelector.getInstance().getSvrPort(), type);

		m_strServiceID = "1063";
	}

	public RestAreaOilRequest(String ssl, String server, String path, int port, String type)
	{
		super(ssl, server, path, port, type);
	}

	@Override
	public void clear()
	{
		super.clear();
	}

	public String getRequestCount()
    {
        return m_strCount;
    }

	@Override
	public HashMap<String, String> getRequestHeader()
	{
		return super.getHeaders();
	}

	public ArrayList<String> getRestAreaNames()
	{
		return m_arrRestAreaNames;
	}

	public String getServiceID()
	{
		return m_strServiceID;
	}

	/**
	 * Returns null when the base class rejects the parameters. The names list must be set first,
	 * because the loop reads its size. With names A and B the body gains salist
	 * [{saname:A},{saname:B}]. A null service ID or count leaves that key out, because org.json's
	 * put removes a key when given a null value.
	 */
	@Override
	public String makeParam()
	{
		JSONObject jsonobj = new JSONObject();

		if(!makeParam(jsonobj))
		{
			return null;
		}

		try
		{
			jsonobj.put("serviceid", getServiceID());
			jsonobj.put("count", getRequestCount());

			JSONArray arr = new JSONArray();
			for(int i=0; i<m_arrRestAreaNames.size(); i++)
			{
				JSONObject jsobj = new JSONObject();
				jsobj.put("saname", m_arrRestAreaNames.get(i));
				arr.put(jsobj);
			}
			jsonobj.put("salist", arr);
		}
		catch(JSONException e)
		{
			// A JSON error is only printed, and the partly filled object is still returned.
			e.printStackTrace();
		}
		return jsonobj.toString();
	}
	
	public void setRequestCount(String count)
	{
		m_strCount = count;
	}

	public void setRestAreaNames(ArrayList<String> names)
	{
		m_arrRestAreaNames = names;
	}

	public void setServiceID(String strServiceID)
	{
		m_strServiceID = strServiceID;
	}
}
