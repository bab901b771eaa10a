/*
 * Keeps a frame-by-frame AnimationDrawable shown by this view running only while the view is
 * attached to a window. Setting a drawable or resource re-caches it through updateAnimation, and
 * the attach and detach callbacks start or stop it, sharing the attached flag.
 */
package com.melvotor.common.component.imageview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimatedImageView extends ImageView {
	public AnimationDrawable animation;
	public boolean attached;	
	
	public AnimatedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AnimatedImageView(Context context) {
		super(context);
	}
	
	public final void updateAnimation() {
		Drawable drawable = getDrawable();
		
		// Stops the previous animation before the field is replaced, so a swapped-out drawable
		// does not keep cycling frames.
		if (attached && animation != null)
			animation.stop();
			
		if (drawable instanceof AnimationDrawable) {
			animation = (AnimationDrawable)drawable;
			if (attached) {
				animation.start();
			}
		}
		else {
			if (animation != null)
				animation.stop();
			animation = null;
		}
	}
	
	@Override
	public void finalize() throws Throwable {
		clearAnimation();
		super.finalize();
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (animation != null) {
			animation.start();
		}
		// The flag is set only after starting, so updateAnimation before the first attach caches
		// the drawable without starting it.
		attached = true;
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (null != animation) {
			animation.stop();
		}
		attached = false;
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		updateAnimation();
	}
	
	@Override
	public void setImageResource(int resId) {
		super.setImageDrawable(null);
		super.setImageResource(resId);
		updateAnimation();
	}
}
