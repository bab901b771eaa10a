/*
 * Holds a map list reply, a total count and a list of map entries; getMapList returns the list
 * itself, not a copy.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class MapListResponse extends SearchResponse implements Marker {

    int total_count;
    ArrayList<MapListObj> map_list;

    public ArrayList<MapListObj> getMapList() { return map_list; }

    public int getTotalCount() { return total_count; }
}
