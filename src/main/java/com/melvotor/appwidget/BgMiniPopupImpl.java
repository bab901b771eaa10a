/*
 * Shows a small floating overlay with the current and next turn icons, distances and a direction
 * label during route guidance. showMinPopup only acts with a route core, config 117 off, a
 * guidance-related app state and overlay permission. It inflates the view once, adds it hidden at
 * the saved coordinates, registers the orientation receiver and resets the last-drawn values.
 * drawMiniPopup then fills the view from each message's "turn" parcelable and makes it visible.
 * hideMiniPopup and removeMiniPopup unregister the receiver and detach the view, and showMinPopup
 * must run again before drawing resumes.
 */
package com.melvotor.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.provider.Settings;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvotor.activities.map.data.TurnSymbol;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.data.TurnRes1st_Air;
import com.melvotor.adapter.guide.data.TurnRes2nd_Air;
import com.melvotor.core.StatusManager;
import com.melvotor.kt.userpoint.HTextUtils;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.CustomTypefaceSpan;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.air_util;

import air.component.NaviTextView;

import unnamed.OrientationReceiver;
import unnamed.PopupTouchListener;

public class BgMiniPopupImpl implements IBgMiniPopup {
    /**
     * Action string the orientation receiver is registered for through LocalBroadcastManager in
     * showMinPopup.
     */
    public static final String orientationNm = "test_orientation_name";
    private Context context = null;
    private long downTime = 0L;
    private boolean dragging = false;
    private float downX;
    private float downY;
    private WindowManager.LayoutParams layoutParams = null;
    private BroadcastReceiver orientationReceiver = new OrientationReceiver(this);
    private RelativeLayout popupView = null;
    private NaviTextView directionText = null;
    private NaviTextView distanceText = null;
    private NaviTextView nextDistanceText = null;
    private ImageView nextTurnImage = null;
    private View.OnTouchListener touchListener = new PopupTouchListener(this);
    private ImageView turnImage = null;
    private long upTime = 0L;
    /**
     * Refreshed from the display metrics at the start of every showMinPopup call, even when it
     * returns early.
     */
    private int screenHeight = 0;
    private int screenWidth = 0;
    private Resources resources = null;
    private WindowManager windowManager = null;
    /**
     * Last image ids drawn; an image is set only when its id changes. showMinPopup resets them to
     * 0, so the first draw after showing sets both images.
     */
    private int lastResId = 0;
    private int lastNextResId = 0;
    private int lastDist = 0;
    private int lastNextDist = 0;
    private String lastDirText = "";
    /**
     * Set to true by any drawn field and reset by nothing in this class, so once set every later
     * draw invalidates and shows the view.
     */
    private boolean updated = false;

    // Accessors used by the orientation receiver and the touch listener.
    public static float accessSetDownX(BgMiniPopupImpl impl, float downX) {
        // Each setter returns the value it stored, so a caller can assign and use it in one
        // expression.
        impl.downX = downX;
        return downX;
    }

    public static int accessSetScreenWidth(BgMiniPopupImpl impl, int screenWidth) {
        impl.screenWidth = screenWidth;
        return screenWidth;
    }

    public static long accessSetDownTime(BgMiniPopupImpl impl, long downTime) {
        impl.downTime = downTime;
        return downTime;
    }

    public static Resources accessGetResources(BgMiniPopupImpl impl) {
        return impl.resources;
    }

    public static Resources accessSetResources(BgMiniPopupImpl impl, Resources resources) {
        impl.resources = resources;
        return resources;
    }

    public static boolean accessSetDragging(BgMiniPopupImpl impl, boolean dragging) {
        impl.dragging = dragging;
        return dragging;
    }

    public static float accessSetDownY(BgMiniPopupImpl impl, float downY) {
        impl.downY = downY;
        return downY;
    }

    public static int accessSetScreenHeight(BgMiniPopupImpl impl, int screenHeight) {
        impl.screenHeight = screenHeight;
        return screenHeight;
    }

