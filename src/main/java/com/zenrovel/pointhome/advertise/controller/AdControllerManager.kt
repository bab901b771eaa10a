/*
 * Creates the native, banner and interstitial ad controllers for one root view, routes incoming ad
 * events to them, and reports results back as JSON payloads. initialize builds the controllers and
 * wires their callbacks to the two public hooks, attaching the native and banner ones to root. The
 * load, show, move, hide and close methods each take an Event carrying settings and a callback
 * token. They act on the matching controller and return that token through onAdEventCallback with
 * a success flag, either at once or later from the controller's own hooks. The host forwards
 * lifecycle through onResume, onPause and destroy.
 */
package com.zenrovel.pointhome.advertise.controller

import android.content.Context
import android.view.ViewGroup
import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.putResultAndCallback
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import org.json.JSONObject

/**
 * No controller exists until initialize runs, so any load, show or lifecycle call made earlier
 * hits null and is skipped. Load calls then produce no callback at all, while show calls still
 * report success.
 */
internal class AdControllerManager(
    private val context: Context,
    private val serviceData: PointHomeServiceData,
    private val root: ViewGroup
) {
    private val TAG = "[AdControllerManager]"

    /**
     * Every use goes through a safe call, so a null controller turns the call into a no-op rather
     * than a crash.
     */
    private var bannerADController: BannerADController? = null
    private var interstitialADController: InterstitialADController? = null
    private var nativeADView: NativeADController? = null

    /**
     * Receives the clicked placement as text. For example, placement 42 arrives as
     * '{"placementID": "42"}', with the surrounding single quotes kept.
     */
    var onAdClickEvent: ((String) -> Unit)? = null
    /**
     * Receives each result object built by putResultAndCallback. While this is null, results are
     * silently dropped, so the host should set it before events arrive.
     */
    var onAdEventCallback: ((JSONObject) -> Unit)? = null

    /**
     * Order affects drawing: native is added to root before banner, so the banner view is drawn
     * above the native one where they overlap.
     */
    fun initialize() {
        setupNativeAd()
        setupBannerAd()
        setupInterstitialAd()
    }

    private fun setupNativeAd() {
        val controller = NativeADController(context).apply {
            // Load and failure report through the same hook and differ only in the success flag.
            // The callback token is supplied by the controller, which carries it over from loadAd.
            onAdLoaded = { callback ->
                onAdEventCallback?.invoke(
                    JSONObject().putResultAndCallback(
                        resultJson = """'{"success": true}'""",
                        callback = callback
                    )
                )
            }
            onAdFailed = { callback ->
                onAdEventCallback?.invoke(
                    JSONObject().putResultAndCallback(
                        resultJson = """'{"success": false}'""",
                        callback = callback
                    )
                )
            }
            // Clicks go to onAdClickEvent rather than onAdEventCallback and carry no callback
            // token.
            onAdClicked = { pid ->
                onAdClickEvent?.invoke(
                    """'{"placementID": "$pid"}'"""
                )
            }
        }
        // -1 is MATCH_PARENT for both dimensions, so the native controller spans the whole root.
        root.addView(controller, ViewGroup.LayoutParams(-1, -1))
        nativeADView = controller
    }

    private fun setupBannerAd() {
        val controller = BannerADController(context).apply {
            onAdLoaded = { callback ->
                onAdEventCallback?.invoke(
                    JSONObject().putResultAndCallback(
                        resultJson = """'{"success": true}'""",
                        callback = callback
                    )
                )
            }
            onAdFailed = { callback ->
                onAdEventCallback?.invoke(
                    JSONObject().putResultAndCallback(
                        resultJson = """'{"success": false}'""",
                        callback = callback
                    )
                )
            }
            onAdClicked = { pid ->
                onAdClickEvent?.invoke(
                    """'{"placementID": "$pid"}'"""
                )
            }
        }
        // Same full-size attachment as the native controller, added after it and so stacked on
        // top.
        root.addView(controller, ViewGroup.LayoutParams(-1, -1))
        bannerADController = controller
    }

    private fun setupInterstitialAd() {
        // Unlike the other two, this controller is not attached to root. Load, open and click are
        // ignored, so a shown interstitial is reported only when it closes, and a failed one when
        // loading fails.
        interstitialADController = InterstitialADController(context).apply {
            onAdLoaded = { }
            onAdOpened = { }
            onAdFailed = { callback ->
                onAdEventCallback?.invoke(
                    JSONObject().putResultAndCallback(
                        resultJson = """'{"success": false}'""",
                        callback = callback
                    )
                )
            }
            onAdClicked = { }
            // Close reports the success value the controller passes in.
            onAdClosed = { success, callback ->
                onAdEventCallback?.invoke(
                    JSONObject().putResultAndCallback(
                        resultJson = """'{"success": $success}'""",
                        callback = callback
                    )
                )
            }
        }
    }

    /**
     * Plain and reward interstitials share one loadAd call. The only input that differs is what
     * the event supplies in adLoadEntity and callback.
     */
    internal fun loadInterstitial(event: Event.Interstitial) {
        LogTracer.d { "handleInterstitialEvent called with event: $event" }
        interstitialADController?.loadAd(event.adLoadEntity, serviceData, event.callback)
    }

    internal fun loadInterstitialReward(event: Event.InterstitialReward) {
        LogTracer.d { "handleInterstitialRewardEvent called with event: $event" }
        interstitialADController?.loadAd(event.adLoadEntity, serviceData, event.callback)
    }

    /**
     * Only hands the callback on; the result arrives later through the banner's onAdLoaded or
     * onAdFailed hook.
     */
    internal fun loadBanner(event: Event.BannerLoad) {
        LogTracer.d { "handleLoadBannerEvent called with event: $event" }
        bannerADController?.loadAd(event.adLoadEntity, serviceData, event.callback)
    }

    /**
     * Reports success as soon as showBanner returns, with no try/catch. An exception here
     * propagates to the caller with no callback sent.
     */
    internal fun showBanner(event: Event.BannerOpen) {
        bannerADController?.showBanner(event.adSetting)
        onAdEventCallback?.invoke(
            JSONObject().putResultAndCallback(
                resultJson = """'{"success": true}'""",
                callback = event.callback
            )
        )
    }

    /**
     * Unlike the other load methods, this one logs nothing; the result comes through the native
     * onAdLoaded or onAdFailed hook.
     */
    internal fun loadNative(event: Event.NativeLoad) {
        nativeADView?.loadAd(event.adLoadEntity, serviceData, event.callback)
    }

    /**
     * Like showBanner, this reports success whenever showPopup returns, even when the controller
     * is null and nothing was shown.
     */
    internal fun showNative(event: Event.NativeOpen) {
        nativeADView?.showPopup(event.adSetting)
        onAdEventCallback?.invoke(
            JSONObject().putResultAndCallback(
                resultJson = """'{"success": true}'""", callback = event.callback
            )
        )
    }

    /**
     * An exception from hideNative becomes a success false result. If onAdEventCallback itself
     * throws inside the try, the catch invokes it a second time with false.
     */
    internal fun nativeHide(event: Event.NativeHide) {
        LogTracer.d { "${TAG} handleNativeHide called with event: $event" }

        try {
            nativeADView?.hideNative()
            onAdEventCallback?.invoke(
                JSONObject().putResultAndCallback(
                    resultJson = """'{"success": true}'""",
                    callback = event.callback
                )
            )
        } catch (e: Exception) {
            LogTracer.e { "${TAG} handleNativeHide Exception: ${e.message}" }
            onAdEventCallback?.invoke(
                JSONObject().putResultAndCallback(
                    resultJson = """'{"success": false}'""",
                    callback = event.callback
                )
            )
        }
    }

    /**
     * Follows the same pattern as nativeHide: success true after closeNative returns, false if
     * anything in the try throws.
     */
    internal fun nativeClose(event: Event.NativeClose) {
        LogTracer.d { "${TAG} handleNativeClose called with event: $event" }
        try {
            nativeADView?.closeNative()
            onAdEventCallback?.invoke(
                JSONObject().putResultAndCallback(
                    resultJson = """'{"success": true}'""",
                    callback = event.callback
                )
            )
        } catch (e: Exception) {
            LogTracer.e { "${TAG} handleNativeClose Exception: ${e.message}" }
            onAdEventCallback?.invoke(
                JSONObject().putResultAndCallback(
                    resultJson = """'{"success": false}'""",
                    callback = event.callback
                )
            )
        }
    }

    /**
     * Moving reuses showPopup with the event's new adSetting, so a move also shows the native ad
     * if it was hidden.
     */
    internal fun nativeMove(event: Event.NativeMove) {
        LogTracer.d { "${TAG} handleNativeMove called with event: $event" }
        try {
            nativeADView?.showPopup(event.adSetting)
            onAdEventCallback?.invoke(
                JSONObject().putResultAndCallback(
                    resultJson = """'{"success": true}'""",
                    callback = event.callback
                )
            )
        } catch (e: Exception) {
            LogTracer.e { "${TAG} handleNativeMove Exception: ${e.message}" }
            onAdEventCallback?.invoke(
                JSONObject().putResultAndCallback(
                    resultJson = """'{"success": false}'""",
                    callback = event.callback
                )
            )
        }
    }

    /**
     * Same try/catch reporting as the native methods, applied to the banner controller.
     */
    internal fun bannerHide(event: Event.BannerHide) {
        LogTracer.d { "${TAG} handleBannerHide called with event: $event" }
        try {
            bannerADController?.hideBanner()
            onAdEventCallback?.invoke(
                JSONObject().putResultAndCallback(
                    resultJson = """'{"success": true}'""",
                    callback = event.callback
                )
            )
        } catch (e: Exception) {
            LogTracer.e { "${TAG} handleBannerHide Exception: ${e.message}" }
            onAdEventCallback?.invoke(
                JSONObject().putResultAndCallback(
                    resultJson = """'{"success": false}'""",
                    callback = event.callback
                )
            )
        }
    }

    /**
     * Repositions by calling showBanner again with the new adSetting, the same call showBanner
     * uses.
     */
    internal fun bannerMove(event: Event.BannerMove) {
        LogTracer.d { "${TAG} handleBannerMove called with event: $event" }
        try {
            bannerADController?.showBanner(event.adSetting)
            onAdEventCallback?.invoke(
                JSONObject().putResultAndCallback(
                    resultJson = """'{"success": true}'""",
                    callback = event.callback
                )
            )
        } catch (e: Exception) {
            LogTracer.e { "${TAG} handleBannerMove Exception: ${e.message}" }
            onAdEventCallback?.invoke(
                JSONObject().putResultAndCallback(
                    resultJson = """'{"success": false}'""",
                    callback = event.callback
                )
            )
        }
    }

    /**
     * Closing reports success once closeBanner returns; any exception is logged and reported as
     * false.
     */
    internal fun bannerClose(event: Event.BannerClose) {
        LogTracer.d { "${TAG} handleBannerClose called with event: $event" }
        try {
            bannerADController?.closeBanner()
            onAdEventCallback?.invoke(
                JSONObject().putResultAndCallback(
                    resultJson = """'{"success": true}'""",
                    callback = event.callback
                )
            )
        } catch (e: Exception) {
            LogTracer.e { "${TAG} handleBannerClose Exception: ${e.message}" }
            onAdEventCallback?.invoke(
                JSONObject().putResultAndCallback(
                    resultJson = """'{"success": false}'""",
                    callback = event.callback
                )
            )
        }
    }

    /**
     * Forwarded in a fixed order: native, banner, interstitial.
     */
    fun onResume() {
        nativeADView?.onResume()
        bannerADController?.onResume()
        interstitialADController?.onResume()
    }

    fun onPause() {
        nativeADView?.onPause()
        bannerADController?.onPause()
        interstitialADController?.onPause()
    }

    /**
     * Each controller is destroyed before its view is detached from root. Interstitial is only
     * destroyed, since it was never added to root.
     */
    fun destroy() {
        nativeADView?.onDestroy()
        bannerADController?.onDestroy()
        interstitialADController?.onDestroy()
        root.removeView(nativeADView)
        root.removeView(bannerADController)
    }
}
