/*
 * Fills a native ad layout from an SDK NativeAd and keeps its call-to-action area in step with the
 * ad's reward state. bindNativeAd sets the media, title, description and icon where both the data
 * and the views exist. It then draws the CTA through applyAdState, registers the clickable views
 * and a participation listener, hands everything to the layout's NativeAdView, and shows the view.
 * applyAdState reduces the ad's click, participation and reward flags to one AdState, and
 * applyRewardState turns that state into text, icon and visibility changes, re-anchoring the icon
 * for the home layout.
 */
package com.melvotor.adapter.advertisement

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import air.component.NaviTextView
import com.bumptech.glide.Glide
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.adapter.advertisement.AirAdSkpManager.AdState
import com.melvotor.adapter.advertisement.AirAdSkpManager.AdType2
import com.melvotor.adapter.airquiz.RemoteManager
import com.melvotor.utils.ContextUtils
import com.skplanet.skpad.benefit.core.models.Ad
import com.skplanet.skpad.benefit.presentation.guide.AdInfoView
import com.skplanet.skpad.benefit.presentation.media.MediaView
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import com.skplanet.skpad.benefit.presentation.nativead.NativeAdView
import com.skplanet.skpad.benefit.presentation.reward.RewardResult
import com.pritabex.melvotor.R

class NativeAdBinder {
    /**
     * A null context, view or ad makes this return at once, leaving contentView untouched,
     * including its visibility.
     */
    fun bindNativeAd(context: Context?, contentView: View?, nativeAd:NativeAd?, adType: AdType2) {
        if (nativeAd == null) {
            return
        }

        if (context == null) {
            return
        }

        if (contentView == null) {
            return
        }

        // Only these six types change the background: the CCTV bar clears it with resource 0, and
        // the others get airre_color_f5f5f5, while every other type keeps the layout's own
        // background.
        if (adType == AdType2.AD_SHOPPING || adType == AdType2.AD_COUPON_LIST || adType == AdType2.AD_OFFERWALL
            || adType == AdType2.AD_CASH_HISTORY || adType == AdType2.AD_AIR_CASH || adType == AdType2.AD_CCTV_BAR) {
            when(adType){
                AdType2.AD_CCTV_BAR -> {
                    contentView.setBackgroundResource(0)
                }
                else-> {
                    contentView.setBackgroundResource(R.color.airre_color_f5f5f5)
                }
            }
        }

        val adData = nativeAd.ad
        // The layout must contain native_ad_view, because assigning the lookup to a non-null type
        // throws when it is missing.
        val nativeAdView: NativeAdView = contentView!!.findViewById(R.id.native_ad_view)
        val mediaView: MediaView? = contentView.findViewById(R.id.ad_media_view)
        val titleTextView: TextView? = contentView.findViewById(R.id.ad_title_text)
        val bodyTextView: TextView? = contentView.findViewById(R.id.ad_description_text)
        val iconImageView: ImageView? = contentView.findViewById(R.id.ad_icon_image)
        val ctaView: ConstraintLayout? = contentView.findViewById(R.id.ad_cta_view)
        val adInfoView: AdInfoView? = contentView.findViewById(R.id.information)

        // Without a CTA container nothing further is bound, and contentView keeps its previous
        // visibility.
        if (ctaView == null) return

        // Each field is filled only when the ad supplies the value and the layout has the view, so
        // any missing part stays as inflated.
        adData.creative?.let { creative ->
            mediaView?.let { mediaView ->
                mediaView.setCreative(creative)
            }
        }
        adData.title?.let { title -> titleTextView?.let{ textView -> textView.text = title} }
        adData.description?.let { description -> bodyTextView?.let{ textView -> textView.text = description} }

        adData.iconUrl?.let { url ->
            iconImageView?.let { imageView ->
                if(!ContextUtils.isContextFinished(context)) {
                    Glide.with(context).load(url).into(imageView)
                }
            }
        }

        // Bind CTA View
        applyAdState(ctaView, nativeAd, false)

        // Taps on these views count as ad clicks; the media, title and body views are required
        // through !!, and the icon is not added.
        val clickableViews: MutableList<View> = mutableListOf()
        clickableViews.add(ctaView)
        clickableViews.add(mediaView!!)
        clickableViews.add(titleTextView!!)
        clickableViews.add(bodyTextView!!)

        // Refresh the CTA once the ad has been participated
        nativeAdView.addOnNativeAdEventListener(object: NativeAdView.OnNativeAdEventListener {
            override fun onRewardRequested(view: NativeAdView, nativeAd: NativeAd) {

            }
            override fun onImpressed(view: NativeAdView, nativeAd: NativeAd) {

            }
            override fun onClicked(view: NativeAdView, nativeAd: NativeAd) {

            }
            // This re-derives the state from the ad's current flags; once isParticipated is true,
            // applyAdState always resolves to DONE.
            override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
                applyAdState(ctaView, nativeAd, false)
            }
            override fun onRewarded(view: NativeAdView, nativeAd: NativeAd, rewardResult: RewardResult?) {

            }
        })

        nativeAdView.setMediaView(mediaView)
        nativeAdView.setClickableViews(clickableViews)
        nativeAdView.setNativeAd(nativeAd)
        nativeAdView.setAdInfoView(adInfoView)

