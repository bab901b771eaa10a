package com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader

import com.zenrovel.adcash.platform.provider.adpopcorn.APsspNetworkUnit
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerUnitSize

/**
 * One AdPopcorn SSP load for one banner property; the banner runs one loader at a time.
 */
internal abstract class APsspBannerLoaderBase {
    abstract val bannerUnitSize: AdsviserBannerUnitSize

    abstract val loaderName: String

    /**
     * The SDK's number of the network that served the ad, -1 before there is one.
     */
    abstract val networkUnitNum: Int

    /**
     * The network named in errors. The SDK's network numbers are not named here, so it is UNKNOWN.
     */
    val networkUnit: APsspNetworkUnit
        get() = APsspNetworkUnit.UNKNOWN

    val networkUnitName: String
        get() = networkUnit.name

    abstract fun requestLoad()

    abstract fun onPause()

    abstract fun onResume()

    abstract fun onDestroy()
}
