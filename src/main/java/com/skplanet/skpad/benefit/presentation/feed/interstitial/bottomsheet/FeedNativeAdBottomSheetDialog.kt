/*
 * Shows a native ad in the feed interstitial's bottom sheet, using the view model and view binding
 * that come from the base dialog. The dialog closes at creation when no native ad is present. Once
 * the view exists, it observes that ad and renders it again on each emission. Rendering builds a
 * fresh media view and fills in the title, description and icon. It then wires the ad view's info,
 * inquiry and clickable views, sets up the call-to-action button only when the ad has one, and
 * attaches the ad to the ad view last.
 */
package com.skplanet.skpad.benefit.presentation.feed.interstitial.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.skplanet.skpad.benefit.presentation.SKPAdImageLoader
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreenCtaPresenter
import com.skplanet.skpad.benefit.presentation.media.MediaView
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView
import com.skplanet.skpad.benefit.presentation.reward.RewardResult

/**
 * A dialog fragment for displaying a native advertisement in the native style feed interstitial ad.
 */
internal class FeedNativeAdBottomSheetDialog : FeedInterstitialAdBottomSheetDialog() {

    private var rootView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismisses right away when the view model holds no native ad, since rendering needs one.
        if (viewModel.interstitialNativeAd.value == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with the view lifecycle owner ties updates to the current view, so observation
        // ends when that view is destroyed.
        viewModel.interstitialNativeAd.observe(viewLifecycleOwner) { ad ->
            bindNativeAd(ad!!)
        }
    }

    private fun bindNativeAd(ad: NativeAd) {
        renderNativeAd(ad)
    }

    private fun renderNativeAd(ad: NativeAd) {
        val model = ad.ad
        val mediaView = MediaView(requireContext()).apply {
            creative = model.creative
        }
        binding.mediaViewContainer.apply {
            // Clears any earlier media view, so a repeated bind replaces it instead of stacking a
            // second one.
            removeAllViews()
            addView(mediaView)
        }
        binding.titleTextView.text = model.title
        binding.descriptionTextView.text = model.description
        SKPAdImageLoader(mediaView.context).displayImage(model.iconUrl, binding.iconView)

        binding.nativeAdView.apply {
            adInfoView = findViewById(R.id.information)
            setInquiryView(findViewById(R.id.inquiryButton))
            this.mediaView = mediaView
            // These five views are registered as the ad's clickable areas.
            setClickableViews(listOf(mediaView, binding.titleTextView, binding.descriptionTextView, binding.iconView, binding.ctaView))
        }

        if (ad.ad.callToAction == null) {
            binding.ctaView.visibility = View.GONE
        } else {
            setCtaView(ad)
        }
        // Runs last, after the sub-views and any CTA listener are set, so the ad is attached to a
        // fully wired view.
        binding.nativeAdView.setNativeAd(ad)
    }

    private fun setCtaView(ad: NativeAd) {
        val ctaPresenter = InterstitialAdFullScreenCtaPresenter(binding.ctaView).apply { bind(ad) }
        binding.nativeAdView.addOnNativeAdEventListener(object : NativeAdView.OnNativeAdEventListener {
            override fun onImpressed(view: NativeAdView, nativeAd: NativeAd) {}
            // The CTA is rebound on click and on participation so the button reflects the ad's
            // latest state. Other events leave it unchanged.
            override fun onClicked(view: NativeAdView, nativeAd: NativeAd) {ctaPresenter.bind(nativeAd)}
            override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {}
            override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {ctaPresenter.bind(nativeAd)}
            override fun onRewarded(view: NativeAdView, nativeAd: NativeAd, rewardResult: RewardResult?) {}
        })
    }
}
