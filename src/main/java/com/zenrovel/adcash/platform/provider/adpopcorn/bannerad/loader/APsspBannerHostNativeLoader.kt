/*
 * Loads an AdPopcorn SSP native ad into a banner slot by wrapping the views already inside a host
 * ViewGroup with an AdPopcornSSPNativeAd view, so the host's own layout serves as the ad's native
 * views. requestLoad first initializes the SDK through Settings.initSSP, then initializer inflates
 * the ad view, moves the host's children into it, registers per-network view binders and finally
 * lets loadAd run. The SDK reports back through the INativeAdEventCallbackListener methods, which
 * forward load success, load failure and clicks to APsspBannerLoaderCallback. On load failure the
 * wrapper is taken out again and the original children are put back in the host, while onDestroy
 * tears the ad view down. The ssp field is the state shared by these steps and is null before
 * wrapping and after destruction.
 */
package com.zenrovel.adcash.platform.provider.adpopcorn.bannerad.loader

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrovel.adcash.platform.provider.adpopcorn.APsspErrorUnit
import com.zenrovel.adcash.platform.provider.adpopcorn.NativeConfig
import com.zenrovel.adcash.platform.provider.adpopcorn.NativeNetworkType
import com.zenrovel.adcash.platform.provider.adpopcorn.R
import com.zenrovel.adcash.platform.provider.adpopcorn.Settings
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.adcash.platform.provider.basement.bannerad.AdsviserBannerUnitSize
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.binder.AppLovinMaxViewBinder
import com.igaworks.ssp.part.nativead.binder.PangleViewBinder
import com.igaworks.ssp.part.nativead.binder.VungleViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import java.lang.ref.WeakReference

/**
 * Acts both as the loader driven through APsspBannerLoaderBase and as the SDK's event listener,
 * because initializer registers this instance on the ad view.
 */
