package com.skplanet.skpad.benefit.presentation.video

/**
 * Why a video ad could not be played or rewarded, as the screens tell the user.
 */
enum class VideoErrorStatus {
    NETWORK_ERROR,
    SERVER_ERROR,
    SERVER_ERROR_ALREADY_PARTICIPATED,
    PLAY_ERROR_NETWORK_RECOVERABLE,
    PLAY_ERROR_NETWORK_UNRECOVERABLE
}
