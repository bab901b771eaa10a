package com.zenrovel.cashblock.domain.model.remote.entity.item

/**
 * The remote setting of the offerwall section: the name it is shown under.
 */
data class OfferwallSetting(
    val name: String = "",
)
