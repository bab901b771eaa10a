/*
 * Builds the JSON body for a re-route search sent to the APP_AIR_SEARCH_ROUTE_AGAIN endpoint. It
 * holds the current position, remaining distance and time, route id, a smart flag and a route type
 * name, all filled through setters and serialized by makeParam.
 */
package com.melvotor.adapter.route;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.Marker;

public class SearchRouteAgainParam extends RouteRequest implements IParamHttp, Marker {
    @Expose
    String currentPosition;
    @Expose
    String remainDistance;
    @Expose
    String remainTime;
    @Expose
    String rid;
    @Expose
    boolean smart;
    /**
     * Starts as the UNDEF RouteType name, so an unset option still serializes;
     * RouteOptions2.getReRouteOption returns names from the same RouteType enum.
     */
    @Expose
    String opt = RouteCodes.RouteType.UNDEF.name();

    public SearchRouteAgainParam() {
        super(ApiUrl.APP_AIR_SEARCH_ROUTE_AGAIN);
    }

    public String getCurrentPosition() {
        return this.currentPosition;
    }

    public String getOpt() {
        return this.opt;
    }

    public String getRemainDistance() {
        return this.remainDistance;
    }

    public String getRemainTime() {
        return this.remainTime;
    }

    public String getRid() {
        return this.rid;
    }

    public boolean getSmart() {
        return this.smart;
    }

    @Override
    public String makeParam() {
        // Only @Expose fields are written. Null strings are dropped by Gson's default, but smart
        // is a primitive boolean and always appears, as false when never set.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public void setRemainDistance(String remainDistance) {
        this.remainDistance = remainDistance;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setSmart(boolean smart) {
        this.smart = smart;
    }
}
