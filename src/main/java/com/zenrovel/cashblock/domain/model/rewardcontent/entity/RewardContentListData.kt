/*
 * Holds one reward content entry whose fields default to empty strings or false; only amount and
 * isRead can change after construction.
 */
package com.zenrovel.cashblock.domain.model.rewardcontent.entity

data class RewardContentListData(
    val rewardContentId: String = "",
    val title: String = "",
    val link: String = "",
    val image: String = "",
    var amount: String = "",
    val author: String = "",
    val pubDate: String = "",
    var isRead: Boolean = false,
)
