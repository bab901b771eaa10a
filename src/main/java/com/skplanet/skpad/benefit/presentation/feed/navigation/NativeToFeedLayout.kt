package com.skplanet.skpad.benefit.presentation.feed.navigation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.presentation.bi.FeedEventTracker
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.navigation.EntryPoint
import kotlin.jvm.JvmOverloads

/**
 * `NativeToFeedLayout` is a layout view that clicking this layout navigates to Feed
 * with Native entry point to track NATIVE_CLICK, NATIVE_SHOW events.
 */
public class NativeToFeedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The Feed unit id.
     */
    private var feedUnitId: String? = null

    /**
     * The Native unit id to track NATIVE_CLICK, NATIVE_SHOW events.
     */
    private var nativeUnitId: String? = null

    /**
     * Whether the Native impression has been tracked.
     */
    private var impressed = false

    /**
     * The pre-draw listener to check for Native impression
     * when the user scrolls or resizes the window.
     */
    private val preDrawListener = createPreDrawListener()

    init {
        // The whole layout acts as the entry button into the Feed.
        setOnClickListener { navigateToFeed(context, it) }
    }

    /**
     * Create a pre-draw listener to check for Native impression.
     */
    internal fun createPreDrawListener(): ViewTreeObserver.OnPreDrawListener {
        return ViewTreeObserver.OnPreDrawListener {
            checkPreDraw()
        }
    }

    /**
     * Navigate to Feed.
     */
    private fun navigateToFeed(context: Context, view: View) {
        val unitConfig = SKPAdBenefitBase.getInstance().config.getUnitConfig(FeedConfig::class.java)
        // When no feed unit id was set, the configured FeedConfig unit id is used and kept for
        // later clicks.
        feedUnitId = feedUnitId ?: unitConfig?.unitId
        val feedUnitId = this.feedUnitId
        val nativeUnitId = this.nativeUnitId
        // Both ids are required; without them the click is only logged, with no navigation and no
        // NATIVE_CLICK.
        if (feedUnitId == null || nativeUnitId == null) {
            SKPAdLog.d(
                TAG,
                "Cannot navigate to Feed. Please set unitId and nativeUnitId.",
            )
            return
        }
        NavigateToFeedCommand(feedUnitId)
            .apply {
                setEntryPoint(
                    EntryPoint(
                        type = EntryPoint.Type.NATIVE,
                        unitId = nativeUnitId,
                    )
                )
            }
            .execute(context)
        // The click is tracked only after navigation has been launched.
        trackNativeClick()
    }

    /**
     * Check for Native impression when the user scrolls or resizes the window.
     */
    private fun checkPreDraw(): Boolean {
        // The impression is tracked at most once per instance; after that the listener stays
        // registered but does nothing.
        if (!impressed) trackImpressionIfVisible()
        // Returning true never cancels the pending draw.
        return true
    }

    /**
     * Track NATIVE_CLICK event.
     */
    private fun trackNativeClick() {
        nativeUnitId?.also {
            val feedEventTracker = FeedEventTracker(unitId = it)
            feedEventTracker.trackEvent(FeedEventTracker.EventType.NATIVE_CLICK, FeedEventTracker.EventName.FEED_ENTRY)
        }
    }

    /**
     * Track NATIVE_SHOW event.
     */
    private fun trackNativeImpression() {
        nativeUnitId?.also {
            val feedEventTracker = FeedEventTracker(unitId = it)
            feedEventTracker.trackEvent(FeedEventTracker.EventType.NATIVE_SHOW, FeedEventTracker.EventName.FEED_ENTRY)
        }
    }

    /**
     * Track Impression if the view is visible.
     */
    private fun trackImpressionIfVisible() {
        // All four must hold: attached, shown with its ancestors, partly on screen, and its window
        // focused.
        if (ViewCompat.isAttachedToWindow(this) && isShown && getGlobalVisibleRect(Rect()) && hasWindowFocus()) {
            trackNativeImpression()
            // The flag is set here, so later draws skip the visibility check.
            impressed = true
        }
    }

    override fun onAttachedToWindow() {
        // The listener is registered on attach and removed on detach, so the tree observer does
        // not keep it once the view leaves the window.
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    /**
     * Set the Feed unit id.
     *
     * @param feedUnitId The Feed unit id.
     */
    @Deprecated("This method is no longer needed")
    fun setFeedUnitId(feedUnitId: String) {
        this.feedUnitId = feedUnitId
    }

    /**
     * Set the Native unit id.
     *
     * @param nativeUnitId The Native unit id.
     */
    fun setNativeUnitId(nativeUnitId: String) {
        this.nativeUnitId = nativeUnitId
    }

    companion object {
        /**
         * The logging tag.
         */
        private const val TAG = "NativeToFeedLayout"
    }
}
