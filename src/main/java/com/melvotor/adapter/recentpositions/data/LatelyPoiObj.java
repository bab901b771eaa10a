package com.melvotor.adapter.recentpositions.data;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

public class LatelyPoiObj implements NaviObj {


    @Expose
    String name;
    @Expose
    String rpx;
    @Expose
    String rpy;
    @Expose
    String dpx;
    @Expose
    String dpy;
    @Expose
    String poi;
    @Expose
    String address;
    @Expose
    String road_address;
    @Expose
    String ts;
    @Expose
    String catecode;
    /**
     * Stays 0 when the builder's cnt() was never called.
     */
    @Expose
    int cnt;

    /**
     * Package-private, so instances come only from LatelyPoiObj$Builder.build(). The builder's
     * roadAddress lands in road_address.
     */
    LatelyPoiObj(LatelyPoiObj$Builder builder) {
        this.name = builder.name;
        this.rpx = builder.rpx;
        this.rpy = builder.rpy;
        this.dpx = builder.dpx;
        this.dpy = builder.dpy;
        this.poi = builder.poi;
        this.address = builder.address;
        this.road_address = builder.roadAddress;
        this.ts = builder.ts;
        this.catecode = builder.catecode;
        this.cnt = builder.cnt;
    }

    public String getName() {
        return name;
    }

    public String getRpX() {
        return rpx;
    }

    public String getRpY() {
        return rpy;
    }

    public String getDpX() {
        return dpx;
    }

    public String getDpY() {
        return dpy;
    }

    public String getPoiId() {
        return poi;
    }

    public String getAddress() {
        return address;
    }

    public String getRoadAddress() {
        return road_address;
    }

    public String getTs() {
        return ts;
    }

    public String getCateCode() {
        return catecode;
    }

    public int getCount() {
        return cnt;
    }

}
