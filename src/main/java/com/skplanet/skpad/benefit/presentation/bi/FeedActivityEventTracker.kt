/*
 * Lifecycle observer that sends a feed session event on create and, on destroy, the total time the
 * screen spent resumed. Each resume stores a start time, and each pause adds the elapsed part to
 * stayMillis.
 */
package com.skplanet.skpad.benefit.presentation.bi

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker.EventName
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker.EventType

/**
 * Tracks a feed screen's session: the session event when it is created and, when it is destroyed,
 * how long it was on screen (seconds, under "stay_duration").
 */
internal class FeedActivityEventTracker(
    private val feedEventTracker: FeedEventTracker,
    private val eventAttributes: Map<String, Any?>
) : DefaultLifecycleObserver {

    private var resumedAt = 0L
    private var stayMillis = 0L

    /**
     * Drops null values so the map fits Map<String, Any>, e.g. {a=1, b=null} becomes {a=1}.
     */
    private fun attributes(): Map<String, Any> = eventAttributes.filterValues { it != null }.mapValues { it.value!! }

    override fun onCreate(owner: LifecycleOwner) {
        feedEventTracker.trackEvent(EventType.FEED, EventName.SESSION, attributes())
    }

    override fun onResume(owner: LifecycleOwner) {
        resumedAt = SystemClock.elapsedRealtime()
    }

    override fun onPause(owner: LifecycleOwner) {
        // resumedAt is 0 when no resume is pending, so a pause without a prior resume adds
        // nothing.
        if (resumedAt > 0) stayMillis += SystemClock.elapsedRealtime() - resumedAt
        resumedAt = 0
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Integer division truncates, so 2500 ms is sent as 2. A stay_duration key already in
        // eventAttributes is replaced by this value.
        feedEventTracker.trackEvent(EventType.FEED_DESTROY, EventName.STAY_DURATION,
            attributes() + ("stay_duration" to stayMillis / 1000))
    }
}
