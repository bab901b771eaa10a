/*
 * Carries one route option's summary values (arrival, distance, toll, option name, average speed,
 * car-only length and a few flags), which RouteSelectViewBinder reads from JSON with Gson. Gson
 * fills fields by name, so the JSON keys must match the field names exactly, including routeOPtion
 * and isUserRoad. Numbers are kept as strings and parsed by the binder: pay as an int and
 * carOnlyWayLength as a long.
 */
package com.melvotor.activities.route;

import com.pritabex.melvotor.NaviObj;

public class RouteDetailData implements NaviObj {
    private String arrival; //도착시간
    private String dist; //남은 거리
    private String pay; //유료비용
    private String index; //대표 옵션 구분값
    private String routeOPtion; //경로탐색 옵션
    private String dpName;
    private String avgSpd; //평균시속 ex)27.0
    private String carOnlyWayLength;
    private boolean isUserRoad = false;
    private boolean availableCoastRoad = false; // 해안도로 여부
    /**
     * -1 means no via category; RouteSelectViewBinder also returns -1 when there is no detail, and
     * a value of 1 makes getMajorName return a single name.
     */
    private int viaCate = -1;

    public int getViaCate() {
        return viaCate;
    }

    public void setViaCate(int viaCate) {
        this.viaCate = viaCate;
    }

    /**
     * Gson uses this no-argument constructor, so keys missing from the JSON leave these fields as
     * empty strings, and the binder then returns "" or 0 for them rather than null.
     */
    public RouteDetailData() {
        arrival = "";
        dist = "";
        pay = "";
        index = "";
        routeOPtion = "";
        dpName = "";

        avgSpd = "";
        carOnlyWayLength = "";
    }

    public RouteDetailData(String arrival, String dist, String pay, String index, String routeOPtion, String dpName, String avgSpd, String carOnlyWayLength) {
        this.arrival = arrival;
        this.dist = dist;
        this.pay = pay;
        this.index = index;
        this.routeOPtion = routeOPtion;
        this.dpName = dpName;
        this.avgSpd = avgSpd;
        this.carOnlyWayLength = carOnlyWayLength;
    }

    /**
     * The time accessors read and write the arrival field, so the JSON must use the key arrival,
     * not time.
     */
    public String getTime() {
        return this.arrival;
    }

    /**
     * Most setters return this for chaining; the setters for avgSpd, carOnlyWayLength,
     * availableCoastRoad and viaCate return void instead.
     */
    public RouteDetailData setTime(String arrival) {
        this.arrival = arrival;

        return this;
    }

    public String getDist() {
        return this.dist;
    }

    public RouteDetailData setDist(String dist) {
        this.dist = dist;

        return this;
    }

    public String getPay() {
        return this.pay;
    }

    public RouteDetailData setPay(String pay) {
        this.pay = pay;

        return this;
    }

    public String getIndex() {
        return this.index;
    }

    public RouteDetailData setIndex(String index) {
        this.index = index;

        return this;
    }

    public String getRouteOPtion() {
        return this.routeOPtion;
    }

    public RouteDetailData setRouteOPtion(String routeOPtion) {
        this.routeOPtion = routeOPtion;

        return this;
    }

    public String getDpName() {
        return this.dpName;
    }

    public RouteDetailData setDpName(String dpName) {
        this.dpName = dpName;

        return this;
    }

    /**
     * getIsUserRoad and setUserRoad are named differently, but both act on the isUserRoad field.
     */
    public boolean getIsUserRoad() {
        return this.isUserRoad;
    }

    public RouteDetailData setUserRoad(boolean userRoad) {
        this.isUserRoad = userRoad;

        return this;
    }

    public String getAvgSpd() {
        return this.avgSpd;
    }

    public void setAvgSpd(final String avgSpd) {
        this.avgSpd = avgSpd;
    }

    public String getCarOnlyWayLength() {
        return this.carOnlyWayLength;
    }

    public void setCarOnlyWayLength(final String carOnlyWayLength) {
        this.carOnlyWayLength = carOnlyWayLength;
    }

    public boolean isAvailableCoastRoad() {
        return availableCoastRoad;
    }

    public void setAvailableCoastRoad(boolean availableCoastRoad) {
        this.availableCoastRoad = availableCoastRoad;
    }
}
