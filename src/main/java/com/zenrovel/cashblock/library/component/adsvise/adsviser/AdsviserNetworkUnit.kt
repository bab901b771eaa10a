package com.zenrovel.cashblock.library.component.adsvise.adsviser

/**
 * The network that filled (or failed) an ad; UNKNOWN when no network is concerned.
 */
enum class AdsviserNetworkUnit {
    UNKNOWN,
    ADPOPCORN,
    HOUSE,
}
