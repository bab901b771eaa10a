/*
 * Moves one edge of a view by calling layout on every frame, taking a value linearly from
 * startValue to endValue. When isVertical is true the bottom edge is set to the value; otherwise
 * the top edge is set to parentSize minus the value. A non-zero fixedEdge replaces the right edge.
 */
package com.melvotor.activities.map.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ViewSlideAnimation extends Animation {

	public View target;
	public int startValue, endValue;
	public int fixedEdge;

	public boolean isVertical = false;
	public int parentSize;

	public ViewSlideAnimation(final View target, final int startValue, final int endValue, final boolean isVertical) {
		this.target = target;
		this.startValue = startValue;
		this.endValue = endValue;
		this.fixedEdge = 0;
		this.isVertical = isVertical;
	}

	public ViewSlideAnimation(final View target, final int startValue, final int endValue, final int fixedEdge, final boolean isVertical) {
		this.target = target;
		this.startValue = startValue;
		this.endValue = endValue;
		this.fixedEdge = fixedEdge;
		this.isVertical = isVertical;
	}

	@Override
	public void applyTransformation(final float interpolatedTime, final Transformation t) {
		super.applyTransformation(interpolatedTime, t);

		int value = 0;

		// Before the end, each frame adds the distance times interpolatedTime, so going from 0 to
		// 200 at 0.25 gives 50. The last frame uses endValue exactly, so truncation cannot leave
		// the edge short.
		if (interpolatedTime != 1) {
			if (startValue < endValue) {
				value = (int)(startValue + (Math.abs(endValue-startValue) * interpolatedTime));
			} else {
				value = (int)(startValue - (Math.abs(endValue-startValue) * interpolatedTime));
			}
		} else {
			value = endValue;
		}

		this.target.layout(this.target.getLeft(),
				!isVertical ? parentSize-value : target.getTop(),
				fixedEdge==0 ? this.target.getRight() : fixedEdge,
				!isVertical ? this.target.getBottom() : value);

	}

	@Override
	public void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
		// parentSize holds the parent height and is set before the first frame.
		parentSize = parentHeight;
		super.initialize(width, height, parentWidth, parentHeight);
	}

}
