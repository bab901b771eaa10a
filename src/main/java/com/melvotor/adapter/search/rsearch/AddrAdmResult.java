package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.AddrAdmObj;

import java.util.ArrayList;

/**
 * Sub-address list (sire/searchSubAddr): the administrative areas below the requested code. adm is
 * null until set, and getAdm hands back the stored list itself, not a copy.
 */
public class AddrAdmResult extends SearchResponse {
    private ArrayList<AddrAdmObj> adm;

    public ArrayList<AddrAdmObj> getAdm() {
        return adm;
    }
}
