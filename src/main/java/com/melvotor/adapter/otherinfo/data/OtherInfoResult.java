/*
 * Response of the other-info request: extends SearchResponse with seven typed lists of map items,
 * each paired with a count. The lists are package-private and exposed only through getters, while
 * the counts are public fields.
 */
package com.melvotor.adapter.otherinfo.data;

import com.melvotor.adapter.search.rsearch.SearchResponse;

import java.util.ArrayList;

public class OtherInfoResult extends SearchResponse {
	
	//output - 기타뷰 데이터
	ArrayList<OilItem> oil_list;
	ArrayList<CctvItem> cctv_list; //카메라 정보
	/**
	 * The vvms, event, disaster and disasterCar lists share FacilityItem, so their entries carry
	 * no type-specific data.
	 */
	ArrayList<FacilityItem> vvms_list;
	ArrayList<FacilityItem> event_list; //사고공사 정보
	ArrayList<EvcItem> evc_list;
	ArrayList<FacilityItem> disaster_list;
	ArrayList<FacilityItem> disasterCar_list;
	
	// 리스트 사이즈
	public int oil_cnt;
	/**
	 * Counts are independent fields; nothing here derives them from list sizes, and a list may be
	 * null whatever its count says.
	 */
	public int cctv_cnt;
	public int vvms_cnt;
	public int event_cnt;
	public int evc_cnt;
	public int disaster_cnt;
	public int disasterCar_cnt;

	public ArrayList<CctvItem> getCctv_list() {
		return cctv_list;
	}

	public ArrayList<FacilityItem> getDisasterCar_list() {
		return disasterCar_list;
	}

	public ArrayList<FacilityItem> getDisaster_list() {
		return disaster_list;
	}

	public ArrayList<EvcItem> getEvc_list() {
		return evc_list;
	}

	public ArrayList<FacilityItem> getEvent_list() {
		return event_list;
	}

	public ArrayList<OilItem> getOil_list() {
		return oil_list;
	}

	public ArrayList<FacilityItem> getVvms_list() {
		return vvms_list;
	}
}
