package com.melvotor.adapter.route

/**
 * Single-result counterpart of OnRCMultiReceiver, with the same failure signature.
 */
interface OnRCReceiver {
	fun onReceive(data: RouteCore)
	fun onFail(errCode: RouteErrorCode, msg: String)
}
