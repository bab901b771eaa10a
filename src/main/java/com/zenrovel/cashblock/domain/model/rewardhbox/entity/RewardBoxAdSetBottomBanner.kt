/*
 * Pairs an ad-use flag, off by default, with a placement ID string that defaults to empty.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

data class RewardBoxAdSetBottomBanner(
    val adUse: Boolean = false,
    val placementId: String = ""
)
