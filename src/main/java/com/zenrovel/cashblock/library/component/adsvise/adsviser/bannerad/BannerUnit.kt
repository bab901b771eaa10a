package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

/**
 * How a banner property is filled: a network banner, a network native ad, or the house ad.
 */
enum class BannerUnit {
    BANNER,
    NATIVE,
    HOUSE,
}
