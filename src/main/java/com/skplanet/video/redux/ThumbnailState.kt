/*
 * Mutable thumbnail settings, where shownAfterFinish defaults to false.
 */
package com.skplanet.video.redux

data class ThumbnailState(
    var thumbnailUrl: String = "",
    var shownAfterFinish: Boolean = false,
)
