/*
 * Maps the video module's VideoError cases onto VideoErrorStatus values. Only network errors
 * raised while connected are looked at further, and only when their throwable is a
 * VideoNetworkException, by error code and then by message.
 */
package com.skplanet.skpad.benefit.presentation.video.data.mapper

import android.text.TextUtils
import com.skplanet.skpad.benefit.presentation.video.VideoErrorStatus
import com.skplanet.skpad.benefit.presentation.video.exception.VideoNetworkException
import com.skplanet.video.model.VideoError

internal object VideoErrorMapper {

    fun transform(videoError: VideoError): VideoErrorStatus {
        // The when has no else branch, so it must cover every VideoError case. PlayerError is
        // matched by equality rather than by type.
        return when (videoError) {
            is VideoError.NetworkDisconnected -> VideoErrorStatus.NETWORK_ERROR
            is VideoError.NetworkErrorOnConnected -> {
                val throwable = videoError.throwable
                if (throwable is VideoNetworkException) {
                    toErrorStatus(throwable)
                } else {
                    // Any other throwable, including a null one, is treated as a generic server
                    // error.
                    VideoErrorStatus.SERVER_ERROR
                }
            }
            is VideoError.OutOfMemory -> VideoErrorStatus.PLAY_ERROR_NETWORK_UNRECOVERABLE
            VideoError.PlayerError -> VideoErrorStatus.PLAY_ERROR_NETWORK_UNRECOVERABLE
            is VideoError.AlreadyParticipated -> VideoErrorStatus.SERVER_ERROR_ALREADY_PARTICIPATED
        }
    }

    private fun toErrorStatus(e: VideoNetworkException): VideoErrorStatus {
        val errorCode = e.errorCode
        val errorMessage = e.errorMessage
        // Order matters: code 9020 wins even if a message is present. Otherwise a non-empty
        // message gives SERVER_ERROR, and only an empty message counts as recoverable. For
        // example, code 500 with message "" gives PLAY_ERROR_NETWORK_RECOVERABLE. The default
        // message is non-empty, so it lands in SERVER_ERROR.
        return when {
            errorCode == 9020 ->
                VideoErrorStatus.SERVER_ERROR_ALREADY_PARTICIPATED

            !TextUtils.isEmpty(errorMessage) ->
                VideoErrorStatus.SERVER_ERROR

            else ->
                VideoErrorStatus.PLAY_ERROR_NETWORK_RECOVERABLE
        }
    }
}
