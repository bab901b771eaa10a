/*
 * Both methods return nothing, so callers get no result or error back from the event calls they
 * start.
 */
package com.skplanet.skpad.benefit.core.ad.domain.repository

import com.skplanet.skpad.benefit.core.ad.domain.model.BlockAdRequest

/**
 * Fire-and-forget campaign event calls.
 */
interface EventUrlRepository {
    fun request(url: String)

    fun requestBlockAd(blockAdRequest: BlockAdRequest)
}
