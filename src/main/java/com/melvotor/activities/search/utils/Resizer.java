/*
 * Turns a view laid out below an anchor view in a RelativeLayout into a draggable panel with three
 * sizes: maximized (filling everything below the anchor), middle (middlizeHeight) and minimized
 * (minimizeHeight). While dragging, onTouchResize moves the panel's top with the finger. On
 * release it picks a size from where the top lies within thirds of the parent's height and from
 * the last drag direction, or steps one size up for a quick tap. Maximizing runs a slide-up
 * translation, and the other two sizes animate or apply at once; each path reports BEFORE_ and
 * AFTER_ phases to one listener.
 */
package com.melvotor.activities.search.utils;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.melvotor.activities.map.adapter.SizableAnimation;
import com.melvotor.utils.ConvertUtil;

public class Resizer {
	private View resizeView, anchorView;
	private int m_orientation;

	private int targetHeight, minimizeHeight, middlizeHeight;
	/**
	 * Zero leaves the width untouched; otherwise resizeTo writes it, halved in landscape, e.g.
	 * 1080 becomes 540.
	 */
	private int targetWidth;
	/**
	 * Read only by updateLayoutWidth, where true keeps the full width even in landscape.
	 */
	public boolean m_emptyMode;
	/**
	 * In the code here, currentStatus only ever takes MAXIMIZED, MIDDLIZED or MINIMIZED.
	 */
	public static final int UNKNOWN = 0;
	public static final int MAXIMIZED = 1;
	public static final int MIDDLIZED = 2;
	public static final int MINIMIZED = 3;
	public static final int H_MAXMIZED = 4;
	
	/**
	 * Phase codes passed as the first argument of onChange; each transition sends a BEFORE_ code
	 * and then the matching AFTER_ code.
	 */
	public static final int BEFORE_MAXIMIZE = 1;
	public static final int AFTER_MAXIMIZE = 2;
	public static final int BEFORE_MIDDLIZE = 3;
	public static final int AFTER_MIDDLIZE = 4;
	public static final int BEFORE_MINIMIZE = 5;
	public static final int AFTER_MINIMIZE = 6;
	
	/**
	 * Starts as MAXIMIZED, so a tap before any resize does not step the size. It is updated only
	 * when a transition completes, so it still holds the old state during the BEFORE_ and AFTER_
	 * events.
	 */
	private int currentStatus = MAXIMIZED;
	private OnResizeStatusChangeListener statusListener;
	/**
	 * Set for the whole length of a slide or resize. resizeTo returns without doing anything while
	 * it is true, so a middle or minimize request made during the slide-up is dropped.
	 */
	private boolean animating = false;
	// 마지막 드래그가 위쪽 방향이었는지 여부
	private boolean movingUp;
	private int dragOrigin;
	/**
	 * Holds the raw Y of the last applied move rather than the first press, so each move step is
	 * measured from the previous one. It is reset to 0 on release.
	 */
	private float touchDownY;
	private long touchDownTime;

	/**
	 * Uses the measured height, which is 0 before the view has been measured; the middle height is
	 * then half of that.
	 */
	public Resizer(View resizeView, View anchorView, int minimizeHeight) {
		this(resizeView, anchorView, minimizeHeight, resizeView.getMeasuredHeight());
	}
	
	/**
	 * The middle height is half of targetHeight by integer division, e.g. 901 gives 450.
	 */
	public Resizer(View resizeView, View anchorView, int minimizeHeight, int targetHeight) {
		this(resizeView, anchorView, minimizeHeight, targetHeight/2, targetHeight);
	}
	
	/**
	 * resizeView must already have a parent, because updateDragOrigin casts getParent() to View
	 * and reads its measured height.
	 */
	public Resizer(View resizeView, View anchorView, int minimizeHeight, int middlizeHeight, int targetHeight) {
		this.resizeView = resizeView;
		this.anchorView = anchorView;
		this.minimizeHeight = minimizeHeight;
		this.middlizeHeight = middlizeHeight;
		this.targetHeight = targetHeight;
		updateDragOrigin();	// 이동 시작 위치를 업데이트해준다
	}
	
