/*
 * Slides a footer view off the bottom and back as the user scrolls vertically inside a
 * CoordinatorLayout. Each nested pre-scroll adds dy to a running offset; once that offset passes
 * the footer's height while it is visible, hide() animates it down by its own height, and a
 * negative offset while it is GONE makes show() animate it back to zero. The showing and hiding
 * flags stop a second animation of the same kind from starting, and each cancel listener starts
 * the opposite animation. One shared showRunnable brings the footer back 500 ms after a hide ends
 * or a scroll stops, unless another scroll step removes it first.
 */
package com.melvotor.common.component.behavior;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.melvotor.utils.ViewUtils;

public class QuickReturnFooterBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Shared by every instance; both animations pair it with a 200 ms duration.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    private boolean showing;
    private boolean hiding;
    private Runnable showRunnable;
    /**
     * Sum of dy since the last direction change, positive while scrolling toward the end; for
     * example dy 50, 50, 50 on a 120 px footer gives 150, which passes the height and triggers
     * hide().
     */
    private int scrollOffset;
    /**
     * Recomputed only when the target is a ListView; while it is true the footer is not hidden.
     */
    private boolean listAtEnd;

    public QuickReturnFooterBehavior(Context context) {
        super(context, null);
        showRunnable = null;
    }

    public QuickReturnFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Built on the first nested scroll because it needs the child view, which neither
        // constructor receives.
        if (showRunnable == null)
        showRunnable = new Runnable() {
            @Override
            public void run() {
                show(child);
            }
        };
        // Only vertical nested scrolls are accepted; returning false here means this behavior gets
        // no further callbacks for that scroll.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        if (child.getVisibility() == View.GONE) {
            // use a delayed show
            child.removeCallbacks(showRunnable);
            child.postDelayed(showRunnable, 500);
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // A sign change, e.g. offset 150 followed by dy -10, resets the offset to 0 before dy is
        // added, so the new direction counts from zero and that -10 alone can show the footer.
        if (dy > 0 && scrollOffset < 0 || dy < 0 && scrollOffset > 0) {
            // Scrolling in a new direction, drop any current animations
            child.animate().cancel();
            scrollOffset = 0;
        }

        if (target instanceof ListView) {
            ListView listView = (ListView)target;
            listAtEnd = listView.getLastVisiblePosition() == (listView.getAdapter().getCount() - 1);
        }

        scrollOffset += dy;

        // Every scroll step pushes back any pending delayed show, so the footer only returns once
        // scrolling has been quiet for 500 ms.
        child.removeCallbacks(showRunnable);
        if (scrollOffset > child.getHeight() && child.getVisibility() == View.VISIBLE && !hiding && !listAtEnd)
            hide(child);
        else if (scrollOffset < 0 && child.getVisibility() == View.GONE && !showing)
            show(child);
    }

    private void hide(final View child) {
        hiding = true;
        ViewPropertyAnimator animator = child.animate()
                .translationY(child.getHeight())
                .setInterpolator(interpolator)
                .setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                hiding = false;
                ViewUtils.setVisibleOrGone(child, false);
                // schedule a show
                child.postDelayed(showRunnable, 500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A hide cut short, such as by the cancel at a direction change, brings the footer
                // straight back unless a show is already running.
                hiding = false;
                if (!showing) {
                    // re-show this view
                    child.removeCallbacks(showRunnable);
                    show(child);
                }
            }

            @Override public void onAnimationRepeat(Animator animation) {}
        });
        animator.start();
    }

    private void show(final View child) {
        showing = true;
        ViewPropertyAnimator animator = child.animate()
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Visibility is restored as the slide-in begins, since the scroll callbacks treat
                // GONE as the hidden state.
                ViewUtils.setVisibleOrGone(child, true);
                child.bringToFront();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled show starts hiding again unless a hide is already under way.
                showing = false;
                if (!hiding) {
                    // re-hide this view
                    hide(child);
                }
            }

            @Override public void onAnimationRepeat(Animator animation) {}
        });
        animator.start();
    }

}
