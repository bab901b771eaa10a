/*
 * Logs each reward event at info level and passes it to the listener that the Provider supplies at
 * call time, so a reward listener set or removed later still takes effect. A null listener means
 * the event is only logged.
 */
package com.skplanet.video

import com.skplanet.lib.SKPAdLog

class VideoRewardEventListenerWrapper(val provider: Provider) : VideoRewardEventListener {

    companion object {
        const val TAG = "VideoRewardEventListenerWrapper"
    }

    /**
     * Implemented by SKPAdVideoView, which returns its videoRewardEventListener field.
     */
    interface Provider {
        fun providesVideoRewardEventListener(): VideoRewardEventListener?
    }

    override fun onFailure(throwable: Throwable) {
        SKPAdLog.i(TAG, "VideoRewardEventListener.onFailure() called. $throwable")
        provider.providesVideoRewardEventListener()?.onFailure(throwable)
    }

    override fun onMissingReward() {
        SKPAdLog.i(TAG, "VideoRewardEventListener.onMissingReward() called")
        provider.providesVideoRewardEventListener()?.onMissingReward()
    }

    override fun onRequested() {
        SKPAdLog.i(TAG, "VideoRewardEventListener.onRequested() called")
        provider.providesVideoRewardEventListener()?.onRequested()
    }

    override fun onSuccess() {
        SKPAdLog.i(TAG, "VideoRewardEventListener.onSuccess() called")
        provider.providesVideoRewardEventListener()?.onSuccess()
    }
}
