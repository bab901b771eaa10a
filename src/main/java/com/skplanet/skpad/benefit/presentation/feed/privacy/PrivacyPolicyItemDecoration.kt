/*
 * Places a privacy-policy banner below the other items in a RecyclerView. When offsets are
 * requested for a FeedPrivacyPolicyBanner, the banner is measured and laid out first if it has no
 * height yet. The visible height left over after all laid-out children is then used as the
 * banner's top offset. Every other view gets no offset.
 */
package com.skplanet.skpad.benefit.presentation.feed.privacy

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class PrivacyPolicyItemDecoration: RecyclerView.ItemDecoration() {

    // Visible height of the RecyclerView not covered by its laid-out children
    fun getUncoveredHeight(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return 0
        val childCount = layoutManager.childCount

        // rvHeight = RecyclerView 가시 높이
        val rvHeight = Rect().let {
            // The global visible rect covers only the on-screen part of the list, so a list that
            // is partly scrolled off the screen yields a smaller height.
            recyclerView.getGlobalVisibleRect(it)
            it.bottom - it.top
        }

        var remainingH = rvHeight
        // Item offsets are not part of a child's height. For example, with a visible height of
        // 1000 and children of 300 and 400, the result is 300.
        for (i in 0 until childCount) {
            layoutManager.getChildAt(i)?.let {
                remainingH -= it.height
            }
        }

        // When the children overflow the visible area, the result is clamped to 0, so the banner
        // gets no negative offset.
        return if(remainingH > 0) remainingH else 0
    }

    fun measureAndLayout(view: View, parent: ViewGroup) {
        if (view.layoutParams == null){
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // The width is fixed to the parent's width and the height is left unspecified, so the
        // banner takes its natural height. getChildMeasureSpec then subtracts the parent's padding
        // and applies the banner's layout params, which default to WRAP_CONTENT.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if(view is FeedPrivacyPolicyBanner) {
            // A height of 0 means the banner has not been measured or laid out yet.
            if(view.height == 0){
                measureAndLayout(view, parent)
            }

            val h = getUncoveredHeight(parent)

            outRect.set(0, h, 0, 0)
        }
    }
}
