package com.melvotor.adapter.route;

import com.pritabex.melvotor.NaviObj;

/**
 * 경로 검색 정보 : All data info. (when try re-route)
 * 
 *
 */
public class ResReRouteList extends ResRouteList implements NaviObj {
	
	/**
	 * These add to the fields inherited from ResRouteList and have only getters.
	 */
	String lid;/* "9"       ID of re-route 
	Rdata. Rid. 							lid 는 현재는 의미가 없는 필드입니다.
							*/
	String ldata; //"http://dev.test/"        URL of rdata


	/**
	 * Get lid
	 *
	 * @return
	 */
	public String getLid() {
		return lid;
	}

	/**
	 * Get ldata
	 *
	 * @return
	 */
	public String getLdata() {
		return ldata;
	}
	
	
}
