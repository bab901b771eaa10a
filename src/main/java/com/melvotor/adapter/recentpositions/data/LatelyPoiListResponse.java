/*
 * Extends SearchResponse with a lately_poi_list of RecentPosition entries. The getter returns that
 * same list object, which is null if nothing has set it.
 */
package com.melvotor.adapter.recentpositions.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;

import java.util.ArrayList;

public class LatelyPoiListResponse extends SearchResponse {
	ArrayList<RecentPosition> lately_poi_list;

	public ArrayList<RecentPosition> getLatelyPoiList() {
		return lately_poi_list;
	}
}
