package com.zenrovel.cashblock.domain.model.ofw.entity

/**
 * One offer of the offerwall.
 */
data class OfwItemData(
    val advertiseId: String = "",
    val title: String = "",
    val description: String = "",
    val iconUrl: String = "",
    val reward: Int = 0,
)
