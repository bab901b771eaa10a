/*
 * Converts a VastVideoAd into the video module's VideoItem. Null text fields become empty strings,
 * and the minimum-time type string becomes an enum paired with the unchanged minimum-time value.
 */
package com.skplanet.skpad.benefit.presentation.video.data.mapper

import com.skplanet.skpad.benefit.core.models.VastVideoAd
import com.skplanet.video.model.MinimumTime
import com.skplanet.video.model.VideoItem

internal object VastVideoItemMapper {

    /**
     * unitDeviceToken is copied into the item unchanged, and the showLandingPageOnOverlay flag
     * passes straight through.
     */
    fun transform(videoAd: VastVideoAd, unitDeviceToken: String): VideoItem {
        return VideoItem(
            minimumTime = createMinimumTime(videoAd.minimumTimeType, videoAd.minimumTimeValue),
            finalLandingBeacon = videoAd.finalLandingBeacon ?: "",
            postbackUrl = videoAd.postbackUrl ?: "",
            sessionId = videoAd.sessionId ?: "",
            showLandingPageOnOverlay = videoAd.isShowLandingPageOnOverlay,
            unitDeviceToken = unitDeviceToken
        )
    }

    private fun createMinimumTime(minimumTimeType: String?, minimumTimeValue: Int): MinimumTime {
        return MinimumTime(toMinimumTimeType(minimumTimeType), minimumTimeValue)
    }

    private fun toMinimumTimeType(minimumTimeType: String?): MinimumTime.Type {
        // Matching is exact and case-sensitive. Null, "Percentage" or any other unlisted string
        // falls to Unknown rather than failing.
        return when (minimumTimeType) {
            "percentage" -> MinimumTime.Type.Percentage
            "time" -> MinimumTime.Type.Time
            "play_start" -> MinimumTime.Type.PlayStart
            "play_end" -> MinimumTime.Type.PlayEnd
            else -> MinimumTime.Type.Unknown
        }
    }
}
