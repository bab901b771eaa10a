/*
 * Handles the string response to a request made for several routes by parsing it as a
 * SearchResponse. On a success result code, the listener gets a new copy of every core with its
 * group drive info cleared. An empty body reports INVALID_RESPONSE, a failed parse reports
 * DATA_NULL, and other server codes go to onError after the engine maps them.
 */
package com.melvotor.adapter.route

import com.melvotor.activities.ai.JsonHelper
import com.melvotor.adapter.search.rsearch.SearchResponse
import com.melvotor.network.module.RequestProcessListener

class RouteCoreArrayListener(
    private val listener: RouteListener,
    private val cores: Array<RouteCore>,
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
            // Each core is copied into a new RouteCore before clearing, so clearGroupDriveInfo
            // acts on the returned copy and not on the array element itself.
            val routes = cores.map { core ->
                RouteCoreUtil.copyRoute(RouteCore(), core).also(RouteCoreUtil::clearGroupDriveInfo)
            }.toTypedArray()
            listener.onRoutes(routes)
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
