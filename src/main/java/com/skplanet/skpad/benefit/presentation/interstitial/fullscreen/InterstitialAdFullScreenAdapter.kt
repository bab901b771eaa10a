/*
 * Pager adapter for full-screen interstitial ads. onCreateViewHolder inflates one NativeAdView per
 * page. onBindViewHolder sets up the media view, the CTA presenter, the info view and an event
 * listener, then hands the ad to the view. The optional interstitialAdConfig supplies the CTA
 * font.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.fullscreen

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.skplanet.skpad.benefit.core.models.Creative
import com.skplanet.skpad.benefit.presentation.feed.ad.AdsAdapter
import com.skplanet.skpad.benefit.presentation.guide.AdInfoView
import com.skplanet.skpad.benefit.presentation.interstitial.InterstitialAdConfig
import com.skplanet.skpad.benefit.presentation.interstitial.R
import com.skplanet.skpad.benefit.presentation.media.MediaView
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView
import com.skplanet.skpad.benefit.presentation.reward.RewardResult

internal class InterstitialAdFullScreenAdapter : AdsAdapter<AdsAdapter.NativeAdViewHolder>() {

  /**
   * This config is read on every bind, so it should be set before pages are bound. A later change
   * only affects pages bound afterwards.
   */
  var interstitialAdConfig: InterstitialAdConfig? = null

  override fun onBindViewHolder(holder: NativeAdViewHolder, nativeAd: NativeAd) {
    super.onBindViewHolder(holder, nativeAd)

    // The cast holds because onCreateViewHolder below always inflates a NativeAdView as the item
    // view.
    val nativeAdView = holder.itemView as NativeAdView

    val ad = nativeAd.ad
    val mediaView = nativeAdView.findViewById<MediaView>(R.id.ad_media_view)
    val ctaView = nativeAdView.findViewById<InterstitialAdFullScreenCtaView>(R.id.ad_cta_view)
    val infoView = nativeAdView.findViewById<AdInfoView>(R.id.information)

    // When no config or font is set, the CTA keeps whatever typeface it already has.
    interstitialAdConfig?.let {
        it.font?.let { font ->
            ctaView.setTypeface(font)
        }
    }

    mediaView.apply {
      setVertical(true)
      imageScaleType = ImageView.ScaleType.FIT_CENTER
      setCreative(ad.creative)
    }
    // A new presenter is made for each bind. The listener below captures it so the CTA can be
    // redrawn when the ad's state changes.
    val ctaPresenter = InterstitialAdFullScreenCtaPresenter(ctaView)

    ctaPresenter.bind(nativeAd)

    val clickableViews = ArrayList<View>()

    // Only the media view is registered as clickable. The CTA view is not in this list.
    clickableViews.add(mediaView)

    nativeAdView.addOnNativeAdEventListener(object : NativeAdView.OnNativeAdEventListener {
      // After a click or a participation, the CTA is rebound, which switches it to the
      // participating or done state.
      override fun onClicked(nativeAdView: NativeAdView, nativeAd: NativeAd) {
          ctaPresenter.bind(nativeAd)
      }

      override fun onImpressed(nativeAdView: NativeAdView, nativeAd: NativeAd) {}

      override fun onParticipated(nativeAdView: NativeAdView, nativeAd: NativeAd) {
          ctaPresenter.bind(nativeAd)
      }

      override fun onRewarded(view: NativeAdView, nativeAd: NativeAd, result: RewardResult?) {}

      override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {}
    })

    nativeAdView.apply {
      setMediaView(mediaView)
      setClickableViews(clickableViews)
      setNativeAd(nativeAd)
      setAdInfoView(infoView)
    }

    // HTML creatives report a background color, and that color is applied to the whole page. Other
    // creatives reset to transparent, so a view reused from an HTML ad does not keep the old
    // color.
    if (ad.creative?.type == Creative.Type.HTML) {
      mediaView.setBackgroundColorListener { color ->
        nativeAdView.setBackgroundColor(color)
      }
    } else {
      nativeAdView.setBackgroundColor(Color.TRANSPARENT)
    }
    nativeAdView.invalidate()
  }

  /**
   * The holder always wraps a NativeAdView, which the cast in onBindViewHolder depends on.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NativeAdViewHolder {
    val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val nativeAdView = inflater.inflate(
      R.layout.skpad_view_interstitial_ad_pager_fullscreen_item,
      parent,
      false
    ) as NativeAdView

    return NativeAdViewHolder(nativeAdView)
  }
}
