/*
 * Hands the result of a single-route request back to a suspended coroutine. The given cores are
 * always passed on, with the new route added at the end when one arrives. An error still resumes
 * with JobSuccess, carrying only the original cores.
 */
package com.elrivan.carapp.manager

import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteResultListener
import com.elrivan.carapp.model.AutoError
import com.elrivan.carapp.model.RouteResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RouteAppendCallback(
    private val cores: Array<RouteCore>,
    private val cont: Continuation<RouteResult>
) : RouteResultListener {

    override fun onError(errCode: RouteErrorCode, msg: String) {
        cont.resume(RouteResult(AutoError.JobSuccess(), cores.toList()))
    }

    override fun onRoute(result: RouteCore) {
        val routes = ArrayList<RouteCore>()
        routes.addAll(cores)
        // Added after all the given cores, so those keep their indexes and the new route takes the
        // last one.
        routes += result

        cont.resume(RouteResult(AutoError.JobSuccess(), routes))
    }

}
