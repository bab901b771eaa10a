/*
 * Decides whether the native-to-feed overlay may be shown, and records when it was shown.
 * canUseNativeToFeedOverlay requires all three of these: a feed unit id was injected, the minimum
 * interval has passed since the stored timestamp, and the native ad was both impressed and clicked
 * with a creative that is neither VAST nor VIDEO. updateLastShownTimestamp stores the current
 * time, so the next check measures its interval from that moment.
 */
package com.skplanet.skpad.benefit.presentation.overlay.domain

import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.core.models.Creative
import com.skplanet.skpad.benefit.di.FeedUnitId
import com.skplanet.skpad.benefit.presentation.nativead.NativeAd
import javax.inject.Inject

class NativeToFeedOverlayUseCase @Inject constructor(
    private val repository: NativeToFeedOverlayRepository,
    private val timeService: TimeService,
    @FeedUnitId private val feedUnitId: String?
) {

    fun canUseNativeToFeedOverlay(ad: NativeAd?): Boolean {
        val hasFeedUnitId = feedUnitId != null
        // All three checks are evaluated before the AND, so each one gets logged even when an
        // earlier one already fails.
        val isTimestampEligible =
            isDisplayIntervalElapsed(repository.loadLastShownTimestamp())
        val isNativeAdEligible = isNativeAdEligible(ad)
        SKPAdLog.d(
            "NativeToFeedOverlayUseCase",
            "feedUnitId: $feedUnitId isTimestampEligible: $isTimestampEligible isNativeAdEligible:$isNativeAdEligible"
        )

        return hasFeedUnitId && isTimestampEligible && isNativeAdEligible
    }

    fun isDisplayIntervalElapsed(lastShownTimestamp: Int): Boolean {
        // The comparison is inclusive: with the repository's interval of 60, an elapsed value of
        // exactly 60 counts as elapsed.
        return timeService.getElapsedTimeFrom(lastShownTimestamp) >= repository.loadMinimumDisplayInterval()
    }

    fun isNativeAdEligible(nativeAd: NativeAd?): Boolean {
        return nativeAd != null &&
                nativeAd.isImpressed &&
                nativeAd.isClicked &&
                isCreativeEligible(nativeAd.ad.creative)
    }

    fun isCreativeEligible(creative: Creative?): Boolean {
        return creative !== null &&
                creative.type !== Creative.Type.VAST &&
                creative.type !== Creative.Type.VIDEO
    }

    fun updateLastShownTimestamp() {
        repository.saveLastShownTimestamp(timeService.getCurrentTimestamp())
    }

    companion object
}
