package com.skplanet.video.components

import androidx.annotation.IdRes

/**
 * One part of the video player's UI. It follows the player's store between registerStore and
 * releaseStore; containerId is the id of its root view in the player layout.
 */
interface UiComponent {
    @get:IdRes
    val containerId: Int

    fun registerStore()

    fun releaseStore()
}
