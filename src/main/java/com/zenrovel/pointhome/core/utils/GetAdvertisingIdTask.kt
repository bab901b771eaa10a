/*
 * Reads the device advertising ID on the IO dispatcher, because the Play services call blocks. The
 * caller gets the real ID only when ad tracking is not limited and the ID is not null. Any
 * exception is logged and gives the zeroed ID.
 */
package com.zenrovel.pointhome.core.utils

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object GetAdvertisingIdTask {

    internal suspend fun getAdvertisingId(context: Context): String {
        return withContext(Dispatchers.IO) {
            // Zeroed id is returned when the id is unavailable or ad tracking is limited
            val emptyId = "00000000-0000-0000-0000-000000000000"
            try {
                val advertisingIdInfo: AdvertisingIdClient.Info =
                    AdvertisingIdClient.getAdvertisingIdInfo(context)
                // A limited-tracking flag takes priority, so a present ID is still swapped for the
                // zeroed one.
                if (advertisingIdInfo.isLimitAdTrackingEnabled) {
                    emptyId
                } else {
                    advertisingIdInfo.id ?: emptyId
                }

            } catch (e: Exception) {
                LogTracer.e { "getAdvertisingId $e" }
                emptyId
            }
        }
    }
}
