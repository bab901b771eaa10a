package com.melvotor.adapter.route;

import com.google.gson.annotations.Expose;
import com.pritabex.melvotor.NaviObj;

/**
 * 경로 주요 지점 Request.
 * <p>
 *		각 지점의 좌표 정보도 여기서 같이 추가 해주시면 됩니다.
 *
 */
public class ReqRoutepoints implements NaviObj {

	/**
	 * The coordinates are kept as strings, so callers format the coordinate text themselves.
	 */
	@Expose
	String rpx;

	@Expose
	String rpy;

	/**
	 * set rpx
	 *
	 * @param rpx
     */
	public void setRpx(String rpx) {
		this.rpx = rpx;
	}

	/**
	 * set rpy
	 *
	 * @param rpy
     */
	public void setRpY(String rpy) {
		this.rpy = rpy;
	}
}
