/*
 * Wraps two callback-based coin requests as suspend functions that return the ResAbleCoin response
 * or throw a PointHomeError derived from the failure status. Both share the same shape and differ
 * only in the ApiButton call: getCash for getCoin and getCashBasic for getCoinWithChanneling. Each
 * logs its outcome under the TAG prefix before resuming.
 */
package com.zenrovel.pointhome.network.entity

import com.zenrovel.pointhome.core.network.EnvelopeFailure
import com.zenrovel.pointhome.core.network.IEnvelopeCallback
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.network.reomte.ApiButton
import com.zenrovel.pointhome.network.response.ResAbleCoin
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object ButtonFunctions {

    private const val TAG = "[ButtonFunctions]"

    suspend fun getCoin(data: PointHomeServiceData): ResAbleCoin {
        // Suspends until the callback runs. No cancellation handler is registered here, so
        // cancelling the caller only abandons the wait.
        return suspendCancellableCoroutine { cont ->
            ApiButton.getCash(data, object : IEnvelopeCallback<ResAbleCoin> {
                override fun onFailure(failure: EnvelopeFailure) {
                    LogTracer.e { "$TAG getCoin() Fail -> ${failure.rawValue}" }
                    cont.resumeWithException(PointHomeError.of(failure))
                }

                override fun onSuccess(success: ResAbleCoin) {
                    LogTracer.i { "$TAG getCoin() Success -> ${success.rawValue}" }
                    cont.resume(success)
                }
            })
        }
    }

    suspend fun getCoinWithChanneling(data: PointHomeServiceData): ResAbleCoin {
        // Same flow as getCoin but through getCashBasic; errors map the same way, so a 503 status
        // throws IN_MAINTENANCE.
        return suspendCancellableCoroutine { cont ->
            ApiButton.getCashBasic(data, object : IEnvelopeCallback<ResAbleCoin> {
                override fun onFailure(failure: EnvelopeFailure) {
                    LogTracer.e { "$TAG getCoinWithChanneling() Fail -> ${failure.rawValue}" }
                    cont.resumeWithException(PointHomeError.of(failure))
                }

                override fun onSuccess(success: ResAbleCoin) {
                    LogTracer.i { "$TAG getCoinWithChanneling() Success -> ${success.rawValue}" }
                    cont.resume(success)
                }
            })
        }
    }

}
