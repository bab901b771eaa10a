package com.melvotor.adapter.route;

import com.melvotor.network.ApiUrl;
import com.melvotor.network.module.IParamHttp;
import com.pritabex.melvotor.NaviObj;

/**
 * 경로 시작점, 끝점을 이용하여 경로간 거리 및 시간을 요청 하기 위한 Request
 *
 */
public class ReqRouteSummary extends ReqRouteBase implements IParamHttp, NaviObj {

	/**
	 * Constructor
	 */
	public ReqRouteSummary() {
		// The endpoint is fixed here, and callers cannot pass another URL.
		super(ApiUrl.APP_ROUTE_SUMARRY);
	}
}
