/*
 * Lays out a vertical RecyclerView list in reverse order, so the first adapter position sits at
 * the bottom. After every layout pass, and after every scroll that actually moves, it sets each
 * child's alpha so that only the partly visible items at the two edges fade.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CustomLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.VERTICAL, true) {

    // Fades the partially visible children at both edges by their visible share
    fun updateChildAlpha() {
        // With reverse layout the first visible position is the child at the bottom edge;
        // comparing it with the first completely visible one tells whether that child is clipped
        // at all.
        val topChild = findViewByPosition(findFirstVisibleItemPosition())
        val topCompleteChild = findViewByPosition(findFirstCompletelyVisibleItemPosition())
        val bottomChild = findViewByPosition(findLastVisibleItemPosition())
        val bottomCompleteChild = findViewByPosition(findLastCompletelyVisibleItemPosition())
        val count = childCount

        for (i in 0 until count) {
            val v: View? = getChildAt(i)
            if (v == null) {
                continue
            }

            val start = getDecoratedTop(v).toFloat()
            val end = getDecoratedBottom(v).toFloat()
            val range = end - start
            // For the bottom-edge child the alpha is the share of it above the parent's height,
            // e.g. height 1000, top 960, bottom 1060 gives (1000-960)/100 = 0.4.
            val alpha = if (topChild == v && topChild != topCompleteChild) {
                (height - start) / range
            } else if (bottomChild != v || bottomChild == bottomCompleteChild) {
                1.0f
            } else {
                // For the top-edge child the alpha is the share of it below y 0, e.g. top -60,
                // bottom 40 gives 40/100 = 0.4.
                end / range
            }
            v.alpha = alpha
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        updateChildAlpha()
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        val delta = super.scrollVerticallyBy(dy, recycler, state)
        val absDelta = abs(delta)
        // Skips the alpha pass when the scroll reached the list end and nothing moved.
        if (absDelta > 0) {
            updateChildAlpha()
        }
        return delta
    }
}
