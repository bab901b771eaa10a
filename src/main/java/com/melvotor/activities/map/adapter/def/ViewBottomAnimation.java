/*
 * Animates a view by laying it out again on every frame with its current left, top and right edges
 * and a new bottom edge.
 */
package com.melvotor.activities.map.adapter.def;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * An animation that moves the bottom edge of a View.
 */
public class ViewBottomAnimation extends Animation {
    public View view;
    public int fromBottom;
    public int top;
    public int toBottom;
    public int finalBottom;

    public ViewBottomAnimation(View view, int fromBottom, int top,
                               int toBottom, int finalBottom) {
        this.view = view;
        this.fromBottom = fromBottom;
        this.top = top;
        this.toBottom = toBottom;
        this.finalBottom = finalBottom;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // The bottom edge moves linearly from fromBottom to toBottom and is cast to int, which
        // truncates. For example, fromBottom 100 and toBottom 300 at time 0.25 give 150. At
        // exactly 1 the separate finalBottom is used instead, so the resting edge can differ from
        // toBottom.
        int bottom = interpolatedTime != 1
                ? (int) (fromBottom + (toBottom - fromBottom) * interpolatedTime)
                : finalBottom;
        // Left, top and right are read back from the view itself, so only the bottom edge changes
        // from frame to frame.
        view.layout(view.getLeft(), view.getTop(),
                view.getRight(), bottom);
    }

    /**
     * Sets the same fields as the other constructor, and also hands context and attributes to the
     * Animation constructor that reads XML attributes.
     */
    public ViewBottomAnimation(Context context, AttributeSet attrs, View view, int fromBottom, int top,
                               int toBottom, int finalBottom) {
        super(context, attrs);
        this.view = view;
        this.fromBottom = fromBottom;
        this.top = top;
        this.toBottom = toBottom;
        this.finalBottom = finalBottom;
    }
}
