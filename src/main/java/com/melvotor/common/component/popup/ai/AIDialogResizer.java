/*
 * Resizes a view between a minimized and a maximized height, either by dragging or by short
 * animations. onTouchResize moves the view's top while the finger moves. On release it picks a
 * status and calls animateToSize or minimizeView. The current status and the running flag are
 * shared with the animation listener classes through the static accessors, and running blocks a
 * new resize until it is cleared. A registered listener receives every touch action, plus BEFORE
 * and AFTER phase calls around status changes.
 */
package com.melvotor.common.component.popup.ai;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvotor.activities.map.adapter.SizableAnimation;
import com.melvotor.utils.ConvertUtil;

import unnamed.MinimizeAnimationListener;
import unnamed.ResizeAnimationListener;

public class AIDialogResizer {
    /**
     * MAXIMIZED and MINIMIZED have the same numbers as BEFORE_MAXIMIZE and AFTER_MAXIMIZE, so
     * onChangeSize tells phase from status only by argument position.
     */
    public static final int MAXIMIZED = 1;
    public static final int MINIMIZED = 2;

    public static final int BEFORE_MAXIMIZE = 1;
    public static final int AFTER_MAXIMIZE  = 2;
    public static final int BEFORE_MINIMIZE = 3;
    public static final int AFTER_MINIMIZE  = 4;
    public static final int UNKNOWN = 0;

    private View resizeView;
    private View contentView;
    private int minimizeHeight;
    private int maximizeHeight;
    /**
     * Target of animateToSize when full size is requested; zero until setFullSize is called.
     */
    private int fullSize;


    private int currentStatus = MINIMIZED;
    private int orientation;

    private AIDialogResizer$OnResizeStatusChangeListener statusListener;

    /**
     * While true, animateToSize and minimizeView return at once without resizing.
     */
    private boolean running = false;
    private float lastTouchY;
    private long touchDownTime;
    /**
     * True when the last move's raw Y did not increase; a release maximizes only when this is
     * true.
     */
    private boolean movingDown;

    // Accessors used by the animation listeners
    public static int statusOf(AIDialogResizer resizer) {
        return resizer.currentStatus;
    }

    public static int updateStatus(AIDialogResizer resizer, int status) {
        resizer.currentStatus = status;
        return status;
    }

    public static boolean clearRunning(AIDialogResizer resizer, boolean running) {
        resizer.running = false;
        return false;
    }

    public static AIDialogResizer$OnResizeStatusChangeListener listenerOf(AIDialogResizer resizer) {
        return resizer.statusListener;
    }

    public static View contentViewOf(AIDialogResizer resizer) {
        return resizer.contentView;
    }

    public static View resizeViewOf(AIDialogResizer resizer) {
        return resizer.resizeView;
    }

    public static int minimizeHeightOf(AIDialogResizer resizer) {
        return resizer.minimizeHeight;
    }

    public AIDialogResizer(View resizeView, View contentView, int minimizeHeight, int maximizeHeight) {
        super();
        this.resizeView = resizeView;
        this.contentView = contentView;
        this.minimizeHeight = minimizeHeight;
        this.maximizeHeight = maximizeHeight;
    }

    public boolean onTouchResize(MotionEvent event) {
        if ( statusListener != null ) statusListener.onTouchAction(event.getAction());

        if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
            // Records the start point and time, which the tap test uses on release.
            lastTouchY = event.getRawY();
            touchDownTime = System.currentTimeMillis();
        } else if ( event.getAction() == MotionEvent.ACTION_MOVE ) {
            // dy is positive when the finger moves up: lastTouchY 800 and raw Y 760 give dy 40, so
            // a top of 300 becomes 260.
            int dy = (int) (lastTouchY - event.getRawY());
            int newTop = resizeView.getTop() - dy;
            float deltaY = lastTouchY - event.getRawY();
            movingDown = ((deltaY >= 0.0f) ? true : false);
            // A move is applied only while the new top stays between 1 and maximizeHeight minus
            // minimizeHeight. lastTouchY is updated only then, so a rejected move is measured from
            // the last accepted point, and false is returned.
            if((newTop > 0) && (newTop <= (maximizeHeight - minimizeHeight))) {
				int point = View.MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
				// The content is remeasured to span from the new top to its current bottom before
				// the resize view is laid out at that top.
				int mode = View.MeasureSpec.makeMeasureSpec(contentView.getBottom() - newTop, View.MeasureSpec.EXACTLY);
				 contentView.measure(point, mode);
				 resizeView.layout(resizeView.getLeft(), newTop, resizeView.getRight(), resizeView.getBottom());
				lastTouchY = event.getRawY();

            } else {
                return false;
            }
        } else if ( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {

            // The division happens first: a parent 1000 px tall gives 1000 / 4 * 3 = 750, so a top
            // of 750 or less counts as maximized.
            boolean isMax = resizeView.getTop() <= ((View) resizeView.getParent()).getMeasuredHeight() / 4 * 3;
            int newStatus = (isMax && movingDown) ? MAXIMIZED : MINIMIZED;

            long upTime = System.currentTimeMillis();
            long touchDownTimeStamp = touchDownTime;
            int targetWidth = ConvertUtil.DIP2PX(5.0f, resizeView.getResources());
            // A tap maximizes regardless of position: released within 200 ms and within 5 dp of
            // the last touch Y while minimized.
            if ( upTime - touchDownTimeStamp <= 200 && event.getRawY() < lastTouchY + (float) targetWidth && event.getRawY() > lastTouchY - (float) targetWidth && getCurrentStatus() == MINIMIZED ) {
                newStatus = MAXIMIZED;
            }


            if ( newStatus == MAXIMIZED ) {
                animateToSize(false);
            } else {
                minimizeView(true);
            }

            lastTouchY = 0;
            touchDownTime = 0;
        }

        return true;
    }

