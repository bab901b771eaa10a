/*
 * Describes a registered point: ids, name, type, coordinates, route values, addresses and labels.
 * It is built through RegPointBuilder, and its @Expose fields are the ones a Gson instance that
 * skips unmarked fields will serialize. The private constructor copies the builder's values once
 * at build time, so later builder changes do not reach an already built RegPoint. Several getters
 * replace empty values with defaults, so code that reads the fields directly, as Gson does, can
 * see different values from those the getters return.
 */
package com.melvotor.adapter.newuserpoint.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.Marker;

import java.util.ArrayList;

public class RegPoint  implements Marker  {

    public String getAddress() {
        return address;
    }

    public String getCpoi() {
        // An empty or null cpoi reads as "0".
        if(TextUtils.isEmpty(cpoi)) return "0";
        return cpoi;
    }

    public String getGuideflag() {
        if(TextUtils.isEmpty(guideflag)) return "0";
        return guideflag;
    }

    public ArrayList<String> getLabelIdList() {
        // The builder has no field for this list, so a RegPoint from build() returns null here.
        return labelIdList;
    }

    public String getLocationVX() {
        return locationVX;
    }

    public String getLocationVY() {
        return locationVY;
    }

    public String getName() {
        return name;
    }

    public String getPpoi() {
        // Falls back to the raw cpoi field, not to getCpoi(), so the "0" default is not applied.
        // With ppoi null and cpoi "", this returns "".
        if(TextUtils.isEmpty(ppoi)) return cpoi;
        return ppoi;
    }

    public String getRegId() {
        return regId;
    }

    public String getRoadAddress() {
        // An empty or null roadAddress falls back to address, which may itself be null.
        if(TextUtils.isEmpty(roadAddress)) return address;
        return roadAddress;
    }

    public String getRouteX() {
        return routeX;
    }

    public String getRouteY() {
        return routeY;
    }

    public String getType() {
        return type;
    }

    /**
     * The two location values are the only ones with public setters after construction.
     */
    public void setLocationVX(String locationVX) {
        this.locationVX = locationVX;
    }

    public void setLocationVY(String locationVY) {
        this.locationVY = locationVY;
    }

    @Expose
    String address;
    @Expose
    String cpoi;
    @Expose
    String guideflag;
    @Expose
    ArrayList<String> labelIdList;
    @Expose
    String locationVX;
    @Expose
    String locationVY;
    @Expose
    String name;
    @Expose
    String ppoi;
    @Expose
    String regId;
    @Expose
    String roadAddress;
    @Expose
    String routeX;
    @Expose
    String routeY;
    @Expose
    String type;

    /**
     * Private, so instances come from RegPointBuilder.build(); labelIdList is left unset.
     */
    private RegPoint(RegPointBuilder builder) {
        regId = builder.regId;
        name = builder.name;
        type = builder.type;
        locationVX = builder.locationVX;
        locationVY = builder.locationVY;
        routeX = builder.routeX;
        routeY = builder.routeY;
        ppoi = builder.ppoi;
        cpoi = builder.cpoi;
        address = builder.address;
        roadAddress = builder.roadAddress;
        guideflag = builder.guideflag;
    }

    /**
     * A mutable builder with public fields; each setter returns the same builder, so calls chain
     * up to build().
     */
    public static final class RegPointBuilder {

        public String regId ;
        public String name ;
        public String type ;
        public String locationVX ;
        public String locationVY ;
        public String routeX ;
        public String routeY ;
        public String ppoi ;
        public String cpoi ;
        public String address ;

        /**
         * The static accessors read the raw value from the given builder, without the defaults
         * that RegPoint's getters apply.
         */
        public static String getRegId2(RegPointBuilder regPointBuilder) {
            return regPointBuilder.regId;
        }

        public static String getName2(RegPointBuilder regPointBuilder) {
            return regPointBuilder.name;
        }

        public static String getRoadAddress2(RegPointBuilder regPointBuilder) {
            return regPointBuilder.roadAddress;
        }

        public static String getGuideflag2(RegPointBuilder regPointBuilder) {
            return regPointBuilder.guideflag;
        }

        public static String getType2(RegPointBuilder regPointBuilder) {
            return regPointBuilder.type;
        }

        public static String getLocationVX2(RegPointBuilder regPointBuilder) {
            return regPointBuilder.locationVX;
        }

        public static String getLocationVY2(RegPointBuilder regPointBuilder) {
            return regPointBuilder.locationVY;
        }

        public static String getRouteX2(RegPointBuilder regPointBuilder) {
            return regPointBuilder.routeX;
        }

        public static String getRouteY2(RegPointBuilder regPointBuilder) {
            return regPointBuilder.routeY;
        }

        public static String getPpoi2(RegPointBuilder regPointBuilder) {
            return regPointBuilder.ppoi;
        }

        public static String getCpoi2(RegPointBuilder regPointBuilder) {
            return regPointBuilder.cpoi;
        }

        public static String getAddress2(RegPointBuilder regPointBuilder) {
            return regPointBuilder.address;
        }

        public RegPointBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public RegPoint build() {
            // Each call makes a new RegPoint from the builder's current values, so one builder can
            // produce several points.
            return new RegPoint(this);
        }

        public RegPointBuilder setCpoi(String cpoi) {
            this.cpoi = cpoi;
            return this;
        }

        /**
         * A null or empty value here becomes "0" in RegPoint.getGuideflag().
         */
        public String guideflag ;
        public RegPointBuilder setGuideflag(String guideflag) {
            this.guideflag = guideflag;
            return this;
        }

        public RegPointBuilder setLocationVX2(String locationVX) {
            this.locationVX = locationVX;
            return this;
        }

        public RegPointBuilder setLocationVY2(String locationVY) {
            this.locationVY = locationVY;
            return this;
        }

        public RegPointBuilder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * If left null or empty, RegPoint.getPpoi() returns the cpoi value instead.
         */
        public RegPointBuilder setPpoi(String ppoi) {
            this.ppoi = ppoi;
            return this;
        }

        public RegPointBuilder setRegId(String regId) {
            this.regId = regId;
            return this;
        }

        /**
         * A null or empty value here makes RegPoint.getRoadAddress() return address.
         */
        public String roadAddress ;
        public RegPointBuilder setRoadAddress(String roadAddress) {
            this.roadAddress = roadAddress;
            return this;
        }

        public RegPointBuilder setRouteX(String routeX) {
            this.routeX = routeX;
            return this;
        }

        public RegPointBuilder setRouteY(String routeY) {
            this.routeY = routeY;
            return this;
        }

        public RegPointBuilder setType(String type) {
            this.type = type;
            return this;
        }
    }
}
