/*
 * Holds a mutable snapshot of playback position, duration, volume and status flags; VideoState()
 * with all defaults is an idle, unloaded, full-volume state.
 */
package com.skplanet.video.redux

import androidx.annotation.FloatRange

data class VideoState(
    var currentPosition: Long = 0L,
    var totalDuration: Long = 0L,
    @FloatRange(from = 0.0, to = 1.0)
    var volume: Float = 1f,
    var isLoading: Boolean = false,
    var isPlaying: Boolean = false,
    var isStarted: Boolean = false,
    var isFinished: Boolean = false,
    var isPlayerReady: Boolean = false
)
