/*
 * A ViewPager whose pages cannot be changed by swiping: it neither intercepts nor handles touches,
 * so gestures go to its children and any page change must come from code. It also acts as a
 * nested-scrolling child. Every NestedScrollingChild call is passed to a single
 * NestedScrollingChildHelper, which holds the enabled flag and the current nested-scrolling
 * parent.
 */
package com.skplanet.skpad.benefit.presentation.feed.tab

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.viewpager.widget.ViewPager

class FeedViewPager : ViewPager, NestedScrollingChild {

    /**
     * Built from this view, the helper keeps all nested-scrolling state, so none of the overrides
     * below needs fields of its own.
     */
    private val nestedScrollingHelper = NestedScrollingChildHelper(this)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // 터치 이벤트를 가로채지 않음
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    // 터치 이벤트를 처리하지 않아 스와이프로 페이지가 넘어가지 않도록 함
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * The helper's dispatch methods return false when nested scrolling is disabled or when
     * startNestedScroll found no parent.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollingHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingHelper.isNestedScrollingEnabled
    }

    // 인자와 관계없이 항상 nested scrolling 을 활성화함
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // Any call to this setter, even with false, leaves the helper enabled, so
        // startNestedScroll can still look for a parent.
        nestedScrollingHelper.isNestedScrollingEnabled = true
    }

    /**
     * Walks up the view tree for a parent that accepts these axes. It returns false, and records
     * no parent, while nested scrolling is disabled.
     */
    override fun startNestedScroll(axes: Int): Boolean {
        return nestedScrollingHelper.startNestedScroll(axes)
    }

    /**
     * Clears the recorded parent, so later dispatch calls return false until the next
     * startNestedScroll.
     */
    override fun stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll()
    }
}
