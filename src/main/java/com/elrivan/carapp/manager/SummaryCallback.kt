/*
 * Turns a progress report or an error into a RouteSummary for the waiting coroutine, stamping it
 * with System.currentTimeMillis().
 */
package com.elrivan.carapp.manager

import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.ProgressListener
import com.elrivan.carapp.Logger
import com.elrivan.carapp.model.AutoError
import com.elrivan.carapp.model.RouteSummary
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SummaryCallback(
    private val cont: Continuation<RouteSummary>
) : ProgressListener {

    override fun onError(errCode: RouteErrorCode, msg: String) {
        Logger.logError(errCode.toString())
        // On error both time and distance are 0.
        cont.resume(RouteSummary(AutoError.JobFailure(errCode.getData(), "경로탐색을"), System.currentTimeMillis(), 0, 0))
    }

    override fun onProgress(dist: Int, time: Int) {
        // Time is passed before distance, and distance is raised to at least 100: for example, 40
        // becomes 100 and 250 stays 250.
        cont.resume(
            RouteSummary(
            AutoError.JobSuccess(),
            System.currentTimeMillis(),
                time,
                (if (dist > 100) dist else 100)
        ))
    }
}
