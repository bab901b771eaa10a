/*
 * Target URL and string params for a play-time report, with a callback for success or failure.
 */
package com.skplanet.skpad.benefit.core.video.domain.model

import retrofit2.Response

data class VideoPlayTimeRequest(
    val url: String,
    val params: Map<String, String>
) {
    interface Listener {
        fun onFailure()

        fun onSuccess(response: Response<Void>)
    }
}
