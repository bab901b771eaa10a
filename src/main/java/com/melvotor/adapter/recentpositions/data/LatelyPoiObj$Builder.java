package com.melvotor.adapter.recentpositions.data;

/**
 * Fields never set stay null, and cnt stays 0. Each setter returns this so calls chain. build()
 * can run repeatedly, and each call gives a new object with the current values.
 */
public final class LatelyPoiObj$Builder {
    String name;
    String rpx;
    String rpy;
    String dpx;
    String dpy;
    String poi;
    String address;
    String roadAddress;
    String ts;
    String catecode;
    int cnt;

    public final LatelyPoiObj$Builder name(String name) {
        this.name = name;
        return this;
    }

    public final LatelyPoiObj$Builder rpx(String rpx) {
        this.rpx = rpx;
        return this;
    }

    public final LatelyPoiObj$Builder rpy(String rpy) {
        this.rpy = rpy;
        return this;
    }

    public final LatelyPoiObj$Builder dpx(String dpx) {
        this.dpx = dpx;
        return this;
    }

    public final LatelyPoiObj$Builder dpy(String dpy) {
        this.dpy = dpy;
        return this;
    }

    public final LatelyPoiObj$Builder poi(String poi) {
        this.poi = poi;
        return this;
    }


    public final LatelyPoiObj$Builder address(String address) {
        this.address = address;
        return this;
    }

    /**
     * The setter is named after the JSON key, but it stores into roadAddress. The LatelyPoiObj
     * constructor copies that into road_address.
     */
    public final LatelyPoiObj$Builder road_address(String roadAddress) {
        this.roadAddress = roadAddress;
        return this;
    }

    public final LatelyPoiObj$Builder ts(String ts) {
        this.ts = ts;
        return this;
    }

    public final LatelyPoiObj$Builder catecode(String catecode) {
        this.catecode = catecode;
        return this;
    }

    public final LatelyPoiObj$Builder cnt(int cnt) {
        this.cnt = cnt;
        return this;
    }


    public final LatelyPoiObj build() {
        return new LatelyPoiObj(this);
    }
}
