/*
 * Rx error callback for the total reward stream; it logs the throwable with an empty message under
 * the FeedViewModel tag.
 */
package com.skplanet.skpad.benefit.presentation.feed.viewmodel

import com.skplanet.lib.SKPAdLog

internal class TotalRewardErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SKPAdLog.d(TAG, "", error)
    }

    companion object {
        private const val TAG = "FeedViewModel"
    }
}
