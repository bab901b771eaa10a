/*
 * Adds horizontal gaps between grid columns, working out each item's column from its layout
 * position.
 */
package com.melvotor.common.component.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 间隔
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adds no offsets until setSpanCount supplies a positive count.
        if (spanCount <= 0) return;
        //不是第一列的格子设左间距，不是最后一列的格子设右间距
        int p = parent.getChildLayoutPosition(view);
        // Assumes one cell per item, in row order. With spanCount 3 and spacing 8, column 0 gets
        // right 8, column 1 both sides and column 2 left 8, so neighbours are 16 apart. With
        // spanCount 1 no item gets an offset.
        int column = p % spanCount;
        if (column != 0) {
            outRect.left = spacing;
        }
        if (column != (spanCount - 1)) {
            outRect.right = spacing;
        }
    }

}
