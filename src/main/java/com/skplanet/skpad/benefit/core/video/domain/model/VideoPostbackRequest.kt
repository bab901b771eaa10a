/*
 * Postback input made of a target URL, string params and a unit device token, plus a callback that
 * reports failure as a RewardError.
 */
package com.skplanet.skpad.benefit.core.video.domain.model

import com.skplanet.skpad.benefit.core.ad.reward.RewardError
import retrofit2.Response

data class VideoPostbackRequest(
    val url: String,
    val params: Map<String, String>,
    val unitDeviceToken: String
) {
    interface Listener {
        fun onSuccess(response: Response<VideoPostBackResponse>)

        fun onFailure(error: RewardError)
    }
}