internal class APsspBannerHostNativeLoader(
    private val context: Context,
    private val placementAppKey: String,
    private val placementId: String,
    private val placementSize: AdsviserBannerUnitSize,
    private val hostNativeView: ViewGroup,
    private val nativeConfig: Map<NativeNetworkType, NativeConfig>,
    private val callback: APsspBannerLoaderCallback,
) : APsspBannerLoaderBase(), INativeAdEventCallbackListener {
    override val bannerUnitSize: AdsviserBannerUnitSize get() = placementSize
    override val loaderName: String get() = "BannerNativeLoader"
    private val sourceName: String = "APsspBannerNativeViewLoader"

    /**
     * Callbacks and requestLoad read the context through this reference and stop early once it is
     * empty; onDestroy clears it, so callbacks arriving after destruction do nothing.
     */
    private val weakContext: WeakReference<Context> = WeakReference(context)
    /**
     * When this reference is empty, initializer reports EXCEPTION and onNativeAdLoadFailed skips
     * restoring the children.
     */
    private val hostNativeViewRef: WeakReference<ViewGroup> = WeakReference(hostNativeView)
    /**
     * The wrapping ad view, set only when initializer finds it in the inflated layout and reset to
     * null in onDestroy, which makes networkUnitNum fall back to -1.
     */
    private var ssp: AdPopcornSSPNativeAd? = null

    /**
     * Calls completion only when wrapping and binder setup succeed; every other path reports
     * onFailed, except a cleared context, which returns without calling either.
     */
    private fun initializer(completion: () -> Unit) {
        Settings.printout.info(sourceName = sourceName) { "initializer" }
        val localContext = weakContext?.get() ?: return
        val localHost = hostNativeViewRef.get() ?: run {
            Settings.printout.error(sourceName = sourceName) { "HostNativeView is null (recycled)" }
            callback.onFailed(APsspErrorUnit.of(AdErrorUnit.EXCEPTION, networkUnit))
            return
        }
        // An existing native ad view still attached to the host means the wrapping has already
        // happened. Skipping it keeps repeated calls from nesting the host's children a second time.
        if (ssp != null && ssp?.parent === localHost) {
            completion()
            return
        }
        // An empty host is reported as EXCEPTION; no ad view is added and completion is not
        // called.
        if (localHost.childCount == 0) {
            Settings.printout.error(sourceName = sourceName) { "rootView has no child to wrap" }
            callback.onFailed(APsspErrorUnit.of(AdErrorUnit.EXCEPTION, networkUnit))
            return
        }
        try {
            val inflater = LayoutInflater.from(localContext)
            val layoutId = R.layout.acb_adcash_ssp_adpopcorn_container_banner_native
            // Inflated without a root; only the view with id ssp_native_adview is taken from this
            // layout, and if the result is null ssp keeps its previous value.
            val container = inflater.inflate(layoutId, null)
            if (container != null) {
                val resSSPNativeAd = container.findViewById<AdPopcornSSPNativeAd>(R.id.ssp_native_adview)
                resSSPNativeAd.setPlacementId(placementId)
                resSSPNativeAd.setPlacementAppKey(placementAppKey)
                resSSPNativeAd.setNativeAdEventCallbackListener(this)
                ssp = resSSPNativeAd
            }

            val childrenToMove = mutableListOf<View>()
            // Always takes index 0 because each removal shifts the rest down: for children A, B
            // the first pass takes A leaving [B], the second takes B, so the list keeps the order
            // [A, B].
            while (localHost.childCount > 0) {
                val child = localHost.getChildAt(0)
                childrenToMove.add(child)
                localHost.removeViewAt(0) // 나중에 다시 넣기 위해 제거
            }

            childrenToMove.forEach {
                (it.parent as? ViewGroup)?.removeView(it)
                ssp?.addView(it, it.layoutParams)
            }

            // The ad view becomes the host's only child, filling its width and sizing its height
            // to the moved content.
            localHost.addView(ssp, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

            ssp?.let {
                // One binder per configured network; each builder gets the root view id and layout
                // id, and each optional id is set only when non-null, so a missing field leaves
                // that builder's default.
                nativeConfig.forEach { (network, nativeConfig) ->
                    Settings.printout.info(sourceName = sourceName) {
                        """

                            =========================================
                            [Network]: $network
                            -----------------------------------------
                            Layout      : ${this.getResName(localContext, nativeConfig.layoutId)}
                            RootView    : ${this.getResName(localContext, nativeConfig.viewId)}
                            Title       : ${this.getResName(localContext, nativeConfig.titleId)}
                            Desc        : ${this.getResName(localContext, nativeConfig.descriptionId)}
                            Icon        : ${this.getResName(localContext, nativeConfig.iconId)}
                            Media/Main  : ${this.getResName(localContext, nativeConfig.mediaId)}
                            CTA         : ${this.getResName(localContext, nativeConfig.ctaId)}
                            =========================================
                            """.trimIndent()
                    }
                    // The builders name the same NativeConfig field differently, e.g.
                    // descriptionId goes to descViewId for AdPopcorn, bodyViewId for AppLovin and
                    // Vungle, and descriptionViewId for Pangle; network types without a case get
                    // no binder.
                    when (network) {
                        NativeNetworkType.AdPopcorn -> {
                            it.setAdPopcornSSPViewBinder(
                                AdPopcornSSPViewBinder.Builder(nativeConfig.viewId, nativeConfig.layoutId)
                                    .apply {
                                        nativeConfig.iconId?.let { iconId -> this.iconImageViewId(iconId) }
                                        nativeConfig.descriptionId?.let { descId -> this.descViewId(descId) }
                                        nativeConfig.mediaId?.let { mainId -> this.mainImageViewId(mainId) }
                                        nativeConfig.titleId?.let { titleId -> this.titleViewId(titleId) }
                                        nativeConfig.ctaId?.let { ctaId -> this.callToActionId(ctaId) }
                                    }.build()
                            )
                        }

                        NativeNetworkType.AppLovin -> {
                            it.setAppLovinMaxViewBinder(
                                AppLovinMaxViewBinder.Builder(nativeConfig.viewId, nativeConfig.layoutId)
                                    .apply {
                                        nativeConfig.titleId?.let { titleId -> this.titleViewId(titleId) }
                                        nativeConfig.descriptionId?.let { descId -> this.bodyViewId(descId) }
                                        nativeConfig.iconId?.let { iconId -> this.iconViewId(iconId) }
                                        nativeConfig.mediaId?.let { mainId -> this.mediaViewId(mainId) }
                                        nativeConfig.ctaId?.let { ctaId -> this.ctaViewId(ctaId) }
                                    }.build()
                            )
                        }

                        NativeNetworkType.Vungle -> {
                            it.setVungleViewBinder(
                                VungleViewBinder.Builder(nativeConfig.viewId, nativeConfig.layoutId)
                                    .apply {
                                        nativeConfig.titleId?.let { titleId -> this.titleViewId(titleId) }
                                        nativeConfig.descriptionId?.let { descId -> this.bodyViewId(descId) }
                                        nativeConfig.iconId?.let { iconId -> this.iconViewId(iconId) }
                                        nativeConfig.mediaId?.let { mainId -> this.mediaViewId(mainId) }
                                        nativeConfig.ctaId?.let { ctaId -> this.ctaViewId(ctaId) }
                                    }.build()
                            )
                        }

                        NativeNetworkType.Pangle -> {
                            it.setPangleViewBinder(
                                PangleViewBinder.Builder(nativeConfig.viewId, nativeConfig.layoutId)
                                    .apply {
                                        nativeConfig.titleId?.let { titleId -> this.titleViewId(titleId) }
                                        nativeConfig.descriptionId?.let { descId -> this.descriptionViewId(descId) }
                                        nativeConfig.iconId?.let { iconId -> this.iconViewId(iconId) }
                                        nativeConfig.mediaId?.let { mainId -> this.mediaViewId(mainId) }
                                        nativeConfig.ctaId?.let { ctaId -> this.creativeButtonViewId(ctaId) }
                                    }.build()
                            )
                        }

                        else -> {}
                    }
                }
            }
            // Runs only after all binders are set, so loadAd in requestLoad never starts on a
            // partly configured view.
            completion()
        } catch (e: Exception) {
            // Any exception during inflation, moving or binding is reported as EXCEPTION and
            // completion is skipped, so no load starts.
            Settings.printout.error(sourceName = sourceName) { "Error while wrapping views: ${e.message}" }
            e.printStackTrace()
            callback.onFailed(APsspErrorUnit.of(AdErrorUnit.EXCEPTION, networkUnit))
        }
    }

    /**
     * Turns a resource id into its entry name for the binder log; null or 0 gives "NONE", and an
     * id the resources cannot resolve falls back to its decimal string.
     */
    fun getResName(context: Context, resId: Int?): String {
        if (resId == null || resId == 0) return "NONE"
        return try {
            context.resources.getResourceEntryName(resId)
        } catch (e: Exception) {
            resId.toString()
        }
    }

    override fun onAdHidden() {
        Settings.printout.info(sourceName = sourceName) { "onAdHidden" }
    }

    override fun onClicked() {
        Settings.printout.info(sourceName = sourceName) { "onClicked" }
        // A click is forwarded only while the context reference is set, so clicks after onDestroy
        // are dropped.
        val localContext = weakContext?.get() ?: return
        callback.onClicked()
    }

    override fun onDestroy() {
        Settings.printout.info(sourceName = sourceName) { "onDestroy" }
        // The listener is detached first so the SDK cannot call back into this loader during or
        // after destroy; the moved host children go away with the ad view instead of being
        // restored, and any exception is logged rather than thrown.
        runCatching {
            ssp?.setNativeAdEventCallbackListener(null)
            ssp?.removeAllViews()
            ssp?.destroy()
            ssp = null
            weakContext.clear()
        }.onFailure {
            Settings.printout.error(it, sourceName) { "onDestroy" }
        }
    }

    override fun onImpression() {
        Settings.printout.info(sourceName = sourceName) { "onImpression" }
    }

    override fun onNativeAdLoadFailed(error: SSPErrorCode?) {
        Settings.printout.info(sourceName = sourceName) { "onNativeAdLoadFailed { error: ${error?.errorMessage} }" }
        val localContext = weakContext?.get() ?: return
        // If the ad view was never created the error is reported as SSP_EXCEPTION without touching
        // the host; otherwise the wrapping is undone before reporting.
        if (ssp != null) {
            val localHost = hostNativeViewRef.get()
            if (localHost != null) {
                // initializer leaves the ad view as the host's only child, so it is looked up at
                // index 0; an empty host yields null, which fails the type check and skips
                // restoring.
                val child = localHost.getChildAt(0)
                if (child is AdPopcornSSPNativeAd) {
                    val saved = mutableListOf<View>()
                    while (child.childCount > 0) {
                        val c = child.getChildAt(0)
                        saved.add(c)
                        // A view that still has a parent cannot be added to another, which is why
                        // each child leaves the ad view before returning to the host.
                        child.removeViewAt(0) // 반드시 먼저 제거
                    }
                    localHost.removeView(child) // 컨테이너 제거
                    // addView(View) reuses each child's existing layout params, and the children
                    // return in their original order.
                    saved.forEach { localHost.addView(it) } // 자식 복원
                }
            }
            // Settings.verifyBlocked decides whether the SDK error counts as blocked and is
            // reported as BLOCKED; any other error is mapped through APsspErrorUnit.of.
            if (Settings.verifyBlocked(error)) {
                callback.onFailed(APsspErrorUnit.of(AdErrorUnit.BLOCKED, networkUnit))
            } else {
                callback.onFailed(APsspErrorUnit.of(error, networkUnit))
            }
        } else {
            callback.onFailed(APsspErrorUnit.of(AdErrorUnit.SSP_EXCEPTION, networkUnit))
        }
    }

    override fun onNativeAdLoadSuccess() {
        Settings.printout.info(sourceName = sourceName) { "onNativeAdLoadSuccess { networkUnitNum: $networkUnitNum }" }
        val localContext = weakContext?.get() ?: return
        // The ad view itself is handed to the callback as the loaded banner, along with
        // networkUnitName; a null ssp here is reported as SSP_EXCEPTION.
        ssp?.let { callback.onLoaded(it, networkUnitName) } ?: run {
            callback.onFailed(APsspErrorUnit.of(AdErrorUnit.SSP_EXCEPTION, networkUnit))
        }
    }

    override fun onPause() {
        Settings.printout.info(sourceName = sourceName) { "onPause" }
    }

    override fun onResume() {
        Settings.printout.info(sourceName = sourceName) { "onResume" }
    }

    /**
     * The SDK's current network for the ad view, or -1 when there is no ad view.
     */
    override val networkUnitNum: Int get() = ssp?.currentNetwork ?: -1

    override fun requestLoad() {
        Settings.printout.info(sourceName = sourceName) { "requestLoad" }
        // The initSSP completion holds the loader only weakly, so if the loader is collected
        // before initialization finishes, the completion does nothing.
        val weakThis = WeakReference(this)
        val localContext = weakContext.get()
        if (localContext != null) {
            // Order matters: the SDK is initialized first, then initializer wraps the host, and
            // only its completion starts loadAd.
            Settings.initSSP(
                context = localContext,
                placementAppKey = placementAppKey,
                placementId = placementId,

                )
            {
                weakThis.get()?.apply {
                    initializer {
                        // The failure branch covers an ssp that is still null when the completion
                        // runs.
                        ssp?.loadAd() ?: run {
                            callback.onFailed(APsspErrorUnit.of(AdErrorUnit.SSP_EXCEPTION, networkUnit))
                        }
                    }
                }
            }
        } else {
            // With no context left the SDK is never initialized and the request fails with
            // SSP_EXCEPTION.
            callback.onFailed(APsspErrorUnit.of(AdErrorUnit.SSP_EXCEPTION, networkUnit))
        }
    }
}
