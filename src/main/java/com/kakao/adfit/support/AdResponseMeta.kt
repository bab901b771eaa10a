/*
 * Wraps an ad response's meta JSON, reading the viewable, ext and bp sections once at construction
 * and exposing each setting as a nullable value that is null when its section or key is absent or
 * its text is not a number.
 */
package com.kakao.adfit.support

import kotlin.math.max
import kotlin.math.min
import org.json.JSONArray
import org.json.JSONObject

class AdResponseMeta(source: JSONObject) {

    private val viewable = source.optJSONObject("viewable")
    private var extension = source.optJSONObject("ext")
    private val bidPolicies = source.optJSONArray("bp")

    fun getBidPolicies(): JSONArray? = bidPolicies

    /**
     * Returns false, not null, when ext exists but lacks the key.
     */
    fun getDisplayDismissToday(): Boolean? = extension?.optBoolean("displayDismissToday")

    /**
     * Seconds become milliseconds, e.g. "30" gives 30000.
     */
    fun getExpiredTime(): Long? =
        extension?.optString("expiredTime", null)?.toLongOrNull()?.let { it * 1000 }

    fun getExposureFrequency(): Long? = extension?.optString("exposureFrequency")?.toLongOrNull()

    fun getRefreshInterval(): Long? =
        extension?.optString("refreshInterval", null)?.toLongOrNull()?.let { it * 1000 }

    fun getReqInterval(): Long? =
        extension?.optString("reqInterval", null)?.toLongOrNull()?.let { it * 1000 }

    fun getArea(): Float? =
        viewable?.optString("area", null)?.toIntOrNull()?.let {
            // Percent is capped at 100 and then made a fraction: "150" gives 1.0, "40" gives 0.4.
            min(it, 100).toFloat() / 100
        }

    fun getViewableTime(): Long? =
        viewable?.optString("time", null)?.toLongOrNull()?.let {
            // Values below 500 are raised to 500, e.g. "200" gives 500.
            max(it, 500)
        }

    fun getWaitingTime(): Long? = extension?.optString("waitingTime", null)?.toLongOrNull()
}
