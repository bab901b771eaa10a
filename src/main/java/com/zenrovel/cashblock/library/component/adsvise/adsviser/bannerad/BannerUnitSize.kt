package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

/**
 * The size of a banner placement: 320x50 dp, or one that follows its container (DYNAMIC).
 */
enum class BannerUnitSize {
    W320XH50,
    DYNAMIC,
}
