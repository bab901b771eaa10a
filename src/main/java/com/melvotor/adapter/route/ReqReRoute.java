package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.melvotor.network.ApiUrl;

/**
 * Re-route request of the ReqRouteBase family (RouteBuilder.MakeReqReRoute): the route request
 * plus where the car is on the current route. SearchRouteAgainParam is the same request for the
 * RouteRequest family.
 */
public class ReqReRoute extends ReqRouteBase {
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
    @Expose
    String opt;

    public ReqReRoute() {
        super(ApiUrl.APP_AIR_SEARCH_ROUTE_AGAIN);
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
