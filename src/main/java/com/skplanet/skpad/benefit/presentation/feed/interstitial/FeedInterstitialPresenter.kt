/*
 * Runs an interstitial ad in a feed dialog. On load it either requests an ad for the unit or, once
 * an ad is held, renders and shows it. Requests go to FeedInterstitialAdLoader by an SDK path or a
 * native path. A native result whose creative is CreativeSdk is stored in ad and re-enters load,
 * which moves it onto the SDK render path. Flags shared across the async callbacks block duplicate
 * requests, ignore late results after onDestroy and limit render fallback to one. init must run
 * before load, because load needs unitId or an ad to do anything.
 */
package com.skplanet.skpad.benefit.presentation.feed.interstitial

import android.view.View
import com.skplanet.adnadloader.SdkRenderer
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.models.Ad
import com.skplanet.skpad.benefit.core.models.CreativeSdk
import com.skplanet.skpad.benefit.presentation.Launcher
import com.skplanet.skpad.benefit.presentation.common.CampaignInteractor
import com.skplanet.skpad.benefit.presentation.common.ImpressionTracker
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd

internal class FeedInterstitialPresenter(
    private val view: FeedInterstitialContract.View,
) : FeedInterstitialContract.Presenter {
    private var nativeAd: NativeAd? = null
    private var ad: Ad? = null
    private var renderer: SdkRenderer? = null
    private var impressionTracker: ImpressionTracker? = null
    private var campaignInteractor: CampaignInteractor? = null

    private var unitId: String? = null

    private var errorShown = false
    private var loading = false
    private var destroyed = false
    private var renderFailed = false

    override fun isInitialized(): Boolean = unitId != null

    /**
     * Returns false until an error is on screen or either the SDK impression tracker or the native
     * ad reports an impression.
     */
    override fun canCloseDialog(): Boolean =
        errorShown || impressionTracker?.isImpressed == true || nativeAd?.isImpressed == true

    /**
     * Must precede load, which requests nothing without unitId; also builds the interactor used
     * for click and impression beacons.
     */
    override fun init(unitId: String, launcher: Launcher) {
        this.unitId = unitId
        createCampaignInteractor(launcher)
    }

    /**
     * Called repeatedly. With no ad it requests one. Once a callback stores an SDK ad, load runs
     * again and renders it, or reshows it if a renderer is already cached.
     */
    override fun load() {
        ad?.let {
            val sdkRenderer = renderer
            if (sdkRenderer != null) {
                showSdkAd(renderer = sdkRenderer, ad = it)
            } else {
                renderSdkAd(it)
            }
        } ?: unitId?.let {
            requestAd(it)
        }
    }

    /**
     * Only SDK creatives send click beacons from here.
     */
    override fun onClicked(ad: Ad) {
        if (ad.creative is CreativeSdk) {
            campaignInteractor?.callClickBeacons(ad.clickBeacons)
        }
    }

    override fun onDestroy() {
        // Set first so that callbacks still pending see it and drop their results.
        destroyed = true
        impressionTracker?.destroy()
        renderer?.destroy()
    }

    private fun requestAd(unitId: String) {
        if (FeedInterstitialAdLoader.canLoadAdnAds()) {
            requestSdkAd(unitId)
        } else {
            requestNativeAd(unitId)
        }
    }

    private fun requestSdkAd(unitId: String) {
        // Skips the request while one is in flight or an SDK ad is already held, so repeated load
        // calls do not start parallel requests.
        if (loading || ad != null) return

        loading = true
        FeedInterstitialAdLoader.loadSdkAd(unitId)
            .subscribe({ ad ->
                if (destroyed) return@subscribe
                loading = false
                // Only SDK creatives go on to render; any other creative ends in the error state.
                if (ad.creative is CreativeSdk) {
                    this.ad = ad
                    load()
                } else {
                    SKPAdLog.e(TAG, "Invalid Error Type loaded. Showing error.")
                    showError()
                }
            }, { error ->
                if (destroyed) return@subscribe
                SKPAdLog.e(TAG, "", error)
                loading = false
                showError()
            })
    }

    private fun requestNativeAd(unitId: String) {
        // Checks nativeAd rather than ad, so the render-failure fallback can still request even
        // though an SDK ad is already held.
        if (loading || this.nativeAd != null) return

        loading = true
        FeedInterstitialAdLoader.loadNativeAd(unitId)
            .subscribe({ nativeAd ->
                if (destroyed) return@subscribe
                loading = false
                // A native result with an SDK creative goes to the SDK render path instead of the
                // native view. If that render also fails, renderFailed is already set and an error
                // is shown.
                if (nativeAd.ad.creative is CreativeSdk) {
                    this.ad = nativeAd.ad
                    load()
                } else {
                    this.nativeAd = nativeAd
                    showNativeAd(nativeAd)
                }
            }, { throwable ->
                if (destroyed) return@subscribe
                SKPAdLog.e(TAG, "", throwable)
                loading = false
                showError()
            })
    }

    private fun showError() {
        // errorShown makes canCloseDialog return true; showing any ad clears it again.
        errorShown = true
        view.showError()
    }

    private fun showNativeAd(ad: NativeAd) {
        errorShown = false
        view.showAd(ad)
    }

    private fun renderSdkAd(ad: Ad) {
        if (ad.creative !is CreativeSdk) return
        val creative = ad.creative as CreativeSdk
        // The loading indicator is hidden only on a successful render.
        view.showLoading()
        FeedInterstitialAdLoader.loadAdFromSdk(view.getInterstitialContext(), creative).subscribe({
            if (destroyed) {
                // onDestroy has already run and cannot release this renderer, so it is destroyed
                // here.
                it.destroy()
                return@subscribe
            }
            // Cached so a later load reshows the ad without rendering again.
            this.renderer = it
            showSdkAd(it, ad)
            view.hideLoading()
        }, { error ->
            if (destroyed) return@subscribe
            SKPAdLog.e(TAG, "Failed to load ADN ads.", error)
            // A failed SDK render falls back to a native ad for the same unit once. An error is
            // shown if no unit ID is set or the fallback render also fails.
            if (renderFailed) {
                showError()
                return@subscribe
            }
            renderFailed = true
            unitId?.also { requestNativeAd(it) } ?: showError()
        })
    }

    private fun showSdkAd(renderer: SdkRenderer, ad: Ad) {
        errorShown = false
        view.showAd(renderer, ad)
        // A new tracker is created for each show of an SDK ad.
        createImpressionTracker()
    }

    private fun createCampaignInteractor(launcher: Launcher) {
        this.campaignInteractor = CampaignInteractor(
            view.getInterstitialContext(),
            SKPAdBenefitBase.getInstance().core.campaignEventDispatcher,
            launcher,
        )
    }

    private fun createImpressionTracker() {
        // The previous tracker is released so only one tracker watches the view.
        impressionTracker?.destroy()
        this.impressionTracker = ImpressionTracker(view.getInterstitialView()) {
            reportImpression(it)
        }
    }

    private fun reportImpression(view: View) {
        // Uses the current ad's impression URLs, or an empty list when no ad is held.
        campaignInteractor?.impress(ad?.impressionUrls.orEmpty())
    }

    companion object {
        private const val TAG = "FeedInterstitialPresenter"
    }
}
