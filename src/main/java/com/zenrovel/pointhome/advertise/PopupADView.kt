/*
 * Shows a banner ad inside a popup frame that callers configure, fill and then display. adCashInit
 * stores app credentials, which loadAd applies to a new BannerAdLoader before requesting an ad;
 * the loader's listener puts the returned view into the content container and passes load, failure
 * and click events to the optional callbacks. showPopup places the container and close button from
 * a PopADSetting, makes the view visible and keeps the close button unclickable until a countdown
 * ends. The close button and bannerClose both clear the content and hide the view, and onPause,
 * onResume and onDestroy hand lifecycle calls to the current loader.
 */
package com.zenrovel.pointhome.advertise

import android.content.Context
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
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.databinding.PhPopupAdViewBinding
import com.zenrovel.pointhome.repository.PointHomeServiceData
import com.zenrovel.pointhome.view.BaseFrameLayout

class PopupADView(
    context: Context, attrs: AttributeSet? = null
) : BaseFrameLayout<PhPopupAdViewBinding>(context, attrs) {

    /**
     * Stays null until adCashInit runs; while null, loadAd builds loaders without calling
     * setAppKeySetting.
     */
    private var appKeySetting: AppKeySetting? = null
    /**
     * Only one loader is held, so the lifecycle methods reach just the one from the latest loadAd.
     */
    private var bannerLoader: BannerAdLoader? = null
    /**
     * Kept so that a repeated showPopup can cancel a running countdown before it starts a new one.
     */
    private var closeTimer: CountDownTimer? = null

    var onAdLoaded: ((adView: View, size: BannerAdSize) -> Unit)? = null
    var onAdFailed: ((error: AdError) -> Unit)? = null
    var onAdClicked: (() -> Unit)? = null

    init {
        // INVISIBLE rather than GONE keeps the popup's space in the parent layout, and the
        // container stays empty until the next loaded ad.
        binding.phPopupBannerClose.setOnClickListener {
            LogTracer.d { "BannerAdView -> popUpClose()" }
            binding.avtCpCpavlLyPopupBannerContent.removeAllViews()
            binding.root.visibility = INVISIBLE
        }
    }

    fun adCashInit(serviceData: PointHomeServiceData) {
        appKeySetting = AppKeySetting(
            serviceData.appID, serviceData.appSecret, true
        )
    }

    /**
     * Does the same teardown as the close button, but only when the view is visible; otherwise it
     * only logs.
     */
    fun bannerClose() {
        if (binding.root.visibility == VISIBLE) {
            LogTracer.d { "BannerAdView -> popUpClose()" }
            binding.avtCpCpavlLyPopupBannerContent.removeAllViews()
            binding.root.visibility = INVISIBLE
        } else {
            LogTracer.d { "BannerAdView -> bannerAlreadyClose()" }
        }
    }

    /**
     * The previous loader is destroyed before it is replaced, and credentials are applied only if
     * adCashInit has already run.
     */
    fun loadAd(sectionID: ADEntity) {
        val placementId = sectionID.placementId
        val adSize = sectionID.adSize
        bannerLoader?.onDestroy()
        bannerLoader = BannerAdLoader(
            context, placementId, adSize, object : BannerAdLoader.BannerListener {
                override fun onLoaded(adView: View, size: BannerAdSize) {
                    LogTracer.i { "BannerAdView -> onLoaded()" }
                    // Clearing first keeps at most one ad view in the container when more than one
                    // result arrives.
                    binding.avtCpCpavlLyPopupBannerContent.removeAllViews()
                    binding.avtCpCpavlLyPopupBannerContent.addView(adView)
                    onAdLoaded?.invoke(adView, size)
                }

                override fun onFailed(error: AdError) {
                    LogTracer.i { "BannerAdView -> onFailed($error)" }
                    onAdFailed?.invoke(error)
                }

                override fun onClicked() {
                    LogTracer.i { "BannerAdView -> onClicked()" }
                    onAdClicked?.invoke()
                }
            }).apply {
            appKeySetting?.let {
                setAppKeySetting(it)
            }
        }
        // Runs after the apply block, so any credentials are set before the request starts.
        bannerLoader?.requestAd()
    }

    fun onDestroy() {
        LogTracer.d { "BannerAdView -> release()" }
        bannerLoader?.onDestroy()
    }

    /**
     * Lifecycle forwarding does nothing while no loader exists, that is, before the first loadAd.
     */
    fun onPause() {
        LogTracer.d { "BannerAdView -> onPause()" }
        bannerLoader?.onPause()
    }

    fun onResume() {
        LogTracer.d { "BannerAdView -> onResume()" }
        bannerLoader?.onResume()
    }

    fun showPopup(popADSetting: PopADSetting) {
        val density = resources.displayMetrics.density
        // close button size and margin are scaled by density and rounded, the container margins truncated
        density.run {
            ((popADSetting.closeButtonSize * this + 0.5f).toInt()).also {
                ((popADSetting.closeButtonMargin * this + 0.5f).toInt()).run {
                    // Example at density 2.0: closeButtonSize 24 gives 24*2+0.5=48.5, so a 48 by
                    // 48 px button; closeButtonMargin 5 gives 10.5, so a 10 px bottom margin.
                    binding.phPopupBannerClose.layoutParams = (binding.phPopupBannerClose.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        width = it
                        height = it
                        bottomMargin = this@run
                    }
                }
            }

            // A value of -1 on an axis centers the container on that axis and sets no margin
            // there; any other value anchors it to the end or bottom edge with that many dp as
            // margin. Example: positionX 20 and positionY -1 at density 3 give CENTER_VERTICAL or
            // END with a 60 px right margin. The new LayoutParams replace the old ones, so earlier
            // margins are not kept.
            binding.avtCpCpavlLyPopupBannerContainer.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ).also { itemLayoutParams ->
                var gravity: Int = if (popADSetting.positionX == -1 && popADSetting.positionY == -1) {
                    Gravity.CENTER
                } else if (popADSetting.positionX == -1) {
                    Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                } else if (popADSetting.positionY == -1) {
                    Gravity.CENTER_VERTICAL or Gravity.END
                } else {
                    Gravity.END or Gravity.BOTTOM
                }
                if (popADSetting.positionX == -1) {
                    // nothing
                } else {
                    itemLayoutParams.rightMargin = ((popADSetting.positionX * density).toInt())
                }
                if (popADSetting.positionY == -1) {
                    // nothing
                } else {
                    itemLayoutParams.bottomMargin = ((popADSetting.positionY * density).toInt())
                }
                itemLayoutParams.gravity = gravity
            }

            // closeDelay is in milliseconds, and the one-second ticks only log.
            binding.phPopupBannerClose.isClickable = false
            closeTimer?.cancel()
            closeTimer = object : CountDownTimer(popADSetting.closeDelay, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    LogTracer.d { "BannerAdView -> onTick($millisUntilFinished)" }
                }

                override fun onFinish() {
                    LogTracer.d { "BannerAdView -> onFinish()" }
                    // From here on the close listener set in init can hide the popup.
                    binding.phPopupBannerClose.isClickable = true
                }
            }.start()

            // Shown only after the layout and the timer are set up.
            binding.root.visibility = View.VISIBLE
        }
    }

    companion object {
        const val NAME = "PopupADView"
        const val DEFAULT_SIZE_MULTIPLIER = 16
    }
}
