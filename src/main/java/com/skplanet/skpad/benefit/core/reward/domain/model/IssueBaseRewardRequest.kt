/*
 * Six identifying fields for issuing a reward, with no Gson key annotations.
 */
package com.skplanet.skpad.benefit.core.reward.domain.model

data class IssueBaseRewardRequest(
    val appId: String,
    val publisherUserId: String,
    val adId: String,
    val deviceId: Int,
    val unitId: String,
    val vdid: String
)
