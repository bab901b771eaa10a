/*
 * Renders a third-party SDK native ad inside a plain container view. The holder's FrameLayout is
 * emptied and filled with a newly inflated NativeAdView. That view's children are packed into an
 * AdnViewBinder and handed to the SdkRenderer, and a CTA presenter is bound to the NativeAd and
 * rebound whenever the ad reports a click or participation. The adapter's sessionId and launcher
 * are copied onto each new NativeAdView at bind time, so they must be set before binding. With no
 * renderer the container is collapsed instead.
 */
package com.skplanet.skpad.benefit.presentation.feed.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.skplanet.adnadloader.AdnViewBinder
import com.skplanet.adnadloader.SdkAdClickListener
import com.skplanet.adnadloader.SdkRenderer
import com.skplanet.skpad.benefit.presentation.Launcher
import com.skplanet.skpad.benefit.presentation.SKPAdImageLoader
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreenCtaPresenter
import com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreenCtaView
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView
import com.skplanet.skpad.benefit.presentation.reward.RewardResult

class SdkAdsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var sessionId: String? = null
    var launcher: Launcher? = null

    @Suppress("DuplicatedCode")
    fun setViewVisible(view: View, isVisible: Boolean) {
        val params: ViewGroup.LayoutParams = view.layoutParams
        if (isVisible) {
            view.visibility = View.VISIBLE
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            view.visibility = View.GONE
            params.width = 0
            params.height = 0
        }
        view.layoutParams = params
    }

    /**
     * Inflates only an empty container; the ad content is inflated later, on each bind that
     * carries ad data.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.skpad_view_feed_sdk_ad_container, parent, false)
        return object : RecyclerView.ViewHolder(itemView) {}
    }

    @Deprecated("SDK Ads Adapter requires Ad info")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * Reports zero items, so RecyclerView never binds through this adapter on its own; content
     * appears only through the overload that takes the renderer and ad.
     */
    override fun getItemCount(): Int = 0

    /**
     * A non-null renderer builds and shows the ad view; a null renderer just collapses the
     * container.
     */
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, sdkRenderer: SdkRenderer?, nativeAd: NativeAd) {
        val itemView = holder.itemView as FrameLayout
        if (sdkRenderer != null) {
            val nativeAdView = LayoutInflater.from(itemView.context).inflate(
                    R.layout.skpad_view_feed_ad, itemView, false) as NativeAdView
            nativeAdView.sessionId = sessionId
            nativeAdView.launcher = launcher
            // Emptying the container first keeps a reused holder from stacking an old ad view
            // under the new one.
            itemView.removeAllViews()
            itemView.addView(nativeAdView)

            val nativeAdContainerView = nativeAdView.findViewById<ViewGroup>(R.id.nativeAdContainerView)
            val body = nativeAdView.findViewById<TextView>(R.id.textDescription)
            val mediaView = nativeAdView.findViewById<ViewGroup>(R.id.mediaView)
            val builder = AdnViewBinder.Builder(nativeAdContainerView, body, mediaView)

            val contextView = nativeAdView.context
            val sdkAdnViewBinder = builder.setProfileIconView(nativeAdView.findViewById(R.id.imageIcon))
                    .setProfileNameTextView(nativeAdView.findViewById(R.id.textTitle))
                    .setCtaView(nativeAdView.findViewById(R.id.ctaView))
                    .setSponsoredLayout(nativeAdView.findViewById(R.id.sponsoredLayout))
                    .setSdkAdClickListener(object : SdkAdClickListener {
                        // SDK clicks are forwarded to the NativeAdView so its own click handling
                        // runs for ads drawn by the SDK.
                        override fun onAdClicked(view: View) {
                            nativeAdView.onSdkAdClicked()
                        }
                    })
                    .build()
            sdkRenderer.render(sdkAdnViewBinder, SKPAdImageLoader(contextView))

            // This is the same ctaView passed to the binder; the presenter binds it once now with
            // the ad's current state.
            val ctaView = nativeAdView.findViewById<InterstitialAdFullScreenCtaView>(R.id.ctaView)
            val ctaPresenter = InterstitialAdFullScreenCtaPresenter(ctaView)
            ctaPresenter.bind(nativeAd)

            nativeAdView.apply {
                adInfoView = nativeAdView.findViewById(R.id.information)
                inquiryView = nativeAdView.findViewById(R.id.inquiryButton)
                this.mediaView = nativeAdView.findViewById(R.id.mediaView)
                this.nativeAd = nativeAd

                // Click and participation rebind the presenter with the NativeAd from the event so
                // the CTA shows its updated state; impression and reward events change nothing
                // here.
                addOnNativeAdEventListener(object : NativeAdView.OnNativeAdEventListener {
                    override fun onClicked(view: NativeAdView, nativeAd: NativeAd) {
                        ctaPresenter.bind(nativeAd)
                    }

                    override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
                        ctaPresenter.bind(nativeAd)
                    }

                    override fun onImpressed(view: NativeAdView, nativeAd: NativeAd) {
                        // do nothing.
                    }

                    override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {
                        // do nothing.
                    }

                    override fun onRewarded(view: NativeAdView, nativeAd: NativeAd, result: RewardResult?) {
                        // do nothing.
                    }
                })
            }

            // The container is expanded only after every view and listener is wired.
            setViewVisible(itemView, true)
        } else {
            setViewVisible(itemView, false)
        }
    }
}
