/*
 * Rx error callback for the opt-in event stream; it logs only the throwable under the
 * FeedViewModel tag.
 */
package com.skplanet.skpad.benefit.presentation.feed.viewmodel

import com.skplanet.lib.SKPAdLog

internal class OptInErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SKPAdLog.d(TAG, error)
    }

    companion object {
        private const val TAG = "FeedViewModel"
    }
}
