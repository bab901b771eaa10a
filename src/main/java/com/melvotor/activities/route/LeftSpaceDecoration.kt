package com.melvotor.activities.route

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView의 아이템 간에 왼쪽 여백을 추가하는 ItemDecoration
 *
 * @param leftSpace 아이템 사이에 추가할 왼쪽 여백 (픽셀 단위)
 */
class LeftSpaceDecoration(private val leftSpace: Int) : RecyclerView.ItemDecoration() {

    /**
     * 아이템의 여백을 설정한다.
     *
     * @param outRect 여백을 적용할 아이템의 바운드
     * @param view RecyclerView의 아이템 뷰
     * @param parent 아이템을 포함하는 RecyclerView
     * @param state RecyclerView의 상태
     */

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every item gets the inset, including the first, so the list starts indented; the other
        // edges get no offset.
        outRect.left = leftSpace
    }
}
