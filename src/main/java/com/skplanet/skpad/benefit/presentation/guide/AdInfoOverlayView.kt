/*
 * Overlay shown over a native ad, with back, ad-choices and block-ad buttons. The host passes a
 * NativeAd through setNativeAd, then an EventListener through setEventListener. An ad-choices
 * click opens a web page built from ad and user identifiers. A block-ad click sends a
 * BlockAdRequest through the core campaign event dispatcher. Each click does its own work before
 * it notifies the listener.
 */
package com.skplanet.skpad.benefit.presentation.guide

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore
import com.skplanet.skpad.benefit.core.ad.domain.model.BlockAdRequest
import com.skplanet.skpad.benefit.nativead.R
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd

class AdInfoOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as root attaches the layout's children here, so the buttons can be
     * looked up while the view is built.
     */
    private val inflatedView = inflate(context, R.layout.skpad_view_ad_info_overlay, this)
    private val backButton: Button = inflatedView.findViewById(R.id.skpad_ad_info_overlay_back)
    private val adChoicesButton: Button = inflatedView.findViewById(R.id.skpad_ad_info_overlay_adchoices)
    private val blockAdButton: Button = inflatedView.findViewById(R.id.skpad_ad_info_overlay_block_ad)

    /**
     * Both ad-choices and block-ad clicks read this, so setNativeAd must run before either click;
     * reading an unassigned lateinit throws.
     */
    private lateinit var nativeAd: NativeAd

    private var eventListener: EventListener? = null

    init {
        visibility = VISIBLE
    }

    interface EventListener {
        fun onCloseButtonClick()
        fun onAdChoiceButtonClick()
        fun onStopWatchingButtonClick()
    }

    // Derives the dev/alpha ad-choice URL from the configured base URL
    private fun getAdInfoWebURL(): String {
        // A null or empty base URL returns the ad-choice URL as it is. The dev check runs before
        // the alpha check, so a base URL with both markers gets the dev host.
        val baseUrl = SKPAdBenefitCore.getBaseUrl()
        if (TextUtils.isEmpty(baseUrl)) {
            return SKPAdBenefitCore.getAdChoiceUrl()
        }
        val adChoiceUrl: String = SKPAdBenefitCore.getAdChoiceUrl()
        if (baseUrl!!.contains(".dev.")) {
            return adChoiceUrl.replace("web.", "web.dev.")
        }
        if (baseUrl.contains(".alp.")) {
            return adChoiceUrl.replace("web.", "web.alp.")
        }
        return SKPAdBenefitCore.getAdChoiceUrl()
    }

    private fun startAdInfoWeb() {
        val webUrl = getAdInfoWebURL()
        SKPAdLog.d(TAG, "startAdInfoWeb() webUrl:$webUrl")
        // A null creative title is sent as an empty campaign_name.
        val adInfoWebUri = Uri.parse(webUrl)
            .buildUpon()
            .appendQueryParameter("campaign_id", nativeAd.ad.id.toString())
            .appendQueryParameter(
                "campaign_name",
                nativeAd.ad.creative?.title ?: ""
            )
            .appendQueryParameter(
                "device_id",
                SKPAdBenefitBase.getInstance().core.userProfile.userDeviceId.toString()
            )
            .appendQueryParameter(
                "vd_id",
                SKPAdBenefitBase.getInstance().core.authManager.vdid
            )
            .appendQueryParameter(
                "ifa",
                SKPAdBenefitBase.getInstance().core.userProfile.adId
            )
            .appendQueryParameter("app_id", SKPAdBenefitBase.getInstance().core.appId)
            .appendQueryParameter("unit_id", nativeAd.unitId)
            .build()
        SKPAdLog.d(TAG, "startAdInfoWeb() adInfoWebUri:" + adInfoWebUri)
        val i = Intent(Intent.ACTION_VIEW, adInfoWebUri)
        // The view's context need not be an Activity, and starting an activity from a non-Activity
        // context needs a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(i)
    }

    private fun requestBlockAd() {
        // Carries the same ad and user fields as the ad-choices URL, but vdid and adId must be
        // non-null here.
        val blockAdRequest = BlockAdRequest(
            nativeAd.ad.id,
            nativeAd.ad.creative?.title ?: "",
            SKPAdBenefitBase.getInstance().core.userProfile.userDeviceId,
            SKPAdBenefitBase.getInstance().core.authManager.vdid!!,
            SKPAdBenefitBase.getInstance().core.userProfile.adId!!,
            SKPAdBenefitBase.getInstance().core.appId,
            nativeAd.unitId
        )
        SKPAdLog.d(TAG, "requestBlockAd() request:$blockAdRequest")
        SKPAdBenefitBase.getInstance().core.campaignEventDispatcher.requestBlockAds(blockAdRequest)
    }

    /**
     * The buttons get click handlers only here, so they do nothing until this is called. Each
     * handler calls the listener passed in, not the field.
     */
    fun setEventListener(eventListener: EventListener) {
        this.eventListener = eventListener
        backButton.setOnClickListener {
            eventListener.onCloseButtonClick()
        }
        adChoicesButton.setOnClickListener {
            startAdInfoWeb()
            eventListener.onAdChoiceButtonClick()
        }
        blockAdButton.setOnClickListener {
            requestBlockAd()
            eventListener.onStopWatchingButtonClick()
        }
    }

    fun setNativeAd(nativeAd: NativeAd) {
        this.nativeAd = nativeAd
    }

    companion object {
        private const val TAG = "AdInfoOverlayView"
    }
}
