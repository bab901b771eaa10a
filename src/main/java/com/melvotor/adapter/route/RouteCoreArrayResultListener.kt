/*
 * Parses the response for several routes as ResGroupDriveInfo. On a success result code, the
 * listener receives new copies of every core, each filled with the group drive data from that
 * single response. Any other result code goes to onError after mapping through the engine.
 */
package com.melvotor.adapter.route

import com.melvotor.activities.ai.JsonHelper
import com.melvotor.network.module.RequestProcessListener

class RouteCoreArrayResultListener(
    private val listener: RouteListener,
    private val cores: Array<RouteCore>,
    private val engine: RouteCoreEngine,
) : RequestProcessListener<String>() {

    override fun successCommand(response: String?) {
        if (response.isNullOrEmpty()) {
            listener.onError(RouteErrorCode.INVALID_RESPONSE, "")
            return
        }
        val data = JsonHelper.fromJson2(response, ResGroupDriveInfo::class.java)
        if (data == null) {
            listener.onError(RouteErrorCode.DATA_NULL, "")
            return
        }
        if (data.resultCode == RouteErrorCode.SUCCESS.data) {
            val routes = cores.map { core ->
                RouteCoreUtil.copyRoute(RouteCore(), core).also { route -> RouteCoreUtil.applyGroupDriveData(route, data) }
            }.toTypedArray()
            listener.onRoutes(routes)
        } else {
            listener.onError(
                engine.toResultCode(data.resultCode),
                data.resultMessage,
            )
        }
    }

    /**
     * Transport failures map the raw code through the engine, and a null message is passed on as
     * an empty string.
     */
    override fun failedCommand(code: Int, message: String?) {
        listener.onError(engine.toResultCode(code), message.orEmpty())
    }
}
