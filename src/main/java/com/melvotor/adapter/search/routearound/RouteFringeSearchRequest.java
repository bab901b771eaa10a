/*
 * Builds the POST body for a search of places around a route, sent to the server picked by the
 * ServerSelector singleton. Callers fill position, sort, category codes, route ID, direction, oil,
 * distance and optional EV-charger filters through the setters. makeParam then adds all of them to
 * the base parameters as one JSON object. RouteAroundCache also uses the route ID from getRId as
 * its cache key.
 */
package com.melvotor.adapter.search.routearound;

import com.melvotor.adapter.search.rsearch.SearchRequest;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.IParamHttp;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouteFringeSearchRequest extends SearchRequest implements IParamHttp
{
	private String  m_strAutoFlag;
	private String  m_xpos;
	private String  m_ypos;
	private String  m_strSort;
	private ArrayList<String>   m_arrCateCode;
	private String  m_strRId;
	private String  m_strDirection;
	private String  m_strOil;
	private String  m_strDistance;

    /**
     * The three EV fields start null and stay out of the body unless they are set.
     */
    private String  m_strEvcStatus = null;                      // 전기차 충전소 상태
    private ArrayList<String> m_arrEvcType = null;              // 전기차 충전기 타입
    private String  m_strSortEvcPrice = null;                   // 전기차 가격순 정렬

    public RouteFringeSearchRequest()
	{
		this(ApiUrl.APP_SIRE_ROUTE_FRINGE_SEARCH, "POST");
	}

	public RouteFringeSearchRequest(String path)
	{
		this(path, "POST");
	}

	public RouteFringeSearchRequest(String path, String type)
	{
		this(ServerSelector.getInstance().getSvrSSL(), ServerSelector.getInstance().getSvrURL(),
				path, ServerSelector.getInstance().getSvrPort(), type);
	}

	public RouteFringeSearchRequest(String ssl, String server, String path, int port, String type)
	{
		super(ssl, server, path, port, type);
	}

	@Override
	public void clear()
	{
		super.clear();
	}

	public String getAutoFlag()
    {
        return m_strAutoFlag;
    }

	public ArrayList<String> getCateCode()
	{
		return m_arrCateCode;
	}

	public String getDirection()
	{
		return m_strDirection;
	}

    public String getDistance()
    {
        return m_strDistance;
    }

    public String getEvcStatus()
    {
        return m_strEvcStatus;
    }

    /**
     * Wraps each charger type as a {val: type} object, so types A and B give [{val:A},{val:B}].
     * Returns null when no list is set, and also when a JSON error occurs.
     */
    public JSONArray getEvcType()
    {
        if(m_arrEvcType == null)
            return null;

        try
        {
            JSONArray arrReth = new JSONArray();
            JSONObject joTemp = null;
            for (int i = 0; i<m_arrEvcType.size(); i++)
            {
                joTemp = new JSONObject();
                joTemp.put("val", m_arrEvcType.get(i));
                arrReth.put(joTemp);
            }
            return arrReth;

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public String getOil()
    {
        return m_strOil;
    }

	public String getRId()
	{
		return m_strRId;
	}

	@Override
	public HashMap<String, String> getRequestHeader()
	{
		return super.getHeaders();
	}

	public String getSort()
	{
		return m_strSort;
	}

    public String getSortEvcPrice()
    {
        return m_strSortEvcPrice;
    }

	public String getXpos()
	{
		return m_xpos;
	}

	public String getYpos()
	{
		return m_ypos;
	}

	/**
	 * Returns null if the base class rejects the parameters, and otherwise the JSON text of all
	 * fields. A key whose getter returns null is dropped, because org.json's put removes the key
	 * when given a null value.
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
			jsonobj.put("autoFlag", getAutoFlag());
			jsonobj.put("xpos", getXpos());
			jsonobj.put("ypos", getYpos());
			jsonobj.put("sort", getSort());

			JSONArray arrCate = new JSONArray();
			// The category list must be set before this call, because its size is read here. Each
			// code becomes a {val: code} object, so codes X and Y give [{val:X},{val:Y}].
			for (int i=0; i<m_arrCateCode.size(); i++)
			{
				JSONObject joCate = new JSONObject();
				joCate.put("val", m_arrCateCode.get(i));
				arrCate.put(joCate);
			}
			jsonobj.put("category", arrCate);

			jsonobj.put("rid", getRId());
			jsonobj.put("direction", getDirection());
			jsonobj.put("oil", getOil());
			jsonobj.put("distance", getDistance());


            // EV충전소 관련 파라미터
            jsonobj.put("evcstatus", getEvcStatus());           // 전기차 충전소 상태
            jsonobj.put("sortevcprice", getSortEvcPrice());     // 전기차 가격순 정렬
            // getEvcType builds a new array on every call, so the body reflects the charger list
            // as it is at the moment makeParam runs.
            jsonobj.put("evctype", getEvcType());               // 전기차 충전기 타입

		}
		catch(JSONException e)
		{
			// A JSON error is only printed, and the object built so far is still returned.
			e.printStackTrace();
		}
		return jsonobj.toString();
	}
	
	public void setAutoFlag(String autoFlag)
	{
		m_strAutoFlag = autoFlag;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list show up in
	 * the next makeParam.
	 */
	public void setCateCode(ArrayList<String> arrCateCode)
	{
		this.m_arrCateCode = arrCateCode;
	}

    public void setDirection(String direction)
    {
        m_strDirection = direction;
    }

    public void setDistance(String strDistance)
    {
        m_strDistance = strDistance;
    }

    public void setEvcStatus(String strEvcStatus)
    {
        m_strEvcStatus = strEvcStatus;
    }

    /**
     * Keeps a reference to the caller's list, so edits made to it after this call still reach the
     * evctype array.
     */
    public void setEvcType(ArrayList<String> arrEvcType)
    {
        m_arrEvcType = arrEvcType;
    }

	public void setOil(String oil)
	{
		m_strOil = oil;
	}

	public void setRId(String rid)
	{
		this.m_strRId = rid;
	}

	public void setSort(String sort)
	{
		this.m_strSort = sort;
	}

    public void setSortEvcPrice(String strPrice)
    {
        m_strSortEvcPrice = strPrice;
    }

	public void setXpos(String xpos)
	{
		m_xpos = xpos;
	}

	public void setYpos(String ypos)
	{
		m_ypos = ypos;
	}

}
