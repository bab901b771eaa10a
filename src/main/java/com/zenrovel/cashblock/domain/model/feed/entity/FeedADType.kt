package com.zenrovel.cashblock.domain.model.feed.entity

/**
 * The feed item's ad type as the server names it; an unknown name is UNDEFINE.
 */
enum class FeedADType(val value: String) {
    UNDEFINE("");

    companion object {
        fun from(value: String): FeedADType = values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNDEFINE
    }
}
