/*
 * Fetches the Google Play advertising ID info off the main thread and keeps the latest result in a
 * shared field. load wraps fetchAdInfo in a Single that runs on the IO scheduler and delivers to
 * the main thread. fetchAdInfo makes the blocking call and passes every failure to onError.
 */
package com.skplanet.skpad.benefit.core.auth

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.skplanet.lib.SKPAdLog

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

object LoadAdIdUseCase {

    const val TAG = "LoadAdIdUseCase"

    /**
     * Assigned whenever getAdvertisingIdInfo returns and unchanged when it throws, so it can hold
     * a result older than the last failed load.
     */
    var cachedAdId: AdvertisingIdClient.Info? = null

    @SuppressLint("AndroidLogIssue")
    fun load(context: Context): Single<AdvertisingIdClient.Info> {
        // Each subscription repeats the fetch, and the cached value is never consulted here.
        return Single.create<AdvertisingIdClient.Info> { emitter ->
            fetchAdInfo(context, emitter)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun fetchAdInfo(
        context: Context,
        emitter: SingleEmitter<AdvertisingIdClient.Info>
    ) {
        try {
            cachedAdId = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val adInfo = cachedAdId!!
            SKPAdLog.d("${TAG}", "load:getAdvertisingIdInfo() info:${adInfo.id} :${adInfo.isLimitAdTrackingEnabled}")
            emitter.onSuccess(adInfo)
        } catch (e: IOException) {
            Log.e(TAG, "Signaling connection to Google Play Services failed.")
            emitter.onError(e)
        } catch (e: GooglePlayServicesRepairableException) {
            Log.e(TAG, "There was a recoverable error connecting to Google Play Services.")
            emitter.onError(e)
        } catch (e: GooglePlayServicesNotAvailableException) {
            Log.e(TAG, "Google Play is not installed on this device.")
            emitter.onError(e)
        } catch (e: Throwable) {
            Log.e(TAG, "Unknown error has occurred.")
            emitter.onError(e)
        }
    }
}
