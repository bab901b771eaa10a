/*
 * Holds the current video error; the default null means none is stored.
 */
package com.skplanet.video.redux

import com.skplanet.video.model.VideoError

data class ErrorState(val currentError: VideoError? = null)
