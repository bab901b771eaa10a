/*
 * Holds a campaign's id, image URL, reward and limit in seconds, each empty or zero by default.
 */
package com.zenrovel.cashblock.domain.model.banner.entity

data class RewardCPCCampaignData(
    val cpcId: String = "",
    val imageUrl: String = "",
    val reward: Int = 0,
    val limitSeconds: Long = 0L,
)
