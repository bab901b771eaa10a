/*
 * Collects the twelve fields of a registered point through chained setters, each of which stores
 * its argument and returns the same builder. build then passes the builder to RegPointObj's
 * package-private constructor, which copies every field. The builder's fields are package-private
 * so that constructor can read them directly. build may be called again after more setters, giving
 * a new object each time. labelIdList is not among the builder's fields, so built objects start
 * with it null.
 */
package com.melvotor.adapter.newuserpoint.data;

public final class RegPointObj$Builder {
    String regId;
    String name;
    String type;
    String locationVX;
    String locationVY;
    String routeX;
    String routeY;
    String ppoi;
    String cpoi;
    String address;
    String roadAddress;
    String guideflag;

    public final RegPointObj$Builder regId(String regId) {
        this.regId = regId;
        return this;
    }

    public final RegPointObj$Builder name(String name) {
        this.name = name;
        return this;
    }

    public final RegPointObj$Builder type(String type) {
        this.type = type;
        return this;
    }


    public final RegPointObj$Builder locationVX(String locationVX) {
        this.locationVX = locationVX;
        return this;
    }

    public final RegPointObj$Builder locationVY(String locationVY) {
        this.locationVY = locationVY;
        return this;
    }

    public final RegPointObj$Builder routeX(String routeX) {
        this.routeX = routeX;
        return this;
    }

    public final RegPointObj$Builder routeY(String routeY) {
        this.routeY = routeY;
        return this;
    }

    public final RegPointObj$Builder ppoi(String ppoi) {
        this.ppoi = ppoi;
        return this;
    }

    public final RegPointObj$Builder cpoi(String cpoi) {
        this.cpoi = cpoi;
        return this;
    }

    public final RegPointObj$Builder address(String address) {
        this.address = address;
        return this;
    }

    public final RegPointObj$Builder roadAddress(String roadAddress) {
        this.roadAddress = roadAddress;
        return this;
    }

    public final RegPointObj$Builder guideflag(String guideflag) {
        this.guideflag = guideflag;
        return this;
    }

    /**
     * Fields never set on the builder arrive as null in the result.
     */
    public final RegPointObj build() {
        return new RegPointObj(this);
    }
}
