/*
 * Tracks whether a view counts as visible on screen and tells registered listeners only when that
 * state flips. Checks run before each draw, on window focus changes, on attach or detach, and on
 * updateScale. Each check applies the area threshold plus screen, focus and attachment tests. The
 * attached, observing and visible flags are shared by these callbacks. Observers are added once
 * while the view tree is alive and removed on detach or destroy.
 */
package com.skplanet.skpad.benefit.presentation.common;

import android.content.Context;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Collection;

public class VisibilityTracker implements View.OnAttachStateChangeListener, ViewTreeObserver.OnPreDrawListener {

    /**
     * With threshold 0 the area test passes whenever the view has a visible rect and a positive
     * scaled size.
     */
    private static final float DEFAULT_THRESHOLD = 0.0f;

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }

    private final View view;
    private ViewTreeObserver.OnWindowFocusChangeListener windowFocusListener;
    private final Collection<OnVisibilityChangeListener> listeners;
    private boolean visible;
    private boolean attached;
    /**
     * Prevents the pre-draw and focus listeners from being registered twice. It stays false if the
     * tree observer was dead, so a later attach can try again.
     */
    private boolean observing;
    private final float threshold;
    private float widthScale;
    private float heightScale;

    public VisibilityTracker(View view) {
        this(view, DEFAULT_THRESHOLD);
    }

    public VisibilityTracker(View view, float threshold) {
        this(view, threshold, 1.0f, 1.0f);
    }

    public VisibilityTracker(View view, float threshold, float widthScale, float heightScale) {
        this.view = view;
        attached = ViewCompat.isAttachedToWindow(view);
        this.threshold = threshold;
        listeners = new ArrayList<>();
        this.widthScale = widthScale;
        this.heightScale = heightScale;

        // The first state comes from the geometry check alone, without the attached flag, and no
        // listener is told about it.
        visible = isViewVisible(view);
        view.addOnAttachStateChangeListener(this);

        addTreeObservers();
    }

    private void addTreeObservers() {
        if (view == null || observing) return;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) return;

        viewTreeObserver.addOnPreDrawListener(this);

        windowFocusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                checkVisibility();
            }
        };

        viewTreeObserver.addOnWindowFocusChangeListener(windowFocusListener);

        observing = true;
    }

    public void addOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
        listeners.add(listener);
    }

    private boolean isScreenInteractive(Context context) {
        if (context == null) return false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager does not block visibility; only a null context does.
        if (powerManager != null) return powerManager.isInteractive();
        return true;
    }

    private boolean isViewVisible(View root) {
        boolean drawn = root.isShown();
        if (!drawn) return false;

        Rect rect = new Rect();
        boolean hasRect = root.getGlobalVisibleRect(rect);
        if (!hasRect) return false;

        int visibleHeight = rect.height();
        int visibleWidth = rect.width();
        int visibleArea = visibleHeight * visibleWidth;

        // The scales shrink or grow the area the visible part is measured against. Example: a 100
        // by 200 view with scales of 1 has a total of 20,000, and a visible rect of 100 by 90
        // gives 9,000, below 0.5 times 20,000, so it fails. With heightScale 0.5 the total is
        // 10,000, and 9,000 passes.
        int totalArea = (int) (root.getHeight() * heightScale * root.getWidth() * widthScale);

        if (totalArea <= 0 || visibleArea < threshold * totalArea) return false;

        Context context = root.getContext();
        if (context == null) return false;
        if (!isScreenInteractive(context)) return false;

        // A view in an input method service's window is accepted without focus; other views need
        // their window to have focus.
        if (context instanceof InputMethodService) {
            return true;
        } else {
            return root.hasWindowFocus();
        }
    }

    public void destroy() {
        if (view == null) return;
        removeTreeObservers();
        view.removeOnAttachStateChangeListener(this);
    }

    private void removeTreeObservers() {
        View root = view;
        ViewTreeObserver viewTreeObserver = root.getViewTreeObserver();
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) return;

        viewTreeObserver.removeOnPreDrawListener(this);
        // Errors from removing the focus listener are printed, and observing is still cleared
        // afterwards.
        try {
            viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusListener);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        observing = false;

    }

    private void checkVisibility() {
        // Detached views count as hidden whatever their geometry. Listeners run only on a change,
        // so repeated checks with the same result stay silent.
        if (attached && isViewVisible(view)) {
            if (!visible) {
                visible = true;
                for (OnVisibilityChangeListener listener : listeners) {
                    listener.onVisibilityChanged(true);
                }
            }
        } else {
            if (visible) {
                visible = false;
                for (OnVisibilityChangeListener listener : listeners) {
                    listener.onVisibilityChanged(false);
                }
            }
        }
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean onPreDraw() {
        checkVisibility();
        // Returning true lets the draw go ahead; the listener only observes.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        attached = true;
        checkVisibility();
        addTreeObservers();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        attached = false;
        // Runs after attached is cleared, so listeners hear about the hiding before the observers
        // are removed.
        checkVisibility();
        removeTreeObservers();
    }

    /**
     * Rechecks at once, so listeners learn of any state change caused by the new scale.
     */
    public void updateScale(float widthScale, float heightScale) {
        this.widthScale = widthScale;
        this.heightScale = heightScale;
        checkVisibility();
    }
}
