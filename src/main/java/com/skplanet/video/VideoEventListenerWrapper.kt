/*
 * Logs each video event at info level and forwards it to the listener that the Provider returns at
 * the moment the event arrives. Because the provider is asked on every call, the target listener
 * can be replaced or cleared after the wrapper is built, and when it returns null the event is
 * only logged.
 */
package com.skplanet.video

import com.skplanet.lib.SKPAdLog
import com.skplanet.video.model.VideoError

class VideoEventListenerWrapper(val provider: Provider) : VideoEventListener {

    companion object {
        const val TAG = "VideoEventListenerWrapper"
    }

    /**
     * Implemented by SKPAdVideoView, which returns its current videoEventListener field.
     */
    interface Provider {
        fun providesVideoEventListener(): VideoEventListener?
    }

    override fun onError(videoError: VideoError) {
        SKPAdLog.i(
            TAG,
            "VideoEventListener.onError() called with: videoErrorStatus = $videoError"
        )
        provider.providesVideoEventListener()?.onError(videoError)
    }

    override fun onFinished() {
        SKPAdLog.i(TAG, "VideoEventListener.onFinished() called")
        provider.providesVideoEventListener()?.onFinished()
    }

    override fun onLanding() {
        SKPAdLog.i(TAG, "VideoEventListener.onLanding() called")
        provider.providesVideoEventListener()?.onLanding()
    }

    override fun onPause() {
        SKPAdLog.i(TAG, "VideoEventListener.onPause() called")
        provider.providesVideoEventListener()?.onPause()
    }

    override fun onReplay() {
        SKPAdLog.i(TAG, "VideoEventListener.onReplay() called")
        provider.providesVideoEventListener()?.onReplay()
    }

    override fun onResume() {
        SKPAdLog.i(TAG, "VideoEventListener.onResume() called")
        provider.providesVideoEventListener()?.onResume()
    }

    override fun onStarted() {
        SKPAdLog.i(TAG, "VideoEventListener.onStarted() called")
        provider.providesVideoEventListener()?.onStarted()
    }

    /**
     * The volume value is logged and passed on unchanged.
     */
    override fun onVolumeChanged(volume: Float) {
        SKPAdLog.i(TAG, "VideoEventListener.onVolumeChanged() called. volume: $volume")
        provider.providesVideoEventListener()?.onVolumeChanged(volume)
    }
}
