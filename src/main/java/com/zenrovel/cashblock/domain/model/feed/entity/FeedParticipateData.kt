/*
 * What participating in a feed item returns. Both fields default to empty.
 */
package com.zenrovel.cashblock.domain.model.feed.entity

data class FeedParticipateData(
    val description: String = "",
    val landingUrl: String = ""
)
