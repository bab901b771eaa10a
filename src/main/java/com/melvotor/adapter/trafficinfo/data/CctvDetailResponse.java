/*
 * Holds a CCTV detail reply as a count plus a list of detail objects; both getters return the
 * stored fields, null or zero until filled.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class CctvDetailResponse extends SearchResponse implements Marker {

    int cctv_cnt;
    ArrayList<CctvDetailObj> cctv_list;

    public int getCctvCount() { return cctv_cnt; }

    public ArrayList<CctvDetailObj> getCctvList() { return cctv_list; }
}
