package com.skplanet.skpad.benefit.presentation.overlay.domain

/**
 * When the native-to-feed overlay was last shown, and how long it waits before showing again.
 */
interface NativeToFeedOverlayRepository {
    fun loadLastShownTimestamp(): Int
    fun saveLastShownTimestamp(timestamp: Int)
    fun loadMinimumDisplayInterval(): Int
}
