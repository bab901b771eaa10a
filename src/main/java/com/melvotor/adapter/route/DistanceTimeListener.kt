/*
 * Parses a distance-and-time JSON reply into a RouteSegment and reports either progress or an
 * error to a ProgressListener. Transport failures and non-success result codes both get their
 * error code from engine.toResultCode.
 */
package com.melvotor.adapter.route

import com.melvotor.activities.ai.JsonHelper
import com.melvotor.network.module.RequestProcessListener

internal class DistanceTimeListener(
    private val listener: ProgressListener,
    private val engine: RouteCoreEngine
) : RequestProcessListener<String>() {

    override fun successCommand(json: String?) {
        // Null and empty bodies are handled the same way and reported as INVALID_RESPONSE with an
        // empty message.
        if (json.isNullOrEmpty()) {
            listener.onError(RouteErrorCode.INVALID_RESPONSE, "")
            return
        }
        val response: RouteSegment = JsonHelper.fromJson2(
            json, RouteSegment::class.java
        ) ?: run {
            listener.onError(RouteErrorCode.DATA_NULL, "")
            return
        }
        // Progress is reported only when the result code exactly equals SUCCESS's data value.
        if (response.resultCode == RouteErrorCode.SUCCESS.data) {
            listener.onProgress(response.distance, response.time)
        } else {
            listener.onError(engine.toResultCode(response.resultCode), response.resultMessage)
        }
    }

    override fun failedCommand(state: Int, message: String?) {
        listener.onError(engine.toResultCode(state), message.orEmpty())
    }
}
