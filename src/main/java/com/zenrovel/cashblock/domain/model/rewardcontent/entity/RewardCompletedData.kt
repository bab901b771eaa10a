/*
 * Carries a single boolean result, which defaults to false when unset.
 */
package com.zenrovel.cashblock.domain.model.rewardcontent.entity

data class RewardCompletedData(
    val result: Boolean = false
)
