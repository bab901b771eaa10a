package com.zenrovel.cashblock.domain.model.feed.entity

/**
 * What the user must do for a feed item's reward, as the server names it; an unknown name is
 * UNDEFINE.
 */
enum class FeedRewardConditionType(val value: String) {
    UNDEFINE("");

    companion object {
        fun from(value: String): FeedRewardConditionType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNDEFINE
    }
}
