/*
 * Holds the same fields as the issue request plus a check string, with no Gson key names.
 */
package com.skplanet.skpad.benefit.core.reward.domain.model

data class CreateBaseRewardRequest(
    val appId: String,
    val publisherUserId: String,
    val adId: String,
    val deviceId: Int,
    val unitId: String,
    val vdid: String,
    val check: String
)
