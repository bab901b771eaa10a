/*
 * Shows a tappable entry point into the feed and reports its first on-screen appearance and each
 * tap to a FeedEventTracker bound to the feed unit id. A pre-draw listener checks visibility on
 * every frame until the view is attached, shown, partly on screen and in a focused window. It then
 * reports the show once and unregisters itself, and attach and detach add and remove it again
 * until that happens. Taps arrive through the click listener and through a gesture detector that
 * watches intercepted touch events. Both record a click, then launch the feed with a custom entry
 * point built from feedEntryViewName.
 */
package com.skplanet.skpad.benefit.presentation.feed.entrypoint

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker.EventAttributeKey.CUSTOM_ENTRY_POINT_NAME
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker.EventName.FEED_ENTRY_CUSTOM_VIEW
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker.EventType.CUSTOM_CLICK
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker.EventType.CUSTOM_SHOW
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.R
import com.skplanet.skpad.benefit.presentation.feed.navigation.NavigateToFeedCommand
import com.skplanet.skpad.benefit.presentation.navigation.EntryPoint
import com.skplanet.skpad.benefit.presentation.navigation.EntryPoint.Type.CUSTOM_ENTRY_POINT

/**
 * Custom entry point view that reports its display and opens the feed when tapped
 */
class FeedEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "FeedEntryView"
    }

    private val feedConfig: FeedConfig
    private val eventTracker: FeedEventTracker
    /**
     * Set from the skpadFeedEntryViewName XML attribute in init and public afterwards; both the
     * entry point's name postfix and the tracked attributes read it at event time, so a later
     * change affects the events that follow.
     */
    var feedEntryViewName: String? = null
    private val gestureDetector: GestureDetectorCompat
    /**
     * Declared above init so that it already exists when init registers it, since property
     * initializers and init blocks run in declaration order.
     */
    private val preDrawListener = createPreDrawListener()
    /**
     * Once true, onAttachedToWindow no longer re-registers the listener, so the pre-draw path
     * stops reporting after the first show.
     */
    private var isShowReported = false

    /**
     * Receives events from onInterceptTouchEvent, which also runs for touches aimed at child
     * views.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            handleClick()
            return super.onSingleTapConfirmed(e)
        }
    }

    private val entryPoint: EntryPoint
        get() = EntryPoint(CUSTOM_ENTRY_POINT, namePostfix = feedEntryViewName)

    /**
     * Null when the name is null or empty, so events then carry no attributes; otherwise it is a
     * single entry keyed by CUSTOM_ENTRY_POINT_NAME that holds the entry point's name.
     */
    private val attributes: HashMap<String, Any>?
        get() {
            val feedEntryViewName = feedEntryViewName
            return if (feedEntryViewName.isNullOrEmpty()) null
            else hashMapOf<String, Any>().apply {
                set(CUSTOM_ENTRY_POINT_NAME.toString(), entryPoint.name)
            }
        }

    init {
        feedEntryViewName = readFeedEntryViewName(context, attrs)
        // Throws if no feed config was registered, and the cast throws if the registered one is
        // not a FeedConfig, so the SDK must be configured before this view is built.
        feedConfig = (SKPAdBenefitBase.getInstance().config.feedConfig
            ?: throw IllegalStateException("Default feed config is not set. Please set feed config using SKPAdBenefitConfig.Builder")) as FeedConfig
        eventTracker = FeedEventTracker(feedConfig.getUnitId())
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        setOnClickListener {
            SKPAdLog.d(TAG, "onClick $this ")
            handleClick()
        }
        gestureDetector = GestureDetectorCompat(context, gestureListener)
    }

    private fun createPreDrawListener(): ViewTreeObserver.OnPreDrawListener =
        ViewTreeObserver.OnPreDrawListener {
            checkVisibility()
            // Returning true lets the current draw go ahead.
            true
        }

    /**
     * Reads only the view's own attrs with no default style, and returns null when the attribute
     * is absent.
     */
    private fun readFeedEntryViewName(context: Context, attrs: AttributeSet?): String? =
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SKPAdFeedEntryView,
            0,
            0
        ).run {
            try {
                getString(R.styleable.SKPAdFeedEntryView_skpadFeedEntryViewName)
            } finally {
                // In finally, so the TypedArray is released even if getString throws.
                recycle()
            }
        }

    private fun navigateToFeed() {
        NavigateToFeedCommand(feedConfig.getUnitId()).apply {
            setEntryPoint(this@FeedEntryView.entryPoint)
        }
            .execute(context)
    }

    private fun handleClick() {
        trackClick()
        navigateToFeed()
    }

    @VisibleForTesting
    fun reportShowAndUnregister() {
        isShowReported = true
        trackShow()
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    private fun trackClick() {
        eventTracker.trackEvent(CUSTOM_CLICK, FEED_ENTRY_CUSTOM_VIEW, attributes)
    }

    private fun trackShow() {
        eventTracker.trackEvent(CUSTOM_SHOW, FEED_ENTRY_CUSTOM_VIEW, attributes)
    }

    /**
     * All four conditions must hold: a view that is VISIBLE but scrolled fully off screen gets
     * false from getGlobalVisibleRect and keeps waiting for a later frame.
     */
    private fun checkVisibility() {
        if (ViewCompat.isAttachedToWindow(this@FeedEntryView)
            && isShown && getGlobalVisibleRect(Rect())
            && hasWindowFocus()
        ) {
            reportShowAndUnregister()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isShowReported) {
            // Removing before adding keeps a single registration if the listener is still present,
            // for example from init.
            viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops visibility checks while detached; onAttachedToWindow adds the listener again if no
        // show has been reported yet.
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        // Returns the default result, so touches still reach children and the detector only
        // observes them.
        return super.onInterceptTouchEvent(ev)
    }
}
