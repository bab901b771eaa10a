/*
 * Drives a panel view that the user drags vertically and that then animates to one of two heights.
 * onTouchEvent moves the panel's top during a drag. On release it calls animateHeight(false),
 * which slides to maxHeight and records STATE_COLLAPSED, or collapse(true), which slides to
 * minHeight and records STATE_EXPANDED. The shared animating flag drops new requests until the
 * running one ends. A listener, when set, gets every touch action and start/end phase callbacks
 * that carry the state as it was before the change.
 */
package com.melvotor.common.component.popup.sliding;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.melvotor.activities.map.adapter.ViewSlideAnimation;
import com.melvotor.utils.UnitUtils;

public class SlidingPanel {

	public static final int PHASE_FIRST_START = 1;
	public static final int PHASE_FIRST_END = 2;
	public static final int PHASE_SECOND_START = 3;
	public static final int PHASE_SECOND_END = 4;
	
	public static final int STATE_NONE = 0;
	public static final int STATE_COLLAPSED = 1;
	public static final int STATE_EXPANDED = 2;
	
	public int state = STATE_EXPANDED;
	public View panelView;
	public View contentView;
	public boolean animating = false;
	public int minHeight;
	public int maxHeight;
	public float touchStartY;
	public long touchDownTime;
	private float touchDownY;
	public boolean movedUp;
	public PanelListener listener;
	public int savedValue;
	public int middleHeight;
	
	public SlidingPanel(View panelView, View contentView, int minHeight, int maxHeight)
	{
		this.panelView = panelView;
		this.contentView = contentView;
		this.minHeight = minHeight;
		this.maxHeight = maxHeight;
	}
	
	// Collapses only when the panel was dragged up into the upper three quarters of its parent
	public final int computeTargetState(int top, boolean movedUp)
	{
		// Example: with a parent measured at 1000 px the limit is 1000/4*3 = 750, so a top of 600
		// reached while moving up gives COLLAPSED, and a top of 800 gives EXPANDED.
		if (top <= ((View)panelView.getParent()).getMeasuredHeight() / 4 * 3 && movedUp == true)
			return STATE_COLLAPSED;
		
		return STATE_EXPANDED;
	}
	
	public int getState()
	{
		return state;
	}
	
	public int getMaxHeight()
	{
		return maxHeight;
	}
	
	public int getMinHeight()
	{
		return minHeight;
	}
	
	public boolean isAnimating()
	{
		return animating;
	}
	
	public boolean isMovingUp(float rawY)
	{
		// A finger that has not moved, or has moved up, counts as moving up.
		return touchStartY - rawY >= 0;
	}
	
