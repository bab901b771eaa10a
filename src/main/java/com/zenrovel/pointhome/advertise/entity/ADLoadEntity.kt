/*
 * Pairs a banner ad size with the placement ID it loads into.
 */
package com.zenrovel.pointhome.advertise.entity

import com.zenrovel.cashblock.unit.adcash.BannerAdSize

data class ADLoadEntity(val adSize: BannerAdSize,
                        val placementID: String
)
