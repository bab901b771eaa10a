/*
 * Adds vertical gaps between chat rows based on each row's type in ChatGptAdapter, plus extra
 * space below the last row.
 */
package com.melvotor.activities.ai

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvotor.utils.UnitUtils

class ChatItemDecoration: RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Assumes the RecyclerView's adapter is a ChatGptAdapter, whose items and view types
        // decide the gaps.
        val adapter = (parent.adapter as ChatGptAdapter)
        if (adapter.items.size - 1 == position) {
            val bottomPadding = UnitUtils.dpToPx(24f, view.resources)
            outRect.bottom = bottomPadding
        }

        // A position outside the list is classed as USER because of getItemViewType's fallback.
        val viewType = adapter.getItemViewType(position)

        if (viewType == ChatGptAdapter.ViewType.GUIDEINFO.value) {
            val topPadding = UnitUtils.dpToPx(12f, view.resources)
            outRect.top = topPadding
        } else if (viewType == ChatGptAdapter.ViewType.ASSIANT.value) {
            val topPadding = UnitUtils.dpToPx(24f, view.resources)
            outRect.top = topPadding
        } else if (viewType == ChatGptAdapter.ViewType.USER.value) {
            // The first user row sits flush at the top, and later user rows get 24dp. AIRBOT rows
            // match no branch and keep a zero top gap.
            val topPadding = UnitUtils.dpToPx(if(position == 0) 0f else 24f, view.resources)
            outRect.top = topPadding
        }
    }
}
