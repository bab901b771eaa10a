package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.AddrAdmObj;

import java.util.ArrayList;

/**
 * Reply of the POI list of an area (sire/searchPoiNumber with an admin code), each POI listed as an
 * address entry under "poi".
 */
public class PoiListResponse extends SearchResponse {
    private ArrayList<AddrAdmObj> poi;

    public ArrayList<AddrAdmObj> getPoi() {
        return poi;
    }
}
