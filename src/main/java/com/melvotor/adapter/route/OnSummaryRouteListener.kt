package com.melvotor.adapter.route

interface OnSummaryRouteListener {
	/**
	 * Success carries only distance and time totals, no RouteCore.
	 */
	fun onSuccess(dist: Int, time: Int)
	fun onFail(errCode: RouteErrorCode, msg: String)
}
