package com.zenrovel.cashblock.domain.model.rewardhbox.entity

/**
 * What opening a reward box gave.
 */
data class RewardBoxReward(
    val boxId: String = "",
    val reward: Int = 0
)
