/*
 * Reroute request that extends ReqRouteList with fifteen extra @Expose string fields, each with a
 * Set-prefixed setter and no getter. makeParam serializes the whole object, inherited fields
 * included.
 */
package com.melvotor.adapter.route;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public class ReqReRouteList extends ReqRouteList {
    /**
     * All these fields start null, and Gson leaves out any field never set, so the JSON carries
     * only the values a caller supplied.
     */
    @Expose
    String dtype;
    @Expose
    String rid;
    @Expose
    String file_linkid;
    @Expose
    String remain_time;
    @Expose
    String remain_distance;
    @Expose
    String kakaoid;
    @Expose
    String home_x;
    @Expose
    String home_y;
    @Expose
    String fav_x;
    @Expose
    String fav_y;
    @Expose
    String cur_admcode;
    @Expose
    String poi_admcode;
    @Expose
    String poi_catecode;
    @Expose
    String poi_name;
    @Expose
    String pid;

    //setter
    public void SetDtype(String dtype) {
        this.dtype = dtype;
    }
    public void SetRID(String rid) {
        this.rid = rid;
    }
    public void SetFileLinkID(String file_linkid) {
        this.file_linkid = file_linkid;
    }
    public void SetRemainTime(String remain_time) {
        this.remain_time = remain_time;
    }
    /**
     * Stores into remain_distance, so the setter name and the JSON key differ.
     */
    public void SetRemainDist(String remain_distance) {
        this.remain_distance = remain_distance;
    }
    public void SetKakaoid(String kakaoid) {
        this.kakaoid = kakaoid;
    }
    public void SetHomeX(String home_x) {
        this.home_x = home_x;
    }
    public void SetHomeY(String home_y) {
        this.home_y = home_y;
    }
    public void SetFavX(String fav_x) {
        this.fav_x = fav_x;
    }
    public void SetFavY(String fav_y) {
        this.fav_y = fav_y;
    }
    public void SetCurAdmCode(String cur_admcode) {
        this.cur_admcode = cur_admcode;
    }
    public void SetPoiAdmCode(String poi_admcode) {
        this.poi_admcode = poi_admcode;
    }
    public void SetPoiCateCode(String poi_catecode) {
        this.poi_catecode = poi_catecode;
    }
    public void SetPoiName(String poi_name) {
        this.poi_name = poi_name;
    }
    public void SetPID(String pid) {
        this.pid = pid;
    }

    @Override
    public String makeParam() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String requestJson = gson.toJson(this);
        return requestJson;
    }
}
