/*
 * Video ad request made of a URL and a nullable creative type, with a callback for an ad or for an
 * error code and message.
 */
package com.skplanet.skpad.benefit.core.video.domain.model

import com.skplanet.skpad.benefit.core.models.Creative
import com.skplanet.skpad.benefit.core.models.VideoAd

data class VideoRequest(
    val url: String,
    val type: Creative.Type?
) {
    companion object {
        /**
         * Evaluates to 9020.
         */
        const val ALREADY_PARTICIPATED = 9010 + 10
    }
    interface Listener {
        fun onFailure(errorCode: Int, errorMsg: String?)
        fun onSuccess(ad: VideoAd)
    }
}
