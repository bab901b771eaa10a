/*
 * Route summary that RouteDetailHelper fills with Gson from a route's detail JSON. Every value is
 * kept as a string except the two road flags and the via category. The string fields start as
 * empty strings rather than null, and viaCate starts at -1, so a key that is absent from the JSON
 * keeps these defaults. The helper parses the string fields further where it needs to, for example
 * pay into an int and carOnlyWayLength into a long.
 */
package com.melvotor.activities.route;

import com.pritabex.melvotor.Marker;

/**
 * 경로상세정보
 */
public class RouteDetail implements Marker {
	/** 목적지 도착 예정 시간 */
	private String arrival = "";
	/** 이동 거리 */
	private String dist = "";
	/** 통행 요금 */
	private String pay = "";
	/** 경로 index */
	private String index = "";
	/** 경로 옵션 */
	private String routeOPtion = "";
	/** 경로 이름 */
	private String dpName = "";

	/**
	 * Raw average speed text; RouteDetailHelper.getAvgSpeed passes it through unchanged.
	 */
	private String avgSpd = "";
	/**
	 * Car-only way length as decimal text; RouteDetailHelper.getCarOnlyLength parses it to a long,
	 * and empty or non-numeric text counts as 0.
	 */
	private String carOnlyWayLength = "";
	private boolean isUserRoad = false;
	private boolean availableCoastRoad = false;
	/**
	 * Via category, -1 until set; RouteDetailHelper.getTruncatedViaNames returns a single blank
	 * name when this is 1.
	 */
	private int viaCate = -1;

	public RouteDetail() {
	}

	/**
	 * Fills the eight string fields in parameter order, so averagespeed goes to avgSpd and
	 * cldayuseonly goes to carOnlyWayLength; the two road flags and viaCate keep their defaults.
	 */
	public RouteDetail(String arrival, String dist, String pay, String index,String routeOPtion, String dpName, String averagespeed, String cldayuseonly) {
		super();
		this.arrival = arrival;
		this.dist = dist;
		this.pay = pay;
		this.index = index;
		this.routeOPtion = routeOPtion;
		this.dpName = dpName;
		this.avgSpd = averagespeed;
		this.carOnlyWayLength = cldayuseonly;
	}

	public boolean getIsUserRoad() {
		return isUserRoad;
	}


	public String getAvgSpd() {
		return avgSpd;
	}

	public void setAvgSpd(String avgSpd) {
		this.avgSpd = avgSpd;
	}

	public String getCarOnlyWayLength() {
		return carOnlyWayLength;
	}

	public void setCarOnlyWayLength(String carOnlyWayLength) {
		this.carOnlyWayLength = carOnlyWayLength;
	}

	/**
	 * 경로 index
	 */
	public String getIndex() {
		return index;
	}

	/**
	 * 통행 요금
	 */
	public String getPay() {
		return pay;
	}

	/**
	 * 이동 거리
	 */
	public String getDist() {
		return dist;
	}

	/**
	 * 목적지 도착 예정 시간
	 */
	public String getTime() {
		// Backed by the arrival field, which setTime writes.
		return arrival;
	}

	/**
	 * 경로 이름
	 */
	public String getDpName() {
		return dpName;
	}

	/**
	 * 경로 옵션
	 */
	public String getRouteOPtion() {
		return routeOPtion;
	}

	public int getViaCate() {
		return this.viaCate;
	}

	public boolean isAvailableCoastRoad() {
		return this.availableCoastRoad;
	}

	/**
	 * Returns this so calls can be chained, like the string setters below; setAvailableCoastRoad
	 * and setViaCate return void and cannot be chained.
	 */
	public RouteDetail setUserRoad(boolean isUserRoad) {
		this.isUserRoad = isUserRoad;
		return this;
	}

	public void setAvailableCoastRoad(boolean availableCoastRoad) {
		this.availableCoastRoad = availableCoastRoad;
	}

	public void setViaCate(int viaCate) {
		this.viaCate = viaCate;
	}

	public RouteDetail setTime(String arrival) {
		this.arrival = arrival;
		return this;
	}

	public RouteDetail setDist(String dist) {
		this.dist = dist;
		return this;
	}

	public RouteDetail setPay(String pay) {
		this.pay = pay;
		return this;
	}

	public RouteDetail setIndex(String routeIndex) {
		this.index = routeIndex;
		return this;
	}

	public RouteDetail setRouteOPtion(String routeOPtion) {
		this.routeOPtion = routeOPtion;
		return this;
	}

	public RouteDetail setDpName(String dpName) {
		this.dpName = dpName;
		return this;
	}

}
