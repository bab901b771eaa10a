/*
 * Shows a banner ad inside a popup overlay. loadAd builds a new BannerAdLoader for a placement,
 * and the loader's listener callbacks put the returned ad view into the content container and
 * report load, click or failure through three optional lambdas. showPopup sizes the close button,
 * places the banner container, sets the backdrop and starts a countdown before the close button
 * accepts taps. The current loader is shared state: each load replaces it, closeNative and
 * onDestroy release it, and onPause and onResume pass lifecycle events to it.
 */
package com.zenrovel.pointhome.advertise.controller

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AppKeySetting
import com.zenrovel.cashblock.unit.adcash.BannerAdSize
import com.zenrovel.adcash.loader.BannerAdLoader
import com.zenrovel.pointhome.advertise.entity.ADLoadEntity
import com.zenrovel.pointhome.advertise.entity.NativePositionEntity
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.databinding.PhPopupAdViewBinding
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.view.BaseFrameLayout

/**
 * Acts as its own banner listener, so every loader it creates reports back to onLoaded, onClicked
 * and onFailed.
 */
internal class NativeADController constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseFrameLayout<PhPopupAdViewBinding>(context, attrs), com.zenrovel.adcash.loader.BannerAdLoader.BannerListener {
    companion object {
        private const val TAG: String = "[PopupADView]"
        internal const val DEFAULT_SIZE_MULTIPLIER: Int = 16
    }

    private var bannerLoader: BannerAdLoader? = null
    var onAdLoaded: ((String) -> Unit)? = null
    var onAdClicked: ((String) -> Unit)? = null
    var onAdFailed: ((String) -> Unit)? = null
    /**
     * Set on each loadAd call and passed back unchanged to onAdLoaded and onAdFailed.
     */
    private var callBack = ""
    /**
     * Placement id of the latest load; onAdClicked receives this, not the callback string.
     */
    private var pid = ""
    /**
     * Kept so a later showPopup can cancel a countdown that is still running.
     */
    private var closeTimer: CountDownTimer? = null

    init {
        // Only clears the content and hides the overlay with INVISIBLE; unlike closeNative, it
        // keeps the loader.
        binding.phPopupBannerClose.setOnClickListener {
            LogTracer.d { "$TAG closeNative() called" }
            binding.popupBannerContent.removeAllViews()
            binding.root.visibility = INVISIBLE
        }
    }

    internal fun loadAd(sectionID: ADLoadEntity, serviceData: PointHomeServiceData, callback: String) {
        LogTracer.d { "$TAG loadAd() called with placementID=${sectionID.placementID}" }

        try {
            // Destroys the loader from any earlier call first, so only one loader is held at a
            // time.
            bannerLoader?.onDestroy()
            bannerLoader = null

            // Saved before the request so the listener callbacks report this call's ids.
            this.callBack = callback
            pid = sectionID.placementID

            // Create BannerAdLoader
            bannerLoader = BannerAdLoader(
                context,
                sectionID.placementID,
                sectionID.adSize,
                this
            )

            // The external store URL is set only when the settings provide one.
            val buildStoreUrl = serviceData.appSettingData?.app?.storeUrl
            if (buildStoreUrl != null) {
                bannerLoader?.externalStoreUrl(buildStoreUrl)
                LogTracer.d { "$TAG externalStoreUrl set: $buildStoreUrl" }
            }

            // Set app key
            bannerLoader?.setAppKeySetting(
                AppKeySetting(
                    serviceData.appID,
                    serviceData.appSecret,
                    true
                )
            )

            // Request ad
            bannerLoader?.requestAd()
            LogTracer.d { "$TAG Banner ad requested" }
        } catch (e: Exception) {
            // Any exception while building or requesting is reported through onAdFailed with this
            // call's callback string.
            LogTracer.e { "$TAG loadAd() Exception: ${e.message}" }
            onAdFailed?.invoke(callback)
        }
    }

    internal fun closeNative() {
        LogTracer.d { "$TAG closeNative() called" }
        binding.popupBannerContent.removeAllViews()
        binding.root.visibility = GONE
        bannerLoader?.onDestroy()
        bannerLoader = null
    }

    /**
     * Clears the lambdas as well, so any later listener callback has nothing to invoke.
     */
    internal fun onDestroy() {
        LogTracer.d { "$TAG releaseNative() called" }
        bannerLoader?.onDestroy()
        bannerLoader = null
        onAdLoaded = null
        onAdClicked = null
        onAdFailed = null
    }

    internal fun onPause() {
        LogTracer.d { "$TAG onPauseNative() called" }
        bannerLoader?.onPause()
    }

