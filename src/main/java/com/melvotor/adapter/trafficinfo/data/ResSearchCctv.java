/*
 * Holds CCTV search results: total_count and a list of CctvListObj, both returned as stored with
 * no null check or copy.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.melvotor.adapter.search.rsearch.ResBase;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

public class ResSearchCctv extends ResBase implements NaviObj {

    int total_count;
    ArrayList<CctvListObj> cctv_list;

    public int getTotalCount() {
        return total_count;
    }

    public ArrayList<CctvListObj> getCctvList() {
        return cctv_list;
    }
}
