/*
 * Gives a read-only view of one route-detail entry: the turn name and code, distance, speed range,
 * start and end indexes, road names, road type, and a point's coordinates as strings.
 */
package com.melvotor.activities.route;

/** 
 * 경로 상세 정보 조회시 반환 객체 Interface
 */
public interface IRouteDetailData {
	public CharSequence getTurnName();
	
	public long getDist();
	public int getBottomSpeed();
	public int getTopSpeed();
	
	public int getTurnCode();
	public long getStartIdx();
	public long getEndIdx();
	public int getType();

	/* 도로명 */
	public CharSequence getSRoadNm();
	public CharSequence getERoadNm();

	public int getRoadType();
	
	/* POI정보 */
	public String getDPX();
	public String getDPY();
}
