/*
 * Loads an AdFit banner view for a placement and later moves it into a host layout that
 * AdnBannerViewBinder supplies. load must succeed before bind, because bind reads the view that
 * load stores; without that view, bind reports a no-fill failure. After binding, a new listener on
 * the view forwards later load, failure and click events to the binder's listener. The lifecycle
 * methods pause, resume or destroy the stored view.
 */
package com.skplanet.adnadloader.adfit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView
import com.skplanet.adnadloader.AdnAdLoadData
import com.skplanet.adnadloader.AdnBannerViewBinder
import com.skplanet.adnadloader.R
import com.skplanet.adnadloader.SdkBannerProvider
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.IOException

internal class AdFitBannerProvider(
    private val adnAdLoadData: AdnAdLoadData,
) : SdkBannerProvider {

    /**
     * Set only when a load succeeds and cleared in onDestroy; a failed load leaves it unchanged.
     */
    private var bannerView: BannerAdView? = null

    override fun load(context: Context): Single<View> {
        return Single.create { emitter -> loadBanner(context, emitter) }
    }

    private fun loadBanner(context: Context, emitter: SingleEmitter<View>) {
        // The throwaway FrameLayout supplies layout params for inflation without attaching the
        // view anywhere.
        val adView = LayoutInflater.from(context)
            .inflate(R.layout.view_adfit_banner, FrameLayout(context), false) as BannerAdView

        adView.setAdListener(object : AdListener {
            override fun onAdLoaded() {
                bannerView = adView
                emitter.onSuccess(adView)
                // The load listener is removed once the Single has completed, so later callbacks
                // cannot emit again; bind installs its own listener.
                adView.setAdListener(null)
            }

            override fun onAdFailed(errorCode: Int) {
                emitter.onError(errorCode.toException())
                adView.destroy()
                adView.setAdListener(null)
            }

            override fun onAdClicked() {

            }
        })
        adView.setTestMode(false)
        adView.setClientId(adnAdLoadData.placementId)
        adView.loadAd()
    }


    /**
     * Maps SDK error codes to exceptions. For example, 202 becomes an IOException whose message
     * ends in 202, and an unlisted code such as 999 gives a plain Exception reading "Unknown
     * Error: 999".
     */
    private fun Int.toException(): Exception {
        return when (this) {
            501 -> IllegalStateException("Failed to load ads: $this")
            301 -> IllegalStateException("Received invalid data type: $this")
            302 -> IllegalStateException("No Fill: $this")
            202 -> IOException("Failed to request ad due to network problem: $this")
            601 -> IllegalStateException("Unknown error has occurred in the SDK: $this")
            else -> Exception("Unknown Error: $this")
        }
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        val adView = bannerView
        if (adView == null) {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("No fill"))
            return
        }

        // Hides everything in the container and re-shows the media container's ancestors. It then
        // removes the banner from any previous parent, since addView fails on a view that already
        // has one.
        viewBinder.prepareForBinding()
        adView.detachFromParent()

        viewBinder.mediaViewContainer.removeAllViews()
        viewBinder.mediaViewContainer.addView(adView)
        viewBinder.bannerAdEventListener?.onAdLoaded()

        bannerView?.run {
            setAdListener(object : AdListener {
                override fun onAdLoaded() {
                    viewBinder.bannerAdEventListener?.onAdLoaded()
                }

                override fun onAdFailed(errorCode: Int) {
                    viewBinder.bannerAdEventListener?.onAdFailed(errorCode.toException())
                }

                override fun onAdClicked() {
                    viewBinder.bannerAdEventListener?.onAdClicked()
                }
            })
        }
    }

    private fun AdnBannerViewBinder.prepareForBinding() {
        containerView.hideChildViews()

        var parent: View? = mediaViewContainer

        // Walks up from the media container to the root, making each ancestor visible so the
        // banner is not left inside a parent that hideChildViews hid.
        while (parent != null) {
            parent.visibility = View.VISIBLE
            parent = parent.parent as? View
        }
    }

    private fun View.detachFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }

    private fun ViewGroup.hideChildViews() {
        (0 until childCount)
            .asSequence()
            .map { index -> getChildAt(index) }
            .forEach { view ->
                view.visibility = View.GONE

                if (view is ViewGroup) {
                    view.hideChildViews()
                }
            }
    }

    override fun onPause() {
        bannerView?.pause()
    }

    override fun onResume() {
        bannerView?.resume()
    }

    override fun onDestroy() {
        bannerView?.destroy()
        bannerView = null
    }

}
