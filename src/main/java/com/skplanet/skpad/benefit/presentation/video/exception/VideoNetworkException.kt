/*
 * Exception carrying an integer error code and a message, which default to -1 and "Unknown
 * Exception".
 */
package com.skplanet.skpad.benefit.presentation.video.exception

class VideoNetworkException(
    val errorCode: Int = -1,
    val errorMessage: String = "Unknown Exception"
) : Exception()