    internal fun onResume() {
        LogTracer.d { "$TAG onResumeNative() called" }
        bannerLoader?.onResume()
    }

    /**
     * Removes earlier content first so the container holds one ad view; the reported size is not
     * used.
     */
    override fun onLoaded(adView: View, size: BannerAdSize) {
        binding.popupBannerContent.removeAllViews()
        binding.popupBannerContent.addView(adView)
        onAdLoaded?.invoke(callBack)
    }

    /**
     * The elvis operator returns Unit when no click handler is set.
     */
    override fun onClicked() = onAdClicked?.invoke(pid) ?: Unit
    override fun onFailed(error: AdError) {
        onAdFailed?.invoke(callBack)
    }

    /**
     * Keeps the loader and loaded content, so the popup can be shown again without a new load.
     */
    internal fun hideNative() {
        LogTracer.d { "$TAG hideNative() called" }
        binding.root.visibility = INVISIBLE
    }

    internal fun showPopup(nativePositionEntity: NativePositionEntity) {
        LogTracer.d { "$TAG showPopup() called with positionX=${nativePositionEntity.positionX}, positionY=${nativePositionEntity.positionY}" }

        // Convert dp to pixels
        val scale = resources.displayMetrics.density
        // Worked example: closeButtonSize 24 at density 2.0 gives 24 * 2.0 + 0.5 = 48 px.
        val closeSize = ((nativePositionEntity.closeButtonSize) * scale + 0.5f).toInt()
        // Rounded like closeSize, for example margin 4 at density 2.0 gives 8 px.
        val closeMargin = ((nativePositionEntity.closeMargin) * scale + 0.5f).toInt()

        // Apply close button size and margin
        val layoutParams = binding.phPopupBannerClose.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.apply {
            width = closeSize
            height = closeSize
            bottomMargin = closeMargin
        }
        binding.phPopupBannerClose.layoutParams = layoutParams

        // Configure container position and alignment
        val container = binding.popupBannerContainer
        val containerParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Set gravity based on positionX and positionY
            gravity = when {
                // -1 on an axis means center on that axis. For example positionX -1 and positionY
                // 20 give CENTER_HORIZONTAL|BOTTOM with a bottom margin of 40 px at density 2.0.
                nativePositionEntity.positionX == -1 && nativePositionEntity.positionY == -1 -> Gravity.CENTER
                nativePositionEntity.positionX == -1 -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                nativePositionEntity.positionY == -1 -> Gravity.CENTER_VERTICAL or Gravity.END
                else -> Gravity.END or Gravity.BOTTOM
            }

            // Apply margins if specific positions are provided
            if (nativePositionEntity.positionX != -1) {
                // Margins are truncated, not rounded. For example positionX 10 at density 1.5
                // gives 15 px from the right edge.
                rightMargin = (nativePositionEntity.positionX * scale).toInt()
            }
            if (nativePositionEntity.positionY != -1) {
                bottomMargin = (nativePositionEntity.positionY * scale).toInt()
            }
        }
        container.layoutParams = containerParams

        // Backdrop configuration
        if (nativePositionEntity.backdrop) {
            // A clickable root takes touches on the backdrop, so they do not reach views behind
            // the overlay.
            binding.root.isClickable = true
        } else {
            binding.root.isClickable = false
            // Sets a transparent background when no backdrop is wanted.
            binding.root.setBackgroundColor(Color.parseColor("#00FFFFFF"))
        }

        // Close button configuration
        closeTimer?.cancel()
        // Cancelling the old countdown stops it from enabling the close button early after
        // showPopup is called again.
        closeTimer = null
        if (nativePositionEntity.closeButton) {
            binding.phPopupBannerClose.visibility = VISIBLE
            // Taps on the close button are ignored until the countdown finishes.
            binding.phPopupBannerClose.isClickable = false
            // closeDelay is in milliseconds; the one-second ticks only log.
            val timer = object : CountDownTimer(nativePositionEntity.closeDelay, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    LogTracer.d { "$TAG PopUpCloseTimer : $millisUntilFinished ms remaining" }
                }

                override fun onFinish() {
                    LogTracer.d { "$TAG PopUpCloseTimer : Finished" }
                    binding.phPopupBannerClose.isClickable = true
                }
            }
            closeTimer = timer
            timer.start()
        } else {
            binding.phPopupBannerClose.visibility = GONE
        }
        // The overlay becomes visible only after all layout and close-button settings are applied.
        binding.root.visibility = VISIBLE
        LogTracer.d { "$TAG Popup shown" }
    }
}
