/*
 * Holds the full road event reply: eventlist_cnt and a list of RoadEventObj, returned as stored,
 * so the list may be null.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.melvotor.adapter.search.rsearch.ResBase;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

public class ResFullRoadEvent extends ResBase implements NaviObj {

    int eventlist_cnt;
    ArrayList<RoadEventObj> event_list;

    public int getEventListCount() {
        return eventlist_cnt;
    }

    public ArrayList<RoadEventObj> getEventList() {
        return event_list;
    }
}
