/*
 * Handles a group-members JSON reply. On success it writes the members into the given RouteCore
 * and hands that same core to the listener; any other outcome becomes an error code mapped by the
 * engine.
 */
package com.melvotor.adapter.route

import com.melvotor.activities.ai.JsonHelper
import com.melvotor.network.module.RequestProcessListener

internal class GroupRouteListener(
    private val listener: RouteResultListener,
    private val engine: RouteCoreEngine,
    private val core: RouteCore
) : RequestProcessListener<String>() {

    override fun successCommand(json: String?) {
        if (json.isNullOrEmpty()) {
            listener.onError(RouteErrorCode.INVALID_RESPONSE, "")
            return
        }
        val response = JsonHelper.fromJson2(
            json, ResGroupMembers::class.java
        ) ?: run {
            listener.onError(RouteErrorCode.DATA_NULL, "")
            return
        }
        val groupId = response.groupId
        // A missing group id or an empty member list is reported as an error before the result
        // code is checked, so an incomplete reply never reaches applyGroupMembers.
        if (groupId.isNullOrEmpty() || response.groupMembers.isNullOrEmpty()) {
            listener.onError(engine.toResultCode(response.resultCode), response.resultMessage)
            return
        }
        if (response.resultCode == RouteErrorCode.SUCCESS.data) {
            RouteCoreUtil.applyGroupMembers(core, response)
            listener.onRoute(core)
        } else {
            listener.onError(engine.toResultCode(response.resultCode), response.resultMessage)
        }
    }

    override fun failedCommand(state: Int, message: String?) {
        listener.onError(engine.toResultCode(state), message.orEmpty())
    }
}
