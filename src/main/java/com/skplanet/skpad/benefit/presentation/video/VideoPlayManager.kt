/*
 * Tracks video controllers through weak references, so a listed controller can still be collected,
 * and remembers which one played last. Callers report when a video starts (pauseOthers,
 * updateLastPlayController) and when its visibility changes; the manager then pauses or resumes
 * controllers. One lazily built instance serves the process.
 */
package com.skplanet.skpad.benefit.presentation.video

import java.lang.ref.WeakReference

/**
 * Keeps one video ad playing at a time: a video that starts pauses the others, a video scrolled out
 * of sight pauses, and the last one played resumes when it comes back into sight.
 */
class VideoPlayManager private constructor() {

    interface VideoController {
        fun isFinished(): Boolean
        fun isPlaying(): Boolean
        fun pause()
        fun play(): Boolean
        fun update()
    }

    companion object {
        @JvmStatic
        val instance: VideoPlayManager by lazy { VideoPlayManager() }
    }

    private val controllers = mutableListOf<WeakReference<VideoController>>()
    private var lastPlayController: WeakReference<VideoController>? = null

    /**
     * Prunes collected entries first, then hands back strong references for the caller's pass.
     */
    private fun live(): List<VideoController> {
        controllers.removeAll { it.get() == null }
        return controllers.mapNotNull { it.get() }
    }

    fun registerController(controller: VideoController) {
        // Compares by identity, so registering the same controller twice keeps one entry.
        if (live().none { it === controller }) controllers.add(WeakReference(controller))
    }

    fun unregisterController(controller: VideoController) {
        controllers.removeAll { it.get() == null || it.get() === controller }
        if (lastPlayController?.get() === controller) lastPlayController = null
    }

    fun updateLastPlayController(controller: VideoController) {
        lastPlayController = WeakReference(controller)
    }

    fun pauseOthers(controller: VideoController) {
        live().filter { it !== controller && it.isPlaying() }.forEach { it.pause() }
    }

    fun onVideoControllerVisibilityChanged(visible: Boolean, controller: VideoController) {
        if (!visible) {
            if (controller.isPlaying()) controller.pause()
        } else if (lastPlayController?.get() === controller && !controller.isFinished()) {
            // Only the last-played, unfinished controller gets here. For example, if A played last
            // and B scrolls into view, B stays paused. If play() reports a start, every other
            // playing controller is paused.
            if (controller.play()) pauseOthers(controller)
        }
    }
}
