package com.zenrovel.adcash.platform.provider.basement.bannerad

/**
 * How a banner property is shown: a banner view, the SDK's native view, or the host's own native
 * layout.
 */
enum class AdsviserBannerUnit {
    BANNER,
    NATIVE,
    NATIVE_HOST,
}
