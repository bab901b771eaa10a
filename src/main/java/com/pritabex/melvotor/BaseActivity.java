/*
 * Shared base for the app's screens: each of the six lifecycle callbacks first asks
 * redirectIfAutoRunning whether AppController reports its lifecycle active, and if so only calls
 * super and stops. Otherwise onCreate builds a Handler and NetworkChangeReceiver and registers a
 * rotation ContentObserver and a local clear-activity receiver. onResume registers the network
 * receiver, onPause and onDestroy unregister it, and networkReceiverRegistered keeps the two sides
 * paired. setContentView makes the window edge-to-edge and feeds system-bar insets into padding,
 * cached inset fields and an optional BoundsListener. Helpers save home or frequent-destination
 * points, compare points, pin launcher shortcuts and pass child screens' results back up the stack
 * with setResult and finish.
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
import android.graphics.Color;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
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
import androidx.activity.SystemBarStyle;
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
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.onair.OnAirManager;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.routepoint.RPointInfo;
import com.melvotor.appwidget.WidgetPrefs;
import com.melvotor.databuilder.userpoints.UserPointManager;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.ViewUtils;
import com.elrivan.carapp.Logger;
import com.pritabex.melvotor.activity.ShortcutDummyActivity;
import com.tw.cynebex.NUserPoint;

import air.component.ActionDialog;
import air.component.CustomVolumeDlg;
import air.savepoint.SavePointPointListener;

public class BaseActivity extends AppCompatActivity {

    /**
     * Records which navigation bar style setRouteSelectable last applied. NONE only marks "nothing
     * applied yet", because setRouteSelectable never targets NONE, so its first call always goes
     * through.
     */
    public enum NavBarColor {
        NONE,
        BLACK,
        WHITE;
    }

    public NavBarColor navBarColor = NavBarColor.NONE;

    /**
     * Set in onCreate only on a fresh start; for message what 1 it shows the network status
     * dialog.
     */
    public Handler handler;
    /**
     * Created in onCreate and given the handler, so connectivity or Wi-Fi state broadcasts can
     * post a message to it.
     */
    public NetworkChangeReceiver networkReceiver;

    /**
     * Pairs registerReceiver with unregisterReceiver, so repeated onResume or
     * registerNetworkReceiver calls register once and unregistering runs only after a
     * registration.
     */
    public boolean networkReceiverRegistered = false;

    /**
     * Set true when the network dialog is shown and back to false by its confirm button, so at
     * most one dialog is up per activity.
     */
    public boolean networkDialogShown = false;

    /**
     * Read only by onResume; turning it off leaves a registered receiver active until the next
     * onPause.
     */
    public boolean networkMonitorEnabled = true;

    /**
     * Reused while it is still showing, so repeated volume key presses do not stack dialogs.
     */
    public CustomVolumeDlg volumeDialog = null;

    /**
     * Gets each inset measurement from applyInsetPadding; null means nobody is told.
     */
    public BoundsListener insetsListener;

    /**
     * Read by both onCreate and finish, so one setting picks the fade or no-animation transition
     * for entering and leaving.
     */
    public boolean useFadeTransition = true;

    public static boolean isNetworkDialogShown(BaseActivity context) {
        return context.networkDialogShown;
    }

    /**
     * Returns the value it stores so the dialog's confirm lambda can call it as a single
     * expression.
     */
    public static boolean setNetworkDialogShown(BaseActivity context, boolean shown) {
        context.networkDialogShown = shown;
        return shown;
    }

    /**
     * Turns window insets into padding on the inset_container view. The bottom uses the larger of
     * the system bar and keyboard insets, so the content is lifted above an open keyboard.
     * UIActivity gets no top padding and, on the left, the larger of the system bar and display
     * cutout insets. The listener gets that adjusted left value, but insetLeft caches the plain
     * system bar value. The insets are returned unchanged, so child views still see them.
     */
    private WindowInsetsCompat applyInsetPadding(View v, WindowInsetsCompat insets) {
        Insets sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());
        Insets cutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout());

        int statusTop = sysBars.top;
        // Example: navigation bar bottom 48 and keyboard bottom 300 give 300; with the keyboard
        // closed its inset is 0 and 48 is used.
        int sysBottom = Math.max(sysBars.bottom, imeInsets.bottom);
        int sysLeft = sysBars.left;
        int sysRight = sysBars.right;

        // Matches by simple class name, so only a class named exactly UIActivity gets this layout;
        // finish, by contrast, tests with instanceof.
        String activityName = getClass().getSimpleName();
        // UIActivity는 상단 패딩 없음
        int activityTopPadding = !activityName.equals("UIActivity") ? statusTop : 0;

        int horizontalPadding = sysLeft;
        if (activityName.equals("UIActivity")) {
            // Example: no left system bar (0) and a 90 px cutout on the left give 90, so content
            // clears the cutout in landscape.
            int fix_cutout_insets = Math.max(sysLeft, cutoutInsets.left);
            horizontalPadding = fix_cutout_insets;
        }

        // The listener is called before the inset fields below are updated, so it must use its
        // arguments rather than the getters.
        if(insetsListener != null) {
            insetsListener.onBoundsChanged(horizontalPadding, sysRight, statusTop, sysBottom);
        }

        insetTop = statusTop;
        insetBottom = sysBottom;
        insetRight = sysRight;
        insetLeft = sysLeft;

        v.setPadding(horizontalPadding, activityTopPadding, sysRight, sysBottom);


        return insets;
    }

    /**
     * Unlike onResume, this ignores networkMonitorEnabled and registers whenever no registration
     * is recorded.
     */
    public final void registerNetworkReceiver() {
        if (!networkReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

            registerReceiver(networkReceiver, filter);
            networkReceiverRegistered = true;
        }
    }

    /**
     * Any exception from unregisterReceiver is printed and the flag is still cleared, so a later
     * register call is not blocked.
     */
    private void unregisterNetworkReceiver() {
        if (networkReceiverRegistered) {
            try {
                unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            networkReceiverRegistered = false;
        }
    }

    public static void notifyActivityCreated(Activity activity) {

    }

    public static void notifyActivityResumed(Activity activity) {

    }

    public static void notifyActivityPaused(Activity activity) {

    }

    public static void notifyActivityDestroyed(Activity activity) {
    }

    /**
     * Despite its name, it only switches the status bar between light appearance (dark icons) for
     * true and the default for false. API 30 and up use WindowInsetsController; older versions
     * toggle the system UI flag bit and keep the other bits. With no window or controller, nothing
     * changes.
     */
    public void setScreenOn(boolean screenOn) {
        Window window = getWindow();
        if (window == null) return;

        View decorView = window.getDecorView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getDecorView().getWindowInsetsController();
            if (controller == null) return;

            if (screenOn) {
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
            else {
                controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
        }
        else {
            if (screenOn) {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            else {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * 화면을 켜고 켜진 상태로 유지하는 window flag를 설정한다.
     */
    public static void applyWindowFlags(Activity activity) {
        // Runs from onStart on every start; addFlags adds to the existing flags, so calling it
        // again is harmless.
        Window window = activity.getWindow();
        if (window == null) return;

        window.addFlags((WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
    }

    /**
     *   파라미터
     *   activity - 대상 activity
     */
    public static void closeActivity(Activity activity){
        // Recycles the whole decor view tree, then finishes only if the activity is not already
        // finishing, so finish is not called twice.
        RecycleUtils.recursiveRecycle(activity.getWindow().getDecorView());
        if(!activity.isFinishing()) activity.finish();
    }

    /**
     * The views are looked up on the calling thread and hidden on the UI thread, so the method may
     * be called from a save callback thread. A layout without progressArea or progDetail makes it
     * do nothing.
     */
    public void hideProgress3() {
        View progressArea = findViewById(R.id.progressArea);
        if(progressArea == null) return;

        View progDetail_layout = progressArea.findViewById(R.id.progDetail);
        if(progDetail_layout == null) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisible(progressArea, false);
                ViewUtils.setVisible(progDetail_layout, false);
            }
        });
    }

    public int getInsetLeft () {
        return insetLeft;
    }

    public int getInsetRight() {
        return insetRight;
    }

    public int getInsetBottom() {
        return insetBottom;
    }

    public int getInsetTop() {
        return insetTop;
    }
    /**
     * Wraps the search item as a route point of type UNKNOWN, returns it with result code 203, and
     * echoes request_type so onActivityResult up the stack can tell what kind of pick it was.
     */
    public void returnPoiResult(PoiSearchItem item, int requestType) {
        Intent intent = new Intent();
        intent.putExtra("request_type", requestType);
        intent.putExtra("poi", (Parcelable) RouteCoreUtil2.createRPointFromPoi(item, PointType.UNKNOWN));
        setResult(203, intent);
        finish();
    }

    /**
     * Two points match when their names are equal (two null names count as equal), both Y values
     * match exactly, and both X values differ by at most 5. Example: RP X of 1000 against 1004
     * passes, and 1006 fails. A null on either side is never a match.
     */
    public boolean isSamePoint(RPointInfo poi, NUserPoint point) {
        if (point == null) {
            return false;
        }

        if (poi == null) {
            return false;
        }

        // 이름 비교
        String poiName = poi.GetRpName();
        if (!TextUtils.equals(point.getName(), poiName)) {
            return false;
        }
        // 입구 위치 비교
        if (point.getRpY() != poi.GetRpRegY()) {
            return false;
        }
        if (point.getDpY() != poi.GetDpY()) {
            return false;
        }

        if (Math.abs(point.getRpX() - poi.GetRpRegX()) > 5){
            return false;
        }
        if(Math.abs(point.getDpX() - poi.GetDpX()) > 5) {
            return false;
        }
        return true;
    }

    /**
     * Reads the stored home and frequent-destination points from WidgetPrefs as JSON and reports
     * true only when the point matches neither. A point whose JSON parses to null never matches,
     * so it does not count as saved.
     */
    public boolean isNotSavedPoint(RPointInfo poi) {
        String homeJson = WidgetPrefs.getInstance().getString("keyHomeDataJson", "");
        String favoriteJson = WidgetPrefs.getInstance().getString("keyOftenDataJson", "");

        Gson gson = new Gson();
        NUserPoint home = gson.fromJson(homeJson, NUserPoint.class);
        NUserPoint favorite = gson.fromJson(favoriteJson, NUserPoint.class);


        boolean isSavedHomePoint = isSamePoint(poi, home);
        boolean isSavedFavoritePoint = isSamePoint(poi, favorite);
        return !(isSavedHomePoint || isSavedFavoritePoint);
    }

    /**
     * Registers or edits the home point (requestType 305, type 10) or the frequent destination
     * (any other requestType, type 20). The manager's isHomePoint or isFavoritePoint decides
     * whether to update or insert. When recentItemSavePoint is 1, the progress area, the success
     * toast and the ConfigCache flag are skipped, while failure toasts still show. finishAfterSave
     * returns code 203 with this activity's own launch intent and closes it.
     */
    public void saveUserPoint(int requestType, Bundle data, final boolean finishAfterSave, final int recentItemSavePoint) {
        // 집 또는 자주가는 곳으로 등록/수정

        NUserPoint saveData = new NUserPoint();
        final String poiName = data.getString("NAME");

        saveData.m_nJibunAddress = data.getString("ADDRESS_JIBUN");
        saveData.m_nRoadAddress = data.getString("ADDRESS_ROAD");
        saveData.m_nParentPOIID = data.getInt("PPID", 0);
        saveData.m_nChildPOIID = data.getInt("PPID", 0);
        saveData.m_nDpX = data.getInt("DP_X", 0);
        saveData.m_nDpY = data.getInt("DP_Y", 0);
        saveData.m_nRpX = data.getInt("RP_X", 0);
        saveData.m_nRpY = data.getInt("RP_Y", 0);
        // Default label list; only a home edit replaces it with the current point's labels, so a
        // frequent-destination edit sends this default.
        saveData.m_nLabelIDList = new int[]{0};
        final int pointType;
        final NUserPoint currPoint;
        final boolean isEditMode;
        if(requestType == 305){
            saveData.setName(poiName);
            pointType = 10;
            saveData.m_cType = 10;

            currPoint = com.melvotor.adapter.userpoints.UserPointManager.getInstance().getHomePoint();
            if(currPoint != null){
                // Editing keeps the stored point's id, key and name, so the saved name stays the
                // old one while the success toast quotes the new poiName.
                saveData.m_nID = currPoint.m_nID;
                saveData.m_nKey = currPoint.m_nKey;
                saveData.setName(currPoint.getName());
                saveData.m_nLabelIDList = currPoint.m_nLabelIDList;
            }
            isEditMode = com.melvotor.adapter.userpoints.UserPointManager.getInstance().isHomePoint();
        }
        else{
            saveData.setName(poiName);
            pointType = 20;
            saveData.m_cType = 20;

            currPoint = com.melvotor.adapter.userpoints.UserPointManager.getInstance().getFavoritePoint();
            if(currPoint != null){
                saveData.m_nID = currPoint.m_nID;
                saveData.m_nKey = currPoint.m_nKey;
                saveData.setName(currPoint.getName());
            }
            isEditMode = com.melvotor.adapter.userpoints.UserPointManager.getInstance().isFavoritePoint();
        }
        if (isEditMode) {
            if(recentItemSavePoint != 1){
                showProgress2();
            }
            // Result callbacks: onSave shows a failure toast with the request id, onRestore maps
            // server error codes to messages, and onSaveWithPoint reports success.
            new UserPointManager().updatePointAsync(pointType, currPoint, saveData, new SavePointPointListener() {
                @Override
                public void onSave(int requestId, String name) {
                    if(recentItemSavePoint != 1){
                        // hideProgress3 posts its work to the UI thread itself, so calling it from
                        // the callback thread is allowed.
                        hideProgress3();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String msg = pointType == 10
                                    ? "집 수정 실패 " + requestId
                                    : "자주가는곳 수정 실패 " + requestId;
                            ToastUtil.makeToastWithDuration(BaseActivity.this, msg,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onRestore(int requestId, String name) {
                    if(recentItemSavePoint != 1){
                        hideProgress3();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Starts from the generic server error text with the id appended; ids
                            // 762 to 765 replace it with the specific resource string chosen
                            // below.
                            String msg = String.format("%s (%d)", getString(R.string.common_agent_server_error), requestId);
                            if (requestId == 762) {
                                msg = getString(R.string.common_agent_server_exceed_userpoint_limit);
                            }
                            else if (requestId == 763) {
                                msg = getString(R.string.common_agent_server_duplicated_label);
                            }
                            else if (requestId == 764) {
                                msg = getString(R.string.common_agent_server_duplicated_userpoint);
                            }
                            else if (requestId == 765) {
                                msg = getString(R.string.common_agent_server_exceed_label_limit);
                            }
                            ToastUtil.makeToastWithDuration(BaseActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onSaveWithPoint(int requestId, String name, final NUserPoint userPoint) {
                    if(recentItemSavePoint != 1){
                        hideProgress3();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String msg = pointType == 10
                                        ? String.format("집이 %s(으)로 변경 되었습니다.", poiName)
                                        : String.format("자주가는곳이 %s(으)로 변경 되었습니다.", poiName);
                                ToastUtil.makeToastWithDuration(BaseActivity.this, msg,
                                        Toast.LENGTH_SHORT).show();
                                ConfigCache.getInstance().put(323, true);
                            }
                        });
                    }
                    // Returns the intent that started this activity as the result data, with the
                    // same 203 code that onActivityResult forwards for request types 305 and 306.
                    if (finishAfterSave) {
                        Intent resultIntent = getIntent();
                        setResult(203, resultIntent);
                        finish();
                    }
                }

            });
        }
        else {
            if(recentItemSavePoint != 1){
                showProgress2();
            }
            // Same callback layout as the update branch, with registration wording in the toasts.
            new UserPointManager().insertPointAsync(pointType, saveData, new SavePointPointListener() {
                @Override
                public void onSave(int requestId, String name) {
                    if(recentItemSavePoint != 1){
                        hideProgress3();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String log = pointType == 10
                                    ? "집 등록 실패 " + requestId
                                    : "자주가는곳 등록 실패 " + requestId;
                            ToastUtil.makeToastWithDuration(BaseActivity.this, log,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onRestore(int requestId, String name) {
                    if(recentItemSavePoint != 1){
                        hideProgress3();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same code-to-message mapping as in the update branch; a change to
                            // one should be mirrored in the other.
                            String msg = String.format("%s (%d)", getString(R.string.common_agent_server_error), requestId);
                            if (requestId == 762) {
                                msg = getString(R.string.common_agent_server_exceed_userpoint_limit);
                            }
                            else if (requestId == 763) {
                                msg = getString(R.string.common_agent_server_duplicated_label);
                            }
                            else if (requestId == 764) {
                                msg = getString(R.string.common_agent_server_duplicated_userpoint);
                            }
                            else if (requestId == 765) {
                                msg = getString(R.string.common_agent_server_exceed_label_limit);
                            }
                            ToastUtil.makeToastWithDuration(BaseActivity.this, msg,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void onSaveWithPoint(int requestId, String name, NUserPoint userPoint) {
                    if(recentItemSavePoint != 1){
                        hideProgress3();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String log =
                                        pointType == 10
                                                ? String.format("%s(이)가 집으로 등록 되었습니다.", poiName)
                                                : String.format("%s(이)가 자주가는곳으로 등록 되었습니다.", poiName);
                                ToastUtil.makeToastWithDuration(BaseActivity.this, log,
                                        Toast.LENGTH_SHORT).show();
                                ConfigCache.getInstance().put(323, true);
                            }
                        });
                    }
                    if (finishAfterSave) {
                        Intent resultIntent = getIntent();
                        setResult(203, resultIntent);
                        finish();
                    }
                }

            });
        }
    }

    /**
     * Affects only later inset dispatches; the listener is not called with the values already
     * cached.
     */
    public void setInsetsListener(BoundsListener listener) {
        insetsListener = listener;
    }

    /**
     * Moves the stream given by AudioPlayer.streamType one step in the direction given by
     * onKeyDown, with flags 0 so the system volume panel is not shown. The custom dialog is shown
     * instead, made fresh only when none is visible, and locked while OnAirManager reports the
     * guide busy.
     */
    private void setMapMode(int mode) {
        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);

        audio.adjustStreamVolume(AudioPlayer.streamType, mode, 0);
        if (volumeDialog == null || !volumeDialog.isShowing()) {
            boolean guideBusy = OnAirManager.getInstance().getGuideBusy();
            volumeDialog = new CustomVolumeDlg(this);
            volumeDialog.setVolumeLocked(guideBusy);
            volumeDialog.show();
        }
    }

    /**
     * Builds a launcher shortcut that opens ShortcutDummyActivity in a cleared new task, with the
     * destination name and coordinates as extras. The coordinates are passed as strings, and the
     * address is used as the visible label. A new 64-character random id per call means pinning
     * the same place twice makes two shortcuts.
     */
    public void createShortcut(Context context, String destName, String destAddress, int destX, int destY){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(context, ShortcutDummyActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("RUN_TYPE", 1001);
        intent.putExtra("POI_DEST_NAME", destName);
        intent.putExtra("POINT_TYPE", 3002);
        intent.putExtra("POINT_DEST_X", String.valueOf(destX));
        intent.putExtra("POINT_DEST_Y", String.valueOf(destY));
        intent.putExtra(RouteConstants2.saveRecentPoint, true);

        String shortcutId = air_util.generateRandomString(64);

        ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(context, shortcutId)
                .setIcon(IconCompat.createWithResource(context, R.mipmap.air_main_icon))
                .setShortLabel(destAddress)
                .setIntent(intent)
                .build();
        try {
            Intent shortIntent = ShortcutManagerCompat.createShortcutResultIntent(context, shortcutInfo);
            // The pin-confirmation callback is sent as a broadcast with this custom action, so a
            // receiver can tell when the user accepted.
            shortIntent.setAction("com.pritabex.melvotor.action.create_shortcut");
            PendingIntent shortIntentPending = null;
            // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is passed
            // there; earlier versions take 0.
            if(Build.VERSION.SDK_INT >= 31) {
                shortIntentPending = PendingIntent.getBroadcast(context, 0, shortIntent, PendingIntent.FLAG_IMMUTABLE);
            }
            else{
                shortIntentPending = PendingIntent.getBroadcast(context, 0, shortIntent, 0);
            }
            ShortcutManagerCompat.requestPinShortcut(context, shortcutInfo, shortIntentPending.getIntentSender());

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Written by applyInsetPadding and read through the getters; they stay 0 until the first
     * insets reach inset_container.
     */
    public int insetTop = 0;
    public int insetBottom = 0;
    public int insetRight = 0;
    public int insetLeft = 0;

    /**
     * Reads keyRotateMode (default 0). Any mode other than 3 goes straight to setOrientationMode.
     * Mode 3 follows the system auto-rotate setting: 1 gives full sensor rotation, any other value
     * locks to sensor portrait through mode 1. If the setting is missing, the exception is printed
     * and the orientation is left unchanged. Runs on each resume and each auto-rotate change.
     */
    public void applyRotationMode() {
        try {
            int mode = PreferenceManager2.getInstance().getInt("keyRotateMode", 0);
            if (mode != 3) {
                setOrientationMode(mode);
            }
            else {
                int autoRotate = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                if (autoRotate == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                else {
                    setOrientationMode(1);
                }
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 gives sensor portrait, 2 gives sensor landscape, and any other value, including the
     * default 0, gives full sensor rotation. An IllegalStateException from the platform is
     * ignored, leaving the previous orientation.
     */
    private void setOrientationMode(int mode) {
        try {
            if (mode == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
            else if (mode == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } catch (IllegalStateException e) {
            // RequestedOrientation 설정 할 수 없을 때.
        }
    }

    /**
     * 감지된 장소 정보를 통해서 검색 동작을 수행시킨다.
     */
    public void dispatchSearchAction(PoiSearchItem poi, boolean voice, String keyword, boolean setFrontPage, int searchType, boolean voiceReply) {
        // Each listed type is passed unchanged to RouteCoreUtil2 along with poi, voice and
        // voiceReply; any other searchType does nothing, and keyword and setFrontPage never reach
        // the call.
        switch(searchType) {
            case 321:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this,  321, poi, voice, voiceReply);
                break;
            case 322:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this,  322, poi, voice, voiceReply);
                break;
            case 323:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this,  323, poi, voice, voiceReply);
                break;
            case 324:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this,  324, poi, voice, voiceReply);
                break;
            case 330:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this, 330, poi, voice, voiceReply);
                break;
            case 331:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this, 331, poi, voice, voiceReply);
                break;
            case 334:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this,  334, poi, voice, voiceReply);
                break;
            case 337:
                RouteCoreUtil2.showRouteOptionsForPoiFlags(this, 337, poi, voice, voiceReply);
                break;
        }
    }

    /**
     * Mirrors hideProgress3: looks up both views on the calling thread and shows them on the UI
     * thread, doing nothing if either is missing.
     */
    public void showProgress2() {
        View progressArea = findViewById(R.id.progressArea);
        if(progressArea == null) return;

        View progDetail_layout = progressArea.findViewById(R.id.progDetail);
        if(progDetail_layout == null) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisible(progressArea, true);
                ViewUtils.setVisible(progDetail_layout, true);
            }
        });
    }

    // The screens call the progress area by these names too.
    public void showProgress() {
        showProgress2();
    }

    public void hideProgress() {
        hideProgress3();
    }

    /**
     * super.finish runs first, then the exit animation is picked; UIActivity returns early and
     * keeps the system default animation.
     */
    @Override
    public void finish() {
        super.finish();
        if (this instanceof UIActivity) {
            return;
        }

        if (useFadeTransition) {
            overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
        }
        else {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Result codes 201 and 202 are dropped here without reaching super. For the listed request
     * codes, this activity may forward the child's result to its own caller and close, so a result
     * can travel up several screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == 202 || resultCode == 201){
            return;
        }
        if (requestCode == 103 ||
                requestCode == 111 ||
                requestCode == 104 ||
                requestCode == 112 ||
                requestCode == 114 ||
                requestCode == 127 ||
                requestCode == 229) {
            if (data != null) {
                // A missing request_type defaults to 300, which matches no branch below, so such
                // results fall through to super.
                int request_type = data.getIntExtra("request_type", 300);
                // Home and frequent-destination saves are forwarded only on 203. Example:
                // resultCode 203 with request_type 306 calls setResult(203, data), finishes and
                // returns, skipping super.
                if (request_type == 305 ||
                        request_type == 306) {
                    // 집 저장 / 자주가는 곳 저장 성공 여부 받으려고
                    if (resultCode != 203) {
                        return;
                    }
                    setResult(resultCode, data);
                    finish();
                    return;

                } else if (request_type == 308 ||
                        request_type == 309 ||
                        request_type == 310) {
                    // Types 308 to 310 all need 203, but only 308 is forwarded and closes this
                    // screen; 309 and 310 just go on to super.
                    if (resultCode != 203) {
                        return;
                    }
                    if (request_type == 308) {
                        setResult(resultCode, data);
                        finish();
                    }
                }else if (request_type == 301 ||
                        request_type == 303 ||
                        request_type == 304 ||
                        request_type == 302 ||
                        request_type == 342 ||
                        request_type == 343 ||
                        request_type == 344 ||
                        request_type == 345 ||
                        request_type == 346 ||
                        request_type == 341 ||
                        request_type == 340) {
                    // These types are forwarded whatever the result code, and super still runs
                    // after finish.
                    setResult(resultCode, data);
                    finish();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    /**
     * While the auto lifecycle is active, only super.onCreate runs, which the platform requires,
     * and no receivers are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (redirectIfAutoRunning(false, false))
        {
            super.onCreate(savedInstanceState);
            return;
        }

        // Without an AppController instance, the activity closes and the whole process is killed.
        if (AppController.getInstance() == null) {
            finish();
            Process.killProcess(Process.myPid());
            return;
        }

        // Tells UIActivity's listeners that another screen opened; UIActivity itself does not send
        // this.
        if (!(this instanceof UIActivity)) {
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_MAIN;
            msg.code = MainMessageType.MAIN_MSG_NEW_ACTIVITY;
            UIActivity.notifyListeners(msg);
        }

        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        // The transition is set before super.onCreate so it applies to this activity's entrance.
        if (useFadeTransition) {
            overridePendingTransition(R.anim.acty_fade_in, R.anim.acty_fade_out);
        }
        else {
            overridePendingTransition(0, 0);
        }

        super.onCreate(savedInstanceState);

        // On a restore after the process was recreated, UIActivity listeners get a restart message
        // and setup stops here. The handler, network receiver, rotation observer and
        // clear-activity receiver are then not created.
        if (savedInstanceState != null) {
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_MAIN;
            msg.code = MainMessageType.MAIN_MSG_APP_RESTART;
            UIActivity.notifyListeners(msg);
            return;
        }

        AnalyticsLogger.getInstance().trackActivity(this);

        // For message 1 it shows the network dialog unless one is already up and returns false;
        // other messages return true and are treated as handled.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if (!isNetworkDialogShown(BaseActivity.this)) {
                            new ActionDialog(BaseActivity.this)
                                    .setContents(getString(R.string.network_status_message))
                                    .setConfirmListener(v -> setNetworkDialogShown(BaseActivity.this, false))
                                    .show();
                            networkDialogShown = true;
                        }
                        return false;
                }
                return true;
            }
        });
        
        networkReceiver = new NetworkChangeReceiver();
        networkReceiver.setHandler(handler);
        // notifyForDescendants is true; any change to the auto-rotate setting re-runs
        // applyRotationMode while the activity is alive.
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                true, rotationObserver);
        // A local broadcast with this action finishes each BaseActivity instance that registered
        // here in onCreate.
        IntentFilter filter = new IntentFilter("com.pritabex.melvotor.action.clear_activity");
        LocalBroadcastManager.getInstance(this).registerReceiver(clearActivityReceiver, filter);
    }

    @Override
    public void onDestroy() {
        if (redirectIfAutoRunning(false, false))
        {
            super.onDestroy();
            return;
        }
        
        // The dismiss timer is cancelled and the dialog dismissed before super.onDestroy, so
        // nothing acts on a dialog whose activity is gone.
        if (volumeDialog != null) {
            volumeDialog.cancelDismissTimer();
            if (volumeDialog.isShowing()) {
                volumeDialog.dismiss();
            }
        }
        
        super.onDestroy();

        // Cleanup runs after super.onDestroy: the view tree is recycled, then both receivers and
        // the rotation observer are removed.
        closeActivity(this);
        unregisterNetworkReceiver();
        unregisterLocalReceiver();

        getContentResolver().unregisterContentObserver(rotationObserver);
    }

    /**
     * Both volume keys are consumed and routed to setMapMode; an exception there is also consumed,
     * so the key never reaches the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                setMapMode(AudioManager.ADJUST_LOWER);

                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                setMapMode(AudioManager.ADJUST_RAISE);

                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unregistering here means network changes are watched only while the activity is in the
     * foreground; onResume registers again.
     */
    @Override
    public void onPause() {
        if (redirectIfAutoRunning(false, false))
        {
            super.onPause();
            return;
        }
        
        super.onPause();
        unregisterNetworkReceiver();
    }

    /**
     * Each resume resets the bars to a light navigation bar and light status bar, registers the
     * network receiver if monitoring is on, and re-reads the rotation setting, which may have
     * changed while the activity was paused.
     */
    @Override
    public void onResume() {
        if (redirectIfAutoRunning(false, false))
        {
            super.onResume();
            return;
        }
        
        super.onResume();

        setRouteSelectable(false);

        setScreenOn(true);

        if (networkMonitorEnabled && !networkReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

            registerReceiver(networkReceiver, filter);
            networkReceiverRegistered = true;
        }

        applyRotationMode();
    }

    @Override
    public void onStart() {
        if (redirectIfAutoRunning(false, false))
        {
            super.onStart();
            return;
        }
        super.onStart();
        // Adds the turn-screen-on and keep-screen-on flags on every start.
        applyWindowFlags(this);
    }

    @Override
    public void onStop() {
        if (redirectIfAutoRunning(false, false))
        {
            super.onStop();
            return;
        }
        super.onStop();
    }

    /**
     * Inflates without a parent and goes through the View overload, so layouts set by resource id
     * also get edge-to-edge and inset handling. With no parent, the root view's XML layout
     * parameters are not applied.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(layoutResID, null);

        setContentView(rootView);
    }

    @Override
    public void setContentView(View view) {
        // Edge-to-edge is enabled after the content is set, with transparent dark-style bars.
        super.setContentView(view);

        EdgeToEdge.enable(this, SystemBarStyle.dark(Color.TRANSPARENT));

        // Inset padding is applied only when the layout has a view with the id inset_container;
        // otherwise content draws under the system bars.
        View insetContainer = findViewById(R.id.inset_container);
        if (insetContainer != null) {
            ViewCompat.setOnApplyWindowInsetsListener(insetContainer, (v, insets) -> applyInsetPadding(v, insets));
        }
    }

    /**
     * Turning monitoring on registers at once; turning it off leaves a registered receiver in
     * place until onPause.
     */
    public void setNetworkMonitorEnabled(boolean enabled) {
        networkMonitorEnabled = enabled;

        if (enabled) {
            registerNetworkReceiver();
        }
    }

    public BroadcastReceiver clearActivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any non-null broadcast closes the activity; its extras are not read.
            if (intent == null) return;

            finish();
        }
    };

    /**
     * The Handler is created while the activity is being constructed, so onChange runs on that
     * thread's looper.
     */
    public ContentObserver rotationObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            applyRotationMode();
        }
    };

    private void unregisterLocalReceiver() {
        try {
            // Errors from unregistering, such as a receiver that was never registered, are printed
            // and ignored.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(clearActivityReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true while AppController reports its lifecycle active, and then starts
     * AutoDummyActivity, optionally shows a toast and optionally finishes. Each lifecycle callback
     * here passes false twice, so every callback while active starts AutoDummyActivity again and
     * leaves this activity open.
     */
    public boolean redirectIfAutoRunning(boolean showToast, boolean finishApp) {
        boolean autoRunning = AppController.isLifecycleActive();
        if (autoRunning) {
            Logger.logError("Activity will be finished :: auto is running", 1);
            if(showToast){
                Toast.makeText(this, "Android Auto 실행 중", Toast.LENGTH_LONG).show();
            }

            Intent activityIntent = new Intent(this, AutoDummyActivity.class);
            startActivity(activityIntent);

            if(finishApp){
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * true selects a dark navigation bar (light appearance cleared), false a white bar with dark
     * icons. A repeat of the current choice returns at once. On API 30 and up only the bar
     * appearance changes; older versions also set the bar color from resources and toggle the
     * system UI flag.
     */
    public void setRouteSelectable(boolean selectable) {
        Window window = getWindow();
        if (window == null) return;

        NavBarColor targetColor = selectable ? NavBarColor.BLACK : NavBarColor.WHITE;
        if (navBarColor == targetColor) {
            return;
        }
        navBarColor = targetColor;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getDecorView().getWindowInsetsController();
            if (controller == null) return;

            if (selectable) {
                controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            } else {
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            }
        } else {
            View decorView = window.getDecorView();
            if (selectable) {
                // 어두운 색상 네비바
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.airre_color_000000));
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            } else {
                // 밝은 네비바 (검은 아이콘)
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.airre_color_ffffff));
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
    }
}
