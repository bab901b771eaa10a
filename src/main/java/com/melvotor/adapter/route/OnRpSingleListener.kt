package com.melvotor.adapter.route

interface OnRpSingleListener {
	/**
	 * Failure reports a RouteErrorCode plus message text, like other route listeners.
	 */
	fun onSuccess(result: RouteCore)
	fun onFail(errCode: RouteErrorCode, strErr: String)
}
