/*
 * The creative of a feed item: its texts, images, click target and size.
 */
package com.zenrovel.cashblock.domain.model.feed.entity

data class FeedCreativeData(
    val title: String,
    val description: String,
    val clickUrl: String,
    val callToAction: String,
    val width: Int,
    val height: Int,
    val iconUrl: String,
    val imageUrl: String,
    val defaultBrowser: Boolean
)
