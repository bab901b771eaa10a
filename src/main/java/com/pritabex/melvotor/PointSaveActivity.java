/*
 * Base activity for saving a user's home or favorite point and for the shared screen setup around
 * it. Each lifecycle override first asks redirectIfAutoRunning whether AppController reports an
 * active lifecycle; if so it only calls the superclass, otherwise it does its own work. A fresh
 * onCreate builds a handler and network receiver, watches the system auto-rotate setting and
 * listens for a local finish broadcast. onResume and onPause pair the network receiver
 * registration through receiverRegistered, and onDestroy releases everything. savePoint builds an
 * NUserPoint from a Bundle and hands it to an async insert or update whose callback drives the
 * progress view, toasts and activity result.
 */
package com.pritabex.melvotor;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.Insets;
import androidx.core.graphics.drawable.IconCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.melvotor.FBLog.AnalyticsLogger;
import com.melvotor.activities.route.RouteConstants2;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.adapter.onair.OnAirManager;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.appwidget.WidgetPrefs;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.ViewUtils;
import com.elrivan.carapp.Logger;
import com.pritabex.melvotor.activity.ShortcutDummyActivity;
import com.tw.cynebex.NUserPoint;

import air.component.ActionDialog;
import air.component.CustomVolumeDlg;

public class PointSaveActivity extends AppCompatActivity {

    /**
     * NONE is only the starting value, so the first setStatusBarStyle call always applies a style.
     */
    public enum StatusBarStyle {
        NONE,
        BLACK,
        WHITE
    }

    public PointSaveActivity.StatusBarStyle statusBarStyle = PointSaveActivity.StatusBarStyle.NONE;
    public boolean useFadeAnimation = true;

