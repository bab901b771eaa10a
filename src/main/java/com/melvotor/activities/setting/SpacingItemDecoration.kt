/*
 * Item decoration that puts spacing to the left of every item and also to the right of the last
 * one, so a horizontal list gets equal gaps between and around items.
 */
package com.melvotor.activities.setting

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = spacing
        val position = parent.getChildAdapterPosition(view)
        // With 3 items the last index is 2; with no adapter this is null and no right offset is
        // added.
        val itemCount = parent.adapter?.itemCount?.minus(1)
        if (itemCount != null) {
            if (position == itemCount) {
                outRect.right = spacing
            }
        }
    }
}
