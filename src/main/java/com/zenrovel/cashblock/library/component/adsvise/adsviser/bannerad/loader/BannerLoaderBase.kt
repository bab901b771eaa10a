package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerUnitSize

/**
 * One try of the banner waterfall: it loads once and answers through its BannerLoaderCallback.
 */
internal abstract class BannerLoaderBase(
    val loaderName: String,
    val bannerUnitSize: BannerUnitSize
) {
    abstract fun requestLoad()

    open fun onPause() {
    }

    open fun onResume() {
    }

    abstract fun onDestroy()

    override fun toString(): String = "$loaderName { bannerUnitSize: ${bannerUnitSize.name} }"
}
