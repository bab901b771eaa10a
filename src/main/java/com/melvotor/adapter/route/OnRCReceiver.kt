package com.melvotor.adapter.route

/**
 * Single-result counterpart of OnRCMultiReceiver, with the same failure signature. It is also a
 * RouteResultListener, so a receiver can be handed to the route requests directly.
 */
interface OnRCReceiver : RouteResultListener {
	fun onReceive(data: RouteCore)
	fun onFail(errCode: RouteErrorCode, msg: String)

	override fun onRoute(route: RouteCore) = onReceive(route)
	override fun onError(routeErrorCode: RouteErrorCode, message: String) = onFail(routeErrorCode, message)
}
