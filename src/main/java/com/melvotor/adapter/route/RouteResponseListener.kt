/*
 * Turns an other-info JSON reply into a route result. On a success code it builds a new RouteCore
 * from the given one, applies the reply with the option, and delivers it; every other case is
 * reported as a mapped error.
 */
package com.melvotor.adapter.route

import com.melvotor.activities.ai.JsonHelper
import com.melvotor.adapter.otherinfo.data.OtherInfoResult
import com.melvotor.network.module.RequestProcessListener

/**
 * 将单条路线响应应用到 RouteCore 副本后，回调 [RouteResultListener.onRoute]。
 */
internal class RouteResponseListener(
    private val listener: RouteResultListener,
    private val core: RouteCore,
    private val engine: RouteCoreEngine,
    private val option: OtherInfoOption,
) : RequestProcessListener<String>() {

    override fun successCommand(json: String?) {
        if (json.isNullOrEmpty()) {
            listener.onError(RouteErrorCode.INVALID_RESPONSE, "")
            return
        }
        val response: OtherInfoResult = JsonHelper.fromJson2(
            json, OtherInfoResult::class.java
        ) ?: run {
            listener.onError(RouteErrorCode.DATA_NULL, "")
            return
        }
        if (response.resultCode == RouteErrorCode.SUCCESS.data) {
            // A fresh RouteCore is passed as copyRoute's first argument. Whatever copyRoute
            // returns is the object that receives the other info and reaches the listener.
            val converted = RouteCoreUtil.copyRoute(RouteCore(), core)
            RouteCoreUtil.applyOtherInfo(converted, response, option)
            listener.onRoute(converted)
        } else {
            listener.onError(engine.toResultCode(response.resultCode), response.resultMessage)
        }
    }

    override fun failedCommand(state: Int, message: String?) {
        listener.onError(engine.toResultCode(state), message.orEmpty())
    }
}
