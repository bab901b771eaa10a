/*
 * Holds a road event reply as an event count and an event list; both fields stay zero or null
 * until filled.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class RoadEventResponse extends SearchResponse implements Marker {

    int eventlist_cnt;
    ArrayList<RoadEventObj> event_list;

    public ArrayList<RoadEventObj> getEventList() { return event_list; }

    public int getEventListCount() { return eventlist_cnt; }
}
