/*
 * Moves and resizes a panel view below an anchor view, driven by touch drags and programmatic
 * calls, and settles it into a top, middle or bottom state. While a finger moves, onTouchEvent
 * lays the panel out with a new top edge. On release it picks a target state from
 * resolveReleaseState or the tap rules, then hands off to slideUpToAnchor for the top state or to
 * animateTo for middle and bottom. Both transition paths share the animating flag, which blocks
 * overlapping transitions, and update currentState when done. A StateListener receives every raw
 * touch action plus start and end events for each transition.
 */
package com.melvotor.activities.search.utils;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.melvotor.activities.map.adapter.ViewSlideAnimation;
import com.melvotor.utils.UnitUtils;

public class DragPanelController {
    /**
     * Event codes sent to StateListener.onStateChanged in start and end pairs: slide for moving to
     * the top state, expand for middle, collapse for bottom.
     */
    public static final int EVENT_PANEL_SLIDE_START = 1;
    public static final int EVENT_PANEL_SLIDE_END = 2;
    public static final int EVENT_EXPAND_START = 3;
    public static final int EVENT_EXPAND_END = 4;
    public static final int EVENT_COLLAPSE_START = 5;
    public static final int EVENT_COLLAPSE_END = 6;

    public static final int STATE_NONE = 0;
    /**
     * In the top state the panel fills the space below the anchor, middle uses expandedHeight, and
     * bottom uses collapsedHeight.
     */
    public static final int STATE_TOP = 1;
    public static final int STATE_MIDDLE = 2;
    public static final int STATE_BOTTOM = 3;
    public static final int STATE_CUSTOM = 4;

    public View panelView;
    public View anchorView;
    public int collapsedHeight;
    public int expandedHeight;
    /**
     * Top position, in parent coordinates, computed by updateExpandedTop from the parent height,
     * anchor bottom and expandedHeight.
     */
    public int expandedTop;
    public int extraHeight;
    /**
     * Starts as STATE_TOP and changes only when a transition finishes.
     */
    public int currentState = STATE_TOP;
    /**
     * Reference raw Y for the gesture. Each accepted move resets it, so drags apply incrementally,
     * and release clears it to 0.
     */
    public float touchStartY;
    public long touchStartTime;
    /**
     * Value 2 halves the applied width unless matchWidth is set, and makes release never pick the
     * middle state.
     */
    public int mode;
    /**
     * Set while a transition runs; animateTo returns at once while it is true.
     */
    public boolean animating = false;
    public StateListener listener;
    /**
     * Direction of the latest move event, read again on release.
     */
    public boolean draggingUp;
    /**
     * Width written into the layout params; 0 leaves the width as laid out.
     */
    public int width;

    public interface StateListener {
        /**
         * The third argument is the state before the transition, because currentState is updated
         * only after the end event.
         */
        void onStateChanged(int event, int state, int currentState);
        void onTouchAction(int touch);
    }

    public DragPanelController(View panelView, View anchorView, int collapsedHeight) {
        // Uses the panel's current measured height as host, so the panel should already be
        // measured.
        this(panelView, anchorView, collapsedHeight, panelView.getMeasuredHeight());
    }

    public DragPanelController(View panelView, View anchorView, int collapsedHeight, int host) {
        // Example: host 1200 gives expandedHeight 600 and extraHeight 1200.
        this(panelView, anchorView, collapsedHeight, host / 2, host);
    }

    public DragPanelController(View panelView, View anchorView, int collapsedHeight, int expandedHeight, int extraHeight) {
        this.panelView = panelView;
        this.anchorView = anchorView;
        this.collapsedHeight = collapsedHeight;
        this.expandedHeight = expandedHeight;
        this.extraHeight = extraHeight;
        // updateExpandedTop casts the panel's parent to View and reads its measured height, so the
        // panel must already have a parent.
        updateExpandedTop();
    }

