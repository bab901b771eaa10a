// Stand-in for the ADCash ad mediation SDK's interstitial loader (com.zenrovel.adcash.loader, not in
// the bundled code and served by no registry): no ad is ever loaded, every request reports no fill.
package com.zenrovel.adcash.loader

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.zenrovel.adcash.InterstitialAdType
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.cashblock.unit.adcash.AppKeySetting

class InterstitialAdLoader(
    private val activity: Activity,
    private val placementId: String,
    private var listener: InterstitialListener?
) {

    interface InterstitialListener {
        fun onLoaded(executor: InterstitialExecutor, adType: InterstitialAdType)
        fun onFailed(error: AdError)
        fun onOpened()
        fun onClicked()
        fun onClosed(isRewarded: Boolean)
    }

    /** Shows a loaded ad; never handed out here, since nothing loads. */
    interface InterstitialExecutor {
        fun show()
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
