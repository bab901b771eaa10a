/*
 * Logs a failure to claim a base reward, with the reward itself and the throwable, under the
 * FeedViewModel tag.
 */
package com.skplanet.skpad.benefit.presentation.feed.viewmodel

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.models.BaseReward

internal class BaseRewardErrorLogger(private val reward: BaseReward) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        SKPAdLog.e(TAG, "Failed to handle base reward: $reward", error)
    }

    companion object {
        private const val TAG = "FeedViewModel"
    }
}
