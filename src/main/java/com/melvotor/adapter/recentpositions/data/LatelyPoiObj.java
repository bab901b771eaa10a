/*
 * Holds one recent-position entry that Gson can serialize, built only through the nested Builder.
 * Each builder setter stores a single value and returns the same builder so calls chain, and
 * build() copies every collected value into a new immutable-by-API instance. The outer class
 * exposes getters only, so an entry cannot change after build() through its public methods. Every
 * field carries @Expose, so serializers that exclude unexposed fields still write all eleven.
 */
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
     * Stays 0 when the builder's cnt() is never called.
     */
    @Expose
    int cnt;

    /**
     * Package-private, so instances come only from Builder.build(). The builder's
     * roadAddress lands in road_address.
     */
    LatelyPoiObj(Builder builder) {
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

    /**
     * Unset builder fields stay null, or 0 for cnt, so build() succeeds with nothing set and
     * yields an entry of nulls.
     */
    public static final class Builder {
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

        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        public final Builder rpx(String rpx) {
            this.rpx = rpx;
            return this;
        }

        public final Builder rpy(String rpy) {
            this.rpy = rpy;
            return this;
        }

        public final Builder dpx(String dpx) {
            this.dpx = dpx;
            return this;
        }

        public final Builder dpy(String dpy) {
            this.dpy = dpy;
            return this;
        }

        public final Builder poi(String poi) {
            this.poi = poi;
            return this;
        }


        public final Builder address(String address) {
            this.address = address;
            return this;
        }

        /**
         * The setter keeps the snake_case JSON spelling while the builder field it fills is
         * camelCase.
         */
        public final Builder road_address(String roadAddress) {
            this.roadAddress = roadAddress;
            return this;
        }

        public final Builder ts(String ts) {
            this.ts = ts;
            return this;
        }

        public final Builder catecode(String catecode) {
            this.catecode = catecode;
            return this;
        }

        public final Builder cnt(int cnt) {
            this.cnt = cnt;
            return this;
        }


        /**
         * Values are copied at build time, so later setter calls on a reused builder do not alter
         * entries already built.
         */
        public final LatelyPoiObj build() {
            return new LatelyPoiObj(this);
        }
    }
}
