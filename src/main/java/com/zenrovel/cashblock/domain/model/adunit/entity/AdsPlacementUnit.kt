package com.zenrovel.cashblock.domain.model.adunit.entity

/**
 * The kind of ad unit a placement entry is, as the server names it; null from() when unknown.
 */
enum class AdsPlacementUnit(val value: String) {
    BannerNative("bannerNative"),
    ;

    companion object {
        fun from(value: String): AdsPlacementUnit? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
