/*
 * Opens the feed activity with the feed config held by the SKPAdBenefitBase singleton, logs any
 * failure, and always finishes itself in the finally block.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.SKPAdBenefitBase

internal class FeedDeepLinkActivity : AppCompatActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val base = SKPAdBenefitBase.getInstance()
            // The cast throws if the configured feed config is not a FeedConfig; the catch only
            // logs it.
            val feedConfig = base.config.feedConfig as FeedConfig
            FeedHandler(feedConfig).startFeedActivity(this)
        } catch (e: Exception) {
            SKPAdLog.e("FeedDeepLinkActivity", "Failed to open feed deep link.")
        } finally {
            finish()
        }
    }

    companion object
}
