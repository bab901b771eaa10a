/*
 * Response holder for an EV-charger and oil-station search, exposing a returned count, a total
 * count and the two result lists. The lists have no setters here, so they can only be filled by
 * code that writes the private fields directly.
 */
package com.melvotor.adapter.search.routearound;

import com.melvotor.adapter.search.data.around.EvObjInRest;
import com.melvotor.adapter.search.data.around.OilObjInRest;
import com.melvotor.adapter.search.rsearch.SearchResponse;

import java.util.ArrayList;

public class EvOilSearchResponse extends SearchResponse
{
    private int search_num;
    private int total_num;
	private ArrayList<EvObjInRest> evlist;
    private ArrayList<OilObjInRest> oslist;

	/**
	 * getCount and setCount read and write search_num, while getTotalcount and setTotalcount use
	 * total_num.
	 */
	public int getCount()
	{
		return search_num;
	}
    public ArrayList<EvObjInRest> getEvObjs()
    {
        return evlist;
    }

    public ArrayList<OilObjInRest> getOilObjs()
    {
        return oslist;
    }

	public int getTotalcount()
	{
		return total_num;
	}

    public void setCount(int count)
    {
        this.search_num = count;
    }

    public void setTotalcount(int totalcount)
    {
        this.total_num = totalcount;
    }
}
