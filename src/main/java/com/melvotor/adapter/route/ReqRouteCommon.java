package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

import java.util.ArrayList;

/**
 * 경로 요청을 위한 Request
 *
 */
public class ReqRouteCommon extends ReqRouteBase implements IParamHttp, NaviObj {

	@Expose
	ArrayList<ReqCate> category = null;

	@Expose
	String oil;

	/**
	 * 경로 요청을 위한
	 * 
	 * @param url
	 * 		request url
	 */
	public ReqRouteCommon(String url) {
		super(url);
	}

	/**
	 * 경로탐색 카테고리 목록 반환.
	 * 
	 * @return
	 */
	public ArrayList<ReqCate> getCategory() {
		return category;
	}

	/**
	 * 경로탐색 카테고리 정보 설정.
	 * 
	 * @param cate
	 */
	public void addCategory(ReqCate cate) {
		// A null category is dropped without error, so the list never holds null entries.
		if (cate == null) {
			return;
		}
		// The list is created on the first add, so getCategory returns null until then.
		if (category == null)
			category = new ArrayList<ReqCate>();
		category.add(cate);
	}

	/**
	 * 연료 종류 반환
	 *
	 * @return
	 */
	public String getOil() {
		return oil;
	}
	/**
	 * 연료 종류 설정
	 *
	 * @param oil
	 */
	public void setOil(String oil) {
		this.oil = oil;
	}
}
