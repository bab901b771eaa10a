/*
 * Hosts a native banner ad inside a FrameLayout. The placement id comes from an XML attribute or
 * setPlacementId, and configureNative supplies the per-network config. requestAd then builds a
 * BannerNativeAdLoader, with this view as its container, and passes the loader's events on to the
 * Listener. Call setListener and configureNative before requestAd, or the request fails, and
 * failures are only reported once a listener is set. The pause, resume and destroy calls go to the
 * most recently built loader.
 */
package com.zenrovel.adcash.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenrovel.adcash.ADCashSettings
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.adcash.R
import com.zenrovel.adcash.loader.BannerNativeAdLoader
import com.zenrovel.adcash.platform.provider.adpopcorn.NativeConfig
import com.zenrovel.adcash.platform.provider.adpopcorn.NativeLoaderConfigBuilder
import com.zenrovel.adcash.platform.provider.adpopcorn.NativeNetworkType
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit

@SuppressLint("Recycle")
class BannerNativeAdView(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {

    private val sourceName: String = "BannerNativeAdLoader"

    private var placementId: String = ""
    private var mediationExtra: HashMap<String, Any?>? = null
    private var nativeConfig: Map<NativeNetworkType, NativeConfig>? = null
    private var bannerNativeAdLoader: BannerNativeAdLoader? = null
    private var listener: Listener? = null
    /**
     * Passes loader events on to the Listener. Only onLoaded goes through post, so the view
     * becomes visible and onLoaded is queued on the view; clicks and failures are forwarded
     * straight away.
     */
    private val callback = object : BannerNativeAdLoader.BannerNativeListener {
        override fun onLoaded() {
            this@BannerNativeAdView.post {
                this@BannerNativeAdView.visibility = VISIBLE
                listener?.onLoaded()
            }
        }

        override fun onClicked() {
            listener?.onClicked()
        }

        override fun onFailed(error: AdError) {
            listener?.onFailed(error)
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BannerNativeAdView)
        // A missing attribute gives an empty string, which executeADLoader rejects.
        this.placementId = typedArray.getString(R.styleable.BannerNativeAdView_adCashBannerAdViewPlacementId) ?: ""
        typedArray.recycle()
    }

    private fun executeADLoader() {
        // Fails with INVALID_APID_TYPE before any loader is created.
        if (placementId.isEmpty()) {
            ADCashSettings.printout.error(sourceName = sourceName) { "$sourceName: placement id is empty. placement id must be not empty or null." }
            listener?.onFailed(AdError.of(AdErrorUnit.INVALID_APID_TYPE))
            return
        }
        try {
            ADCashSettings.printout.info(sourceName = sourceName) { "requestAd { placementId: $placementId }" }
            // Runs only once configureNative has stored a config, and the return skips the
            // fallback failure below.
            nativeConfig?.run {
                // Each request replaces the stored loader, so the lifecycle calls reach only the
                // newest one.
                bannerNativeAdLoader = BannerNativeAdLoader(placementId, this@BannerNativeAdView, this, callback).apply {
                    setMediationExtra(mediationExtra)
                }
                bannerNativeAdLoader?.requestAd()
                return
            }
            // no native config was set through configureNative
            listener?.onFailed(AdErrorUnit.SSP_EXCEPTION.let { AdError(it.code, it.message) })
        } catch (e: Exception) {
            ADCashSettings.printout.error(e, sourceName)
            // Appends the exception text in braces, so message "x" with exception message "y"
            // becomes "x { y }".
            listener?.onFailed(AdErrorUnit.SSP_EXCEPTION.let { AdError(it.code, "${it.message} { ${e.message} }") })
        }
    }

    /**
     * Replaces any earlier config and takes effect on the next requestAd.
     */
    fun configureNative(block: NativeLoaderConfigBuilder.() -> Unit) {
        val builder = NativeLoaderConfigBuilder()
        block(builder)
        this.nativeConfig = builder.build()
    }

    /**
     * Detaching from the window destroys the loader, the same as calling onDestroy.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.bannerNativeAdLoader?.onDestroy()
    }

    fun onPause() {
        this.bannerNativeAdLoader?.onPause()
    }

    fun onResume() {
        this.bannerNativeAdLoader?.onResume()
    }

    fun onDestroy() {
        this.bannerNativeAdLoader?.onDestroy()
    }

    /**
     * Read only by the next requestAd.
     */
    fun setPlacementId(placementId: String) {
        this.placementId = placementId
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun requestAd() {
        this@BannerNativeAdView.executeADLoader()
    }

    interface Listener {
        fun onLoaded()

        fun onClicked()

        fun onFailed(error: AdError)
    }
}
