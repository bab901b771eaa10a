package com.melvotor.adapter.route

interface OnRpSingleListener {
	/**
	 * Failure reports a ROUTECODE plus message text, like other route listeners.
	 */
	fun onSuccess(result: RouteCore)
	fun onFail(errCode: ROUTECODE, strErr: String)
}
