/*
 * Carries a search result made of AdmOldObj entries, with a total count and a returned count, on
 * top of the result code and message inherited from SearchResponse; each field has a plain getter
 * and setter.
 */
package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.AdmOldObj;

import java.util.ArrayList;

public class AdmOldSearchResponse extends SearchResponse {
    private int totalcount;
    private int count;
    private ArrayList<AdmOldObj> adm;
    public int getTotalcount() {
        return totalcount;
    }
    public int getCount() {
        return count;
    }
    public ArrayList<AdmOldObj> getAdm() {
        return adm;
    }


    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }
    public void setCount(int count) {
        this.count = count;
    }

    public void setAdm(ArrayList<AdmOldObj> adm) {
        this.adm = adm;
    }


}
