/*
 * Hosts a banner ad inside a frame layout and forwards its load, click and failure events to
 * optional callbacks. adCashInit stores app credentials, and each later loadAd call attaches them
 * to the new loader it creates. loadAd destroys any earlier loader before building a new one. The
 * host forwards resume, pause and destroy to whichever loader is current.
 */
package com.zenrovel.pointhome.advertise

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AppKeySetting
import com.zenrovel.cashblock.unit.adcash.BannerAdSize
import com.zenrovel.adcash.loader.BannerAdLoader
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.databinding.PhBannerAdViewBinding
import com.zenrovel.pointhome.repository.PointHomeServiceData
import com.zenrovel.pointhome.view.BaseFrameLayout

internal class BannerAdView(context: Context, attrs: AttributeSet? = null) :
    BaseFrameLayout<PhBannerAdViewBinding>(context, attrs) {

    /**
     * Null until adCashInit runs, in which case loadAd requests without setting app keys.
     */
    private var appKeySetting: AppKeySetting? = null
    private var bannerLoader: BannerAdLoader? = null

    /**
     * Fires after the ad view has been placed in the frame, with that view and the size the loader
     * reports.
     */
    var onAdLoaded: ((View, BannerAdSize) -> Unit)? = null
    var onAdClicked: (() -> Unit)? = null
    var onAdFailed: ((AdError) -> Unit)? = null

    fun adCashInit(serviceData: PointHomeServiceData) {
        appKeySetting = AppKeySetting(
            serviceData.appID, serviceData.appSecret, true
        )
    }

    fun loadAd(sectionID: ADEntity) {
        // Destroys the previous loader before replacing it, so a second loadAd call releases the
        // first request.
        bannerLoader?.onDestroy()
        bannerLoader = BannerAdLoader(
            activity = context,
            placementId = sectionID.placementId,
            adSize = sectionID.adSize,
            listener = object : BannerAdLoader.BannerListener {
                override fun onLoaded(adView: View, size: BannerAdSize) {
                    LogTracer.i { "$NAME -> AdCashCallback -> onSuccess()" }
                    // Clears the frame first so that after a reload only the newest ad view is
                    // shown.
                    binding.avtBannerFrame.removeAllViews()
                    binding.avtBannerFrame.addView(adView)
                    binding.avtBannerFrame.visibility = VISIBLE
                    onAdLoaded?.invoke(adView, size)
                }

                // On failure the frame is left untouched and only the callback is told.
                override fun onFailed(error: AdError) {
                    LogTracer.e { "$NAME -> AdCashCallback -> onFailed($error)" }
                    onAdFailed?.invoke(error)
                }

                override fun onClicked() {
                    LogTracer.i { "$NAME -> AdCashCallback -> onClicked()" }
                    onAdClicked?.invoke()
                }
            }
        )
        // Keys are attached before requestAd, so adCashInit must be called before loadAd for them
        // to take effect.
        appKeySetting?.let {
            bannerLoader?.setAppKeySetting(it)
        }
        bannerLoader?.requestAd()
    }

    fun onResume() {
        LogTracer.d { "$NAME -> onResume()" }
        bannerLoader?.onResume()
    }

    fun onPause() {
        LogTracer.d { "$NAME -> onPause()" }
        bannerLoader?.onPause()
    }

    /**
     * Forwards to the current loader only; views already added to the frame are not removed here.
     */
    fun onDestroy() {
        LogTracer.d { "$NAME -> release()" }
        bannerLoader?.onDestroy()
    }

    companion object {
        const val NAME = "BannerAdView"
    }
}
