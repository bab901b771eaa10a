package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.POIBObj;

import java.util.ArrayList;

/**
 * Answer of the sub-POI search (the places under one POI, or around a reference place). poi stays
 * null when the server sent none.
 */
public class PoiResult extends SearchResponse {
    private int totalcount;
    private int count;
    private ArrayList<POIBObj> poi;

    public int getTotalcount() {
        return totalcount;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<POIBObj> getPois() {
        return poi;
    }
}
