/*
 * Opens VideoLandingActivity by storing the LandingData in Injections under the key; only the key
 * is passed in the Intent extra, for the activity to look up.
 */
package com.skplanet.video.landing

import android.content.Context
import android.content.Intent
import android.util.AndroidRuntimeException

import com.skplanet.lib.SKPAdLog
import com.skplanet.video.di.Injections

object LandingManager {
    const val TAG = "LandingManager"
    const val EXTRA_LANDING_KEY = "EXTRA_LANDING_KEY"

    fun startLandingActivity(context: Context, key: Int, landingData: LandingData) {
        // Registered before the launch, so the entry already exists when the activity reads it; it
        // also stays registered if startActivity throws.
        Injections.registerLandingData(key = key, landingData = landingData)

        val intent = Intent(context, VideoLandingActivity::class.java)
        intent.putExtra(EXTRA_LANDING_KEY, key)

        try {
            context.startActivity(intent)
        } catch (e: AndroidRuntimeException) {
            SKPAdLog.d(TAG, e.message.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
