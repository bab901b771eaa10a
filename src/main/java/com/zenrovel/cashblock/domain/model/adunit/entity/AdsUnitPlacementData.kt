/*
 * Describes one ad placement, where unitId may be null and houseUnit may carry house ad URLs.
 */
package com.zenrovel.cashblock.domain.model.adunit.entity

data class AdsUnitPlacementData(
    val unitId: AdsPlacementUnit? = null,
    val unitValue: String,
    val networkName: String,
    val isHouseUnit: Boolean,
    val houseUnit: AdsUnitHouseData? = null
)
