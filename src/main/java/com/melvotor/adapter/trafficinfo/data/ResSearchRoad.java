/*
 * Holds road search results: total_count and road_list, whose items reuse CctvListObj, returned as
 * stored with no copy.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.melvotor.adapter.search.rsearch.ResBase;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

public class ResSearchRoad extends ResBase implements NaviObj {

    int total_count;
    ArrayList<CctvListObj> road_list;

    public int getTotalCount() {
        return total_count;
    }

    public ArrayList<CctvListObj> getRoadList() {
        return road_list;
    }
}
