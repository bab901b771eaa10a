package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.AddrAdmObj;

import java.util.ArrayList;

/**
 * Places of one category inside an administrative area (PoiNumberRequest), each listed like an
 * address entry with its name, address and position. poi is null until set, and getPoi hands back
 * the stored list itself, not a copy.
 */
public class PoiListResponse extends SearchResponse {
    private ArrayList<AddrAdmObj> poi;

    public ArrayList<AddrAdmObj> getPoi() {
        return poi;
    }
}
