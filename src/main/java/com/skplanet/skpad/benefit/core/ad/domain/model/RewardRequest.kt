/*
 * Reward call inputs: userId, reward and baseReward fill the event URL placeholders.
 */
package com.skplanet.skpad.benefit.core.ad.domain.model

data class RewardRequest(
    val unitId: String,
    val clickUrl: String,
    val userId: String,
    val deviceId: Int,
    val reward: Int,
    val baseReward: Int?
)
