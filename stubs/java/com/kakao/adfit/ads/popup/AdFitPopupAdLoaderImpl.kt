// Stand-in for Kakao AdFit (com.kakao.adfit, not served by any registry this project reaches): the
// popup ad loader behind AdFitPopupAdLoader.create (the bundled AdFitPopupAdLoaderImpl needs AdFit
// internals that are not here). No popup ad is ever loaded: every load reports NO_AD (302).
package com.kakao.adfit.ads.popup

import android.content.Context
import com.kakao.adfit.ads.AdError

internal class AdFitPopupAdLoaderImpl(
    context: Context,
    adUnitId: String
) : AdFitPopupAdLoader() {

    override fun isLoading(): Boolean = false

    /** No request policy is kept, so there is nothing to clear. */
    override fun clearRequestPoliciesForTest() {}

    override fun isBlockedByRequestPolicy(): Boolean = false

    /** A destroyed loader refuses the request; otherwise NO_AD comes on the main thread. */
    override fun loadAd(request: AdFitPopupAdRequest, listener: OnAdLoadListener): Boolean {
        if (isDestroyed) return false
        AdError.reportNoAd { errorCode -> listener.onAdLoadError(errorCode) }
        return true
    }
}
