package com.zenrovel.cashblock.domain.model.remote.entity.item

/**
 * The remote setting of the reward feed section: the name it is shown under.
 */
data class FeedContentSetting(
    val name: String = "",
)
