/*
 * Holds results of the Tism search: total_count and a list of MapListObj, returned as stored with
 * no copy.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.melvotor.adapter.search.rsearch.ResBase;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

public class ResSearchTism extends ResBase implements NaviObj {

    int total_count;
    ArrayList<MapListObj> map_list;

    public int getTotalCount() {
        return total_count;
    }

    public ArrayList<MapListObj> getMapList() {
        return map_list;
    }
}
