/*
 * Reports an array of RouteCore on success, or an error code and text.
 */
package com.melvotor.adapter.route

interface OnRpMultiListener {
	fun onSuccess(result: Array<RouteCore>)
	fun onFail(errCode: RouteErrorCode, strErr: String)
}
