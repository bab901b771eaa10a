/*
 * Holds a CCTV info reply: a count and a list of CctvDetailObj, both returned as stored with no
 * null check or copy.
 */
package com.melvotor.adapter.trafficinfo.data;

import com.melvotor.adapter.search.rsearch.ResBase;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

public class ResCctvInfo extends ResBase implements NaviObj {

    int cctv_cnt;
    ArrayList<CctvDetailObj> cctv_list;

    public int getCctvCount() {
        return cctv_cnt;
    }

    public ArrayList<CctvDetailObj> getCctvList() {
        return cctv_list;
    }
}