    public static long accessSetUpTime(BgMiniPopupImpl impl, long upTime) {
        impl.upTime = upTime;
        return upTime;
    }

    public static WindowManager.LayoutParams accessGetLayoutParams(BgMiniPopupImpl impl) {
        return impl.layoutParams;
    }

    public static RelativeLayout accessGetPopupView(BgMiniPopupImpl impl) {
        return impl.popupView;
    }

    public static float accessGetDownX(BgMiniPopupImpl impl) {
        return impl.downX;
    }

    public static float accessGetDownY(BgMiniPopupImpl impl) {
        return impl.downY;
    }

    public static int accessGetScreenWidth(BgMiniPopupImpl impl) {
        return impl.screenWidth;
    }

    public static int accessGetScreenHeight(BgMiniPopupImpl impl) {
        return impl.screenHeight;
    }

    public static WindowManager accessGetWindowManager(BgMiniPopupImpl impl) {
        return impl.windowManager;
    }

    public static boolean accessIsDragging(BgMiniPopupImpl impl) {
        return impl.dragging;
    }

    public static long accessGetUpTime(BgMiniPopupImpl impl) {
        return impl.upTime;
    }

    public static long accessGetDownTime(BgMiniPopupImpl impl) {
        return impl.downTime;
    }

    public static Context accessGetContext(BgMiniPopupImpl impl) {
        return impl.context;
    }

    public BgMiniPopupImpl(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * Under 1000 m, rounds down to tens, e.g. 457 gives "450m", with the digits in the extra-bold
     * font and the "m" at 0.6 size. From 1000 m, it shows kilometres with one truncated decimal,
     * e.g. 1234 gives km 1 and tenths 2, so "1.2km", with the last two characters shrunk.
     */
    private CharSequence formatDistance(int meters) {
        Typeface GetExtraBoldFont = air_util.GetExtraBoldFont(this.context);
        if (meters < 1000) {
            String format = String.format("%dm", new Object[]{Integer.valueOf(meters - (meters % 10))});
            int length = format.length();
            SpannableString spannableString = new SpannableString(format);
            spannableString.setSpan(new CustomTypefaceSpan(GetExtraBoldFont), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.6f), length - 1, length, 0);
            return spannableString;
        }
        int km = meters / 1000;
        int tenths = (meters % 1000) / 100;
        String format2 = String.format("%d.%1dkm", new Object[]{Integer.valueOf(km), Integer.valueOf(tenths)});
        int length2 = format2.length();
        SpannableString spannableString2 = new SpannableString(format2);
        spannableString2.setSpan(new CustomTypefaceSpan(GetExtraBoldFont), 0, length2 - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new RelativeSizeSpan(0.6f), length2 - 2, length2, 0);
        return spannableString2;
    }

