/*
 * Defines the actions that drive video playback: lifecycle steps, play and pause controls, view
 * and volume setup, and loading from a VAST tag or a URL.
 */
package com.skplanet.video.redux

import android.view.TextureView
import androidx.annotation.FloatRange

/**
 * Because the class is sealed, a when over VideoAction can cover every case without an else
 * branch.
 */
sealed class VideoAction : SKPAdVideoAction {

    object Init : VideoAction()
    object AutoPlay : VideoAction()

    object Play : VideoAction()
    object Pause : VideoAction()
    object Stop : VideoAction()
    data class Replay(val callbackNeeded: Boolean = true) : VideoAction()
    object Finish : VideoAction()

    data class SetVideoView(val textureView: TextureView) : VideoAction()
    data class SetVolume(@FloatRange(from = 0.0, to = 1.0) val volume: Float) : VideoAction()

    object Release : VideoAction()

    data class LoadFromTag(val vastTag: String) : VideoAction()
    data class LoadFromUrl(val url: String) : VideoAction()

    object FetchVideoItemAndPlay : VideoAction()
}