    public void collapseImmediately(Runnable onEnd) {
        int translateY = panelView.getBottom() - collapsedHeight - panelView.getTop();
        // Runs without animation, so the listener events, the switch to STATE_BOTTOM and onEnd all
        // happen synchronously; nothing happens while another transition is running.
        animateTo(STATE_BOTTOM, 0, translateY, collapsedHeight, onEnd, false);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null)
            listener.onTouchAction(event.getAction());

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getRawY();
            touchStartTime = System.currentTimeMillis();
            // Returning true on down claims the gesture, so the move and up events follow.
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // diff is positive when the finger moves up. Example: start 900, raw 880 gives diff
            // 20, and top 500 becomes top2 480.
            int diff = (int) (touchStartY - event.getRawY());
            int top = panelView.getTop();
            int top2 = top - diff;

            draggingUp = isDraggingUp(event.getRawY());

            // A move is applied only while the new top stays below the parent's top edge. When
            // dragging up, the panel's visible top must also still be below the anchor's bottom.
            if (top2 > 0 && !(draggingUp && isOverlapping(panelView, anchorView))) {
                if (panelView.getBottom() - top2 > 0) {
                    int nw = View.MeasureSpec.makeMeasureSpec(panelView.getMeasuredWidth(),
                            View.MeasureSpec.EXACTLY);

                    int nh = View.MeasureSpec.makeMeasureSpec(panelView.getBottom() - top2,
                            View.MeasureSpec.EXACTLY);

                    // The measured height never drops below collapsedHeight, but the layout still
                    // uses top2.
                    if (collapsedHeight >= panelView.getBottom() - top2) {
                        nh = View.MeasureSpec.makeMeasureSpec(collapsedHeight,
                                View.MeasureSpec.EXACTLY);
                    }

                    panelView.measure(nw, nh);
                    // The bottom edge stays fixed, so the panel grows or shrinks from its top.
                    panelView.layout(panelView.getLeft(), top2, panelView.getRight(),
                            panelView.getBottom());

                    // Each move's diff is measured from the last accepted position, not from the
                    // down point.
                    touchStartY = event.getRawY();

                    return true;
                }
            }

            // A rejected move leaves the panel where it is.
            return false;

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            int targetState;
            int top = panelView.getTop();
            // Distance from the anchor's bottom to the panel's top; slideUpToAnchor starts its
            // translation this far down.
            int topWithoutAnchor = top - getAnchorBottom();
            int dragDelayMs = 200;
            int dragDistance = UnitUtils.dpToPx(5.0F, panelView.getResources());

            targetState = resolveReleaseState(top, draggingUp);

            long elapsed = System.currentTimeMillis() - touchStartTime;
            float currentTouchY = event.getRawY();
            // A tap is a release within 200 ms that stays within 5 dp of touchStartY. Accepted
            // moves reset touchStartY, so this is measured from the last accepted move position.
            boolean isTap = elapsed <= dragDelayMs
                    && currentTouchY < touchStartY + dragDistance
                    && currentTouchY > touchStartY - dragDistance;

            if (isTap) {

                // A tap on bottom opens to middle in portrait or straight to top in landscape, and
                // a tap on middle goes to top. A tap in the top state keeps the drag-based result.
                if (getState() == STATE_BOTTOM) {
                    if (panelView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        targetState = STATE_MIDDLE;
                    } else {
                        targetState = STATE_TOP;
                    }
                } else if (getState() == STATE_MIDDLE) {
                    targetState = STATE_TOP;
                }
            }

            if (targetState == STATE_TOP) {
                slideUpToAnchor(topWithoutAnchor);
            } else if (targetState == STATE_MIDDLE) {
                // Recomputes expandedTop from the current parent height and anchor bottom before
                // the offset is derived.
                updateExpandedTop();
                int animateTo = STATE_MIDDLE;
                int newHeight = expandedHeight;
                int offset = top - expandedTop;
                animateTo(animateTo, 0, -(offset + getAnchorBottom()), newHeight, null, true);
            } else {
                animateTo(STATE_BOTTOM, 0, panelView.getBottom() - top - collapsedHeight, collapsedHeight, null, true);
            }

