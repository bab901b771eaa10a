/*
 * Turns a NativeAd's reward and participation state into the look of the full-screen CTA. The
 * adapter calls bind at bind time and again after each click or participation. Each call first
 * resets the background, coin images, text color and visibility, then applies one of four states.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.fullscreen

import android.graphics.Color
import com.skplanet.skpad.benefit.presentation.interstitial.R
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import java.util.Locale

internal class InterstitialAdFullScreenCtaPresenter(private val ctaView: InterstitialAdFullScreenCtaView) {

  fun bind(nativeAd: NativeAd) {
    // Display mode applies when displayReward is positive and differs from reward. For example,
    // with reward 10 and displayReward 50, the CTA uses 50 and availableDisplayReward. With
    // displayReward 0, it falls back to reward and availableReward.
    val isActionDisplayMode = nativeAd.ad.reward != nativeAd.ad.displayReward && nativeAd.ad.displayReward > 0
    val callToAction = nativeAd.ad.callToAction
    val rewardAvailable = if (isActionDisplayMode) nativeAd.availableDisplayReward else nativeAd.availableReward
    val rewardShow = if (isActionDisplayMode) nativeAd.ad.displayReward else nativeAd.ad.reward

    val isParticipated = nativeAd.isParticipated
    val isClicked = nativeAd.isClicked
    val isActionType = nativeAd.ad.isActionType
    // The defaults are reset on every call because the same view is reused, and an earlier call
    // may have disabled or hidden it.
    ctaView.setCtaBackground(ctaView.context.getDrawable(R.drawable.benefit_native_fullscreen_bg_cta_button))
    val coinDrawable = ctaView.context.getDrawable(R.drawable.skpad_ic_fullscreen_coin)
    ctaView.setRewardImageDrawable(
      coinDrawable,
      coinDrawable
    )
    ctaView.setCtaTextColor(Color.WHITE)
    ctaView.setHide(false)

    // A clicked action ad that is not yet participated shows the participating text with no
    // reward.
    if (isClicked && isActionType && !isParticipated) {
      ctaView.setCallToActionText(ctaView.context.getString(R.string.skpad_action_ad_participating))
      ctaView.showRewardImage(null)
      ctaView.setRewardText(null)
    } else if (rewardShow > 0 && isParticipated) {
      ctaView.showRewardImage(InterstitialAdFullScreenCtaView.ImageType.Participated)
      ctaView.setCallToActionText(ctaView.context.getString(com.skplanet.skpad.benefit.nativead.R.string.skpad_fullscreen_cta_done))
      ctaView.setRewardText(null)
      ctaView.setCtaBackground(ctaView.context.getDrawable(R.drawable.benefit_native_fullscreen_bg_cta_button_disabled))
    } else if (rewardAvailable > 0) {
      ctaView.showRewardImage(InterstitialAdFullScreenCtaView.ImageType.Default)
      // The US locale fixes the grouping character, so 1500 shows as "1,500".
      ctaView.setCallToActionText("%,d".format(Locale.US, rewardAvailable))
      ctaView.setRewardText(null)
    } else {
      ctaView.showRewardImage(null)
      ctaView.setRewardText(null)
      ctaView.setCallToActionText(null)
      ctaView.setHide(true)
    }
    ctaView.invalidate()
    
  }
}
