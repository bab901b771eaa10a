/*
 * One item of the reward feed. creative is null when the item comes without one.
 */
package com.zenrovel.cashblock.domain.model.feed.entity

data class FeedItemsData(
    val itemId: String,
    val name: String,
    val impressionUrls: List<String>,
    val reward: Int,
    val rewardCondition: FeedRewardConditionType,
    val checkParticipationUrl: String,
    val type: FeedADType,
    val creative: FeedCreativeData?,
    val payload: String
)
