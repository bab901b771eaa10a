/*
 * Adapts ProgressListener: each onProgress call forwards its level and per values to onSuccess as
 * dist and time, and onError maps onto onFail.
 */
package com.melvotor.adapter.route

interface OnSummaryRouteListener : ProgressListener {
	fun onSuccess(dist: Int, time: Int)
	fun onFail(errCode: RouteErrorCode, msg: String)

	override fun onProgress(level: Int, per: Int) = onSuccess(level, per)
	override fun onError(routeErrorCode: RouteErrorCode, message: String) = onFail(routeErrorCode, message)
}
