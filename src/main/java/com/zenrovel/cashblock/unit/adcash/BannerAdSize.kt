package com.zenrovel.cashblock.unit.adcash

/**
 * Banner sizes ADCash loads, in dp: 320x50, 320x100, 300x250, or one that follows the ad.
 */
enum class BannerAdSize {
    W320XH50,
    W320XH100,
    W300XH250,
    DYNAMIC
}
