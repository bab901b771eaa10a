/*
 * Rx error callback for fetching a base reward; it logs the throwable with a fixed message under
 * the FeedViewModel tag.
 */
package com.skplanet.skpad.benefit.presentation.feed.viewmodel

import com.skplanet.lib.SKPAdLog

internal class BaseRewardFetchErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SKPAdLog.e(TAG, "Failed to get base reward", error)
    }

    companion object {
        private const val TAG = "FeedViewModel"
    }
}
