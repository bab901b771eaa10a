/*
 * Draws a one-pixel line under each feed row except the last. getItemOffsets reserves one pixel
 * below those rows, and onDraw paints into that strip, so both methods must skip the same
 * positions. The layout manager passed in gives the decorated bottom edge used for drawing.
 */
package com.skplanet.skpad.benefit.presentation.feed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-pixel grey line under every feed row but the last.
 */
class FeedDividerItemDecoration(
    private val config: FeedConfig,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = 0xFFE5E5E5.toInt() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = 1
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // The decorated bottom includes the one-pixel offset, so subtracting one puts the line
            // in the reserved gap rather than over the row's own content.
            val top = layoutManager.getDecoratedBottom(child) - 1
            canvas.drawRect(child.left.toFloat(), top.toFloat(), child.right.toFloat(), (top + 1).toFloat(), paint)
        }
    }
}
