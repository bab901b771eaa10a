/*
 * A LinearLayout that, when clicked, opens the feed for the configured unit through
 * NavigateToFeedCommand and then records a native click. It also records a single native show
 * event the first time it is found visible during a pre-draw pass. Both setUnitId and
 * setNativeUnitId must be called before a click has any effect, while show tracking needs only the
 * unit ID. The pre-draw listener is registered while the view is attached to a window and removed
 * on detach.
 */
package com.skplanet.skpad.benefit.presentation.feed.navigation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker
import com.skplanet.skpad.benefit.presentation.navigation.EntryPoint

@Deprecated("Use NativeToFeedLayout instead", ReplaceWith("NativeToFeedLayout(context, attrs, defStyleAttr)", "com.skplanet.skpad.benefit.presentation.feed.navigation.NativeToFeedLayout"))
class NavigateToFeedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var unitId: String? = null
    private var nativeUnitId: String? = null
    /**
     * Set once the show event has been sent and never cleared, so each instance reports at most
     * one impression, even across detach and reattach.
     */
    private var impressionLogged = false

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        if (!impressionLogged) {
            checkImpression()
        }
        // Returning true lets the current draw proceed, so the listener only observes.
        true
    }

    init {
        setOnClickListener { it: View -> navigateToFeed(context, it) }
    }

    fun setUnitId(unitId: String) {
        this.unitId = unitId
    }

    fun setNativeUnitId(nativeUnitId: String) {
        this.nativeUnitId = nativeUnitId
    }

    private fun navigateToFeed(
        context: Context,
        view: View,
    ) {
        val unitId = this.unitId
        val nativeUnitId = this.nativeUnitId

        // Both IDs are needed: with either one missing, the click only writes a debug log, with no
        // navigation and no click event.
        if (unitId == null || nativeUnitId == null) {
            SKPAdLog.d(
                "NavigateToFeedLayout",
                "Cannot navigate to Feed. Please set unitId and nativeUnitId."
            )
            return
        }

        val command = NavigateToFeedCommand(unitId)
        command.setEntryPoint(EntryPoint(EntryPoint.Type.NATIVE, nativeUnitId))
        command.execute(context)

        // Track click after navigation
        trackClick()
    }

    private fun trackClick() {
        val unitId = this.unitId ?: return
        FeedEventTracker(unitId)
            .trackEvent(
                eventType = FeedEventTracker.EventType.NATIVE_CLICK,
                eventName = FeedEventTracker.EventName.FEED_ENTRY
            )
    }

    private fun trackShow() {
        val unitId = this.unitId ?: return
        FeedEventTracker(unitId)
            .trackEvent(
                eventType = FeedEventTracker.EventType.NATIVE_SHOW,
                eventName = FeedEventTracker.EventName.FEED_ENTRY
            )
    }

    /**
     * All four checks must pass: the view is attached, it and its ancestors are visible, some part
     * lies inside the visible screen area, and its window has focus. Otherwise the next pre-draw
     * tries again.
     */
    private fun checkImpression() {
        if (ViewCompat.isAttachedToWindow(this) &&
            this.isShown &&
            getGlobalVisibleRect(Rect()) &&
            hasWindowFocus()) {

            trackShow()
            impressionLogged = true
        }
    }

    override fun onAttachedToWindow() {
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    companion object
}
