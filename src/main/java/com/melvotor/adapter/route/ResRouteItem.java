package com.melvotor.adapter.route;

import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

/**
 * 경로 검색 시 사용자가 설정한 연료유형에 대한 종합가격정보를 추가로 전달함.
 */
public class ResRouteItem implements NaviObj {
	/*
	 * "rid":"25445343_1",\
	 *	"option_type":"0",\
	 *	"rdata":"...",\
	 *	"gdata":"...",\
	 *	"tdata":"...",\
	 *	"vvms_cnt":"8",\
	 *	"vvms_list":[{..}],\
	 *	"eventlist_cnt":3,\
	 *	"event_list":[{..}],\
	 *	"poi":{..},
	 */

	public String rid;//rid 값
	public String option_type;//option type 
	public String rdata;
	public String gdata;
	public String tdata;
	public ArrayList<RouteLinkInfo> vvms_list;
	/**
	 * Nothing here keeps vvms_cnt and eventlist_cnt equal to the sizes of their lists.
	 */
	public int vvms_cnt;
	public ArrayList<ResRouteAroundEvent> event_list;
	public int eventlist_cnt;
	public ResAroundOil poi;



	// Smart VVMS
	public int smart_vvms_cnt;
	public ArrayList<ResSmartVVMS> smart_vvms_list;

}
