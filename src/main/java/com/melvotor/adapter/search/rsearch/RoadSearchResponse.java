/*
 * Carries RoadObj entries with a total count and a returned count, on top of the result code and
 * message inherited from SearchResponse; each field has a plain getter and setter.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.RoadObj;

import java.util.ArrayList;

public class RoadSearchResponse extends SearchResponse {
    private int totalcount;
    private int count;
    private ArrayList<RoadObj> road;
    public int getTotalcount() {
        return totalcount;
    }
    public int getCount() {
        return count;
    }
    public ArrayList<RoadObj> getRoad() {
        return road;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setRoad(ArrayList<RoadObj> road) {
        this.road = road;
    }



}
