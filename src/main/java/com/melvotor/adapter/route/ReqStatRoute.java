package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;

/**
 * 경로 탐색할 목적지 및 요청하고자 하는 정보의 Request.
 */
public class ReqStatRoute {

	/**
	 * Numeric values such as interval and the counts are held as strings, and nothing on this side
	 * checks the ranges given in their comments.
	 */
	@Expose
	public boolean routeInfoFlag;

	/**
	 * 모바일 임시 코드
	 * 1: 운전자 사용, 0 : 차량사용
	 */
	@Expose
	public String serviceType;

	/**
	 * Target Time
	 */
	@Expose
	public String targetTime;

	/**
	 * 교통정보 출력 시간대 조절 값.
	 * <p>
	 * interval 10< beforecount<10, 10<aftercount<25
	 * interval이 0~10일 경우 before count> count>after count..
	 */
	@Expose
	public String interval;

	/**
	 * 전체 경로 기준 목적지 이전 교통정보 포함 시 제공 되는 시간.
	 * <p>
	 * interval 10< beforecount<10, 10<aftercount<25
	 * interval이 0~10일 경우 before count> count>after count..
	 */
	@Expose
	public String beforeCount;

	/**
	 * 전체 경로 기준 목적지 이후 교통정보 포함 시 제공 되는 시간.
	 * <p>
	 * interval 10< beforecount<10, 10<aftercount<25
	 * interval이 0~10일 경우 before count> count>after count..
	 */
	@Expose
	public String afterCount;

}
