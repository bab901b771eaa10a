/*
 * Turns a raw ad response body into a MatrixEvent labelled with the ad unit and the first usable
 * DSP, then logs it through MatrixLogger. Any exception raised while building or logging is logged
 * instead of thrown.
 */
package com.kakao.adfit.support

import com.kakao.adfit.common.matrix.MatrixEvent
import com.kakao.adfit.common.matrix.MatrixLogger
import com.kakao.adfit.model.MatrixMessage
import com.kakao.adfit.util.optStringOrNull
import org.json.JSONException
import org.json.JSONObject

class ResponseLogger(
    private val adUnitId: String,
    private val responseBody: String,
    private val message: String
) {

    fun toMatrixEvent(): MatrixEvent? {
        // A body that is not a JSON object yields null, so report logs nothing.
        val json = try {
            JSONObject(responseBody)
        } catch (e: JSONException) {
            null
        } ?: return null

        var id = json.optStringOrNull("id") ?: "unknown"
        var dspId = "unknown"
        // Scans ads in order and keeps the first non-blank dspId. Null entries and blank ids are
        // skipped, so dspId stays "unknown" if none qualifies.
        json.optJSONArray("ads")?.let { ads ->
            for (i in 0 until ads.length()) {
                val ad = ads.optJSONObject(i) ?: continue
                dspId = ad.optStringOrNull("dspId")?.takeIf { it.isNotBlank() } ?: continue
                break
            }
        }
        // Message, ad unit and DSP form the keys, while the response id and full body go into
        // extras.
        return MatrixEvent.create(
            MatrixMessage("$message [adUnitId = $adUnitId] [dsp = $dspId]")
        ).apply {
            tags = listOf()
            labels = listOf()
            this.keys = listOf(message, adUnitId, dspId)
            dimensions = mapOf(
                "adUnitId" to adUnitId,
                "dspId" to dspId,
            )
            extras = mapOf(
                "response.id" to id,
                "response.body" to responseBody,
            )
        }
    }

    fun report() {
        try {
            val logger = MatrixLogger
            toMatrixEvent()?.let { logger.log(it) }
        } catch (e: Exception) {
            MatrixLogger.log(e)
        }
    }
}
