package com.melvotor.adapter.route;

import com.melvotor.adapter.search.rsearch.ResBase;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

/**
 * 경로 검색 정보 (3개의 경로)
 */
public class ResRouteCompareList extends ResBase implements NaviObj {
	
	/**
	 * array of item
	 */
	ArrayList<ResRouteItem> routeList;
	
	/**
	 * '같은 경로'인지 여부 <br>
	 * 현재 값이 엉성하게 오는 중.<br>
	 * true, True, truen, tr 어쩌구로 여러번 와서 indexOf("r") != -1 인걸 true로 사용 중  
	 */
	String isSame; 	// true = 경로가 같다, false = 경로가 다르다.

	/**
	 * 갯수 얻기
	 */
	public int getCount() {
		// A missing list counts as zero routes, so callers can loop on getCount() without a null
		// check.
		if (routeList == null)
			return 0;
		return routeList.size();
	}
	
	/** 
	 * VVMS목록 얻기
	 */
	public ArrayList<RouteLinkInfo> getVVMS(int idx) {
		// Each per-index getter returns null, or 0 for counts, when the list is missing or idx is
		// past the end. A negative idx passes these checks and throws from get.
		if (routeList == null)
			return null;
		if (routeList.size() <= idx)
			return null;
		return routeList.get(idx).vvms_list;
	}
	
	/** 
	 * VVMS개수 얻기
	 */
	public int getVVMSCnt(int idx) {
		if (routeList == null)
			return 0;
		if (routeList.size() <= idx)
			return 0;
		// This is the count field stored with the route, not vvms_list.size(), and the two are not
		// kept equal.
		return routeList.get(idx).vvms_cnt;
	}
	
	/** 
	 * 경로상 돌발 정보 
	 */
	public ArrayList<ResRouteAroundEvent> getEventList(int idx) {
		if (routeList == null)
			return null;
		if (routeList.size() <= idx)
			return null;
		return routeList.get(idx).event_list;
	}
	
	/** 
	 * 경로상 돌발 정보 개수 얻기
	 */
	public int getEventCnt(int idx) {
		if (routeList == null)
			return 0;
		if (routeList.size() <= idx)
			return 0;
		return routeList.get(idx).eventlist_cnt;
	}
	
	/** 
	 * 도착지의 유류정보 
	 */
	public ResAroundOil getOilData(int idx) {
		if (routeList == null)
			return null;
		if (routeList.size() <= idx)
			return null;
		return routeList.get(idx).poi;
	}
	
	/**
	 * rid 얻기
	 */
	public String getRid(int idx) {
		if (routeList == null)
			return null;
		if (routeList.size() <= idx)
			return null;
		return routeList.get(idx).rid;
	}

	/**
	 * rdata 얻기
	 */
	public String getRdata(int idx) {
		if (routeList == null)
			return null;
		if (routeList.size() <= idx)
			return null;
		return routeList.get(idx).rdata;
	}

	/**
	 * option type
	 */
	public String getOptionType(int idx) {
		if (routeList == null)
			return null;
		if (routeList.size() <= idx)
			return null;
		return routeList.get(idx).option_type;
	}
	
	/**
	 * rdata url
	 */
	public String getRDataUrl(int idx) {
		if (routeList == null)
			return null;
		if (routeList.size() <= idx)
			return null;
		// Returns the same field as getRdata(idx).
		return routeList.get(idx).rdata;
	}

	/**
	 * tdata url
	 */
	public String getTDataUrl(int idx) {
		if (routeList == null)
			return null;
		if (routeList.size() <= idx)
			return null;
		return routeList.get(idx).tdata;
	}

	/**
	 * gdata url
	 */
	public String getGDataUrl(int idx) {
		if (routeList == null)
			return null;
		if (routeList.size() <= idx)
			return null;
		return routeList.get(idx).gdata;
	}

	
	/**
	 * 경로가 같음 여부, 1개인 경우에는 불필요
	 */
	public String getIsSame() {
		// The raw string is returned without parsing, so callers must interpret it themselves.
		return isSame;
	}

}
