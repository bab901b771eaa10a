/*
 * Holds whether a banner reward is allowed and its amount, defaulting to disallowed and zero.
 */
package com.zenrovel.cashblock.domain.model.banner.entity

data class BannerDirectRewardData(
    val allowReward: Boolean = false,
    val reward: Int = 0,
)