	public final void animateHeight(final boolean expand)
	{

		// Ignores the request while another slide is running; the flag is cleared only in
		// onAnimationEnd.
		if (animating)
			return;
		
		animating = true;
		
		// The slide starts from the content's on-screen visible height rather than from its layout
		// height.
		Rect rect = new Rect();
        contentView.getGlobalVisibleRect(rect);
        int viewHeightPixels = rect.height();
        // expand true slides to middleHeight and false slides to maxHeight.
        final int targetHeight = expand ? middleHeight : maxHeight;
        
        ViewSlideAnimation slideAnimation = new ViewSlideAnimation(panelView, viewHeightPixels, targetHeight, false);
        
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {

				// Phase callbacks are skipped only when the panel is already collapsed and expand
				// is false.
				if ((state != STATE_COLLAPSED) || expand)
				{
					if (listener != null)
						listener.onPhaseChanged(PHASE_FIRST_START, PHASE_FIRST_START, state);
				}
				
				// Sizes and remeasures the content at the final height before the slide runs, so
				// it is laid out at its target size during the motion.
				ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
				layoutParams.height = targetHeight;
				contentView.setLayoutParams(layoutParams);
				
				final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
				final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(targetHeight, View.MeasureSpec.EXACTLY);
				contentView.measure(widthMeasureSpec, heightMeasureSpec);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) { }
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
				layoutParams.height = targetHeight;
				contentView.setLayoutParams(layoutParams);
				
				// Empty animation replaces the finished slide so the panel does not jump back
				final Animation an = new TranslateAnimation(0, 0, 0, 0);
				an.setDuration(1);
				panelView.startAnimation(an);

				if ((state != STATE_COLLAPSED) || expand)
				{
					if (listener != null)
						listener.onPhaseChanged(PHASE_FIRST_END, PHASE_FIRST_START, state);
				}

				// Recorded as collapsed for either value of expand.
				state = STATE_COLLAPSED;
				
				animating = false;
			}
		});
        
		// fillAfter is false, so the view is not left transformed; the final height comes from the
		// layout params set in onAnimationEnd.
		slideAnimation.setDuration(50);
		slideAnimation.setFillAfter(false);
		
		panelView.startAnimation(slideAnimation);
	}
	
	public void setPanelHeight(boolean animate, boolean down)
	{
		if (animate)
			animateHeight(down);
		else
		{
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)panelView.getLayoutParams();
			
			// Unlike the animated path, this resizes panelView itself: down fills the parent,
			// otherwise it uses maxHeight.
			layoutParams.height = down ? ViewGroup.LayoutParams.MATCH_PARENT : maxHeight;
			panelView.setLayoutParams(layoutParams);
			
			if (state != STATE_COLLAPSED)
			{
				if (listener != null)
				{
					listener.onPhaseChanged(PHASE_FIRST_START, PHASE_FIRST_START, state);
					listener.onPhaseChanged(PHASE_FIRST_END, PHASE_FIRST_START, state);
				}
			}
			state = STATE_COLLAPSED;
		}
		
	}
	
	public void collapse(boolean animate)
	{
		if (animating)
			return;
		
		// Set on both paths; the immediate branch clears it again before returning.
		animating = true;
		
		if (animate)
		{		
			Rect rect = new Rect();
	        contentView.getGlobalVisibleRect(rect);
	        int viewHeightPixels = rect.height();
	        final int targetHeight = minHeight;
	        
			ViewSlideAnimation slideAnimation = new ViewSlideAnimation(panelView, viewHeightPixels, minHeight, false);
			
			slideAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
					if (listener != null)
						listener.onPhaseChanged(PHASE_SECOND_START, PHASE_SECOND_START, state);
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) { }
				
				@Override
				public void onAnimationEnd(Animation animation) {
					
					ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
					layoutParams.height = targetHeight;
					contentView.setLayoutParams(layoutParams);

					// Empty animation replaces the finished slide so the panel does not jump back
					final Animation an = new TranslateAnimation(0, 0, 0, 0);
					an.setDuration(1);
					panelView.startAnimation(an);
					
					if (listener != null)
						listener.onPhaseChanged(PHASE_SECOND_END, PHASE_SECOND_START, state);
					
					// Remeasures the content at minHeight after its layout params are updated.
					final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(minHeight, View.MeasureSpec.EXACTLY);
					final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
					
					contentView.measure(widthMeasureSpec, heightMeasureSpec);
					
					state = STATE_EXPANDED;
					animating = false;
				}
			});
			slideAnimation.setDuration(50);
			slideAnimation.setFillAfter(false);
			
			panelView.startAnimation(slideAnimation);
		}
		else
		{
			if (listener != null)
				listener.onPhaseChanged(PHASE_SECOND_START, PHASE_SECOND_START, state);
			
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)panelView.getLayoutParams();
			layoutParams.height = minHeight;
			panelView.setLayoutParams(layoutParams);
			
			if (listener != null)
				listener.onPhaseChanged(PHASE_SECOND_END, PHASE_SECOND_START, state);
			
			state = STATE_EXPANDED;
			animating = false;
		}
	}
	
	public boolean onTouchEvent(MotionEvent ev) {
		int touchY;
		
		if (listener != null)
			listener.onTouchAction(ev.getAction());
		
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// touchStartY advances with every accepted move, while touchDownY keeps the press
			// position for the tap check on release.
			touchStartY = ev.getRawY();
			touchDownTime = System.currentTimeMillis();
			touchDownY = ev.getRawY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

			// Positive when the finger moved up. Example: top 400 and a 30 px upward move give
			// touchY 30 and a new top of 370.
			touchY = (int) (touchStartY - ev.getRawY());
			int targetHeight = panelView.getTop() - touchY;
			
			movedUp = isMovingUp(ev.getRawY());
			// Rejects a new top at or above the parent's top edge, or beyond maxHeight -
			// minHeight. touchStartY is then left unchanged, so the next move is measured from the
			// last accepted point.
			if (targetHeight <= 0 || targetHeight > maxHeight - minHeight)
				return false;
			
			final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
			// The content is sized to span from the new top down to its current bottom.
			final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentView.getBottom() - targetHeight, View.MeasureSpec.EXACTLY);
			
			contentView.measure(widthMeasureSpec, heightMeasureSpec);
		    
			// Moves the panel's top directly through layout(), without touching its layout params.
			panelView.layout(panelView.getLeft(), targetHeight, panelView.getRight(), panelView.getBottom());
			
	        touchStartY = ev.getRawY();
			
		} else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
			
			int targetState = computeTargetState(panelView.getTop(), movedUp);
			long currentTime = System.currentTimeMillis();
			
			// A short tap without noticeable movement on the expanded panel collapses it
			int deltaY = UnitUtils.dpToPx(5.0f, panelView.getResources());
			// Tap: at most 200 ms, with the finger ending strictly within 5 dp of the down position.
			if ((currentTime - touchDownTime <= 200) && (ev.getRawY() < touchDownY + deltaY) && (ev.getRawY() > touchDownY - deltaY) && (getState() == STATE_EXPANDED)) {
				// A tap overrides the drag result, so the expanded panel goes through
				// animateHeight(false).
				targetState = STATE_COLLAPSED;
			}
			
			if (targetState == STATE_COLLAPSED)
				animateHeight(false);
			else
				collapse(true);

			// Cleared so the next gesture starts only from its own ACTION_DOWN.
			touchStartY = 0;
			touchDownTime = 0;
		}
		
		// Every event is reported as consumed except a rejected move.
		return true;
	}
	
	public interface PanelListener
	{
		public void onTouchAction(int event);
		/**
		 * phase is one of the PHASE_ constants, phases is the start phase of the same pair, and
		 * state is the panel state before the change.
		 */
		public void onPhaseChanged(int phase, int phases, int state);
	}
	
	public void setSavedValue(int value)
	{
		this.savedValue = value;
	}

	public void setMiddleHeight(int middleHeight) {
		this.middleHeight = middleHeight;
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}
	
	public void setMaxHeight(int maxHeight)
	{
		// Zero or negative heights are ignored, so the previous maximum stays in effect.
		if (maxHeight <= 0)
			return;
		
		this.maxHeight = maxHeight;
	}

	public void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
	}

	public void setListener(PanelListener listener) {
		this.listener = listener;
	}
}
