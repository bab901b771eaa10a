/*
 * Wraps a full-screen interstitial ad loader and relays its load, open, click, close and failure
 * events to optional callbacks. Credentials stored by adCashInit are applied to each loader that
 * loadAd creates, and loadAd destroys any previous loader first. The ad is shown as soon as it
 * loads. The host forwards resume, pause and destroy to the current loader.
 */
package com.zenrovel.pointhome.advertise

import android.app.Activity
import android.content.Context
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AppKeySetting
import com.zenrovel.adcash.InterstitialAdType
import com.zenrovel.adcash.loader.InterstitialAdLoader
import com.zenrovel.adcash.loader.InterstitialAdLoader.InterstitialExecutor
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.repository.PointHomeServiceData

/**
 * Holds a plain Context, but loadAd casts it to Activity, so a non-Activity context makes loadAd
 * throw ClassCastException.
 */
internal class InterstitialADView(val context: Context) {

    private var interstitialLoader: InterstitialAdLoader? = null

    var onAdClicked: (() -> Unit)? = null
    /**
     * Receives the completed flag from the loader's onClosed unchanged.
     */
    var onAdClosed: ((completed: Boolean) -> Unit)? = null
    var onAdFailed: ((AdError) -> Unit)? = null
    /**
     * Invoked only after executor.show() has already run inside onLoaded.
     */
    var onAdLoaded: ((InterstitialExecutor, InterstitialAdType) -> Unit)? = null
    var onAdOpened: (() -> Unit)? = null

    /**
     * Stays null until adCashInit runs, in which case loadAd requests without app keys.
     */
    private var appKeySetting: AppKeySetting? = null

    fun adCashInit(serviceData: PointHomeServiceData) {
        appKeySetting = AppKeySetting(
            serviceData.appID, serviceData.appSecret, true
        )
    }

    fun loadAd(sectionID: ADEntity) {
        // Destroys any earlier loader, so calling loadAd again replaces the previous request
        // instead of keeping both.
        interstitialLoader?.onDestroy()
        interstitialLoader = InterstitialAdLoader(
            activity = context as Activity,
            placementId = sectionID.placementId,
            object : InterstitialAdLoader.InterstitialListener {
                // Shows the ad immediately on load, before onAdLoaded is notified, so callers
                // cannot defer the display.
                override fun onLoaded(executor: InterstitialExecutor, adType: InterstitialAdType) {
                    LogTracer.i { "$NAME -> AdCashCallback -> onSuccess()" }
                    executor.show()
                    onAdLoaded?.invoke(executor, adType)
                }

                override fun onFailed(error: AdError) {
                    LogTracer.e { "$NAME -> AdCashCallback -> onFailed($error)" }
                    onAdFailed?.invoke(error)
                }

                override fun onClicked() {
                    LogTracer.i { "$NAME -> AdCashCallback -> onClicked()" }
                    onAdClicked?.invoke()
                }

                override fun onClosed(completed: Boolean) {
                    LogTracer.i { "$NAME -> AdCashCallback -> onClosed()" }
                    onAdClosed?.invoke(completed)
                }

                // Only relays the open event; unlike the other callbacks, nothing is logged here.
                override fun onOpened() {
                    onAdOpened?.invoke()
                }
            }
        )

        // Applied before requestAd, so adCashInit must run before loadAd for the keys to be used.
        appKeySetting?.let {
            interstitialLoader?.setAppKeySetting(it)
        }
        interstitialLoader?.requestAd()
    }

    /**
     * AdCashInterstitial 라이프 사이클에 따라 호출
     */
    fun onResume() {
        LogTracer.d { "$NAME -> onResume()" }
        interstitialLoader?.onResume()
    }

    /**
     * AdCashInterstitial 라이프 사이클에 따라 호출
     */
    fun onPause() {
        LogTracer.d { "$NAME -> onPause()" }
        interstitialLoader?.onPause()
    }

    /**
     * AdCashInterstitial 라이프 사이클에 따라 호출하여 메모리 해체
     */
    fun onDestroy() {
        LogTracer.d { "$NAME -> release()" }
        interstitialLoader?.onDestroy()
    }

    companion object {
        const val NAME = "InterstitialADView"
    }
}
