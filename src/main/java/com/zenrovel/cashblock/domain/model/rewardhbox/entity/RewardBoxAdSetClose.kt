/*
 * Unlike the bottom banner, ad use defaults to true here, while adPass defaults to false.
 */
package com.zenrovel.cashblock.domain.model.rewardhbox.entity

data class RewardBoxAdSetClose(
    val adUse: Boolean = true,
    val adPass: Boolean = false,
    val placementId: String = ""
)
