/*
 * Player actions covering progress reports, errors with their cause, and status changes such as
 * loading, readiness, playing, pausing, replay, start and finish.
 */
package com.skplanet.video.redux

import com.skplanet.video.model.PlayerError

sealed class PlayerEvents : SKPAdVideoAction {
    /**
     * Sends the position and the total duration together in one action.
     */
    data class ProgressChanged(
        val currentPosition: Long,
        val totalDuration: Long
    ) : PlayerEvents()

    /**
     * Keeps the thrown cause alongside the player error so both travel in one action.
     */
    data class Error(val playerError: PlayerError, val cause: Throwable) : PlayerEvents()
    data class Loading(val isLoading: Boolean): PlayerEvents()
    object RenderedFirstFrame : PlayerEvents()
    object PlayerReady : PlayerEvents()
    data class Playing(val isPlaying: Boolean): PlayerEvents()
    object Paused : PlayerEvents()
    object Replayed : PlayerEvents()
    object Resumed : PlayerEvents()
    data class StartedStateChanged(val isStarted: Boolean): PlayerEvents()
    data class FinishedStateChanged(val isFinished: Boolean): PlayerEvents()
}
