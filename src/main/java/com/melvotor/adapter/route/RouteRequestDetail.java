/*
 * Carries extra detail for a route request, such as admin codes, home and favourite coordinates,
 * POI data, and remaining distance and time. Every value is a string assigned by a plain setter
 * and serialized to JSON by makeParam.
 */
package com.melvotor.adapter.route;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

public class RouteRequestDetail extends RouteHttpParam {
    @Expose
    String cur_admcode;
    @Expose
    String dtype;
    @Expose
    String fav_x;
    @Expose
    String fav_y;
    @Expose
    String file_linkid;
    @Expose
    String home_x;
    @Expose
    String home_y;
    @Expose
    String kakaoid;
    @Expose
    String pid;
    @Expose
    String poi_admcode;
    @Expose
    String poi_catecode;
    @Expose
    String poi_name;
    @Expose
    String remain_distance;
    @Expose
    String remain_time;
    @Expose
    String rid;

    public void SetCurAdmCode(String adm_code) {
        this.cur_admcode = adm_code;
    }

    public void SetDtype(String type) {
        this.dtype = type;
    }

    public void SetFavX(String fx) {
        this.fav_x = fx;
    }

    public void SetFavY(String fy) {
        this.fav_y = fy;
    }

    public void SetFileLinkID(String file_link_id) {
        this.file_linkid = file_link_id;
    }

    public void SetHomeX(String hx) {
        this.home_x = hx;
    }

    public void SetHomeY(String hy) {
        this.home_y = hy;
    }

    public void SetKakaoid(String id) {
        this.kakaoid = id;
    }

    public void SetPID(String pid) {
        this.pid = pid;
    }

    public void SetPoiAdmCode(String adm_code) {
        this.poi_admcode = adm_code;
    }

    public void SetPoiCateCode(String code) {
        this.poi_catecode = code;
    }

    public void SetPoiName(String name) {
        this.poi_name = name;
    }

    public void SetRID(String id) {
        this.rid = id;
    }

    public void SetRemainDist(String dist) {
        this.remain_distance = dist;
    }

    public void SetRemainTime(String time) {
        this.remain_time = time;
    }

    @Override
    public String makeParam() {
        // Only @Expose fields are written, so inherited RouteHttpParam fields appear only if they
        // also carry @Expose. Field names become JSON keys unchanged, and fields left null are
        // omitted because Gson skips nulls by default. A new Gson instance is built on every call.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }
}
