/*
 * Gives RecyclerView grid cells even gaps: horizontal spacing is shared out by column, and every
 * row except the last gets spacing below it. spanCount must match the layout's column count and be
 * nonzero, since positions are divided by it.
 */
package com.melvotor.activities.aircash

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CashItemDecoration (val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        val column = position % spanCount
        val itemCount = state.itemCount

        // E.g. spacing 30, spanCount 3: column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, column 2 gets 20 and 0.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // Positions in the last row get no bottom spacing
        if (position / spanCount == (itemCount - 1) / spanCount) {
            // E.g. 7 items, spanCount 3: the last row index is (7-1)/3 = 2, so only position 6
            // lands here, while positions 3 to 5 get spacing below.
            outRect.bottom = 0
        } else {
            outRect.bottom = spacing
        }
    }
}
