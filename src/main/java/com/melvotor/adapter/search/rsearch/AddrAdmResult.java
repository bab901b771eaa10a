package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.AddrAdmObj;

import java.util.ArrayList;

/**
 * Reply of the sub-address list search (sire/searchSubAddr): the administrative areas under a code.
 */
public class AddrAdmResult extends SearchResponse {
    private ArrayList<AddrAdmObj> adm;

    public ArrayList<AddrAdmObj> getAdm() {
        return adm;
    }
}
