/*
 * Carries POIAObj entries with a total count and a returned count, plus the inherited result code
 * and message.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.POIAObj;

import java.util.ArrayList;

public class PoiSearchResponse extends SearchResponse {
    private int totalcount;
    private int count;
    private ArrayList<POIAObj> poi;
    public int getTotalcount() {
        return totalcount;
    }
    public int getCount() {
        return count;
    }
    /**
     * The getter is named getPois while the field is poi, and this class has no setter for the
     * list.
     */
    public ArrayList<POIAObj> getPois() {
        return poi;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }
    public void setCount(int count) {
        this.count = count;
    }

}
