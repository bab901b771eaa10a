/*
 * Response holder for a multi-category POI search, holding counts, a type value and the POI list.
 * RouteAroundCache builds it with Gson from the server's JSON, which fills the private fields by
 * name, including poi and type that have no setters.
 */
package com.melvotor.adapter.search.routearound;

import com.melvotor.adapter.search.data.rsearch.POIMultiCateObj;
import com.melvotor.adapter.search.rsearch.SearchResponse;

import java.util.ArrayList;

public class PoiSearchResponse extends SearchResponse
{
    private int count;
    private int totalcount;
    private int type;
	private ArrayList<POIMultiCateObj> poi;

	public int getCount()
	{
		return count;
	}

	public ArrayList<POIMultiCateObj> getPois()
	{
		return poi;
	}

	public int getTotalcount()
	{
		return totalcount;
	}

    public int getType()
    {
        return type;
    }

    public void setCount(int count)
    {
        this.count = count;
    }

    public void setTotalcount(int totalcount)
    {
        this.totalcount = totalcount;
    }
}
