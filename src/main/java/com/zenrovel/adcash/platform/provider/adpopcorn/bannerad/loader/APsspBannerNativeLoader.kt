/*
 * Drives one AdPopcorn SSP native ad request from start to teardown and relays the outcome to an
 * APsspBannerLoaderCallback. requestLoad builds the ad view inside the block passed to
 * Settings.initSSP and registers this loader as the SDK's event listener, so results arrive
 * through the listener methods below. The weak context also serves as a liveness flag: each
 * forwarding callback checks it first and stays silent once it is cleared or collected. onDestroy
 * is meant to be the last call, since it detaches the listener and drops the ad.
 */
package com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader

import android.content.Context
import android.view.LayoutInflater
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import com.zenrovel.adcash.platform.provider.adpopcorn.APsspErrorUnit
import com.zenrovel.adcash.platform.provider.adpopcorn.R
import com.zenrovel.adcash.platform.provider.adpopcorn.Settings
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerUnitSize
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import java.lang.ref.WeakReference

/**
 * Loads one AdPopcorn SSP native ad into the SDK's own 320x50 native layout, for a NATIVE property.
 */
internal class APsspBannerNativeLoader(
    context: Context,
    private val placementAppKey: String,
    private val placementId: String,
    private val bannerSize: AdsviserBannerUnitSize,
    private val loaderCallback: APsspBannerLoaderCallback,
) : APsspBannerLoaderBase(), INativeAdEventCallbackListener {
    override val bannerUnitSize: AdsviserBannerUnitSize get() = bannerSize
    override val loaderName: String get() = "BannerNativeLoader"
    /**
     * Used only as the log tag; it is separate from loaderName.
     */
    private val sourceName: String = "APsspBannerNativeLoader"

    /**
     * Held weakly so the loader does not keep the Context alive. A null get() means results are
     * dropped, and onDestroy clears it on purpose.
     */
    private val weakContext: WeakReference<Context> = WeakReference(context)
    /**
     * Null until the initSSP block has run and again after onDestroy. The same object is the SDK
     * handle and the View handed to onLoaded.
     */
    private var ssp: AdPopcornSSPNativeAd? = null

    /**
     * Example: before the ad is created, or after onDestroy, this reads -1. Otherwise it is
     * whatever currentNetwork reports.
     */
    override val networkUnitNum: Int get() = ssp?.currentNetwork ?: -1

    override fun requestLoad() {
        Settings.printout.info(sourceName = sourceName) { "requestLoad { placementId: $placementId }" }
        // A missing context still produces a failure callback, so the caller hears one outcome for
        // this request.
        val localContext = weakContext.get() ?: run {
            loaderCallback.onFailed(APsspErrorUnit.of(AdErrorUnit.SSP_EXCEPTION, networkUnit))
            return
        }
        Settings.initSSP(
            context = localContext,
            placementAppKey = placementAppKey,
            placementId = placementId,
        ) {
            val layoutId = R.layout.acb_adcash_archive_layout_native_adpopcorn_320x50
            ssp = AdPopcornSSPNativeAd(localContext).apply {
                // Inflating with this as parent but attachToRoot false gives the layout
                // LayoutParams from the ad view, and addView then attaches it exactly once.
                addView(LayoutInflater.from(localContext).inflate(layoutId, this, false))
                setPlacementId(placementId)
                setPlacementAppKey(placementAppKey)
                setAdPopcornSSPViewBinder(
                    AdPopcornSSPViewBinder.Builder(R.id.ad_plus_native_view_adpopcorn_container_320x50, layoutId)
                        .titleViewId(R.id.adcash_archive_native_view_adpopcorn_title_320x50)
                        .descViewId(R.id.adcash_archive_native_view_adpopcorn_body_320x50)
                        .iconImageViewId(R.id.adcash_archive_native_view_adpopcorn_icon_320x50)
                        .callToActionId(R.id.adcash_archive_native_view_adpopcorn_cta_320x50)
                        .build()
                )
                // The label is needed because inside apply a plain this is the native ad, not the
                // loader.
                setNativeAdEventCallbackListener(this@APsspBannerNativeLoader)
                // The listener is set before loadAd so the result of this load reaches the loader.
                loadAd()
            }
        }
    }

    override fun onNativeAdLoadSuccess() {
        Settings.printout.info(sourceName = sourceName) { "onNativeAdLoadSuccess { networkUnitNum: $networkUnitNum }" }
        // When the context is gone the success is dropped without any callback.
        weakContext.get() ?: return
        // networkUnitName comes from the base type and is always UNKNOWN. If ssp is null here, the
        // success is turned into an SSP_EXCEPTION failure.
        ssp?.let { loaderCallback.onLoaded(it, networkUnitName) } ?: run {
            loaderCallback.onFailed(APsspErrorUnit.of(AdErrorUnit.SSP_EXCEPTION, networkUnit))
        }
    }

    override fun onNativeAdLoadFailed(errorCode: SSPErrorCode?) {
        Settings.printout.info(sourceName = sourceName) { "onNativeAdLoadFailed { error: ${errorCode?.errorMessage} }" }
        weakContext.get() ?: return
        // verifyBlocked is checked first. Only a code it does not treat as blocked, which may be
        // null, is passed to APsspErrorUnit.of.
        if (Settings.verifyBlocked(errorCode)) {
            loaderCallback.onFailed(APsspErrorUnit.of(AdErrorUnit.BLOCKED, networkUnit))
        } else {
            loaderCallback.onFailed(APsspErrorUnit.of(errorCode, networkUnit))
        }
    }

    override fun onImpression() {
        // Impressions are only logged, because the loader callback has no method for them.
        Settings.printout.info(sourceName = sourceName) { "onImpression" }
    }

    override fun onClicked() {
        Settings.printout.info(sourceName = sourceName) { "onClicked" }
        weakContext.get() ?: return
        loaderCallback.onClicked()
    }

    /**
     * Pause and resume only log; the SDK ad object is not called.
     */
    override fun onPause() {
        Settings.printout.info(sourceName = sourceName) { "onPause" }
    }

    override fun onResume() {
        Settings.printout.info(sourceName = sourceName) { "onResume" }
    }

    override fun onDestroy() {
        Settings.printout.info(sourceName = sourceName) { "onDestroy" }
        // The listener is removed first, then the ad is destroyed and nulled, and the context is
        // cleared last so any later callback returns at its weakContext guard. An exception in
        // these steps is logged, not rethrown.
        runCatching {
            ssp?.setNativeAdEventCallbackListener(null)
            ssp?.destroy()
            ssp = null
            weakContext.clear()
        }.onFailure {
            Settings.printout.error(it, sourceName) { "onDestroy" }
        }
    }
}
