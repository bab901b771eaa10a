package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

/**
 * The banner's size in dp; DYNAMIC takes the width of its container.
 */
enum class BannerUnitSize(val width: Int, val height: Int) {
    W320XH50(320, 50),
    W320XH100(320, 100),
    W300XH250(300, 250),
    DYNAMIC(0, 0),
}
