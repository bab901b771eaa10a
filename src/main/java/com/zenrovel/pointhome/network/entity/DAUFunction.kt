/*
 * Sends the DAU report to the server through ApiAdmin and turns its callback into a suspend call.
 * Today's date, formatted as yyyy-MM-dd, is compared as text with the last saved timestamp in
 * PrefRepository.AppInfo. Only a successful post saves the new date. A failed post leaves the
 * guard open, so a later call on the same day tries again.
 */
package com.zenrovel.pointhome.network.entity

import com.zenrovel.pointhome.core.network.EnvelopeFailure
import com.zenrovel.pointhome.core.network.IEnvelopeCallback
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.network.reomte.ApiAdmin
import com.zenrovel.pointhome.network.response.ResVoid
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import kotlinx.coroutines.suspendCancellableCoroutine
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal object DAUFunction {
    /**
     * This formatter uses the device's default time zone and locale, so the day boundary follows
     * local time. The saved timestamp only matches when it came from this same pattern.
     */
    private var dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private const val TAG = "[TrackDAU]"

    // Posts the DAU at most once per calendar day
    suspend fun requestDAUSettings(data: PointHomeServiceData) = suspendCancellableCoroutine<Unit> { continuation ->
        val timeStamp = PrefRepository.AppInfo.timeStamp
        val currentDate = this.dateFormat.format(Date())
        LogTracer.s { "$TAG requestDAU::UpTime : $timeStamp" }
        // Any mismatch starts a post, not only a later day. A saved date from the future, for
        // example after a clock change, also triggers one.
        if (timeStamp != currentDate) {
            ApiAdmin.postDAU(
                data = data,
                callback = object : IEnvelopeCallback<ResVoid> {
                    override fun onFailure(failure: EnvelopeFailure) {
                        LogTracer.e { "$TAG requestDAUSettings() Fail -> ${failure.responseValue}" }
                        // The timestamp stays unchanged, so the caller receives a PointHomeError
                        // and the next call on the same day posts again.
                        continuation.resumeWithException(PointHomeError.of(failure))
                    }

                    override fun onSuccess(success: ResVoid) {
                        LogTracer.d { "$TAG requestDAUSettings() Success" }
                        // currentDate was computed before the request. A post that finishes after
                        // midnight therefore records the earlier day.
                        PrefRepository.AppInfo.timeStamp = currentDate
                        continuation.resume(Unit)
                    }
                }
            )
        } else {
            LogTracer.e { "$TAG requestDAUSettings() NOT CALL. Exceeded call quota for today." }
            // A skipped post resumes just like a sent one, so callers cannot tell the two apart.
            continuation.resume(Unit)
        }
    }
}
