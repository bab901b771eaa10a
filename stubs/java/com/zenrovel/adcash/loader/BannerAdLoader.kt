// Stand-in for the ADCash ad mediation SDK's banner loader (com.zenrovel.adcash.loader, not in the
// bundled code and served by no registry): no ad is ever loaded, every request reports no fill.
package com.zenrovel.adcash.loader

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.cashblock.unit.adcash.AppKeySetting
import com.zenrovel.cashblock.unit.adcash.BannerAdSize

class BannerAdLoader(
    private val activity: Context,
    private val placementId: String,
    private val adSize: BannerAdSize,
    private var listener: BannerListener?
) {

    interface BannerListener {
        fun onLoaded(adView: View, size: BannerAdSize)
        fun onFailed(error: AdError)
        fun onClicked()
    }

    private var appKeySetting: AppKeySetting? = null
    private var storeUrl: String? = null

    fun setAppKeySetting(appKeySetting: AppKeySetting) {
        this.appKeySetting = appKeySetting
    }

    fun externalStoreUrl(url: String) {
        storeUrl = url
    }

    /** Answers on the main thread, as a network would, with no fill. */
    fun requestAd() {
        Handler(Looper.getMainLooper()).post {
            listener?.onFailed(AdError.of(AdErrorUnit.SSP_NO_AD))
        }
    }

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {
        listener = null
    }
}
