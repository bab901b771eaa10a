/*
 * Drives page turns from a main-looper Handler: startAutoScroll schedules nextPage, which then
 * re-posts itself every interval until stopAutoScroll clears the flag and any pending post.
 * Detaching the view from its window stops the cycle too.
 */
package com.melvotor.adapter.noticepager.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The notice pager. It shows an InfinitePagerAdapter (its items repeated five times) and, while
 * auto scrolling, turns to the next page every few seconds, from the last page back to the first.
 */
public class InfiniteViewPager extends ViewPager {
    private static final long AUTO_SCROLL_INTERVAL_MS = 4000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoScrolling = false;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // A tick that still runs after a stop ends here without re-posting, so the cycle ends.
            if (!autoScrolling) {
                return;
            }
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // With 5 pages on page 4, next is 5, which is not below 5, so the pager jumps to
                // page 0 without animation.
                if (next >= adapter.getCount()) {
                    setCurrentItem(0, false);
                } else {
                    setCurrentItem(next, true);
                }
            }
            // This re-posts even with no adapter or a single page, so ticks keep coming until the
            // pager is stopped.
            handler.postDelayed(this, AUTO_SCROLL_INTERVAL_MS);
        }
    };

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    public void startAutoScroll() {
        // Clearing first keeps a single pending tick, so repeated starts do not shorten the
        // interval.
        handler.removeCallbacks(nextPage);
        autoScrolling = true;
        handler.postDelayed(nextPage, AUTO_SCROLL_INTERVAL_MS);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // No tick keeps running for a pager that is off the window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
