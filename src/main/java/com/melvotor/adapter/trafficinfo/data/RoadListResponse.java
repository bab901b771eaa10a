/*
 * Holds a road list reply: a total count and a list of entries typed as CctvListObj, both returned
 * as stored.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class RoadListResponse extends SearchResponse implements Marker {

    int total_count;
    ArrayList<CctvListObj> road_list;

    public ArrayList<CctvListObj> getRoadList() { return road_list; }

    public int getTotalCount() { return total_count; }
}
