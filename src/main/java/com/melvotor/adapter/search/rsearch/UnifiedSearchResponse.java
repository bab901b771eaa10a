/*
 * Carries one combined search result that may hold both POIAObj and AddrObj lists, a total count,
 * a returned count and a search type string, plus the inherited result code and message.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.AddrObj;
import com.melvotor.adapter.search.data.rsearch.POIAObj;

import java.util.ArrayList;

public class UnifiedSearchResponse extends SearchResponse {
    private int totalcount;
    private int count;
    private ArrayList<POIAObj> poi;
    private ArrayList<AddrObj> addr;
    /**
     * SEARCH_TYPE_ADDR and SEARCH_TYPE_POI are the two values this class names for this field, but
     * setSearchtype stores any string, including null, without checking, so callers should compare
     * with equals against those constants.
     */
    private String searchtype;

    public static final String SEARCH_TYPE_ADDR = "addr";
    public static final String SEARCH_TYPE_POI = "poi";

    public int getTotalcount() {
        return totalcount;
    }
    public int getCount() {
        return count;
    }
    public ArrayList<POIAObj> getPoi() {
        return poi;
    }
    public ArrayList<AddrObj> getAddr() {
        return addr;
    }
    public String getSearchtype() {
        return searchtype;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setPoi(ArrayList<POIAObj> poi) {
        this.poi = poi;
    }
    public void setAddr(ArrayList<AddrObj> addr) {
        this.addr = addr;
    }
    public void setSearchtype(String searchtype) {
        this.searchtype = searchtype;
    }


}
