/*
 * Wraps an interstitial ad loader for one Activity and passes its events to the caller's
 * function-type fields. loadAd releases any earlier loader and builds a new one whose listener
 * shows the ad as soon as it loads. It then applies the store URL and app key from the service
 * data and requests the ad. The callback string given to loadAd comes back unchanged with failures
 * and closes. onPause and onResume forward to the current loader, while onDestroy releases it and
 * clears the context and all listener fields, so a later loadAd fails at once.
 */
package com.zenrovel.pointhome.advertise.controller

import android.app.Activity
import android.content.Context
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AppKeySetting
import com.zenrovel.adcash.InterstitialAdType
import com.zenrovel.adcash.loader.InterstitialAdLoader
import com.zenrovel.pointhome.advertise.entity.ADLoadEntity
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData

internal class InterstitialADController(var context: Context?) {
    companion object {
        private const val TAG = "[InterstitialADView]"
    }

    private var interstitialLoader: InterstitialAdLoader? = null

    var onAdLoaded: ((callback: String) -> Unit)? = null
    var onAdClicked: (() -> Unit)? = null
    var onAdFailed: ((callback: String) -> Unit)? = null
    var onAdOpened: (() -> Unit)? = null
    var onAdClosed: ((isClicked: Boolean, callback: String) -> Unit)? = null

    internal fun loadAd(
        sectionID: ADLoadEntity,
        serviceData: PointHomeServiceData,
        callback: String
    ) {
        LogTracer.d { "$TAG loadAd() called with placementID=${sectionID.placementID}" }

        try {

            // The loader needs an Activity, so a null context or a non-Activity context is
            // reported through onAdFailed instead of throwing.
            val activity = context as? Activity
            if (activity == null) {
                LogTracer.e { "$TAG loadAd() failed: context is null or not an Activity" }
                onAdFailed?.invoke(callback)
                return
            }
            // Releases the loader from an earlier loadAd call before replacing it, so the
            // controller holds one loader at a time.
            interstitialLoader?.onDestroy()
            interstitialLoader = InterstitialAdLoader(
                activity,
                sectionID.placementID,
                object : InterstitialAdLoader.InterstitialListener {
                    // Set on load: only a reward ad's close passes on whether the reward was earned.
                    private var loadedType: InterstitialAdType? = null

                    override fun onClicked() {
                        LogTracer.i { "$TAG AdCashCallback -> onClicked()" }
                        onAdClicked?.invoke()
                    }

                    override fun onClosed(isRewarded: Boolean) {
                        LogTracer.i { "$TAG AdCashCallback -> onClosed()" }
                        // A non-reward ad closes with true even when isRewarded is false, and a
                        // reward ad closed without the reward gives false. A close before onLoaded
                        // leaves loadedType null and also gives true.
                        onAdClosed?.invoke(isRewarded || loadedType != InterstitialAdType.REWARDED, callback)
                    }

                    override fun onFailed(error: AdError) {
                        LogTracer.e { "$TAG AdCashCallback -> onFailed($error)" }
                        onAdFailed?.invoke(callback)
                    }

                    override fun onLoaded(executor: InterstitialAdLoader.InterstitialExecutor, adType: InterstitialAdType) {
                        LogTracer.i { "$TAG AdCashCallback -> onSuccess()" }
                        loadedType = adType
                        // The ad is shown on load, so callers have no separate show step.
                        executor.show()
                    }

                    override fun onOpened() {
                        LogTracer.i { "$TAG AdCashCallback -> onOpened()" }
                        onAdOpened?.invoke()
                    }

                }
            )

            // The store URL is set only when appSettingData, its app and its storeUrl are all
            // non-null; otherwise no call is made.
            serviceData.appSettingData?.let { appSetting ->
                val storeUrl: String? = appSetting.app?.storeUrl
                if (storeUrl != null) {
                    interstitialLoader?.externalStoreUrl(storeUrl)
                    LogTracer.d { "$TAG externalStoreUrl set: $storeUrl" }
                }
            }

            // Settings are applied after the loader is built and before requestAd, which is the
            // last step.
            interstitialLoader?.setAppKeySetting(
                AppKeySetting(
                    serviceData.appID,
                    serviceData.appSecret,
                    true
                )
            )

            interstitialLoader?.requestAd()

            LogTracer.d { "$TAG requestAd() called" }

        } catch (e: Exception) {
            LogTracer.e { "$TAG loadAd() Exception: ${e.message}" }
            // Any exception during setup ends in the same onAdFailed path as a load failure.
            onAdFailed?.invoke(callback)
        }

    }

    internal fun onDestroy() {
        LogTracer.d { "$TAG release() called" }

        interstitialLoader?.onDestroy()
        interstitialLoader = null
        // Clearing the context makes any later loadAd fail at the Activity check.
        context = null
        onAdLoaded = null
        onAdClicked = null
        onAdFailed = null
        onAdOpened = null
        onAdClosed = null
    }

    internal fun onPause() {
        LogTracer.d { "$TAG onPause() called" }
        // Does nothing before the first loadAd or after onDestroy, when no loader exists.
        interstitialLoader?.onPause()
    }

    internal fun onResume() {
        LogTracer.d { "$TAG onResume() called" }
        interstitialLoader?.onResume()
    }


}
