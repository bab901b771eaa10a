package com.zenrovel.cashblock.domain.model.rewardhbox.entity

/**
 * One reward box and the ad sets shown when it opens, when it closes and under it.
 */
data class RewardBoxViewData(
    val boxId: String = "",
    val adSetOpen: RewardBoxAdSetOpen = RewardBoxAdSetOpen(),
    val adSetClose: RewardBoxAdSetClose = RewardBoxAdSetClose(),
    val adSetBottomBanner: RewardBoxAdSetBottomBanner = RewardBoxAdSetBottomBanner()
)