    /**
     * Hides the view and returns when there is no route core; otherwise updates each view that
     * exists and tracks whether anything changed.
     */
    @Override
    public void drawMiniPopup(MainMessage naviMessage) {
        if (!DrivingRC.getInstance().hasRouteCore()) {
            ViewUtils.visibleGoneView(this.popupView, false);
            return;
        }
        TurnSymbol turnSymbol = (TurnSymbol) naviMessage.getExtras().getParcelable("turn");
        int resId = TurnRes1st_Air.getResId(turnSymbol.getGCode());
        int nextResId = TurnRes2nd_Air.getResId(turnSymbol.getNextGCode());
        int dist = turnSymbol.getDist();
        int nextDist = turnSymbol.getNextDist();
        String dirText = turnSymbol.getDirText();
        if (this.turnImage != null && this.lastResId != resId) {
            this.turnImage.setImageResource(resId);
            this.lastResId = resId;
            this.updated = true;
        }
        if (this.nextTurnImage != null && this.lastNextResId != nextResId) {
            this.nextTurnImage.setImageResource(nextResId);
            this.lastNextResId = nextResId;
            this.updated = true;
        }
        if (this.distanceText != null && turnSymbol != null) {
            int gCode = turnSymbol.getGCode();
            // For codes 60 to 63, a distance that rounds down to 20 or less shows a fixed label,
            // e.g. 29 gives 20 and shows the label, while 30 shows "30m".
            if (gCode == 60 || gCode == 61 || gCode == 62 || gCode == 63) {
                int roundedDist = dist - (dist % 10);
                if (roundedDist <= 20) {
                    this.distanceText.setText("도착");
                } else {
                    this.distanceText.setText(formatDistance(dist));
                }
            } else {
                this.distanceText.setText(formatDistance(dist));
            }
            this.lastDist = dist;
            this.updated = true;
        }
        if (this.nextDistanceText != null) {
            // Hides the next-distance text when the next-turn image id stored above is -1.
            if (this.lastNextResId == -1) {
                ViewUtils.visibleGoneView(this.nextDistanceText, false);
            } else {
                ViewUtils.setTextVisibleGone(this.nextDistanceText, formatDistance(nextDist));
            }
            this.lastNextDist = nextDist;
            this.updated = true;
        }
        if (this.directionText != null) {
            if (!TextUtils.isEmpty(dirText)) {
                int gCode2 = turnSymbol.getGCode();
                String text;
                // For code 43 with a positive toll cost, the text becomes the formatted cost,
                // followed by the label in parentheses when there is one, with both toll words
                // shortened to "TG".
                if (gCode2 == 43) {
                    if (turnSymbol.getTollCost() <= 0) {
                        text = turnSymbol.getDirText();
                    } else {
                        String cost = HTextUtils.moneyToString(turnSymbol.getTollCost());
                        String shortDirText = turnSymbol.getDirText().replace("톨게이트", "TG").replace("요금소", "TG");
                        if (TextUtils.isEmpty(shortDirText)) {
                            text = String.format("%s", new Object[]{cost});
                        } else {
                            text = String.format("%s(%s)", new Object[]{cost, shortDirText.replace("톨게이트", "TG")});
                        }
                    }
                } else if (gCode2 == 59) {
                    ((Boolean) CoreConfigAdapter.GetInstance().Get(117, Boolean.valueOf(false))).booleanValue();
                    text = "경유지도착전";
                } else if (gCode2 != 60 && gCode2 != 61 && gCode2 != 62 && gCode2 != 63) {
                    String dirText2 = turnSymbol.getDirText();
                    if (!TextUtils.isEmpty(dirText2)) {
                        text = dirText2.replaceAll(";", "/");
                    } else {
                        text = "";
                    }
                } else {
                    ((Boolean) CoreConfigAdapter.GetInstance().Get(117, Boolean.valueOf(false))).booleanValue();
                    text = "";
                }
                ViewUtils.setTextVisibleInvisible(this.directionText, text);
                this.lastDirText = text;
                this.updated = true;
            } else {
                // An empty or null label is passed through unchanged.
                ViewUtils.setTextVisibleInvisible(this.directionText, dirText);
                this.lastDirText = dirText;
                this.updated = true;
            }
        }
        if (this.updated) {
            RelativeLayout relativeLayout = this.popupView;
            if (relativeLayout != null) {
                relativeLayout.invalidate();
                ViewUtils.visibleGoneView(this.popupView, true);
            }
        }
    }

