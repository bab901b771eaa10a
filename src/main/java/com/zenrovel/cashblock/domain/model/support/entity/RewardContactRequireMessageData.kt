package com.zenrovel.cashblock.domain.model.support.entity

/**
 * What the user must write when asking about a missing offer reward.
 */
data class RewardContactRequireMessageData(
    val message: String = ""
)