        // The view becomes visible only after every step above has run.
        contentView.visibility = View.VISIBLE
    }

    /**
     * Renders one AdState into a CTA container that must hold tv_reward, iv_icon and tv_contents.
     * isHomeUi selects the compact variant, which hides the contents text for rewarded ads and
     * re-anchors the icon.
     */
    fun applyRewardState(state: AdState, adView: ConstraintLayout, adData: NativeAd?, isHomeUi: Boolean) {

        val reward = adView.findViewById<NaviTextView>(R.id.tv_reward)
        val rewardIcon = adView.findViewById<ImageView>(R.id.iv_icon)
        val contents = adView.findViewById<NaviTextView>(R.id.tv_contents)

        when(state) {
            AdState.SETAD -> {
                // SETAD with a positive reward shows the amount and icon, while a reward of 0
                // falls to the else branch, which shows only the call-to-action text; adData must
                // be non-null in SETAD.
                if(adData!!.ad.reward > 0) {
                    reward.text = adData?.ad?.reward.toString()
                    // The creative's callToAction is used, or a fixed fallback label when it is
                    // absent.
                    contents.text = adData.ad?.creative?.callToAction ?: "더 알아보기"
                    rewardIcon.setBackgroundResource(2131231226)
                    rewardIcon.visibility = View.VISIBLE
                    reward.visibility = View.VISIBLE
                    contents.visibility = if(isHomeUi) View.GONE else View.VISIBLE

                    if(!isHomeUi)
                    {
                        // Outside home UI, a non-empty SkpCta template from the remote main info
                        // replaces the label and the separate amount and icon are hidden; for a
                        // template holding %d and a reward of 50, the label shows 50 in its place.
                        var cta = RemoteManager.getInstance().getCurrentMainInfo()?.SkpCta
                        if((cta != null) && TextUtils.isEmpty(cta) == false)
                        {
                            cta = String.format(cta, adData.ad.reward)
                            contents.text = cta
                            rewardIcon.visibility = View.GONE
                            reward.visibility = View.GONE
                        }
                    }


                    // Home UI rebuilds the icon's constraints from scratch: it clones the current
                    // layout, clears the icon, sizes it to wrap content, sets it between reward's
                    // end and contents' start, and centres it vertically on the parent, since id 0
                    // is ConstraintSet.PARENT_ID.
                    if(isHomeUi) {
                        val contraintSet: ConstraintSet = ConstraintSet()
                        contraintSet.clone(adView)
                        contraintSet.clear(rewardIcon.id)

                        contraintSet.constrainWidth(rewardIcon.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                        contraintSet.constrainHeight(rewardIcon.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)

                        contraintSet.connect(rewardIcon.id, ConstraintSet.START, reward.id, ConstraintSet.END)
                        contraintSet.connect(rewardIcon.id, ConstraintSet.END, contents.id, ConstraintSet.START)

                        contraintSet.connect(rewardIcon.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                        contraintSet.connect(rewardIcon.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

                        contraintSet.applyTo(adView)
                    }
                }
                else {

                    contents.text = adData!!.ad.creative?.callToAction?:"더 알아보기"
                    // Resource 0 removes the icon background before the icon is hidden.
                    rewardIcon.setBackgroundResource(0)
                    rewardIcon.visibility = View.GONE
                    reward.visibility = View.GONE
                    contents.visibility = View.VISIBLE
                }
            }
            // This state is shown while a clicked action-type ad awaits confirmation; the amount
            // is hidden and only the status text and icon remain.
            AdState.CHECKING -> {
                contents.text = "참여 확인 중"
                rewardIcon.setBackgroundResource(2131231226)
                reward.visibility = View.GONE
                contents.visibility = View.VISIBLE
                rewardIcon.visibility = View.VISIBLE
            }
            AdState.DONE -> {
                contents.text = "참여완료"
                rewardIcon.setBackgroundResource(2131231227)
                reward.visibility = View.GONE
                contents.visibility = View.VISIBLE
                rewardIcon.visibility = View.VISIBLE
                // This uses the same re-anchoring as SETAD's home branch, plus a 6 dp end margin
                // converted to pixels by dpToPxInt.
                if(isHomeUi) {
                    val contraintSet: ConstraintSet = ConstraintSet()
                    contraintSet.clone(adView)
                    contraintSet.clear(rewardIcon.id)

                    contraintSet.constrainWidth(rewardIcon.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    contraintSet.constrainHeight(rewardIcon.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)

                    contraintSet.setMargin(rewardIcon.id, ConstraintSet.END, dpToPxInt(6, rewardIcon))

                    contraintSet.connect(rewardIcon.id, ConstraintSet.START, reward.id, ConstraintSet.END)
                    contraintSet.connect(rewardIcon.id, ConstraintSet.END, contents.id, ConstraintSet.START)

                    contraintSet.connect(rewardIcon.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
                    contraintSet.connect(rewardIcon.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)

                    contraintSet.applyTo(adView)
                }
            }
        }
    }

    /**
     * The state is chosen in order. CHECKING wins for a clicked action-type ad not yet
     * participated; otherwise SETAD applies while the reward is not RECEIVED and the ad is not
     * participated; everything else is DONE. For example, a clicked non-action ad with a pending
     * reward gives SETAD.
     */
    fun applyAdState(adview: ConstraintLayout, nativeAd: NativeAd, isHomeUi: Boolean)
    {
        val status = if (nativeAd.isClicked && nativeAd.ad.isActionType && !nativeAd.isParticipated) {
            AdState.CHECKING
        } else if (nativeAd.ad.rewardStatus != Ad.RewardStatus.RECEIVED && !nativeAd.isParticipated) {
            AdState.SETAD
        } else {
            AdState.DONE
        }
        applyRewardState(status, adview, nativeAd, isHomeUi)
    }
}
