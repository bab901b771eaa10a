package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.AddrRoadAdmObj;

import java.util.ArrayList;

/**
 * Sub-road list (sire/searchSubAddrRoadName): the road names below the requested code. roadAdm is
 * null until set, and getRoadAdm hands back the stored list itself, not a copy.
 */
public class AddrRoadAdmResult extends SearchResponse {
    private ArrayList<AddrRoadAdmObj> roadAdm;

    public ArrayList<AddrRoadAdmObj> getRoadAdm() {
        return roadAdm;
    }
}
