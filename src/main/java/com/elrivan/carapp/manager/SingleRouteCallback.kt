/*
 * Adapts a single-route listener to a coroutine: a found route resumes the continuation unchanged,
 * and any error resumes it with null, dropping the code and message.
 */
package com.elrivan.carapp.manager

import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteResultListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SingleRouteCallback(
    private val cont: Continuation<RouteCore?>
) : RouteResultListener {

    override fun onError(errCode: RouteErrorCode, msg: String) {
        cont.resume(null)
    }

    override fun onRoute(data: RouteCore) {
        cont.resume(data)
    }
}
