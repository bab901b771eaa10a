/*
 * Pairs an image URL with a landing URL for a house ad unit.
 */
package com.zenrovel.cashblock.domain.model.adunit.entity

data class AdsUnitHouseData(
    val imageUrl: String,
    val landingUrl: String
)
