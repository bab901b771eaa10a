package com.skplanet.skpad.benefit.presentation.overlay.data

/**
 * Where the overlay's last-shown time is stored.
 */
interface NativeToFeedOverlayDataSource {
    fun loadLastShownTimestamp(): Int
    fun saveLastShownTimestamp(timestamp: Int)
}
