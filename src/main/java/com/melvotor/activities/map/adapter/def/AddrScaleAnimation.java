/*
 * Animates a view's bottom edge: each frame lays the view out again at its current left, top and
 * right, with a bottom interpolated linearly from startTop to endTop, and the final frame uses
 * finalTop instead.
 */
package com.melvotor.activities.map.adapter.def;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class AddrScaleAnimation extends Animation {
	View view = null;
	int startTop;
	int startBottom;
	int endTop;
	int finalTop;
	
	
	public AddrScaleAnimation(Context context, AttributeSet attrs,
			View view, int stTop, int stBottom, int endTop, int finalTop) {
		super(context, attrs);
		this.view = view;
		this.startTop = stTop;
		this.startBottom = stBottom;
		this.endTop = endTop;
		this.finalTop = finalTop;
	}
	
	
	public AddrScaleAnimation(View view, int stTop, int stBottom, int endTop, int finalTop){
		this.view = view;
		this.startTop = stTop;
		this.startBottom = stBottom;
		this.endTop = endTop;
		this.finalTop = finalTop;
	}
	
	
	@Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }
	
	
	@Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        int cTop;
        if (interpolatedTime != 1){
            // E.g., startTop 100 and endTop 300 at 0.5 give a bottom of 200; the cast truncates
            // toward zero, and only the exact end value 1 switches to finalTop.
            cTop   = (int) (this.startTop + ((endTop-startTop)*interpolatedTime));
        }else{
        	cTop = finalTop;
        }
        
        view.layout(view.getLeft(), view.getTop(), view.getRight(), cTop);
    }
}
