/*
 * Carries POIDetailObj entries, a total count, a returned count and a w3wWords string, plus the
 * inherited result code and message, and adds index-based access to the entry list.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.POIDetailObj;

import java.util.ArrayList;

public class PoiDetailResponse extends SearchResponse {
    private int totalcount;
    private int count;
    private String w3wWords;
    private ArrayList<POIDetailObj> poiinfo;
    public int getTotalcount() {
        return totalcount;
    }
    public int getCount() {
        return count;
    }
    public String getW3wWords() {
        return w3wWords;
    }
    /**
     * Returns null when the list is unset, empty or too short; for a list of 3, idx 2 gives the
     * last entry and idx 3 gives null, while a negative idx passes the checks and makes get throw.
     */
    public POIDetailObj getPoiInfo(int idx) {
        if (poiinfo != null && poiinfo.size() > 0 && poiinfo.size() > idx) {
            return poiinfo.get(idx);
        }
        return null;
    }
    public ArrayList<POIDetailObj> getPoiinfo() {
        return poiinfo;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setPoiinfo(ArrayList<POIDetailObj> poiinfo) {
        this.poiinfo = poiinfo;
    }


}
