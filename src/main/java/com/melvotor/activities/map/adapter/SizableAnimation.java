/*
 * Animates a view's height by calling layout on it each frame, keeping either the top or the
 * bottom edge fixed. Bottom anchoring measures from the parent height captured in initialize.
 */
package com.melvotor.activities.map.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SizableAnimation extends Animation {

    View targetView;
    int fromSize, toSize, fixedRight, parentSize;
    boolean anchorTop;

    public SizableAnimation(View anchor, int size, int targetSize, boolean anchorTop)
    {
        targetView = anchor;
        fromSize = size;
        toSize = targetSize;
        fixedRight = 0;
        this.anchorTop = anchorTop;
    }

    public SizableAnimation(View anchor, int size, int targetSize, int fixedRight, boolean anchorTop)
    {
        targetView = anchor;
        fromSize = size;
        toSize = targetSize;
        this.fixedRight = fixedRight;
        this.anchorTop = anchorTop;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight)
    {
        parentSize = parentHeight;
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t)
    {
        super.applyTransformation(interpolatedTime, t);

        int currentSize = toSize;
        // Linear between the two sizes, with the exact target at time 1. For example, 100 to 300
        // at 0.25 gives 150, and 300 to 100 gives 250.
        if(interpolatedTime != 1)
            currentSize = (fromSize < toSize) ? (int)(fromSize + (Math.abs(toSize - fromSize)) * interpolatedTime) : (int)(fromSize - (Math.abs(toSize - fromSize)) * interpolatedTime);

        // Top-anchored frames pass currentSize as the bottom coordinate; bottom-anchored ones set
        // top to parent height minus size. A fixedRight of 0 keeps the current right edge.
        targetView.layout(targetView.getLeft(), anchorTop ? targetView.getTop() : parentSize - currentSize,
                          fixedRight == 0 ? targetView.getRight() : fixedRight, anchorTop ? currentSize : targetView.getBottom());
    }
}
