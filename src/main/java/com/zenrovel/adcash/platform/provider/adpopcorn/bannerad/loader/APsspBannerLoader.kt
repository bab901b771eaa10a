/*
 * Runs one AdPopcorn SSP banner load. requestLoad starts the SSP SDK, creates the banner view with
 * this loader as its listener and calls loadAd. The SDK's callbacks then become onLoaded, onFailed
 * or onClicked on the loader callback. Each callback returns silently once the weakly held context
 * is gone or cleared. Pause and resume are passed on to the banner, and onDestroy detaches the
 * listener, stops the ad and clears the context, so later callbacks are ignored.
 */
package com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader

import android.content.Context
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import com.zenrovel.adcash.platform.provider.adpopcorn.APsspErrorUnit
import com.zenrovel.adcash.platform.provider.adpopcorn.Settings
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerUnitSize
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import java.lang.ref.WeakReference

/**
 * Loads one AdPopcorn SSP banner view for a BANNER property.
 */
internal class APsspBannerLoader(
    context: Context,
    private val placementAppKey: String,
    private val placementId: String,
    private val bannerSize: AdsviserBannerUnitSize,
    private val mediationExtra: HashMap<String, Any?>?,
    private val storeUrls: String,
    private val loaderCallback: APsspBannerLoaderCallback,
) : APsspBannerLoaderBase(), IBannerEventCallbackListener {
    override val bannerUnitSize: AdsviserBannerUnitSize get() = bannerSize
    override val loaderName: String get() = "BannerLoader"
    private val sourceName: String = "APsspBannerLoader"

    /**
     * The banner view does not say which network served it.
     */
    override val networkUnitNum: Int get() = -1

    /**
     * Held weakly so a pending load does not keep an activity alive. onDestroy clears it, which is
     * how the callbacks tell that the loader is finished.
     */
    private val weakContext: WeakReference<Context> = WeakReference(context)
    private var ssp: AdPopcornSSPBannerAd? = null

    override fun requestLoad() {
        Settings.printout.info(sourceName = sourceName) { "requestLoad { placementId: $placementId, mediationExtra: $mediationExtra, storeUrls: $storeUrls }" }
        // If the context is already gone, the load fails at once with SSP_EXCEPTION and no banner
        // is created.
        val localContext = weakContext.get() ?: run {
            loaderCallback.onFailed(APsspErrorUnit.of(AdErrorUnit.SSP_EXCEPTION, networkUnit))
            return
        }
        Settings.initSSP(
            context = localContext,
            placementAppKey = placementAppKey,
            placementId = placementId,
        ) {
            ssp = AdPopcornSSPBannerAd(localContext).apply {
                setPlacementId(placementId)
                setBannerEventCallbackListener(this@APsspBannerLoader)
                loadAd()
            }
        }
    }

    override fun OnBannerAdReceiveSuccess() {
        Settings.printout.info(sourceName = sourceName) { "OnBannerAdReceiveSuccess" }
        weakContext.get() ?: return
        // A success with no banner view held (ssp null) is reported as an SSP_EXCEPTION failure
        // instead.
        ssp?.let { loaderCallback.onLoaded(it, networkUnitName) } ?: run {
            loaderCallback.onFailed(APsspErrorUnit.of(AdErrorUnit.SSP_EXCEPTION, networkUnit))
        }
    }

    override fun OnBannerAdReceiveFailed(errorCode: SSPErrorCode?) {
        Settings.printout.info(sourceName = sourceName) { "OnBannerAdReceiveFailed { error: ${errorCode?.errorMessage} }" }
        weakContext.get() ?: return
        // Codes that verifyBlocked recognizes become BLOCKED. Every other code, null included,
        // goes to APsspErrorUnit.of together with the network unit.
        if (Settings.verifyBlocked(errorCode)) {
            loaderCallback.onFailed(APsspErrorUnit.of(AdErrorUnit.BLOCKED, networkUnit))
        } else {
            loaderCallback.onFailed(APsspErrorUnit.of(errorCode, networkUnit))
        }
    }

    override fun OnBannerAdClicked() {
        Settings.printout.info(sourceName = sourceName) { "OnBannerAdClicked" }
        weakContext.get() ?: return
        loaderCallback.onClicked()
    }

    override fun onPause() {
        ssp?.onPause()
    }

    override fun onResume() {
        ssp?.onResume()
    }

    override fun onDestroy() {
        Settings.printout.info(sourceName = sourceName) { "onDestroy" }
        // A throw during teardown is logged and not rethrown; the steps after the one that threw
        // do not run.
        runCatching {
            ssp?.setBannerEventCallbackListener(null)
            ssp?.stopAd()
            ssp = null
            weakContext.clear()
        }.onFailure {
            Settings.printout.error(it, sourceName) { "onDestroy" }
        }
    }
}
