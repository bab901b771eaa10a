/*
 * Declares the contract for a video player: loading a video by URL or tag, controlling playback
 * and volume, attaching a TextureView, and publishing player events through an Rx subject.
 */
package com.skplanet.video.player

import android.view.TextureView
import android.view.View

import androidx.annotation.FloatRange

import com.skplanet.video.redux.PlayerEvents

import io.reactivex.subjects.Subject

interface VideoPlayer {

    /**
     * Being a Subject, this stream can be both observed and fed with events.
     */
    val playerEvents: Subject<PlayerEvents>
    val playerView : View?
    val durationInMs: Long

    fun init()
    fun loadVideoFromUrl(videoUrl:String)
    fun loadVideoFromTag(tag: String)
    fun play()
    fun pause()
    fun prepareIfNotLoaded()
    fun setVideoView(root: TextureView)
    fun stop()
    fun finish()
    fun release()

    /**
     * The annotation marks 0.0 to 1.0 for lint checks only; nothing enforces it at runtime.
     */
    fun setVolume(@FloatRange(from = 0.0, to = 1.0) volume: Float)
    fun replay(rewind: Boolean = true)
}
