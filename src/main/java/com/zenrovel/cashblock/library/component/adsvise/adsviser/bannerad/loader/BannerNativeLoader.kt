package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerUnitSize

/**
 * Stand-in for the ad network's SDK that would load a network native ad for the placement: the network can't be
 * had here, so every request is answered, on the main thread, with no ad (NO_FILL) and the
 * waterfall moves on.
 */
internal class BannerNativeLoader(
    private val context: Context,
    private val placementAppKey: String,
    private val placementId: String,
    unitSize: BannerUnitSize,
    private val callback: BannerLoaderCallback
) : BannerLoaderBase(loaderName = "BannerNativeLoader", bannerUnitSize = unitSize) {

    private val handler = Handler(Looper.getMainLooper())
    private var destroyed = false

    override fun requestLoad() {
        handler.post {
            if (!destroyed) {
                callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.NO_FILL, AdsviserNetworkUnit.ADPOPCORN))
            }
        }
    }

    override fun onDestroy() {
        destroyed = true
        handler.removeCallbacksAndMessages(null)
    }
}
