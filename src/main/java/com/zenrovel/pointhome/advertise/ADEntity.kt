/*
 * Placement id and banner size passed to each loadAd call.
 */
package com.zenrovel.pointhome.advertise

import com.zenrovel.cashblock.unit.adcash.BannerAdSize

data class ADEntity(
    val adSize: BannerAdSize,
    val placementId: String
)
