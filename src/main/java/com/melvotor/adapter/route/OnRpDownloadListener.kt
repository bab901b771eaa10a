/*
 * Reports raw response bytes on success, or an error code and text.
 */
package com.melvotor.adapter.route

interface OnRpDownloadListener {
	fun onSuccess(response: ByteArray)
	fun onFail(errCode: RouteErrorCode, strErr: String)
}
