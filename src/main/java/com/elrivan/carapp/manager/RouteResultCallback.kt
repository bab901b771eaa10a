/*
 * Feeds a multi-route search result to a waiting coroutine. onRoutes passes every returned route
 * with JobSuccess. onError logs the code and passes a JobFailure with a null route list.
 */
package com.elrivan.carapp.manager

import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteListener
import com.elrivan.carapp.Logger
import com.elrivan.carapp.model.AutoError
import com.elrivan.carapp.model.RouteResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RouteResultCallback(
    private val cont: Continuation<RouteResult>
) : RouteListener {

    override fun onError(errCode: RouteErrorCode, msg: String) {
        Logger.logError(errCode.toString())
        // JobFailure gets the code's data plus fixed text; the route list is null, not empty.
        cont.resume(RouteResult(AutoError.JobFailure(errCode.getData(), "경로탐색을"), null))
    }
    override fun onRoutes(data: Array<RouteCore>) {
        cont.resume(RouteResult(AutoError.JobSuccess(), data.toList()))
    }
}
