/*
 * Stores the time the overlay was last shown as an Int in the injected DataStore under one fixed
 * key. If nothing has been stored yet, it returns 0.
 */
package com.skplanet.skpad.benefit.presentation.overlay.data

import com.skplanet.skpad.benefit.core.io.DataStore
import javax.inject.Inject

class NativeToFeedOverlayLocalDataSource @Inject constructor(
    private val dataStore: DataStore
) : NativeToFeedOverlayDataSource {

    override fun loadLastShownTimestamp(): Int {
        return dataStore.get(KEY_LAST_SHOWN_TIMESTAMP, Int::class.java) ?: 0
    }

    override fun saveLastShownTimestamp(timestamp: Int) {
        dataStore.set(KEY_LAST_SHOWN_TIMESTAMP, timestamp)
    }

    companion object {
        private const val KEY_LAST_SHOWN_TIMESTAMP =
            "com.skplanet.skpad.benefit.presentation.feedoverlay.KEY_LAST_SHOWN_TIMESTAMP"
    }
}
