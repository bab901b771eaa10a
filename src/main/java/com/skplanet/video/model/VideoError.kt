/*
 * Lists the failures a video player can report; the network cases record which request failed,
 * which the companion check compares against the reward postback.
 */
package com.skplanet.video.model

sealed class VideoError {
    data class NetworkDisconnected(val networkType: NetworkType): VideoError()
    data class NetworkErrorOnConnected(val networkType: NetworkType, val throwable: Throwable): VideoError()
    object PlayerError : VideoError()
    object AlreadyParticipated : VideoError()
    object OutOfMemory : VideoError()

    companion object {
        fun isRewardPostbackError(videoError: VideoError?): Boolean {
            if (videoError == null) {
                return false
            }

            // Null input and non-network errors map to false, because null never equals
            // RequestRewardPostback.
            return when(videoError) {
                is NetworkDisconnected -> videoError.networkType
                is NetworkErrorOnConnected -> videoError.networkType
                else -> null
            } == NetworkType.RequestRewardPostback
        }
    }
}
