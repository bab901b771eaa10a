package com.melvotor.adapter.search.rsearch;

import com.melvotor.adapter.search.data.rsearch.AdmObj;
import com.melvotor.adapter.search.data.rsearch.POIAObj;
import com.melvotor.adapter.search.data.rsearch.QueryParseObj;

import java.util.ArrayList;

/**
 * Answer of the keyword (SQE) search. type 0 carries name hits (poi) and address hits (adm), each
 * with the count in this page and the total; any other type is a reference search, whose
 * reference place and parsed keyword are in queryParse. recommandQuery is the server's suggested
 * keyword when nothing was found.
 */
public class UnifiedSearchResult extends SearchResponse {
    private int type;
    private int totalcount;
    private int poicount;
    private int poitotalcount;
    private int admcount;
    private int admtotalcount;
    private int reftotalcount;
    private ArrayList<POIAObj> poi;
    private ArrayList<AdmObj> adm;
    private QueryParseObj queryParse;
    private String recommandQuery;

    public int getType() {
        return type;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public int getPoicount() {
        return poicount;
    }

    public int getPoitotalcount() {
        return poitotalcount;
    }

    public int getAdmcount() {
        return admcount;
    }

    public int getAdmtotalcount() {
        return admtotalcount;
    }

    public int getReftotalcount() {
        return reftotalcount;
    }

    public ArrayList<POIAObj> getPoi() {
        return poi;
    }

    public ArrayList<AdmObj> getAdm() {
        return adm;
    }

    public QueryParseObj getQueryParse() {
        return queryParse;
    }

    public String getRecommandQuery() {
        return recommandQuery;
    }
}
