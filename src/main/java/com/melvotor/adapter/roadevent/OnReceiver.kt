package com.melvotor.adapter.roadevent

/**
 * Failure codes are RoadEventStatus codes, server result codes or network results.
 */
interface OnReceiver {
    fun onSuccess(message: String)
    fun onFail(nResult: Int, strErr: String)
}
