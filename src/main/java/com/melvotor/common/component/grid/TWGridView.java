/*
 * A HeaderGridView that can lock drag scrolling, drops the clamp flags on over-scroll, and when
 * expanded grows to the full height of its content instead of scrolling. Expanded mode measures
 * with a near-unbounded AT_MOST height and copies the measured result into its own layout params.
 */
package com.melvotor.common.component.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TWGridView extends HeaderGridView
{
    public int lastPosition = -1;
    public boolean scrollable = true;
    public boolean              expanded            = false;


    public TWGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // disable over-scrolled effect
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
                                  boolean clampedY) {
        // We don't allow any over-scrolling here
        super.onOverScrolled(scrollX, scrollY, false, false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Only move events are swallowed while locked, so down and up events still reach the
        // superclass.
        if (!scrollable && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.onTouchEvent(ev);

    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (isExpanded()) {
            // Calculate entire height by providing a very large height hint.
            // But do not use the highest 2 bits of this integer; those are
            // reserved for the MeasureSpec mode.
            int expandSpec = View.MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK,
                    View.MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // Needs layout params to exist, so the view must already belong to a parent; the
            // measured height written here is what later layout passes use.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setScrollable(boolean value){
        scrollable = value;
        setVerticalScrollBarEnabled(value);
        if(value) awakenScrollBars();
        // Posted so it runs after the current pass; on every call, locked or not, it stops any
        // fling with a zero scroll and jumps back to the first item.
        post(
                new Runnable() {
                    @Override
                    public void run() {
                        smoothScrollBy(0, 0);
                        setSelection(0);
                    }
                }
            );
    }
}
