// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches):
// sends an ad's tracking URLs. Ad servers are not reached: the URLs are only logged.
package com.kakao.adfit.support

import android.content.Context
import android.util.Log

class TrackingSender private constructor() {

    fun dispatch(urls: List<Any>, data: TrackingEvent.Data, errorReporterFactory: AdRequestInfo? = null) {
        Log.d(TAG, "tracking not sent: $urls")
    }

    companion object {
        private const val TAG = "AdFitTracking"
        private val instance = TrackingSender()

        fun get(context: Context): TrackingSender = instance
    }
}
