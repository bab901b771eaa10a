package com.zenrovel.cashblock.domain.model.rewardhbox.entity

/**
 * A reward box in the list, and whether the user may still open it.
 */
data class RewardBoxListData(
    val boxId: String = "",
    val openable: Boolean = false
)
