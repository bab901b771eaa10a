package com.zenrovel.adcash.platform.provider.basement.bannerad

/**
 * A provider's banner for one placement: it runs the placement's properties until one loads.
 */
abstract class AdsviserBanner {
    /**
     * Count of configured properties, not of those left to try.
     */
    abstract val propertySize: Int

    abstract fun requestAD()

    abstract fun onPause()

    abstract fun onResume()

    abstract fun onDestroy()
}