    @Override
    public void hideMiniPopup() {
        // Unregisters first, so the receiver is released even when no window was ever added.
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.orientationReceiver);
        WindowManager windowManager2 = this.windowManager;
        if (windowManager2 == null) {
            this.popupView = null;
            this.turnImage = null;
            this.nextTurnImage = null;
            return;
        }
        if (this.popupView != null) {
            // Above API 18, the view is removed only if getWindowId is non-null, that is, only
            // while it is attached to a window.
            if (Build.VERSION.SDK_INT > 18) {
                if (this.popupView.getWindowId() != null) {
                    windowManager2.removeViewImmediate(this.popupView);
                }
            } else {
                windowManager2.removeViewImmediate(this.popupView);
            }
            // The text view references stay set; only the view and the two images are cleared.
            this.popupView = null;
            this.turnImage = null;
            this.nextTurnImage = null;
        }
        this.windowManager = null;
    }

    @Override
    public void removeMiniPopup() {
        // Unlike hideMiniPopup, this keeps the turn image references.
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.orientationReceiver);
        WindowManager windowManager2 = this.windowManager;
        // With no window manager nothing else is cleared, so popupView keeps its current value.
        if (windowManager2 != null) {
            if (this.popupView != null) {
                windowManager2.removeView(this.popupView);
            }
            this.popupView = null;
            this.windowManager = null;
        }
    }

    /**
     * Null before showMinPopup has built the view and after hideMiniPopup or removeMiniPopup.
     */
    public RelativeLayout getRlMiniPopup() {
        return this.popupView;
    }

    @Override
    public void showMinPopup() {
        DisplayMetrics displayMetrics = this.resources.getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        if (!DrivingRC.getInstance().hasRouteCore()) {
            return;
        }
        if (!((Boolean) CoreConfigAdapter.GetInstance().Get(117, Boolean.valueOf(false))).booleanValue()) {
            AppState status = StatusManager.getInstance().getStatus();
            if (status == AppState.GUIDE || status == AppState.MAP_MOVE || status == AppState.RE_ROUTE_PLAN_START || status == AppState.ROUTE_PLAN_RESULT) {
                // Overlay permission is checked only from API 23, and the overlay window type only
                // exists from API 26.
                if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this.context)) {
                    int windowType = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
                    // Wrap-content size. FLAG_NOT_FOCUSABLE makes the window not focusable, so keys and focus
                    // stay with the app beneath. The pixel format is translucent.
                    this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, windowType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
                    // Both offsets default to 0, the top-left corner, when nothing has been saved.
                    int savedX = PrefManager.getInstance().getInteger("keyGuideBackgroundPopupX", 0);
                    int savedY = PrefManager.getInstance().getInteger("keyGuideBackgroundPopupY", 0);
                    this.layoutParams.x = savedX;
                    this.layoutParams.y = savedY;
                    // The saved x and y are offsets from the top-left corner.
                    this.layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    if (this.windowManager == null) {
                        this.windowManager = (WindowManager) this.context.getSystemService("window");
                    }
                    // The view is inflated and added only while popupView is null, so repeated
                    // calls reuse it. It is added as GONE and stays hidden until drawMiniPopup
                    // records a change.
                    if (this.popupView == null) {
                        this.popupView = (RelativeLayout) LayoutInflater.from(this.context).inflate(2131558537, null);
                        this.turnImage = (ImageView) this.popupView.findViewById(2131362422);
                        this.nextTurnImage = (ImageView) this.popupView.findViewById(2131362423);
                        this.distanceText = (NaviTextView) this.popupView.findViewById(2131363164);
                        this.nextDistanceText = (NaviTextView) this.popupView.findViewById(2131363165);
                        this.directionText = (NaviTextView) this.popupView.findViewById(2131363163);
                        this.popupView.setVisibility(View.VISIBLE);
                        Resources resources2 = this.context.getResources();
                        if (resources2 == null) {
                            return;
                        }
                        // Fixed size of 186 by 122 dp, converted to pixels with the current
                        // resources.
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ConvertUtil.DIP2PX(186.0f, resources2), ConvertUtil.DIP2PX(122.0f, resources2));
                        this.popupView.setLayoutParams(layoutParams2);
                        this.popupView.setOnTouchListener(this.touchListener);
                        ViewUtils.visibleGoneView(this.popupView, false);
                        this.windowManager.addView(this.popupView, this.layoutParams);
                    }
                    // Unregistering before registering stops repeated showMinPopup calls from
                    // adding the receiver twice.
                    LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.orientationReceiver);
                    LocalBroadcastManager.getInstance(this.context).registerReceiver(this.orientationReceiver, new IntentFilter(orientationNm));
                    this.lastResId = 0;
                    this.lastNextResId = 0;
                    this.lastDist = 0;
                    this.lastNextDist = 0;
                    this.lastDirText = "";
                }
            }
        }
    }
}
