/*
 * Receives an array of RouteCore plus a same flag, or an error code and message.
 */
package com.melvotor.adapter.route

interface OnRCMultiReceiver {
	fun onMultiReceive(data: Array<RouteCore>, same: Boolean)
	fun onFail(errCode: RouteErrorCode, msg: String)
}
