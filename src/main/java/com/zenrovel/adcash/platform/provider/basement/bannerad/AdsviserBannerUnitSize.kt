package com.zenrovel.adcash.platform.provider.basement.bannerad

/**
 * The size of a banner placement: 320x50 dp, or one that follows the ad.
 */
enum class AdsviserBannerUnitSize {
    W320XH50,
    DYNAMIC,
}
