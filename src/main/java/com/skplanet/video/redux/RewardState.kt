/*
 * Holds mutable reward progress values; leftTimeForReward starts at -1, not zero.
 */
package com.skplanet.video.redux

data class RewardState(
    var leftTimeForReward: Long = -1L,
    var rewardProgressInnerTextSizeSp: Float = 10f,
    var requestedRewardOnProgress: Boolean = false
)
