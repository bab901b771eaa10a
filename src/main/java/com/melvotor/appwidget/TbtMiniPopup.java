/*
 * Floating overlay window that shows the current and next turn, each as an icon plus a distance,
 * over other apps. show() runs its guards, restores the saved position and adds the layout to the
 * WindowManager hidden; update() fills the views from the "turn" TurnSymbol in a MainMessage and
 * makes the popup visible. Dragging moves the window inside the screen bounds and saves the
 * position; a short tap without movement opens UIActivity. hide() and release() remove the window
 * and drop the view references, so the next show() builds it again. The touch listener, the screen
 * receiver and update() share layoutParams, the screen size and the cached turn values.
 */
package com.melvotor.appwidget;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvotor.activities.map.data.TurnSymbol;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.data.TurnCode;
import com.melvotor.adapter.guide.data.TurnIcon;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.utils.CustomTypefaceSpan;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.air_util;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;

import air.component.NaviTextView;

public class TbtMiniPopup implements PopupController {
	public Context context = null;
	public WindowManager windowManager = null;
	public WindowManager.LayoutParams layoutParams = null;
	public RelativeLayout popupLayout = null;
	public LinearLayout firstTbtLayout = null;
	public LinearLayout secondTbtLayout = null;
	public LinearLayout secondTbtDarkLayout = null;
	public ImageView firstTurnIcon = null;
	public ImageView secondTurnIcon = null;
	public NaviTextView firstTurnText = null;
	public NaviTextView secondTurnText = null;
	/**
	 * The last icon resource applied; update() compares against it to skip redundant
	 * setImageResource calls. show() resets it to 0.
	 */
	public int firstTurnCode = 0;
	public int secondTurnCode = 0;
	public int firstDist = 0;
	public int secondDist = 0;
	public String lastText = "";
	/**
	 * Set by update() whenever it changes a view, which lets the end of update() make the popup
	 * visible.
	 */
	public boolean contentChanged = false;
	/**
	 * Event time of the last ACTION_DOWN; a release within 500 ms of it counts as a tap.
	 */
	public long downTime = 0;
	public long upTime = 0;        // 터치가 일어난 것을 판단하기 위한 기준.
	/**
	 * Becomes true once a drag moves the window more than 4 dp in one step, which cancels the tap
	 * on release.
	 */
	public boolean moved = false;
	/**
	 * Window position minus raw touch position at ACTION_DOWN, so the window keeps the same point
	 * under the finger while dragging.
	 */
	public float rawOffsetX;
	public float rawOffsetY;
	/**
	 * Maximum extent used by the drag clamp; refreshed in show() and by screenReceiver.
	 */
	public int screenWidth = 0;
	public int screenHeight = 0;
	public Resources resources = null;
	/**
	 * The only action screenReceiver is registered for.
	 */
	public static final String ACTION_TEST_ORIENTATION = "test_orientation_name";
	/**
	 * Keeps screenWidth and screenHeight current, because the drag clamp in touchListener uses
	 * them. It is registered through LocalBroadcastManager in show() and removed in release() and
	 * hide().
	 */
	public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 방향 전환이 일어났을시 길이와 너비를 조정합니다.
			if (resources == null) {
				// Falls back to the broadcast's context when the constructor left no resources.
				resources = context.getResources();
			}

			if (resources == null) {
				return;
			}

			DisplayMetrics displayMetrics = resources.getDisplayMetrics();

