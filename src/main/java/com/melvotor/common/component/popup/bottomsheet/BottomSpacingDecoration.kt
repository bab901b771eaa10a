/*
 * Adds a fixed bottom gap below every RecyclerView row except the last, so the spacing sits only
 * between rows.
 */
package com.melvotor.common.component.popup.bottomsheet

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BottomSpacingDecoration(private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State)  {
        super.getItemOffsets(outRect, view, parent, state)

        // With no adapter the count is -1 and no gap is added; with 3 items, positions 0 and 1 get
        // the gap and position 2 does not.
        val itemCount = parent.adapter?.itemCount ?: -1
        if (itemCount > 0 && parent.getChildAdapterPosition(view) != (itemCount - 1)) {
            outRect.bottom = bottomSpacing
        }
    }
}
