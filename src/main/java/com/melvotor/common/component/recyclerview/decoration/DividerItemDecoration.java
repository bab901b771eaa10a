/*
 * Draws a divider drawable after every RecyclerView item, the last one included, in a vertical or
 * a horizontal list. The constructor takes the drawable from the theme's listDivider attribute,
 * and setDividerResource can replace it. getItemOffsets reserves a strip after each item, as tall
 * or as wide as the drawable's intrinsic size. onDraw paints the drawable into that strip, below
 * or to the right of each attached child. The orientation selects both the offset and the draw
 * path.
 */
package com.melvotor.common.component.recyclerview.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    public static final int VERTICAL = LinearLayout.VERTICAL;

    public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public Drawable divider;

    public int orientation;

    public Context context;

    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;

        // Reads the divider from the Context's theme. recycle gives the TypedArray back, and any
        // runtime failure there is only printed.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        try {
            a.recycle();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        }
        setOrientation(orientation);
    }

    public void setDividerResource(@DrawableRes int resId) {
        divider = ContextCompat.getDrawable(context, resId);
    }

    /**
     * Paints a vertical strip right of each attached child, spanning the parent's padded height.
     * Its width is the intrinsic width, matching the right offset reserved in getItemOffsets.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Paints a horizontal strip below each attached child across the padded width. It is
     * intrinsic-height tall and fills the bottom offset reserved in getItemOffsets.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Position-based overload, which RecyclerView's default view-based getItemOffsets delegates
     * to. The offset is the same for every position.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Accepts only LinearLayout's HORIZONTAL or VERTICAL, so the constructor also throws for any
     * other value.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }
}
