package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.AddrRoadAdmObj;

import java.util.ArrayList;

/**
 * Reply of the road-name list search (sire/searchSubAddrRoadName): the roads of an area, under "road".
 */
public class AddrRoadAdmResult extends SearchResponse {
    private ArrayList<AddrRoadAdmObj> road;

    public ArrayList<AddrRoadAdmObj> getRoadAdm() {
        return road;
    }
}
