/*
 * Fetches the device advertising ID from Google Play services as a Single. The lookup runs on the
 * IO scheduler. The ID and the limit-tracking flag are logged. A null ID or any of the four caught
 * exception types reaches subscribers as an error signal instead of being thrown.
 */
package com.skplanet.lib.auth.repo

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.skplanet.lib.SKPAdLog

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import javax.inject.Inject

class AdIdDataSourceImpl
@Inject constructor(
    private val context: Context
) : AdIdDataSource {


    override fun getAdId(): Single<String> =
        Single.create<String> { it ->
            try {
                // getAdvertisingIdInfo blocks while it talks to Play services, which is why the
                // Single is subscribed on Schedulers.io().
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                SKPAdLog.d(
                    TAG,
                    "getAdId:getAdvertisingIdInfo() info:${info.id} :${info.isLimitAdTrackingEnabled}"
                )
                // Emits the ID when present; a null ID becomes an IllegalStateException error, so
                // subscribers never receive null.
                info.id?.let(it::onSuccess) ?: it.onError(IllegalStateException("Advertising id is null"))
            } catch (e: IOException) {
                it.onError(e)
            } catch (e: IllegalStateException) {
                it.onError(e)
            } catch (e: GooglePlayServicesNotAvailableException) {
                it.onError(e)
            } catch (e: GooglePlayServicesRepairableException) {
                it.onError(e)
            }
        }.subscribeOn(Schedulers.io())

    companion object {
        const val TAG = "AdIdDataSourceImpl"
    }
}
