/*
 * Public entry point for loading popup ads. create checks that it runs on the main thread, that an
 * application context exists and that the unit id is not blank, then initializes the SDK and
 * returns the internal implementation. The destroy method only sets a flag that callers can read
 * back.
 */
package com.kakao.adfit.ads.popup

import android.content.Context
import android.os.Looper
import com.kakao.adfit.common.SdkInitializer

public abstract class AdFitPopupAdLoader internal constructor() {

    public interface OnAdLoadListener {
        public fun onAdLoaded(ad: AdFitPopupAd)
        public fun onAdLoadError(errorCode: Int)
    }

    public abstract fun isLoading(): Boolean

    public abstract fun clearRequestPoliciesForTest()
    public abstract fun isBlockedByRequestPolicy(): Boolean

    public abstract fun loadAd(request: AdFitPopupAdRequest, listener: OnAdLoadListener): Boolean

    /**
     * Readable by anyone but set only through destroy, and nothing resets it to false.
     */
    public var isDestroyed: Boolean = false
        private set

    public fun destroy(): Unit {
        isDestroyed = true
    }

    public companion object {

        @JvmStatic
        public fun create(
            context: Context,
            adUnitId: String
        ): AdFitPopupAdLoader {
            // Checked first, so a call off the main thread throws even when the other arguments
            // are valid.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw RuntimeException("Must be called from the main thread.")
            }
            val cx = context.applicationContext
            // A null application context throws IllegalStateException here.
            checkNotNull(cx) {
                "Can't create AdFitPopupAdLoader before onCreate call."
            }
            // An id such as "  " throws IllegalArgumentException.
            require(adUnitId.isNotBlank()) {
                "Can't create AdFitPopupAdLoader with blank adUnitId."
            }

            // Initialization runs before the implementation is constructed, on every create call.
            SdkInitializer.instance.initialize(cx)

            return AdFitPopupAdLoaderImpl(cx, adUnitId)
        }
    }
}