            // Cleared so the next gesture starts fresh.
            touchStartY = 0;
            touchStartTime = 0;
            return true;
        }
        // Other actions are consumed without changing the panel.
        return true;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setExpandedHeight(int expandedHeight) {
        this.expandedHeight = expandedHeight;
    }

    public void setCollapsedHeight(int collapsedHeight) {
        this.collapsedHeight = collapsedHeight;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void setExtraHeight(int extraHeight) {
        this.extraHeight = extraHeight;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void applyWidth() {
        ViewGroup.LayoutParams lp = panelView.getLayoutParams();
        if (width != 0) {
            // Example: width 1080 in mode 2 with matchWidth false gives 540. The layout params are
            // reassigned even when width is 0.
            lp.width = ((mode == 2) & !matchWidth) ? (width / 2) : width;
        }
        panelView.setLayoutParams(lp);
    }

    /**
     * 앵커 뷰의 하단 위치(부모 기준)를 반환합니다. 앵커가 없으면 0을 반환합니다.
     */
    public int getAnchorBottom() {
        if (anchorView == null)
            return 0;

        Rect globalVisibleRect = new Rect();

        anchorView.getGlobalVisibleRect(globalVisibleRect);

        return anchorView.getBottom();
    }

    public void updateExpandedTop() {
        int top = getAnchorBottom();
        int parentHeight = ((View) panelView.getParent()).getMeasuredHeight();
        // Example: parent 1800, anchor bottom 150 and expandedHeight 600 give expandedTop 1350.
        expandedTop = (parentHeight + top) - expandedHeight;
    }

    // 부모 높이를 3등분한 위치와 드래그 방향으로 손을 뗐을 때의 상태를 정합니다.
    public int resolveReleaseState(int panelTopScreen, boolean draggingUp) {
        int yPosition = panelTopScreen - getAnchorBottom();
        int parentHeight = ((View) panelView.getParent()).getMeasuredHeight();
        // Example with parent 1800, so thirds of 600: y=400 gives TOP when dragging up, or MIDDLE
        // when dragging down (BOTTOM in mode 2); y=900 gives MIDDLE up (BOTTOM in mode 2) and
        // BOTTOM down; y above 1200 gives BOTTOM. Mode 2 never yields MIDDLE.
        int oneThird = parentHeight / 3;

        if (yPosition <= oneThird) {
            if (draggingUp) {
                return STATE_TOP;
            } else if (mode == 2) {
                return STATE_BOTTOM;
            } else {
                return STATE_MIDDLE;
            }
        } else if (yPosition <= oneThird * 2) {
            if (draggingUp) {
                if (mode == 2) {
                    return STATE_BOTTOM;
                } else {
                    return STATE_MIDDLE;
                }
            } else {
                return STATE_BOTTOM;
            }
        } else {
            return STATE_BOTTOM;
        }
    }

    public final void animateTo(final int state, int x, int y, final int height, final Runnable onEnd, boolean animated) {
        // Any state other than STATE_MIDDLE is reported with the collapse events and STATE_BOTTOM.
        // A call made while animating is dropped entirely, including its onEnd.
        if (animating)
            return;

        animating = true;

        if (animated) {
            Rect rect = new Rect();
            panelView.getGlobalVisibleRect(rect);
            // The current height comes from the on-screen visible rect, so a clipped part of the
            // panel is not counted.
            final int currentHeight = rect.height();
            final boolean shrink = height < currentHeight;

            Animation anim = new ViewSlideAnimation(panelView, currentHeight, height, false);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (state == STATE_MIDDLE) {
                        if (listener != null) {
                            listener.onStateChanged(EVENT_EXPAND_START, STATE_MIDDLE, currentState);
                        }
                        ViewGroup.LayoutParams lp = panelView.getLayoutParams();
                        // The layout height becomes the larger of the current and target heights,
                        // and the panel is measured at its current visible height.
                        lp.height = shrink ? currentHeight : height;
                        if (width != 0) {
                            lp.width = ((mode == 2) && !matchWidth) ? (width / 2) : width;
                        }
                        panelView.setLayoutParams(lp);
                        int nw = View.MeasureSpec.makeMeasureSpec(panelView.getMeasuredWidth(),
                                View.MeasureSpec.EXACTLY);
                        int nh = View.MeasureSpec.makeMeasureSpec(currentHeight,
                                View.MeasureSpec.EXACTLY);
                        panelView.measure(nw, nh);
                    } else {
                        if (listener != null) {
                            listener.onStateChanged(EVENT_COLLAPSE_START, STATE_BOTTOM, currentState);
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewGroup.LayoutParams lp = panelView.getLayoutParams();
                    lp.height = height;
                    if (width != 0) {
                        lp.width = ((mode == 2) && !matchWidth) ? (width / 2) : width;
                    }
                    panelView.setLayoutParams(lp);

                    // Starting this 1 ms zero-distance animation replaces the finished slide
                    // animation on the view.
                    Animation offset = new TranslateAnimation(0, 0, 0, 0);
                    offset.setDuration(1);
                    panelView.startAnimation(offset);

                    int nh;
                    if (state == STATE_MIDDLE) {
                        if (listener != null) {
                            listener.onStateChanged(EVENT_EXPAND_END, STATE_MIDDLE, currentState);
                        }
                        // The final measure uses the expandedHeight or collapsedHeight field, not
                        // the height argument.
                        nh = expandedHeight;
                    } else {
                        if (listener != null) {
                            listener.onStateChanged(EVENT_COLLAPSE_END, STATE_BOTTOM, currentState);
                        }
                        nh = collapsedHeight;
                    }

                    int nw = View.MeasureSpec.makeMeasureSpec(panelView.getMeasuredWidth(),
                            View.MeasureSpec.EXACTLY);
                    int hSpec = View.MeasureSpec.makeMeasureSpec(nh, View.MeasureSpec.EXACTLY);
                    panelView.measure(nw, hSpec);

                    // Set after the listener's end event, so onEnd sees the new state.
                    currentState = state;

                    // onEnd runs before animating is cleared, so an animateTo call made inside
                    // onEnd is ignored.
                    if (onEnd != null) onEnd.run();

                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            anim.setDuration(500);
            anim.setFillAfter(false);
            panelView.startAnimation(anim);
        } else {
            if (state == STATE_MIDDLE) {
                if (listener != null) {
                    listener.onStateChanged(EVENT_EXPAND_START, STATE_MIDDLE, currentState);
                }
            } else {
                if (listener != null) {
                    listener.onStateChanged(EVENT_COLLAPSE_START, STATE_BOTTOM, currentState);
                }
            }

            ViewGroup.LayoutParams lp = panelView.getLayoutParams();
            // The non-animated path only sets the layout params and does no explicit measure.
            lp.height = height;
            if (width != 0) {
                lp.width = ((mode == 2) && !matchWidth) ? (width / 2) : width;
            }
            panelView.setLayoutParams(lp);

            if (state == STATE_MIDDLE) {
                if (listener != null) {
                    listener.onStateChanged(EVENT_EXPAND_END, STATE_MIDDLE, currentState);
                }
            } else {
                if (listener != null) {
                    listener.onStateChanged(EVENT_COLLAPSE_END, STATE_BOTTOM, currentState);
                }
            }

            // Unlike the animated path, onEnd runs before currentState is updated, so getState
            // inside onEnd still returns the old state.
            if (onEnd != null) onEnd.run();

            currentState = state;
            animating = false;
        }
    }

    public int getMode() {
        return mode;
    }

    public int getState() {
        return currentState;
    }

    public int getExpandedHeight() {
        return expandedHeight;
    }

    public int getCollapsedHeight() {
        return collapsedHeight;
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isOverlapping(View view1, View view2) {
        Rect rect1 = new Rect();
        Rect rect2 = new Rect();

        view1.getGlobalVisibleRect(rect1);

        if (view2 != null)
            view2.getGlobalVisibleRect(rect2);

        // Compares global visible rects. If view2 is null, rect2 stays empty, so the result is
        // true only when view1's top is at or above 0.
        return rect1.top <= rect2.bottom;
    }

    public boolean isDraggingUp(float rawY) {
        // Zero movement counts as dragging up.
        return (touchStartY - rawY) >= 0;
    }

    /**
     * When true, mode 2 uses the full width instead of half.
     */
    public boolean matchWidth;

    public final void slideUpToAnchor(int translateToY) {
        // Sets animating without checking it, so this runs even during another transition.
        animating = true;

        ViewGroup.LayoutParams lp = panelView.getLayoutParams();
        // The layout params must be RelativeLayout.LayoutParams, or this cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
        if (anchorView != null) {
            layoutParams.addRule(RelativeLayout.BELOW, anchorView.getId());
        }
        // Placing the panel below the anchor with MATCH_PARENT height makes it fill the space
        // under the anchor.
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        panelView.setLayoutParams(layoutParams);

        // Translates from translateToY down to 0, so the panel appears to slide from its old spot
        // into its new layout. Example: old top 700 and anchor bottom 150 start it 550 px lower.
        Animation anim = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, translateToY,
                Animation.ABSOLUTE, 0.0f
        );
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // Slide events fire only when the state was not already top.
                if (currentState != STATE_TOP) {
                    if (listener != null) {
                        listener.onStateChanged(EVENT_PANEL_SLIDE_START, STATE_TOP, currentState);
                    }
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                if (currentState != STATE_TOP) {
                    if (listener != null) {
                        listener.onStateChanged(EVENT_PANEL_SLIDE_END, STATE_TOP, currentState);
                    }
                }
                currentState = STATE_TOP;
                animating = false;
            }
        });

        anim.setDuration(500);
        anim.setFillAfter(false);

        panelView.startAnimation(anim);
    }

    public void showPanel(boolean animate) {
        int translateToY = panelView.getTop();
        if (animate) {
            // Offsets the slide by the old top minus the anchor bottom, so it starts from where
            // the panel was.
            slideUpToAnchor(translateToY - getAnchorBottom());
        } else {
            ViewGroup.LayoutParams lp = panelView.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lp;
            if (anchorView != null) {
                layoutParams.addRule(RelativeLayout.BELOW, anchorView.getId());
            }
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            panelView.setLayoutParams(layoutParams);

            // Fires the start and end events back to back with the old state, and only when the
            // panel was not already at top.
            if (currentState != STATE_TOP) {
                if (listener != null) {
                    listener.onStateChanged(EVENT_PANEL_SLIDE_START, STATE_TOP, currentState);
                    listener.onStateChanged(EVENT_PANEL_SLIDE_END, STATE_TOP, currentState);
                }
            }

            currentState = STATE_TOP;
        }
    }

    public void expand() {
        expandAnimated(null);
    }

    public void expandAnimated(Runnable onEnd) {
        updateExpandedTop();
        // The panel's layout params must be MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) panelView.getLayoutParams();
        int translateY = expandedTop - getAnchorBottom() - params.topMargin;

        animateTo(STATE_MIDDLE, 0, translateY, expandedHeight, onEnd, true);
    }

    public void expandImmediately(Runnable onEnd) {
        updateExpandedTop();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) panelView.getLayoutParams();
        int translateY = expandedTop - getAnchorBottom() - params.topMargin;

        animateTo(STATE_MIDDLE, 0, translateY, expandedHeight, onEnd, false);
    }

    public void collapseAnimated(Runnable onEnd) {
        int translateY = panelView.getBottom() - collapsedHeight - panelView.getTop();
        // Animates the height to collapsedHeight over 500 ms; ignored while another transition
        // runs.
        animateTo(STATE_BOTTOM, 0, translateY, collapsedHeight, onEnd, true);
    }

}
