package com.zenrovel.cashblock.domain.model.ofw.entity

/**
 * An offer shown on the block's main screen.
 */
data class OfwMainData(
    val advertiseId: String = "",
    val title: String = "",
    val iconUrl: String = "",
    val reward: Int = 0,
)
