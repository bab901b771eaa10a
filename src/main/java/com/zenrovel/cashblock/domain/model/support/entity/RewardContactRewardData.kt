package com.zenrovel.cashblock.domain.model.support.entity

import org.joda.time.DateTime

/**
 * One question about a missing offer reward and the state of its answer.
 */
data class RewardContactRewardData(
    val contactId: String = "",
    val advertiseId: String = "",
    val title: String = "",
    val contents: String = "",
    val state: Int = 0,
    val createDateTime: DateTime? = null
)