			if (displayMetrics == null) {
				return;
			}

			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;
		}
	};
	/**
	 * Handles the whole gesture on the popup: DOWN records time and grip offset, MOVE drags and
	 * saves the position, UP opens the app if the gesture was a short tap.
	 */
	public View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			int action = event.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					downTime = event.getEventTime();
					moved = false;
					// Example: window at x=100, finger at raw x=250 gives rawOffsetX=-150; moving
					// the finger to 300 later places the window at 150.
					float startLayoutX = layoutParams.x;
					float startLayoutY = layoutParams.y;
					float startRawX = event.getRawX();
					float startRawY = event.getRawY();
					rawOffsetX = startLayoutX - startRawX;
					rawOffsetY = startLayoutY - startRawY;
					break;
				case MotionEvent.ACTION_UP:
					// Only a gesture with no drag step over the threshold and shorter than 500 ms
					// counts as a tap.
					if (moved == false) {
						upTime = event.getEventTime();
						if ((upTime - downTime) < 500) {
							try {
								Intent intent = new Intent(context, UIActivity.class);
								// CLEAR_TOP with SINGLE_TOP brings an existing UIActivity instance
								// forward instead of stacking a new one.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								PendingIntent resultPendingIntent;
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
									resultPendingIntent = PendingIntent.getActivities(
											context, 0,
											new Intent[]{intent},
											PendingIntent.FLAG_IMMUTABLE);
								} else {
									resultPendingIntent = PendingIntent.getActivities(
											context, 0,
											new Intent[]{intent},
											0);
								}
								// Sending fires the activity intent at once; a cancelled
								// PendingIntent or a missing activity is only logged.
								resultPendingIntent.send();
							} catch (ActivityNotFoundException e) {
								e.printStackTrace();
							} catch (PendingIntent.CanceledException e) {
								e.printStackTrace();
							}
						}
					}
					break;
				case MotionEvent.ACTION_MOVE:
					// MOVE can arrive after hide() or release() has dropped the layout; the drag
					// is ignored then.
					if (layoutParams == null || popupLayout == null) {
						break;
					}
					float curRawX = event.getRawX();
					float curRawY = event.getRawY();
					float calcX = curRawX + rawOffsetX;
					float calcY = curRawY + rawOffsetY;

					// Keeps the whole popup on screen. Example: screenWidth 1080 and a view 600 px
					// wide cap calcX at 480.
					if (calcX < 0) {
						calcX = 0;
					} else if (calcX > screenWidth - view.getWidth()) {
						calcX = screenWidth - view.getWidth();
					}

					if (calcY < 0) {
						calcY = 0;
					} else if (calcY > screenHeight - view.getHeight()) {
						calcY = screenHeight - view.getHeight();
					}

					// The gap is measured from the window's last applied position, not the DOWN
					// point, so only one step larger than 4 dp marks a drag.
					int touchAreaSize = UnitUtils.dpToPx(4, resources);
					float xGap = Math.abs(layoutParams.x - calcX);
					float yGap = Math.abs(layoutParams.y - calcY);

					if (xGap > touchAreaSize || yGap > touchAreaSize) {
						moved = true;
					}

					int x = (int) (calcX);
					int y = (int) (calcY);
					layoutParams.x = x;
					layoutParams.y = y;
					// Saved on every move step; show() reads these same keys to restore the
					// position.
					PreferenceManager2.getInstance().putInt2("keyGuideBackgroundPopupX", x);
					PreferenceManager2.getInstance().putInt2("keyGuideBackgroundPopupY", y);
					// 조절된 새 위치 값을 윈도우에 적용합니다.
					windowManager.updateViewLayout(popupLayout, layoutParams);
					break;
			}
			// Returns false so the event is not marked consumed and the view's own touch handling
			// still runs.
			return false;
		}
	};

	/**
	 * The context must stay valid for the popup's lifetime; it is used for the window service,
	 * inflation, broadcasts and launching the activity.
	 */
	public TbtMiniPopup(Context context) {
		this.context = context;
		resources = context.getResources();
	}

	@Override
	public void release() {
		// Unregistering comes first, so screen updates stop even when no window was ever added.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(screenReceiver);
		if (this.windowManager == null) {
			this.popupLayout = null;
			this.firstTurnIcon = null;
			this.secondTurnIcon = null;
			return;
		}
		if (this.popupLayout != null) {
			try {
				// Errors on removal, such as a view that is no longer attached, are swallowed so
				// release always finishes.
				this.windowManager.removeViewImmediate(this.popupLayout);
			} catch (Exception ignored) {
			}
			// Dropping the layout makes the next show() inflate and add a fresh window.
			this.popupLayout = null;
			this.firstTurnIcon = null;
			this.secondTurnIcon = null;
		}
		this.windowManager = null;
	}

	/**
	 * 조건이 맞으면 미니 팝업을 오버레이 창에 추가합니다.
	 */
	@Override
	public void show() {
		// The screen size is read before the guards, so it is updated even when the popup ends up
		// not being shown.
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// TKL사용하고 있지 않을 때 보여주지 않아야 합니다.
		if (!DrivingRC.getInstance().hasRouteCore()) {
			return;
		}

		// 설정값에서 정상적으로 보여져야 하며, appState가 GUIDE, MAP_MOVE, RE_ROUTE_PLAN_START, ROUTE_PLAN_RESULT 일 때만 보여야 합니다.
		if ((Boolean) ConfigCache.getInstance().get(117, false)) {
			return;
		}

		AppState appState = NaviStatusManager.getInstance().getCurrentStatus();
		if (!(appState == AppState.GUIDE
				|| appState == AppState.MAP_MOVE
				|| appState == AppState.RE_ROUTE_PLAN_START
				|| appState == AppState.ROUTE_PLAN_RESULT)) {
			return;
		}

		int apiVersion = Build.VERSION.SDK_INT;
		// Without the overlay permission the window cannot be added, so show() returns with
		// nothing created.
		if (!Settings.canDrawOverlays(context)) {
			return;
		}

		// 오버레이 창 타입
		int type = 0;
		// TYPE_APPLICATION_OVERLAY is required from Android 8.0; earlier versions use TYPE_PHONE.
		if (apiVersion >= Build.VERSION_CODES.O) {
			type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			type = WindowManager.LayoutParams.TYPE_PHONE;
		}

		int width = WindowManager.LayoutParams.WRAP_CONTENT;
		int height = WindowManager.LayoutParams.WRAP_CONTENT;
		// A non-focusable window leaves key input with whatever app is underneath.
		int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		int format = PixelFormat.TRANSLUCENT;
		this.layoutParams = new WindowManager.LayoutParams(width, height, type, flags, format);
		// Restores the position saved while dragging; with no saved value the popup sits at the
		// top-left corner.
		int x = PreferenceManager2.getInstance().getInt("keyGuideBackgroundPopupX", 0);
		int y = PreferenceManager2.getInstance().getInt("keyGuideBackgroundPopupY", 0);
		this.layoutParams.x = x;
		this.layoutParams.y = y;
		// LEFT|TOP gravity makes x and y offsets from the top-left corner, which the drag math and
		// clamp assume.
		this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

		if (this.windowManager == null) {
			this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		}
		// Views are inflated and added only when no layout exists, so a repeated show() does not
		// add a second window.
		if (this.popupLayout == null) {
			this.popupLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.rl_bg_mini_popup_layout, null);
			this.firstTurnIcon = (ImageView) popupLayout.findViewById(R.id.iv_mini_1st_turn);
			this.secondTurnIcon = (ImageView) popupLayout.findViewById(R.id.iv_mini_2nd_turn);
			this.firstTurnText = (NaviTextView) popupLayout.findViewById(R.id.tv_mini_1st_turn);
			this.secondTurnText = (NaviTextView) popupLayout.findViewById(R.id.tv_mini_2nd_turn);
			this.firstTbtLayout = (LinearLayout) popupLayout.findViewById(R.id.first_tbt);
			this.secondTbtLayout = (LinearLayout) popupLayout.findViewById(R.id.second_tbt);
			this.secondTbtDarkLayout = (LinearLayout) popupLayout.findViewById(R.id.second_tbt_dark);

			popupLayout.setVisibility(View.VISIBLE);

			Resources res = context.getResources();
			if (res == null) {
				return;
			}
			// Fixed size of 217 by 122 dp, converted to pixels for the current display.
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
					UnitUtils.dpToPx(217, res),
					UnitUtils.dpToPx(122, res)
			);
			popupLayout.setLayoutParams(rl);
			this.popupLayout.setOnTouchListener(touchListener);
			// Added to the window hidden; the first update() that changes a view makes it visible.
			ViewUtils.setVisibleOrGone(this.popupLayout, false);
			this.windowManager.addView(this.popupLayout, this.layoutParams);
		}

		// Unregistering first keeps repeated show() calls from registering the receiver twice.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(screenReceiver);
		LocalBroadcastManager.getInstance(context).registerReceiver(screenReceiver, new IntentFilter(ACTION_TEST_ORIENTATION));

		// Clearing the cached values makes the next update() set both icons again.
		firstTurnCode = 0;
		secondTurnCode = 0;
		firstDist = 0;
		secondDist = 0;
		lastText = "";
	}

	@Override
	public void update(MainMessage msg) {
		// Without a route core the popup is hidden but stays in the window.
		if (!DrivingRC.getInstance().hasRouteCore()) {
			ViewUtils.setVisibleOrGone(this.popupLayout, false);
			return;
		}
		Bundle bundle = msg.getExtras();
		// The message must carry a TurnSymbol under "turn"; there is no null check.
		TurnSymbol turnSymbol = bundle.getParcelable("turn");
		// Both codes are mapped to drawable resources and used as images; a next-turn value of -1
		// hides the second row below.
		int curGCode = TurnCode.fromCode(turnSymbol.getGCode());
		int nextGCode = TurnIcon.iconForCode(turnSymbol.getNextGCode());
		int curDist = turnSymbol.getDist();
		int nextDist = turnSymbol.getNextDist();

		turnSymbol.getDirText();

		if (this.firstTurnIcon != null) {
			// The icon is redrawn only when the mapped resource differs from the one cached.
			if (this.firstTurnCode != curGCode) {
				this.firstTurnIcon.setImageResource(curGCode);
				this.firstTurnCode = curGCode;
				this.contentChanged = true;
			}
		}
		if (this.secondTurnIcon != null) {
			if (this.secondTurnCode != nextGCode) {
				this.secondTurnIcon.setImageResource(nextGCode);
				this.secondTurnCode = nextGCode;
				this.contentChanged = true;
			}
		}
		if (this.firstTurnText != null) {
			int gCode = turnSymbol.getGCode();
			CharSequence gText;
			int newDist = 0;
			// For gCode 60 to 63 the distance is floored to tens before deciding. Example: 25
			// becomes 20, not above 20, so "도착" is shown; 31 becomes 30 and is formatted as "30m".
			if (gCode == 60 || gCode == 61 || gCode == 62 || gCode == 63) {
				newDist = curDist - curDist % 10; // 일의 자리 무시 (반올림x 무조건 내림)
				if (newDist > 20) {    // 20m 초과이면 거리를 보여주도록 세팅.
					gText = formatDistance(curDist, false);
				} else {            // 30m 미만에서만 '도착'을 보여주기 위해 설정.
					gText = "도착";
				}
			} else {
				gText = formatDistance(curDist, false);
			}
			// The text is set on every update, so contentChanged is always set while this view
			// exists.
			this.firstTurnText.setText(gText);
			this.firstDist = curDist;
			this.contentChanged = true;
		}


		if (this.secondTurnText != null) {
			// Depends on secondTurnCode having been set above; it stays at its cached value when
			// secondTurnIcon is null.
			if (this.secondTurnCode == -1) {
				ViewUtils.setVisibleOrGone(secondTbtLayout, false);
				ViewUtils.setVisibleOrGone(secondTbtDarkLayout, false);
				// 2nd_tbt가 안 보일때 first_tbt의 Round corner 적용을 위한 작업.
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(UnitUtils.dpToPx(8, context.getResources()));
				gd.setColor(ContextCompat.getColor(context, R.color.inv_color_turn_95));
				firstTbtLayout.setBackground(gd);
			} else {
				// 이 코드들은 거리를 내림하지 않고 그대로 표시합니다.
				int gCode = turnSymbol.getNextGCode();
				if (gCode == 60 || gCode == 61 || gCode == 62 || gCode == 63) {
					ViewUtils.setTextOrGone(secondTurnText, formatDistance(nextDist, true));
				} else {
					ViewUtils.setTextOrGone(secondTurnText, formatDistance(nextDist, false));
				}
			}
			secondDist = nextDist;
			contentChanged = true;
		}

		// The popup is made visible only after a view changed.
		if (this.contentChanged) {
			if (this.popupLayout != null) {
				this.popupLayout.invalidate();
				ViewUtils.setVisibleOrGone(this.popupLayout, true);
			}
		}
	}

	@Override
	public void hide() {
		// Unlike release(), this uses removeView without catching errors and leaves the icon and
		// text references set; the next show() still inflates a new layout.
		LocalBroadcastManager.getInstance(context).unregisterReceiver(screenReceiver);
		if (this.windowManager != null) {
			if (this.popupLayout != null) {
				this.windowManager.removeView(this.popupLayout);
			}
			this.popupLayout = null;
			this.windowManager = null;
		}
	}

	/**
	 * Builds the distance label with the default font and the unit letters at 0.8 size. Example:
	 * 12345 m, not exact, floors to 12340 and yields "12.3km"; 150000 yields "150km"; 850 yields
	 * "850m".
	 */
	public final CharSequence formatDistance(int dist, boolean isExactMetersUsed) {
		SpannableString spannableString = null;
		// 단위 표시 문자열에 적용할 글꼴 지정
		Typeface typeface = air_util.GetDefaultFont(context);
		String unitStr;
		int tempDist = 0;

		// With false the ones digit is dropped by flooring, for example 47 becomes 40; with true
		// the value is kept as is.
		if (isExactMetersUsed == false) {
			tempDist = dist - (dist % 10); // 일의 자리 무시 (반올림x 무조건 내림)
		} else {
			tempDist = dist;
		}

		// Negative inputs show "0m". Example: -15 floors to -10 and is clamped to 0.
		if (tempDist < 0) {
			tempDist = 0;
		}

		// Whole kilometres choose the format, and the remaining metres are used only below 1 km.
		int integerKm = tempDist / 1000;
		int integerM = tempDist % 1000;

		// From 100 km the decimal is dropped; from 1 to 99 km one decimal is shown. String.format
		// uses the default locale, so the decimal separator can vary.
		if (integerKm > 99) {
			unitStr = String.format("%dkm", integerKm);
		} else if (integerKm > 0) {
			unitStr = String.format("%.1fkm", tempDist / 1000.0f);
		} else {
			unitStr = String.format("%dm", integerM);
		}
		// 표시할 문자열 길이 구하기
		int len = unitStr.length();

		// 표시할 문자열에 글꼴 적용하기
		if (dist < 1000) {
			// The test uses the unfloored dist, but flooring never takes a value of 1000 or more
			// below 1000, so this branch always matches the "m" format.
			spannableString = new SpannableString(unitStr);
			spannableString.setSpan(new CustomTypefaceSpan(typeface), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// m
			spannableString.setSpan(new RelativeSizeSpan(0.8f), len - 1, len, 0);
		} else {
			// The last two characters are "km" here, so they get the smaller size.
			spannableString = new SpannableString(unitStr);
			spannableString.setSpan(new CustomTypefaceSpan(typeface), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// km
			spannableString.setSpan(new RelativeSizeSpan(0.8f), len - 2, len, 0);
		}
		return spannableString;
	}

	public RelativeLayout getPopupLayout() {
		return popupLayout;
	}
}
