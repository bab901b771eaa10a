/*
 * Wraps a single total of available reward as an Int, zero by default.
 */
package com.zenrovel.cashblock.domain.model.ofw.entity

data class OfwAvailableRewardData(
    val totalAvailableReward: Int = 0,
)
