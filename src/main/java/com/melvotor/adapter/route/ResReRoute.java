/*
 * Response to a re-route request that holds one route on top of the common ResBase fields. It
 * carries the route's rid, option type, the rdata, gdata and tdata strings, the vvms and smart
 * vvms lists, the incident events and the fuel-price poi. These are the same fields as
 * ResRouteItem, but most sit behind getters and setters.
 */
package com.melvotor.adapter.route;

import com.melvotor.adapter.search.rsearch.ResBase;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

/**
 * 경로 검색 시 사용자가 설정한 연료유형에 대한 종합가격정보를 추가로 전달함.
 */
public class ResReRoute extends ResBase implements NaviObj {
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
	private String rid;
	/**
	 * Field names are spelled exactly as the keys in the sample response above, underscores
	 * included.
	 */
	private String option_type;
	/**
	 * Counts are stored as sent and are not worked out from the list sizes, so a count and its
	 * list can disagree.
	 */
	private int eventlist_cnt;

	/**
	 * Smart vvms data has no accessors, so callers read and write these two fields directly.
	 */
	public int smart_vvms_cnt;
	public ArrayList<ResSmartVVMS> smart_vvms_list;

	private String rdata;
	private String gdata;
	private String tdata;
	private ArrayList<ResRouteAroundEvent> event_list;
	private ResAroundOil poi;
	private int vvms_cnt;
	private ArrayList<RouteLinkInfo> vvms_list;

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getOption_type() {
		return option_type;
	}

	public void setOption_type(String option_type) {
		this.option_type = option_type;
	}

	public String getRdata() {
		return rdata;
	}

	public void setRdata(String rdata) {
		this.rdata = rdata;
	}

	public String getGdata() {
		return gdata;
	}
	public void setGdata(String gdata) {
		this.gdata = gdata;
	}
	public String getTdata() {
		return tdata;
	}
	public void setTdata(String tdata) {
		this.tdata = tdata;
	}
	public ResAroundOil getPoi() {
		return poi;
	}
	public void setPoi(ResAroundOil poi) {
		this.poi = poi;
	}
	public int getEventlist_cnt() {
		return eventlist_cnt;
	}
	public void setEventlist_cnt(int eventlist_cnt) {
		this.eventlist_cnt = eventlist_cnt;
	}
	public ArrayList<ResRouteAroundEvent> getEvent_list() {
		return event_list;
	}
	public void setEvent_list(ArrayList<ResRouteAroundEvent> event_list) {
		this.event_list = event_list;
	}
	public int getVvms_cnt() {
		return vvms_cnt;
	}
	public void setVvms_cnt(int vvms_cnt) {
		this.vvms_cnt = vvms_cnt;
	}
	public ArrayList<RouteLinkInfo> getVvms_list() {
		return vvms_list;
	}
	public void setVvms_list(ArrayList<RouteLinkInfo> vvms_list) {
		this.vvms_list = vvms_list;
	}


}
