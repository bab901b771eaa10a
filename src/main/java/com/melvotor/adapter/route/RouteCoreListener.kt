/*
 * Handles the response to a single-route request. An empty body reports INVALID_RESPONSE and a
 * body that fails to parse as a SearchResponse reports DATA_NULL. A success code delivers a copy
 * of the core through onRoute with group drive info cleared, and any other server code is
 * converted by the engine for onError.
 */
package com.melvotor.adapter.route

import com.melvotor.activities.ai.JsonHelper
import com.melvotor.adapter.search.rsearch.SearchResponse
import com.melvotor.network.module.RequestProcessListener

class RouteCoreListener(
    private val listener: RouteResultListener,
    private val core: RouteCore,
    private val engine: RouteCoreEngine,
) : RequestProcessListener<String>() {

    override fun successCommand(response: String?) {
        if (response.isNullOrEmpty()) {
            listener.onError(RouteErrorCode.INVALID_RESPONSE, "")
            return
        }
        val data = JsonHelper.fromJson2(response, SearchResponse::class.java)
        if (data == null) {
            listener.onError(RouteErrorCode.DATA_NULL, "")
            return
        }
        if (data.resultCode == RouteErrorCode.SUCCESS.data) {
            // Copying first leaves the held core unchanged when its group drive info is cleared.
            val route = RouteCoreUtil.copyRoute(RouteCore(), core)
            RouteCoreUtil.clearGroupDriveInfo(route)
            listener.onRoute(route)
        } else {
            listener.onError(
                engine.toResultCode(data.resultCode),
                data.resultMessage,
            )
        }
    }

    override fun failedCommand(code: Int, message: String?) {
        listener.onError(engine.toResultCode(code), message.orEmpty())
    }
}