	/**
	 * Returns false when a move is refused and true otherwise. Moves are applied with layout()
	 * directly, while the final size is written to the layout params on release.
	 */
	public boolean onTouchResize(MotionEvent event) {
		if (statusListener != null) {
			// The listener sees every raw action before it is handled, including moves that are
			// then refused.
			statusListener.onTouchAction(event.getAction());
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {	// 눌렀을때
			touchDownY = event.getRawY();
			touchDownTime = System.currentTimeMillis();
			movingUp = true;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {	// 움직일때
			float rawY = event.getRawY();
			// Positive when the finger went up, e.g. touchDownY 800 and rawY 770 give deltaY 30,
			// so the top moves 30 px up.
			int deltaY = (int)(touchDownY - rawY);	// 직전 위치에서 위로 이동한 거리
			int targetTop = resizeView.getTop() - deltaY;
			// Uses the raw float difference, so a move with no vertical change counts as upward.
			movingUp = touchDownY - rawY >= 0;	// 끌어올림이면 true, 끌어내림 false
			// Keeps the top below the parent's top edge; a move reaching 0 or above is refused.
			if (targetTop > 0) {
				// 위로 끌어올릴 때는 앵커 뷰 아래에 있을 때만 움직인다
				if (movingUp) {
					Rect rr = new Rect();
					Rect rp = new Rect();
					this.resizeView.getGlobalVisibleRect(rr);
					if (anchorView != null) {
						this.anchorView.getGlobalVisibleRect(rp);
					}
					// Upward drags are allowed only while the panel's top is below the anchor's
					// bottom on screen. Without an anchor, rp stays empty, so the panel's top must
					// only be greater than 0.
					boolean anchorOut = rr.top > rp.bottom;
					
					if (!anchorOut) {
						return false;
					}
				}
				// Refuses a move that would leave a height of zero or less.
				if (resizeView.getBottom() - targetTop <= 0) {
					return false;
				}
				int curWidth = View.MeasureSpec.makeMeasureSpec(resizeView.getMeasuredWidth(), View.MeasureSpec.EXACTLY);
				int targetHeight = View.MeasureSpec.makeMeasureSpec(resizeView.getBottom() - targetTop, View.MeasureSpec.EXACTLY);
				// The measured height never goes below minimizeHeight, but layout still uses
				// targetTop, so the bottom edge stays fixed.
				if (minimizeHeight >= resizeView.getBottom() - targetTop) {
					targetHeight = View.MeasureSpec.makeMeasureSpec(minimizeHeight, View.MeasureSpec.EXACTLY);
				}
				resizeView.measure(curWidth, targetHeight);
				resizeView.layout(resizeView.getLeft(), targetTop, resizeView.getRight(), resizeView.getBottom());
				// 다음 이동량 계산을 위해 현재 위치를 기억한다
				touchDownY = event.getRawY();
			} else {
				return false;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {	// 업 하거나 캔슬했을때
			int anchor	 = anchorBottom();	// 앵커 뷰의 하단 위치
			int top		 = resizeView.getTop();
			boolean isMoveUp = movingUp;

			// The distance from the anchor's bottom down to the panel's top: it is small when the
			// panel is tall.
			int newHeight	= top - anchor;	// 앵커 하단에서 리사이즈 뷰 상단까지의 거리
			
			// 부모 높이의 1/3 단위로 놓인 위치와 이동 방향에 따라 상태를 정한다
			int hDiv2 = ((View) this.resizeView.getParent()).getMeasuredHeight() / 3;
			int nStateByPos = -1;
			if (newHeight <= hDiv2) {
				if (isMoveUp) 	nStateByPos = MAXIMIZED;
				else {
					// m_orientation is 0 until setCurrentOrientaion is called, so the
					// non-landscape rules apply by default.
					if (m_orientation != Configuration.ORIENTATION_LANDSCAPE)	nStateByPos = MIDDLIZED;
					else																nStateByPos = MINIMIZED;
				}
			} else if (newHeight <= hDiv2*2) {
				if (!isMoveUp || m_orientation == Configuration.ORIENTATION_LANDSCAPE)	nStateByPos = MINIMIZED;
				else																nStateByPos = MIDDLIZED;

			} else nStateByPos = MINIMIZED;
				
			
			// 짧은 시간 안에 거의 움직이지 않았다면 탭으로 보고 한 단계 확대한다
			float timeoutSlop = 5.0F;
			int mLongPressTimeout = 200;
			int actualSlop = ConvertUtil.DIP2PX(timeoutSlop, resizeView.getResources());
			// A tap means a release within 200 ms of the press, ending within 5 dp (converted to
			// pixels) of the last recorded Y.
			boolean switchEachOther = (System.currentTimeMillis() - touchDownTime) <= mLongPressTimeout
				&& event.getRawY() < touchDownY + actualSlop
				&& event.getRawY() > touchDownY - actualSlop;
			if (switchEachOther) {
				if (getCurrentStatus() == MINIMIZED) {
					// Here the orientation comes from the resources' configuration, not
					// m_orientation: a minimized panel goes to the middle size in portrait and to
					// maximized otherwise. A maximized panel keeps the state chosen by position.
					nStateByPos = (resizeView.getResources().getConfiguration() .orientation == Configuration.ORIENTATION_PORTRAIT) ? MIDDLIZED : MAXIMIZED;
				} else if (getCurrentStatus() == MIDDLIZED) {
					nStateByPos = MAXIMIZED;
				}
			}
			
			if (nStateByPos == MAXIMIZED) {
				// Starts the slide offset by the panel's current distance below the anchor, so it
				// appears to rise from where it was released.
				animateSlide(top - anchorBottom());
			} else if (nStateByPos == MIDDLIZED) {
				updateDragOrigin();
				int anchorPoint = anchorBottom();
				// Does nothing if a transition is still running.
				resizeTo(MIDDLIZED, middlizeHeight, null, true);
			} else {
				int height = resizeView.getBottom();
				resizeTo(MINIMIZED, minimizeHeight, null, true);
			}
			// 터치 상태 초기화
			touchDownY = 0;
			touchDownTime = 0;
		}
		
		return true;
	}
	
	private void animateSlide(final int fDeltaXY) {
		// Does not check animating first, so it can start over a running resize.
		animating = true;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)resizeView.getLayoutParams();
		// 앵커 뷰 아래를 꽉 채우도록 레이아웃을 먼저 바꾼다
		if (anchorView != null) {
			lp.addRule(RelativeLayout.BELOW, anchorView.getId());
		}
		lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
		resizeView.setLayoutParams(lp);
		
		Animation slideUp  = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, fDeltaXY, Animation.ABSOLUTE, 0);

		slideUp.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				if (statusListener != null) {
					// prevState is still the old state here, because currentStatus changes only at
					// the end of the animation.
					statusListener.onChange(BEFORE_MAXIMIZE, MAXIMIZED, currentStatus);
				}
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				if (statusListener != null) {
					statusListener.onChange(AFTER_MAXIMIZE, MAXIMIZED, currentStatus);
				}
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)resizeView.getLayoutParams();
				// Keeps the BELOW rule after the slide.
				if (anchorView != null) {
					lp.addRule(RelativeLayout.BELOW, anchorView.getId());
				}
				resizeView.setLayoutParams(lp);
				resizeView.clearAnimation();
				currentStatus = MAXIMIZED;
				animating = false;
			}
		});
		slideUp.setDuration(500);
		// The translation is not kept after it ends; the layout set before it already holds the
		// final position.
		slideUp.setFillAfter(false);
		resizeView.startAnimation(slideUp);	// 애니 시작~
	}

	/**
	 * Without animation, the layout is applied at once and the two events fire only if the state
	 * actually changes. The animating flag is neither checked nor set on this path. With
	 * animation, both events always fire.
	 */
	public void maximizeView(boolean runAni) {
		int top = resizeView.getTop();
		if (runAni) {
			animateSlide(top - anchorBottom());
		} else {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)resizeView.getLayoutParams();
			if (anchorView != null) {
				lp.addRule(RelativeLayout.BELOW, anchorView.getId());
			}
			lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			resizeView.setLayoutParams(lp);
			if (currentStatus != MAXIMIZED) {
				if (statusListener != null) {
					statusListener.onChange(BEFORE_MAXIMIZE, MAXIMIZED, currentStatus);
					statusListener.onChange(AFTER_MAXIMIZE, MAXIMIZED, currentStatus);
				}
			}
			currentStatus = MAXIMIZED;
		}
	}
	
	public void middlizeView() {
		middlizeView(null);
	}
	
	/**
	 * The callback runs after the AFTER_MIDDLIZE event. It is skipped if a transition is already
	 * running.
	 */
	public void middlizeView(Runnable callback) {
		updateDragOrigin();	// 리자이즈 뷰의 위치를 업데이트해주고
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)resizeView.getLayoutParams();
		int anchorPoint = anchorBottom();
		int currentMargin = lp.topMargin;
		resizeTo(MIDDLIZED, middlizeHeight, callback, true);
	}

	public void middlizeViewNoAni(Runnable callback) {
		updateDragOrigin();	// 리자이즈 뷰의 위치를 업데이트해주고
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)resizeView.getLayoutParams();
		int anchorPoint = anchorBottom();
		int currentMargin = lp.topMargin;
		resizeTo(MIDDLIZED, middlizeHeight, callback, false);
	}

	/**
	 * Animates to minimizeHeight; the callback is dropped if another transition is running.
	 */
	public void minimizeView(Runnable callback) {
		int bottom = resizeView.getBottom();
		int top = resizeView.getTop();
		resizeTo(MINIMIZED, minimizeHeight, callback, true);
	}
	
	public void minimizeViewNoAni(Runnable callback) {
		int bottom = resizeView.getBottom();
		int top = resizeView.getTop();
		resizeTo(MINIMIZED, minimizeHeight, callback, false);
	}
	
	/**
	 * example is the target state: MIDDLIZED selects the middle events, and any other value sends
	 * minimize events, but it is still stored as currentStatus.
	 */
	private void resizeTo(final int example, final int targetHeight, final Runnable callback, boolean useAnimation) {
		if (animating) {
			return;
		}
		animating = true;
		
		if (useAnimation) {
			Rect r = new Rect();
			resizeView.getGlobalVisibleRect(r);
			// Starts from the visible height on screen, which is smaller than the real height when
			// part of the view is clipped.
			final int curHeight = r.height();
			final boolean shrink = targetHeight < curHeight;
			SizableAnimation resize = new SizableAnimation(resizeView, curHeight, targetHeight, false);
			final int afterExample = example;
			resize.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationStart(Animation animation) {
					if (afterExample == MIDDLIZED) {
						// Re-adds the BELOW rule so the panel stays under the anchor while its
						// height changes.
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)resizeView.getLayoutParams();
						if (anchorView != null) {
							lp.addRule(RelativeLayout.BELOW, anchorView.getId());
						}
 						resizeView.setLayoutParams(lp);
						if (statusListener != null) {
							statusListener.onChange(BEFORE_MIDDLIZE, MIDDLIZED, currentStatus);
						}
					} else {
						RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)resizeView.getLayoutParams();
						if (anchorView != null) {
							lp.addRule(RelativeLayout.BELOW, anchorView.getId());
						}
 						resizeView.setLayoutParams(lp);
						if (statusListener != null) {
							statusListener.onChange(BEFORE_MINIMIZE, MINIMIZED, currentStatus);
						}
					}
				}
				public void onAnimationRepeat(Animation animation) {
				}
				public void onAnimationEnd(Animation animation) {
					if (afterExample == MIDDLIZED) {
						if (statusListener != null) {
							statusListener.onChange(AFTER_MIDDLIZE, MIDDLIZED, currentStatus);
						}
					} else {
						if (statusListener != null) {
							statusListener.onChange(AFTER_MINIMIZE, MINIMIZED, currentStatus);
						}
					}
					// The callback and the AFTER_ event run before the height is written and
					// before currentStatus changes, so getCurrentStatus returns the old state
					// inside them.
					if (callback != null) {
						callback.run();
					}
					ViewGroup.LayoutParams params = resizeView.getLayoutParams();
					params.height = targetHeight;
					if (targetWidth != 0){
						params.width = m_orientation == Configuration.ORIENTATION_LANDSCAPE ? targetWidth/2 : targetWidth;
					}
					resizeView.setLayoutParams(params);
					resizeView.clearAnimation();
					currentStatus = example;
					animating = false;
				}
			});
			resize.setDuration(500);
			resize.setFillAfter(false);
			resizeView.startAnimation(resize);
		} else {
			if (example == MIDDLIZED) {
				if (statusListener != null) {
					statusListener.onChange(BEFORE_MIDDLIZE, MIDDLIZED, currentStatus);
				}
			} else {
				if (statusListener != null) {
					statusListener.onChange(BEFORE_MINIMIZE, MINIMIZED, currentStatus);
				}
			}

			// Without animation, the order is: BEFORE_ event, layout params, AFTER_ event,
			// callback, then the status update.
			ViewGroup.LayoutParams params = resizeView.getLayoutParams();
			params.height = targetHeight;
			if (targetWidth != 0){
				params.width = m_orientation == Configuration.ORIENTATION_LANDSCAPE ? targetWidth/2 : targetWidth;
			}
			resizeView.setLayoutParams(params);

			if (example == MIDDLIZED) {
				if (statusListener != null) {
					statusListener.onChange(AFTER_MIDDLIZE, MIDDLIZED, currentStatus);
				}
			} else {
				if (statusListener != null) {
					statusListener.onChange(AFTER_MINIMIZE, MINIMIZED, currentStatus);
				}
			}

			if (callback != null) {
				callback.run();
			}
			currentStatus = example;
			animating = false;
		}
	}
	
	public void updateLayoutWidth(){
		ViewGroup.LayoutParams params = resizeView.getLayoutParams();
		if (targetWidth != 0) {
			// Uses a non-short-circuit &, which gives the same result here. Unlike resizeTo, this
			// method keeps the full width in empty mode.
			params.width = m_orientation == Configuration.ORIENTATION_LANDSCAPE & !m_emptyMode ? targetWidth/2 : targetWidth;
		}
		
		resizeView.setLayoutParams(params);		
	}
	
	/**
	 * Returns the anchor's bottom in its parent's coordinates, or 0 without an anchor; in that
	 * case maximizing slides from the panel's own top.
	 */
	private int anchorBottom() {
		if (anchorView == null) return 0;
		
		Rect rr = new Rect();
		anchorView.getGlobalVisibleRect(rr);
		return anchorView.getBottom();
	}
	
	public void setOnStatusChangedListener(OnResizeStatusChangeListener listener) {
		this.statusListener = listener;
	}
	
	public int getCurrentStatus() {
		return currentStatus;
	}
	
	public void setTargetHeight(int targetHeight) {
		this.targetHeight = targetHeight;
	}
	
	public void setTargetWidth(int targetWidth) {
		this.targetWidth = targetWidth;
	}
	
	public void setMiddlizeHeight(int middlizeHeight) {
		this.middlizeHeight = middlizeHeight;
	}
	
	public void setMinimizeHeight(int minimizeHeight) {
		this.minimizeHeight = minimizeHeight;
	}
	
	public int getMiddlizeHeight() {
		return middlizeHeight;
	}
	
	public int getMinimizeHeight() {
		return minimizeHeight;
	}
	
	/**
	 * Needs a parent that has been measured, and reads the current middlizeHeight.
	 */
	private void updateDragOrigin() {
		dragOrigin = anchorBottom() + ((View) resizeView.getParent()).getMeasuredHeight() - middlizeHeight;
	}
	
	/**
	 * True while a slide or resize is in progress; resizeTo calls made during that time are
	 * ignored.
	 */
	public boolean isIng() {
		return animating;
	}
	
	/**
	 * Expects a Configuration orientation value; only ORIENTATION_LANDSCAPE changes behavior,
	 * affecting the release rules and the width.
	 */
	public void setCurrentOrientaion(int newConfig) {
		m_orientation = newConfig;
	}
	
	public int getCurrentOrientaion() {
		return m_orientation; 
	}

	public interface OnResizeStatusChangeListener {
		/**
		 * Receives the phase code, the target state, and the state before the transition.
		 */
		public void onChange(int state, int state2, int prevState);

		public void onTouchAction(int action);
	}
}
