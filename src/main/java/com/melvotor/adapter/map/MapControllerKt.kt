/*
 * Adds an extension on the map controller that sets its frame rate to the high preset, exposed to
 * Java under the class name MapControllerKt.
 */
@file:JvmName("MapControllerKt")

package com.melvotor.adapter.map

import com.pritabex.melvotor.FrameRate
import com.pritabex.melvotor.map.MapController

fun MapController.applyHighFps() {
    this.setFPS(FrameRate.HIGH.fps)
}
