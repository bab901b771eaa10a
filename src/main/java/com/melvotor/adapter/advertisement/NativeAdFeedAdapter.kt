/*
 * Supplies the ad feed's rows for the SDK's AdsAdapter. onCreateViewHolder inflates each row with
 * a NativeAdView root. onBindViewHolder fills the row much as NativeAdBinder.bindNativeAd does,
 * but always in the home CTA style and with the icon also clickable, using a NativeAdBinder only
 * for the CTA state. AdEventListener redraws the CTA when the ad reports participation.
 */
package com.melvotor.adapter.advertisement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.skplanet.skpad.benefit.presentation.feed.ad.AdsAdapter
import com.skplanet.skpad.benefit.presentation.guide.AdInfoView
import com.skplanet.skpad.benefit.presentation.media.MediaView
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView
import com.skplanet.skpad.benefit.presentation.reward.RewardResult
import com.pritabex.melvotor.R

class NativeAdFeedAdapter : AdsAdapter<AdsAdapter.NativeAdViewHolder>() {
    override fun onBindViewHolder(holder: AdsAdapter.NativeAdViewHolder, nativeAd: NativeAd) {
        // The base AdsAdapter binding runs before the views are filled from the ad.
        super.onBindViewHolder(holder, nativeAd)

        // The cast holds for holders made by onCreateViewHolder below, whose item view is the
        // inflated NativeAdView.
        val nativeAdViewRoot: NativeAdView = holder.itemView as NativeAdView

        val adData = nativeAd.ad
        val nativeAdView: NativeAdView = nativeAdViewRoot.findViewById(R.id.native_ad_view)
        val mediaView: MediaView? = nativeAdViewRoot.findViewById(R.id.ad_media_view)
        val titleTextView: TextView? = nativeAdViewRoot.findViewById(R.id.ad_title_text)
        val bodyTextView: TextView? = nativeAdViewRoot.findViewById(R.id.ad_description_text)
        val iconImageView: ImageView? = nativeAdViewRoot.findViewById(R.id.ad_icon_image)
        val ctaView: ConstraintLayout? = nativeAdViewRoot.findViewById(R.id.ad_cta_view)
        val adInfoView: AdInfoView? = nativeAdViewRoot.findViewById(R.id.information)


        adData.creative?.let { creative ->
            mediaView?.let { mediaView ->
                mediaView.setCreative(creative)
            }
        }
        adData.title?.let { title -> titleTextView?.let{ textView -> textView.text = title} }
        adData.description?.let { description -> bodyTextView?.let{ textView -> textView.text = description} }


        // The icon loads with the row root's context.
        adData.iconUrl?.let { url ->
            iconImageView?.let { imageView ->
                Glide.with(nativeAdViewRoot.context).load(url).into(imageView)
            }
        }

        // Bind CTA View
        val binder = NativeAdBinder()
        // Passing true selects applyRewardState's home variant. ctaView, mediaView, the title, the
        // icon and the body must all exist in skp_ad_feed_native_ad, because each is taken with
        // !!.
        binder.applyAdState(ctaView!!, nativeAd, true)

        val clickableViews: MutableList<View> = mutableListOf()
        clickableViews.add(ctaView)
        clickableViews.add(mediaView!!)
        clickableViews.add(titleTextView!!)
        // Unlike NativeAdBinder, the icon here also counts as a click target.
        clickableViews.add(iconImageView!!)
        clickableViews.add(bodyTextView!!)

        // Refresh the CTA once the ad has been participated
        nativeAdView.addOnNativeAdEventListener(AdEventListener(binder, ctaView!!))

        nativeAdView.setMediaView(mediaView)
        nativeAdView.setClickableViews(clickableViews)
        nativeAdView.setNativeAd(nativeAd)
        nativeAdView.setAdInfoView(adInfoView)

        nativeAdViewRoot.visibility = View.VISIBLE
    }


    /**
     * The inflated root is cast to NativeAdView, so skp_ad_feed_native_ad must have one at its
     * root.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdsAdapter.NativeAdViewHolder {
        // Feed용 네이티브광고 레이아웃
        return AdsAdapter.NativeAdViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.skp_ad_feed_native_ad,parent, false) as NativeAdView)
    }

    /**
     * Only onParticipated acts: it redraws the CTA in home style with the binder and CTA view
     * captured at bind time.
     */
    class AdEventListener(private val binder: NativeAdBinder, private val ctaView: ConstraintLayout) : NativeAdView.OnNativeAdEventListener {
        override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {

        }
        override fun onImpressed(view: NativeAdView, nativeAd: NativeAd) {

        }
        override fun onClicked(view: NativeAdView, nativeAd: NativeAd) {

        }
        override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
            binder.applyAdState(ctaView, nativeAd, true)
        }
        override fun onRewarded(view: NativeAdView, nativeAd: NativeAd, rewardResult: RewardResult?) {

        }
    }
}
