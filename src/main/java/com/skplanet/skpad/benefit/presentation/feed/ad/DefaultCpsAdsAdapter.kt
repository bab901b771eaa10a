/*
 * Binds shopping native ads into the feed shopping layout, adding to the base AdsAdapter binding.
 * Each bind gives the media view its creative and an error toast, and shows the product category.
 * It shows a compare-price button that opens the product URL in another activity, binds a CTA
 * presenter, and registers the views with NativeAdView. The CTA presenter is bound again from the
 * click and participation callbacks, using the nativeAd passed to them.
 */
package com.skplanet.skpad.benefit.presentation.feed.ad

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.guide.AdInfoView
import com.skplanet.skpad.benefit.presentation.guide.InquiryView
import com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreenCtaPresenter
import com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreenCtaView
import com.skplanet.skpad.benefit.presentation.media.MediaView
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView
import com.skplanet.skpad.benefit.presentation.reward.RewardResult
import com.skplanet.skpad.benefit.presentation.video.VideoErrorStatus
import com.skplanet.skpad.benefit.presentation.video.VideoEventListener

class DefaultCpsAdsAdapter : AdsAdapter<AdsAdapter.NativeAdViewHolder>() {

    /**
     * The layout's root must be a NativeAdView, or this cast throws ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdsAdapter.NativeAdViewHolder =
            AdsAdapter.NativeAdViewHolder((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.skpad_view_feed_shopping_ad, parent, false) as NativeAdView)


    override fun onBindViewHolder(holder: AdsAdapter.NativeAdViewHolder, nativeAd: NativeAd) {
        // The base adapter binding runs first; the rest only wires the views of this layout.
        super.onBindViewHolder(holder, nativeAd)
        val nativeAdView = holder.itemView as NativeAdView
        val shoppingAd = nativeAd.ad

        val mediaView = nativeAdView.findViewById<MediaView>(R.id.mediaView)
        val category: TextView = nativeAdView.findViewById(R.id.categoryText)
        val ctaView = nativeAdView.findViewById<InterstitialAdFullScreenCtaView>(R.id.ctaView)
        val comparePriceButton = nativeAdView.findViewById<View>(R.id.comparePriceButton)
        val adInfoView = nativeAdView.findViewById<AdInfoView>(R.id.information)
        val inquiryView = nativeAdView.findViewById<InquiryView>(R.id.inquiryButton)

        mediaView.setCreative(shoppingAd.creative)
        // Only onError acts: it shows a non-null message as a short toast. The other video
        // callbacks are ignored.
        mediaView.videoEventListener = object : VideoEventListener {
            override fun onError(videoErrorStatus: VideoErrorStatus, message: String?) {
                message?.let { Toast.makeText(mediaView.context, it, Toast.LENGTH_SHORT).show() }
            }

            override fun onLanding() {}

            override fun onPause() {}

            override fun onReplay() {}

            override fun onResume() {}

            override fun onVideoEnded() {}

            override fun onVideoStarted() {}
        }

        shoppingAd.product?.let { product ->
            category.text = product.category
            // The category is hidden when it is null or empty.
            category.visibility = if (!TextUtils.isEmpty(product.category)) View.VISIBLE else View.GONE
            if (!product.priceCheckUrl.isNullOrEmpty()) {
                // Holders are recycled, so the button's visibility is set on every bind, in every
                // branch.
                comparePriceButton.visibility = View.VISIBLE
                comparePriceButton.setOnClickListener {
                    // The compare-price click is tracked before the URL is opened.
                    FeedEventTracker(nativeAd.unitId).trackEvent(FeedEventTracker.EventType.FEED_CLICK, FeedEventTracker.EventName.COMPARE_PRICE)
                    try {
                        val priceCheckUri = Uri.parse(product.priceCheckUrl)
                        // FLAG_ACTIVITY_NEW_TASK is needed when the view's context is not an
                        // Activity.
                        val priceCheckIntent = Intent(Intent.ACTION_VIEW, priceCheckUri).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                        it.context.startActivity(priceCheckIntent)
                    } catch (e: Exception) {
                        SKPAdLog.e("DefaultCpsAdsAdapter", "", e)
                    }
                }
            } else
                comparePriceButton.visibility = View.GONE
        } ?: run { comparePriceButton.visibility = View.GONE }


        // A new presenter is made on each bind. It is bound now and again from the event listener
        // below.
        val ctaPresenter: InterstitialAdFullScreenCtaPresenter = InterstitialAdFullScreenCtaPresenter(ctaView)
        ctaPresenter.bind(nativeAd)

        // Only the CTA and the media view are click targets; the category and the compare button
        // are not.
        val clickableViews = arrayListOf<View>()
        clickableViews.add(ctaView)
        clickableViews.add(mediaView)

        nativeAdView.apply {
            setAdInfoView(adInfoView)
            setInquiryView(inquiryView)
            setMediaView(mediaView)
            setClickableViews(clickableViews)
            setNativeAd(nativeAd)
            // The listener is created on each bind and captures that bind's presenter.
            addOnNativeAdEventListener(object : NativeAdView.OnNativeAdEventListener {
                override fun onClicked(view: NativeAdView, nativeAd: NativeAd) {
                    ctaPresenter.bind(nativeAd)
                }

                override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {}
                override fun onRewarded(view: NativeAdView, nativeAd: NativeAd, result: RewardResult?) {}
                override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
                    ctaPresenter.bind(nativeAd)
                }

                override fun onImpressed(view: NativeAdView, nativeAd: NativeAd) {}
            })
        }
    }

    companion object
}
