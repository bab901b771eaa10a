/*
 * Has the same fields and defaults as RewardBoxAdSetClose, but is a distinct type.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

data class RewardBoxAdSetOpen(
    val adUse: Boolean = true,
    val adPass: Boolean = false,
    val placementId: String = ""
)
