/*
 * Holds a fuel-station search response: total matches, the number returned, and the result list,
 * exposed under the names getTotalcount and getCount.
 */
package com.melvotor.adapter.search.routearound;

import com.melvotor.adapter.search.data.around.OilObjInRest;
import com.melvotor.adapter.search.rsearch.ResBase;

import java.util.ArrayList;

public class ResOilInRest extends ResBase {
	private int total_num;
	private int search_num;

	private ArrayList<OilObjInRest> oslist;

	public int getTotalcount() {
		return total_num;
	}
	
	public void setTotalcount(int totalcount) {
		this.total_num = totalcount;
	}

	public int getCount() {
		return search_num;
	}

	public void setCount(int count) {
		this.search_num = count;
	}

	public ArrayList<OilObjInRest> getOilObjs() {
		return oslist;
	}
}
