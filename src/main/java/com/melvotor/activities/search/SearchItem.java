package com.melvotor.activities.search;

import com.melvotor.adapter.route.RoutePointCoords;

/**
 * Routing and display coordinates are separate pairs, and both are returned as strings, not
 * numbers.
 */
public interface SearchItem extends RoutePointCoords {

	/**
	 * 지번주소.
	 */
	CharSequence getOldAddr();

	/**
	 * 도로명주소.
	 */
	CharSequence getNewAddr();

	/**
	 * 장소명.
	 */
	CharSequence getName();

	/// 라우팅 좌표 X.
	@Override
	public String getRPX();

	/// 라우팅 좌표 Y.
	@Override
	public String getRPY();

	/// 표출 좌표 X.
	@Override
	String getDPX();

	/// 표출 좌표 Y.
	@Override
	String getDPY();

	/**
	 * POI ID
	 */
	int getPOIID();

	/**
	 * POI 분류코드
	 */
	String getCateCode();

}
