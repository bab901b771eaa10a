/*
 * Passes timestamp loads and saves straight through to the data source. It answers a fixed minimum
 * display interval that the use case compares against elapsed time.
 */
package com.skplanet.skpad.benefit.presentation.overlay.data

import com.skplanet.skpad.benefit.presentation.overlay.domain.NativeToFeedOverlayRepository
import javax.inject.Inject

class NativeToFeedOverlayRepositoryImpl @Inject constructor(
    private val dataSource: NativeToFeedOverlayDataSource
) : NativeToFeedOverlayRepository {
    override fun loadLastShownTimestamp(): Int {
        return dataSource.loadLastShownTimestamp()
    }

    override fun saveLastShownTimestamp(timestamp: Int) {
        dataSource.saveLastShownTimestamp(timestamp)
    }

    override fun loadMinimumDisplayInterval(): Int {
        // This is a constant; no data source or setting is read for it.
        return 60
    }
}
