/*
 * Adjusts bottom sheet dragging for sheets that contain a ViewPager. On the first layout after
 * attaching, it finds the ViewPager inside the sheet. On later layouts it re-finds the nested
 * scrolling child of the current page whenever the page has changed. Touch interception relies on
 * that child: the behavior takes any vertical drag on a collapsed sheet. It also takes a downward
 * drag on an expanded sheet whose page content is already scrolled to the top.
 */
package com.skplanet.resource.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

@Suppress("unused")
class SKPAdViewPagerBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    private var viewPagerRef: WeakReference<ViewPager?>? = null
    private var nestedScrollingChildRef: WeakReference<View?>? = null
    private var lastPagerItem: Int? = null
    private var viewPagerSearched = false
    private var isDraggingDown = false
    private var isDraggingUp = false
    private var lastTouchY: Float? = null

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /*
     * Search given view for NestedScrolling child
     */
    private fun findNestedScrollingChild(view: View?): View? {
        return if (view != null && ViewCompat.isNestedScrollingEnabled(view)) view else {
            if (view is ViewGroup)
                // children is a lazy sequence, so the search is depth first and stops at the first
                // match.
                view.children.map { findNestedScrollingChild(it) }.find { it != null }
            else null
        }
    }

    /*
     * Search for child ViewPager within given View
     */
    private fun findViewPager(view: View?): ViewPager? {
        return if (view is ViewPager) view else {
            if (view is ViewGroup)
                view.children.map { findViewPager(it) }.find { it != null }
            else null
        }
    }

    /*
     * Get current page view
     */
    private fun findCurrentPageView(pager: ViewPager): View? {
        // Each page must be tagged with VIEW_PAGER_TAG followed by its index, so the page at index
        // 2 carries the tag ending in 2. An untagged page yields null, and canScrollUp then
        // returns false.
        return pager.findViewWithTag<View?>(VIEW_PAGER_TAG + pager.currentItem)?.let { findNestedScrollingChild(it) }
    }

    /*
     * Check if we can scroll up in nestedScrollingChild
     */
    private fun canScrollUp() = nestedScrollingChildRef?.get()?.canScrollVertically(-1) ?: false

    /*
     * Store lastTouchY and isDragging states for further usage
     */
    private fun trackTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDraggingDown = false
                isDraggingUp = false
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val touchY = event.y
                lastTouchY?.let {
                    // Distance is measured from the ACTION_DOWN point, because lastTouchY is not
                    // updated on move. For example, a down at 100 followed by a move to 112
                    // exceeds the 10 px slop and sets isDraggingDown. Both flags stay set until
                    // the next down, up or cancel.
                    if (touchY - it > TOUCH_SLOP) isDraggingDown = true
                    if (it - touchY > TOUCH_SLOP) isDraggingUp = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDraggingDown = false
                isDraggingUp = false
                lastTouchY = 0f
            }
        }
    }

    /*
     * Check if current page changed and update nested scrolling child
     */
    private fun updatePagerChild() {
        viewPagerRef?.get()?.run {
            // Runs only from onLayoutChild and searches again only when the page has changed, so
            // the child reflects the page shown at the last layout.
            if (lastPagerItem == null || currentItem != lastPagerItem) {
                lastPagerItem = currentItem
                nestedScrollingChildRef = WeakReference(findCurrentPageView(this))
            }
        }
    }

    override fun onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams()
        // Makes the next onLayoutChild search the hierarchy for a ViewPager again.
        viewPagerSearched = false
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {

        trackTouch(event)
        val action = event.actionMasked

        // Collapsed: intercept any vertical drag
        if (state == BottomSheetBehavior.STATE_COLLAPSED && (isDraggingDown || isDraggingUp) && action == MotionEvent.ACTION_MOVE) {
            return true
        }

        // Expanded: if we're dragging down and can't scroll up just collapse
        if (state == BottomSheetBehavior.STATE_EXPANDED && isDraggingDown && action == MotionEvent.ACTION_MOVE && !canScrollUp()) {
            return true
        }

        return super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {

        // search for nested ViewPager (only once)
        if (!viewPagerSearched) {
            viewPagerSearched = true
            viewPagerRef = WeakReference(findViewPager(child))
        }
        updatePagerChild()
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    companion object {
        const val VIEW_PAGER_TAG = "com.skplanet.resource.bottomsheet.dialogfragment.SKPAdBottomSheetBehavior.VIEW_PAGER_TAG"
        /**
         * Raw pixels, not scaled by display density.
         */
        private const val TOUCH_SLOP = 10f
    }
}
