/*
 * Bundles one video's minimum-time rule with its postback, beacon, session and token values as a
 * Parcelable.
 */
package com.skplanet.video.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoItem(
    val minimumTime: MinimumTime,
    val finalLandingBeacon: String,
    val postbackUrl: String,
    val sessionId: String,
    val showLandingPageOnOverlay: Boolean,
    val unitDeviceToken: String,
) : Parcelable
