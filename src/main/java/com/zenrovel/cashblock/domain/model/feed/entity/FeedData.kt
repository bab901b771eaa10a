package com.zenrovel.cashblock.domain.model.feed.entity

/**
 * One page of the reward feed: its items and the cursor of the next page.
 */
data class FeedData(
    val cursor: String = "",
    val itemsData: List<FeedItemsData> = emptyList()
)
