package com.melvotor.adapter.route;

import com.melvotor.adapter.otherinfo.data.ResOilData;
import com.pritabex.melvotor.NaviObj;

/**
 * 경로 검색 시 사용자가 설정한 연료유형에 대한 종합가격정보를 추가로 전달함.
 */
public class ResAroundOil implements NaviObj {
	/*
	 오일타입 a 는 휘발류 b 는 경유
	 */
	public String catecode;
	/**
	 * Coordinates are strings and must be parsed before any arithmetic.
	 */
	public String dpx;
	public String dpy;
	public ResOilData oildata;
}
