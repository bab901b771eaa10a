/*
 * Carries a click ID and a landing URL, both empty strings by default.
 */
package com.zenrovel.cashblock.domain.model.banner.entity

data class RewardCPCParticipateData(
    val clickID: String = "",
    val landingUrl: String = "",
)