    /**
     * Tracks whether networkReceiver is registered, so onPause and onDestroy can both call
     * unregisterNetworkReceiver without unregistering twice.
     */
    public boolean receiverRegistered = false;
    /**
     * Set after the network dialog is shown and cleared by its confirm button, so only one dialog
     * is opened until it is confirmed.
     */
    public boolean networkAlertShown = false;
    public Handler handler;
    public NetworkChangeReceiver networkReceiver;
    /**
     * Reapplies the rotation rule when the system auto-rotate setting changes. The Handler is
     * bound to the thread that constructs the activity, so onChange runs there.
     */
    public ContentObserver rotationObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            applyRotationSetting();
        }
    };

    /**
     * Static bridge used as the method reference for the inset listener installed in
     * setContentView.
     */
    public static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        return applyInsetsPadding(v, insets);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    public void onCreate(Bundle savedInstanceState) {
        // While the redirect applies, only the superclass is created; none of the fields set up
        // below exist for this instance.
        if (this.redirectIfAutoRunning(false, false)) {
            super.onCreate(savedInstanceState);
        } else if (AppController.getInstance() == null) {
            this.finish();
            Process.killProcess(Process.myPid());
        } else {
            // Tells UIActivity listeners a new activity is starting, before the window flags and
            // transition are set.
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_MAIN;
            msg.code = MainMessageType.MAIN_MSG_NEW_ACTIVITY;
            UIActivity.notifyListeners(msg);
            Window window = this.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }

            // This must run before the content appears. finish makes the same choice, so the enter
            // and exit animations match.
            if (this.useFadeAnimation) {
                this.overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
            } else {
                this.overridePendingTransition(0, 0);
            }

            super.onCreate(savedInstanceState);
            // A non-null bundle means the system recreated the activity. Listeners then get a
            // restart message, and the handler, receivers and observer below are not set up for
            // this instance.
            if (savedInstanceState != null) {
                MainMessage restartMsg = new MainMessage();
                restartMsg.msgType = MainMessage.MSG_MAIN;
                restartMsg.code = MainMessageType.MAIN_MSG_APP_RESTART;
                UIActivity.notifyListeners(restartMsg);
            } else {
                AnalyticsLogger.getInstance().init(this);

                // Message 1 opens the network dialog unless one is already shown. Returning false
                // for 1 and true for other values follows the Handler.Callback contract for
                // whether the Handler's own handleMessage also runs.
                this.handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message receiveMessage) {
                        switch (receiveMessage.what) {
                            case 1: {
                                if (isNetworkAlertShown(PointSaveActivity.this)) {
                                    return false;
                                }
                                new ActionDialog(PointSaveActivity.this).setContents(getString(R.string.network_status_message)).setConfirmListener(v -> setNetworkAlertShown(PointSaveActivity.this, false)).show();
                                networkAlertShown = true;
                                return false;
                            }
                            default:
                                return true;
                        }

                    }
                });
                // The receiver is given the handler to post its messages. It is registered in
                // onResume, not here.
                this.networkReceiver = new NetworkChangeReceiver();
                this.networkReceiver.setHandler(this.handler);

                // Watches the auto-rotate setting, descendants included; it is unregistered in
                // onDestroy.
                this.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, this.rotationObserver);
                // 액티비티 종료 메세지 받을 receiver 등록
                LocalBroadcastManager.getInstance(this).registerReceiver(this.finishReceiver, new IntentFilter("com.pritabex.melvotor.action.clear_activity"));
            }
        }
    }

    /**
     * Edge-to-edge is enabled after the content is attached, so inset_container already exists
     * when the padding listener is installed. Layouts without that view get no inset padding.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        EdgeToEdge.enable(this);
        View inset = findViewById(R.id.inset_container);
        if (inset != null)
            ViewCompat.setOnApplyWindowInsetsListener(inset, PointSaveActivity::applyWindowInsets);
    }

    /**
     * Inflates without a parent and routes through the View overload, so layout-ID content also
     * gets edge-to-edge and insets.
     */
    public void setContentView(@LayoutRes int layoutResID) {
        View wrapper = LayoutInflater.from(this).inflate(layoutResID, null);
        this.setContentView(wrapper);
    }

    /**
     * The true or false argument becomes BLACK or WHITE, and nothing is touched when that style is
     * already current. Despite the name, the code changes the navigation bar appearance.
     */
    public void setStatusBarStyle(boolean isBlack) {
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        PointSaveActivity.StatusBarStyle style = isBlack ? PointSaveActivity.StatusBarStyle.BLACK : PointSaveActivity.StatusBarStyle.WHITE;

        if (this.statusBarStyle == style) {
            // 현재 설정과 변경하려는 스타일이 동일하다면 조작하지 않는다.
            return;
        }

        this.statusBarStyle = style;
        // On API 30+, appearance bit 16 is the light navigation bar flag: BLACK clears it and
        // WHITE sets it.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController c = window.getDecorView().getWindowInsetsController();
            if (c != null) {
                if (style == PointSaveActivity.StatusBarStyle.BLACK) {
                    c.setSystemBarsAppearance(0, 16);
                } else {
                    c.setSystemBarsAppearance(16, 16);
                }
            }
        } else {
            // Older APIs set the navigation bar color and toggle system UI flag 16 directly; -17
            // equals ~16, so the AND clears only that bit.
            View v = window.getDecorView();
            if (style == PointSaveActivity.StatusBarStyle.BLACK) {
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.airre_color_000000));
                v.setSystemUiVisibility(v.getSystemUiVisibility() & -17);
            } else {
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.airre_color_ffffff));
                v.setSystemUiVisibility(v.getSystemUiVisibility() | 16);
            }
        }

    }

    public void onResume() {
        // Each resume forces the WHITE style and light status bars, then registers the network
        // receiver if it is not already registered.
        if (this.redirectIfAutoRunning(false, false)) {
            super.onResume();
        } else {
            super.onResume();
            this.setStatusBarStyle(false);
            this.setLightSystemBars(true);
            if (!this.receiverRegistered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                this.registerReceiver(this.networkReceiver, filter);
                this.receiverRegistered = true;
            }

            // The keyRotateMode preference is not observed, so a change to it takes effect on the
            // next resume.
            this.applyRotationSetting();
        }
    }

    /**
     * The mode comes from the keyRotateMode preference, default 0. Mode 3 follows the system
     * auto-rotate switch: on gives a fully sensor-driven orientation, and off falls back to mode
     * 1. For example, mode 3 with auto-rotate 0 calls applyRotateMode(1).
     */
    public void applyRotationSetting() {
        try {
            int rotateMode = PreferenceManager2.getInstance().getInt("keyRotateMode", 0);

            if (rotateMode != 3) {
                this.applyRotateMode(rotateMode);
            } else {
                int result = Settings.System.getInt(this.getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION);
                if (result == 1) {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else {
                    this.applyRotateMode(1);
                }
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 locks to sensor portrait and 2 to sensor landscape; 0 and any other value allow every
     * sensor orientation.
     */
    private void applyRotateMode(int rotateMode) {
        if (rotateMode == 1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else if (rotateMode == 2) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    public void onStart() {
        if (this.redirectIfAutoRunning(false, false)) {
            super.onStart();
        } else {
            super.onStart();
            // Keeps the screen on, and turns it on, while this activity is started.
            setScreenFlags(this);
        }
    }

    public void onStop() {
        if (this.redirectIfAutoRunning(false, false)) {
            super.onStop();
        } else {
            super.onStop();
        }
    }

    /**
     * On API 30+, appearance bit 8 is the light status bar flag; older APIs use
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. Light means dark icons on a light bar, and other system UI
     * bits are kept.
     */
    public void setLightSystemBars(boolean light) {
        Window window = this.getWindow();
        if (window == null) return;
        View decor = window.getDecorView();
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = window.getDecorView().getWindowInsetsController();
            if (controller != null) {
                int flags = 8;
                if (light) {
                    controller.setSystemBarsAppearance(flags, flags);
                } else {
                    controller.setSystemBarsAppearance(0, flags);
                }
            }
        } else {
            int flags = decor.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }

            decor.setSystemUiVisibility(flags);
        }
    }

    public void onPause() {
        if (this.redirectIfAutoRunning(false, false)) {
            super.onPause();
        } else {
            super.onPause();
            // Paired with the registration in onResume, so the receiver is registered only between
            // resume and pause.
            this.unregisterNetworkReceiver();
        }
    }

    public void onDestroy() {
        if (this.redirectIfAutoRunning(false, false)) {
            super.onDestroy();
        } else {
            // The volume dialog's timer is cancelled and the dialog dismissed before the window
            // goes away.
            if (this.volumeDialog != null) {
                this.volumeDialog.cancelDismissTimer();
                if (this.volumeDialog.isShowing()) {
                    this.volumeDialog.dismiss();
                }
            }

            super.onDestroy();
            // Recycles the view tree, then unregisters both receivers and the rotation observer
            // that onCreate and onResume set up.
            releaseActivity(this);
            this.unregisterNetworkReceiver();
            this.unregisterFinishReceiver();
            this.getContentResolver().unregisterContentObserver(this.rotationObserver);
        }
    }

    /**
     * Setting the transition right after super.finish applies it to the exit animation.
     */
    public void finish() {
        super.finish();
        if (this.useFadeAnimation) {
            this.overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
        } else {
            this.overridePendingTransition(0, 0);
        }
    }

    /**
     * Created by adjustVolume when needed and cleaned up in onDestroy.
     */
    public CustomVolumeDlg volumeDialog = null;

    /**
     * Changes the playback stream by one step with no system volume UI (flags 0). The custom
     * dialog is created only if none is showing, so repeated presses reuse the open one. The
     * dialog is locked while OnAirManager reports the guide busy. For example, direction -1 lowers
     * AudioPlayer.streamType one step.
     */
    private void adjustVolume(int direction) {
        AudioManager am = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        am.adjustStreamVolume(AudioPlayer.streamType, direction, 0);
        if (this.volumeDialog == null || !this.volumeDialog.isShowing()) {
            boolean currentState = OnAirManager.getInstance().getGuideBusy();
            this.volumeDialog = new CustomVolumeDlg(this);
            this.volumeDialog.setVolumeLocked(currentState);
            this.volumeDialog.show();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 단말 볼륨 키로 볼륨 제어
        try {
            // 25 and 24 are the volume down and up key codes. Both keys are consumed, and any
            // exception while adjusting is swallowed while the key is still reported as handled.
            if (keyCode == 25) {
                this.adjustVolume(-1);
                return true;
            } else if (keyCode == 24) {
                this.adjustVolume(1);
                return true;
            }
        } catch (Exception e) {
            return true;
        }

        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * The flag is cleared even if unregistering throws, so a later call does nothing.
     */
    public final void unregisterNetworkReceiver() {
        if (this.receiverRegistered) {

            try {
                this.unregisterReceiver(this.networkReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.receiverRegistered = false;
        }
    }

    /**
     * Runs from onDestroy even when onCreate never registered the receiver; any exception is
     * printed and ignored.
     */
    public final void unregisterFinishReceiver() {
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.finishReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Finishes this activity when the clear_activity local broadcast arrives; a null intent is
     * ignored.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            PointSaveActivity.this.finish();

        }
    };

    /**
     * Returns true when AppController reports an active lifecycle; in that case it logs,
     * optionally shows a long toast, starts AutoDummyActivity and optionally finishes. Every
     * lifecycle override here passes false for both arguments, so each such call starts
     * AutoDummyActivity again without a toast or finish.
     */
    public boolean redirectIfAutoRunning(boolean toast, boolean finish) {
        if (AppController.isLifecycleActive()) {
            Logger.logError("Activity will be finished :: auto is running", 1);
            if (toast) {
                Toast.makeText(this, "Android Auto 실행 중", Toast.LENGTH_LONG).show();
            }

            this.startActivity(new Intent(this, AutoDummyActivity.class));
            if (finish) {
                this.finish();
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a point from the bundle, picks home or favorite by request_type, and then updates an
     * existing point or inserts a new one asynchronously. The callback gets the bundle's NAME for
     * its toast and hides the progress view shown here.
     */
    public void savePoint(int request_type, Bundle bundle, boolean finish, int mode) {
        int type;
        // userPoint 정보 생성
        NUserPoint userPoint = new NUserPoint();

        String name = bundle.getString("NAME");

        userPoint.m_nJibunAddress = bundle.getString("ADDRESS_JIBUN");
        userPoint.m_nRoadAddress = bundle.getString("ADDRESS_ROAD");
        userPoint.m_nParentPOIID = bundle.getInt("PPID", 0);
        userPoint.m_nChildPOIID = bundle.getInt("PPID", 0);

        // Coordinates missing from the bundle default to 0, and the label list starts as {0}.
        userPoint.m_nDpX = bundle.getInt("DP_X", 0);
        userPoint.m_nDpY = bundle.getInt("DP_Y", 0);
        userPoint.m_nRpX = bundle.getInt("RP_X", 0);
        userPoint.m_nRpY = bundle.getInt("RP_Y", 0);
        userPoint.m_nLabelIDList = new int[]{0};

        NUserPoint oldUserPoint;
        boolean isDataExist;
        // 305 selects the home point with type 10; any other request_type selects the favorite
        // point with type 20.
        if (request_type == 305) {
            NUserPoint nHomeUserPoint = UserPointManager.getInstance().getHomePoint();
            type = 10;
            userPoint.setName(name);

            userPoint.m_cType = 10;
            // When a home point exists, its ID, key, name and label list replace the new values,
            // so only the address, POI and coordinates change. The bundle name still reaches the
            // callback's toast.
            if (nHomeUserPoint != null) {
                userPoint.m_nID = nHomeUserPoint.m_nID;
                userPoint.m_nKey = nHomeUserPoint.m_nKey;
                userPoint.setName(nHomeUserPoint.getName());
                userPoint.m_nLabelIDList = nHomeUserPoint.m_nLabelIDList;
            }

            oldUserPoint = nHomeUserPoint;
            isDataExist = UserPointManager.getInstance().isHomePoint();
        } else {
            NUserPoint nOftenUserPoint;
            nOftenUserPoint = UserPointManager.getInstance().getFavoritePoint();
            type = 20;
            userPoint.setName(name);

            userPoint.m_cType = 20;
            // Same as the home case, except the label list stays {0}.
            if (nOftenUserPoint != null) {
                userPoint.m_nID = nOftenUserPoint.m_nID;
                userPoint.m_nKey = nOftenUserPoint.m_nKey;
                userPoint.setName(nOftenUserPoint.getName());
            }

            oldUserPoint = nOftenUserPoint;
            isDataExist = UserPointManager.getInstance().isFavoritePoint();
        }

        // 기존 정보가 있으면 수정, 없으면 등록
        if (isDataExist) {
            // Mode 1 runs without the progress view, and the callback uses the same mode to skip
            // hiding it. For example, an existing home with mode 0 shows progress and calls
            // updatePointAsync(10, old, new, ModifyPointCallback).
            if (mode != 1)
                this.showProgress();
            new com.melvotor.databuilder.userpoints.UserPointManager().updatePointAsync(type, oldUserPoint, userPoint, new ModifyPointCallback(this, mode, type, name, finish));
        } else {
            if (mode != 1)
                this.showProgress();
            new com.melvotor.databuilder.userpoints.UserPointManager().insertPointAsync(type, userPoint, new RegisterPointCallback(this, mode, type, name, finish));
        }
    }


    /**
     * Both views are looked up on the calling thread, and if either is missing nothing happens.
     * Only the visibility change is posted to the UI thread.
     */
    public void showProgress() {
        View progressArea = this.findViewById(R.id.progressArea);
        if (progressArea == null) {
            return;
        }

        View progDetail = progressArea.findViewById(R.id.progDetail);
        if (progDetail == null) {
            return;
        }

        this.runOnUiThread(new Runnable() {
            public void run() {
                ViewUtils.setVisibleOrGone(progressArea, true);
                ViewUtils.setVisibleOrGone(progDetail, true);
            }
        });
    }

    /**
     * Mirror of showProgress, with the same lookup rules, making both views gone.
     */
    public void hideProgress() {
        View progressArea = this.findViewById(R.id.progressArea);
        if (progressArea == null) {
            return;
        }

        View progDetail = progressArea.findViewById(R.id.progDetail);
        if (progDetail == null) {
            return;
        }

        this.runOnUiThread(new Runnable() {
            public void run() {
                ViewUtils.setVisibleOrGone(progressArea, false);
                ViewUtils.setVisibleOrGone(progDetail, false);
            }
        });
    }

    /**
     * Names must match exactly, with two nulls counting as equal. Both Y values must be equal, and
     * each X value may differ by at most 5: RpX 1000 against 1004 passes, while 1006 fails. A null
     * on either side never matches.
     */
    public boolean isSamePoint(RPoint point, NUserPoint userPoint) {
        if (userPoint == null) {
            return false;
        } else if (point == null) {
            return false;
        } else {
            String name = point.getName();
            if (!TextUtils.equals(userPoint.getName(), name)) {
                return false;
            } else if (userPoint.getRpY() != point.getRegSrchRpY()) {
                return false;
            } else if (userPoint.getDpY() != point.getRegSrchDpY()) {
                return false;
            } else if (Math.abs(userPoint.getRpX() - point.getRegSrchRpX()) > 5) {
                return false;
            } else {
                return Math.abs(userPoint.getDpX() - point.getRegSrchDpX()) <= 5;
            }
        }
    }

    /**
     * Compares against the home and favorite points stored as JSON in WidgetPrefs. A missing entry
     * defaults to an empty string, which Gson parses to null, so that side never matches. Returns
     * true only when the point matches neither.
     */
    public boolean isNotSavedPoint(RPoint point) {
        String jsonHome = WidgetPrefs.getInstance().getString("keyHomeDataJson", "");
        String jsonOften = WidgetPrefs.getInstance().getString("keyOftenDataJson", "");
        Gson gson = new Gson();
        NUserPoint homePoint = gson.fromJson(jsonHome, NUserPoint.class);
        NUserPoint oftenPoint = gson.fromJson(jsonOften, NUserPoint.class);
        boolean isDuplicated = this.isSamePoint(point, homePoint);
        boolean isRegistered = this.isSamePoint(point, oftenPoint);
        return !isDuplicated && !isRegistered;
    }


    /**
     * Returns the POI as an RPoint of UNKNOWN type together with the request_type, sets result
     * code 203 and closes.
     */
    public void returnSearchResult(PoiSearchItem item, int request_type) {
        Intent result = new Intent();
        result.putExtra("request_type", request_type);
        RPoint rPoint = RouteCoreUtil2.createRPointFromPoi(item, PointType.UNKNOWN);
        result.putExtra("poi", (Parcelable) rPoint);
        this.setResult(203, result);
        this.finish();
    }

    /**
     * Only the eight listed keyword values are forwarded, each passed on as the same code; any
     * other keyword does nothing.
     */
    public void dispatchPoiAction(PoiSearchItem item, boolean isStopPoi, String key, boolean isOnRoute, int keyword, boolean isNavigating) {
        switch (keyword) {
            case 321:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this, 321, item, isStopPoi, isNavigating);
                break;
            case 322:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this, 322, item, isStopPoi, isNavigating);
                break;
            case 323:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this, 323, item, isStopPoi, isNavigating);
                break;
            case 324:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this, 324, item, isStopPoi, isNavigating);
                break;
            case 330:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this, 330, item, isStopPoi, isNavigating);
                break;
            case 331:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this, 331, item, isStopPoi, isNavigating);
                break;
            case 334:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this, 334, item, isStopPoi, isNavigating);
                break;
            case 337:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this, 337, item, isStopPoi, isNavigating);
                break;
        }

    }

    public static void hookOnResumeEnd(Activity activity) {

    }

    /**
     * Recycles the whole window view tree, then finishes the activity unless it is already
     * finishing.
     */
    public static void releaseActivity(Activity activity) {
        RecycleUtils.recursiveRecycle(activity.getWindow().getDecorView());
        if (!activity.isFinishing()) {
            activity.finish();
        }

    }

    public static void hookOnStopEnd(Activity activity) {

    }

    /**
     * Returns the value it stores, so the call can be used inline.
     */
    public static boolean setNetworkAlertShown(PointSaveActivity activity, boolean value) {
        activity.networkAlertShown = value;
        return value;
    }

    public static boolean isNetworkAlertShown(PointSaveActivity activity) {
        return activity.networkAlertShown;
    }

    public static void hookBeforeLayout(Activity activity) {

    }

    public static void hookAfterLayout(Activity activity) {

    }

    /**
     * Adds the turn-screen-on and keep-screen-on flags; there is no effect without a window.
     */
    public static void setScreenFlags(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    /**
     * Requests a pinned launcher shortcut that opens ShortcutDummyActivity in a fresh task, with
     * the destination label and coordinates as extras; name is the visible label. A random
     * 64-character ID makes each call a separate shortcut. The PendingIntent broadcast with the
     * create_shortcut action is sent after the shortcut is pinned. Exceptions from the request are
     * printed and dropped.
     */
    public void createShortcut(Context context, String label, String name, int x, int y) {
        Intent shortcutIntent = new Intent();
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shortcutIntent.setClass(context, ShortcutDummyActivity.class);
        shortcutIntent.setAction(Intent.ACTION_VIEW);
        shortcutIntent.putExtra("RUN_TYPE", 1001);
        shortcutIntent.putExtra("POI_DEST_NAME", label);
        shortcutIntent.putExtra("POINT_TYPE", 3002);
        // Coordinates travel as strings, not ints.
        shortcutIntent.putExtra("POINT_DEST_X", String.valueOf(x));
        shortcutIntent.putExtra("POINT_DEST_Y", String.valueOf(y));
        shortcutIntent.putExtra(RouteConstants2.saveRecentPoint, true);

        // ID 설정
        String id = air_util.generateRandomString(64);
        ShortcutInfoCompat b = new ShortcutInfoCompat.Builder(context, id)
                .setIcon(IconCompat.createWithResource(context, R.mipmap.air_main_icon))
                .setShortLabel(name)
                .setIntent(shortcutIntent)
                .build();

        try {
            Intent sendIntent = ShortcutManagerCompat.createShortcutResultIntent(context, b);
            sendIntent.setAction("com.pritabex.melvotor.action.create_shortcut");

            PendingIntent pi;
            // API 31+ requires every PendingIntent to declare its mutability.
            if (Build.VERSION.SDK_INT >= 31) {
                pi = PendingIntent.getBroadcast(context, 0, sendIntent, PendingIntent.FLAG_IMMUTABLE);
            } else {
                pi = PendingIntent.getBroadcast(context, 0, sendIntent, 0);
            }

            ShortcutManagerCompat.requestPinShortcut(context, b, pi.getIntentSender());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * For request 127 with data, types 308 and 309 need result 203, or the method returns without
     * calling super. Type 308 with 203 forwards the data as this activity's result and finishes.
     * Results 201 and 202 are never passed to super. For example, request 127 with type 308 and
     * result 203 calls setResult and finish, then super as well.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 127 && data != null) {
            int request_type = data.getIntExtra("request_type", 300);
            if (request_type == 308 || request_type == 309) {
                if (resultCode != 203) {
                    return;
                }

                if (request_type == 308) {
                    setResult(resultCode, data);
                    this.finish();
                }
            }
        }

        if (resultCode != 202 && resultCode != 201) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Bottom padding takes the larger of the system bar and keyboard heights, e.g. a bar of 48 and
     * a keyboard of 800 gives 800. The insets are returned unconsumed.
     */
    public static WindowInsetsCompat applyInsetsPadding(View v, WindowInsetsCompat insets) {
        // 시스템 바와 키보드 영역만큼 패딩 적용
        Insets sys = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());

        int bottom = Math.max(sys.bottom, ime.bottom);

        v.setPadding(sys.left, sys.top, sys.right, bottom);
        return insets;
    }
}
