/*
 * Checks whether a native ad's conversion has happened and reports the result to an optional
 * listener. Construction runs the check at once, so every tracker sends one request as soon as it
 * is built. The check first settles conversionCheckUrl, putting userId in place of the __pub_id__
 * placeholder, and writes the result back to the field. It then passes that URL to the shared
 * campaign event dispatcher, whose callbacks are turned into ConversionEvent values.
 */
package com.skplanet.skpad.benefit.presentation.common

import android.text.TextUtils

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher
import com.skplanet.skpad.benefit.core.ad.EventRequestListener
import com.skplanet.skpad.benefit.core.ad.reward.RewardError
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd

class ConversionTracker(
    private val nativeAd: NativeAd,
    val listener: OnConversionEventListener?,
    val userId: String,
    var conversionCheckUrl: String?
) {
    companion object {
        const val TAG = "ConversionTracker"
    }

    enum class ConversionEvent {
        Success,
        Failure,
        NetworkError
    }

    interface OnConversionEventListener {
        fun onConversionEvent(event: ConversionEvent)
    }

    /**
     * Declared above the init block, so it is assigned before checkStatus runs during
     * construction; moving it below would leave it unset at that call.
     */
    private val campaignEventDispatcher: CampaignEventDispatcher =
        SKPAdBenefitBase.getInstance().core.getCampaignEventDispatcher()

    init {
        SKPAdLog.d(TAG, "init() called")
        checkStatus(listener)
    }

    /**
     * Turns dispatcher callbacks into listener events: onSuccess gives Success, and onFailure
     * gives Failure, with the RewardError only logged; a null listener makes both callbacks do
     * nothing.
     */
    fun buildEventRequestListener(listener: OnConversionEventListener?): EventRequestListener {
        return object : EventRequestListener {
            override fun onSuccess() {
                SKPAdLog.d(TAG, "[buildEventRequestListener] EventRequestListener:onSuccess() called")
                listener?.onConversionEvent(ConversionEvent.Success)
            }

            override fun onFailure(rewardError: RewardError) {
                SKPAdLog.d(TAG, "buildEventRequestListener called(), EventRequestListener:onFailure() called!! rewardError:$rewardError")
                listener?.onConversionEvent(ConversionEvent.Failure)
            }
        }
    }

    fun checkStatus(listener: OnConversionEventListener?) {
        SKPAdLog.d(TAG, "checkStatus() called!! nativeAd.ad.conversionCheckUrl:${nativeAd.ad.conversionCheckUrl}")
        // A URL passed to the constructor takes priority over the ad's own URL. For example, a
        // template "x?u=__pub_id__" with userId "u1" becomes "x?u=u1". If no URL is given and the
        // ad is not an action type, the URL becomes an empty string.
        conversionCheckUrl = if (TextUtils.isEmpty(conversionCheckUrl) && nativeAd.ad.isActionType) {
            // 광고의 conversionCheckUrl 에 있는 __pub_id__ 를 userId 로 치환
            nativeAd.ad.conversionCheckUrl.replace("__pub_id__", userId)
        } else if (TextUtils.isEmpty(conversionCheckUrl)) {
            ""
        } else {
            // 생성자로 conversionCheckUrl 을 넘긴 경우
            conversionCheckUrl!!.replace("__pub_id__", userId)
        }
        SKPAdLog.d(TAG, "checkStatus called() conversionCheckUrl:$conversionCheckUrl")
        campaignEventDispatcher.requestConversionCheck(conversionCheckUrl!!, buildEventRequestListener(listener))
    }
}
