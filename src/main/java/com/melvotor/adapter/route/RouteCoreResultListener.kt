/*
 * Reads a single-route response as ResGroupDriveInfo and, on success, delivers a copy of the core
 * carrying that group drive data through onRoute. Empty or unparseable bodies report
 * INVALID_RESPONSE or DATA_NULL. Other result codes and transport failures go through the engine's
 * code mapping to onError.
 */
package com.melvotor.adapter.route

import com.melvotor.activities.ai.JsonHelper
import com.melvotor.network.module.RequestProcessListener

class RouteCoreResultListener(
    private val listener: RouteResultListener,
    private val core: RouteCore,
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
            val route = RouteCoreUtil.copyRoute(RouteCore(), core)
            RouteCoreUtil.applyGroupDriveData(route, data)
            listener.onRoute(route)
        } else {
            listener.onError(
                engine.toResultCode(data.resultCode),
                data.resultMessage,
            )
        }
    }

    /**
     * A null failure message is passed on as an empty string.
     */
    override fun failedCommand(code: Int, message: String?) {
        listener.onError(engine.toResultCode(code), message.orEmpty())
    }
}
