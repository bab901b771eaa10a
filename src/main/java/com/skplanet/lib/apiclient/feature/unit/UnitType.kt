package com.skplanet.lib.apiclient.feature.unit

/**
 * Unit kinds as the unit server names them.
 */
enum class UnitType {
    NATIVE,
    LOCKSCREEN,
    BENEFIT_FEED,
    BENEFIT_NATIVE,
    BENEFIT_POP,
    BENEFIT_INTERSTITIAL,
    ADAPTER_REWARDED_VIDEO,
    UNKNOWN
}