    public void setFullSize(int fullSize) {
        this.fullSize = fullSize;
    }

    private void animateToSize(final boolean isFullSize) {
        if (running) return;
        running = true;
        Rect rect = new Rect();
        // The start height is the content view's visible height on screen, not the resize view's
        // layout height.
        contentView.getGlobalVisibleRect(rect);
        int startHeight = rect.height();
        final int endHeight = isFullSize ? fullSize : maximizeHeight;

        SizableAnimation anim = new SizableAnimation(
                resizeView, startHeight, endHeight, false);
        // The listener receives isFullSize and endHeight; with fillAfter false the animation's
        // transformation is not kept once it ends.
        anim.setAnimationListener(new ResizeAnimationListener(this, isFullSize, endHeight));
        anim.setDuration(50);
        anim.setFillAfter(false);
        resizeView.startAnimation(anim);
    }

    public void maximizeView(boolean animated, boolean isFullSize) {
        if (animated) {
            animateToSize(isFullSize);
        } else {
            // Requires RelativeLayout params on resizeView, or the cast fails; here full size
            // means MATCH_PARENT, whereas animateToSize uses fullSize.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resizeView
                    .getLayoutParams();
            params.height = isFullSize ? RelativeLayout.LayoutParams.MATCH_PARENT : maximizeHeight;

            resizeView.setLayoutParams(params);
            // The listener hears both phases only on a real change, and both calls pass the old
            // status because currentStatus is assigned after them.
            if ( currentStatus != MAXIMIZED ) {
                if ( statusListener != null ) {
                    int prevStatus = currentStatus;
                    statusListener.onChangeSize(BEFORE_MAXIMIZE, MAXIMIZED, prevStatus);
                    statusListener.onChangeSize(AFTER_MAXIMIZE, MAXIMIZED, currentStatus);
                }
            }
            currentStatus = MAXIMIZED;
        }
    }

    public void minimizeView(boolean useAnimation) {
        if (running) return;
        // Set before branching. The animated path returns with running still true, so further
        // resizes are ignored until clearRunning or setIsRunning(false) is called; the direct path
        // clears it itself.
        running = true;

        if (useAnimation) {
            Rect rect = new Rect();
            contentView.getGlobalVisibleRect(rect);
            int startHeight = rect.height();
            int endHeight = minimizeHeight;

            SizableAnimation anim = new SizableAnimation(
                    resizeView, startHeight, endHeight, false);
            anim.setAnimationListener(new MinimizeAnimationListener(this, endHeight));
            anim.setDuration(50);
            anim.setFillAfter(false);
            resizeView.startAnimation(anim);
        } else {
            // Both phase calls come before the status update, so each one passes the previous
            // status.
            if ( statusListener != null ) statusListener.onChangeSize(BEFORE_MINIMIZE, MINIMIZED, currentStatus);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) resizeView
                    .getLayoutParams();
            params.height = minimizeHeight;
            resizeView.setLayoutParams(params);

            if ( statusListener != null ) statusListener.onChangeSize(AFTER_MINIMIZE, MINIMIZED, currentStatus);
            currentStatus = MINIMIZED;
            running = false;
        }
    }

    public void setOnStatusChangedListener(AIDialogResizer$OnResizeStatusChangeListener listener) {
        statusListener = listener;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setMaximizeHeight(int maximizeHeight) {
        // Non-positive heights are ignored and the old value is kept; setMinimizeHeight has no
        // such check.
        if(maximizeHeight <= 0)
            return;
        this.maximizeHeight = maximizeHeight;
    }

    public int getMaximizeHeight() {
        return maximizeHeight;
    }

    public void setMinimizeHeight(int minimizeHeight) {
        this.minimizeHeight = minimizeHeight;
    }

    public int getMinimizeHeight() {
        return minimizeHeight;
    }

    public void setIsRunning(boolean updateRun) {
        this.running = updateRun;
    }

    public boolean isRunning() {
        return running;
    }

    public void setCurrentOrientaion(int currentOrientaion) {
        this.orientation = currentOrientaion;
    }
}
