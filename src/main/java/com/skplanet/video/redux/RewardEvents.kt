/*
 * Reward actions, each an SKPAdVideoAction; only RewardProgressLeftTimeChanged carries data, the
 * remaining time.
 */
package com.skplanet.video.redux

sealed class RewardEvents : SKPAdVideoAction {
    object RequestRewardPostback : RewardEvents()
    data class RewardProgressLeftTimeChanged(val leftTime: Long) : RewardEvents()
    object RequestedRewardOnProgress : RewardEvents()
}
