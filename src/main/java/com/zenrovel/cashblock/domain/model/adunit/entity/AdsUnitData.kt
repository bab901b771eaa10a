/*
 * Groups an ad unit's placement fields with a timeout and a mutable list of placement entries.
 */
package com.zenrovel.cashblock.domain.model.adunit.entity

data class AdsUnitData(
    val placementId: String = "",
    val placementName: String = "",
    val placementAppKey: String = "",
    val placementUnit : String = "",
    val timeout: Long = 30000,
    val placementList : MutableList<AdsUnitPlacementData> = mutableListOf(),
)
