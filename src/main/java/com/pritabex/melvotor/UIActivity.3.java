package com.pritabex.melvotor;

import android.Manifest;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.melvotor.activities.ActyPermClause;
import com.melvotor.activities.map.adapter.AdvertisementLayer;
import com.melvotor.activities.map.adapter.TopBarLayer;
import com.melvotor.activities.map.adapter.views.MapLayer;
import com.melvotor.activities.map.adapter.views.NoticeBottomLayer;
import com.melvotor.activities.map.adapter.views.TWOverSpeedAlertView;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAdapter;
import com.melvotor.activities.setting.SettingConstants;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.databuilder.userpoints.UserPointManager;
import com.melvotor.network.ServerSelector;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.GpsModeInfo;
import com.melvotor.utils.PreferenceManager2;
import com.pritabex.melvotor.inavidata.AppVersionInfo;
import com.pritabex.melvotor.receiver.ExternalStorageReceiver;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Set;
import java.util.TimeZone;

import air.component.ActionDialog;
import air.component.CustomVolumeDlg;
import air.component.DialogButtonListener;

public class UIActivity extends BaseActivity implements
    DialogInterface.OnKeyListener, MapActivityView {

    public static final int REQUEST_CODE_11 = 11;
    public static final int REQUEST_CODE_12 = 12;
    public static final int MSG_NETWORK_FETCH = 14;
    public static final int MSG_SET_FLAG_STATE = 15;
    public static final int MSG_CLAUSE_CHECK = 18;
    public static final int MSG_CODE_35 = 35;
    public static final int MSG_CODE_37 = 37;
    public static final int MSG_BASE_102 = 102;
    public static final int REQUEST_CODE_999 = 999;
    public static final int MSG_CODE_998 = 998;
    public static final int CALL_NONE = 0;
    public static final int REQUEST_CODE_602 = 602;
    public static final int ERROR_CODE_NETWORK = 603;
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int NO_VALUE = -1;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    public static final int REQUEST_CODE_993 = 993;
    public static final int FLAG_THREE = 3;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_TWO = 2;

    public static boolean isAppVisible = true;
    public static long lastLocationTime;
    public static UIActivity instance;
    public static boolean isForegroundFlag;
    public static boolean isGuideShown;
    public static boolean guideDisplayed;
    public static int sSelectedItem = -1;
    public static DrivingMessageHandler pendingListener;
    public static MapActivityView activityView;

    public ActionDialog currentDialog;
    public TopBarLayer topBarLayer;
    public NoticeBottomLayer noticeBottomLayer;
    public MapLayer mapLayer;
    public int currentState = 0;
    public boolean verifyConfirmed = false;
    public boolean isReady = false;
    public MapAdapter mapAdapter = null;
    public AdvertisementLayer advertisementLayer = null;
    public TWOverSpeedAlertView overSpeedAlertView = null;
    public MainLayerAdapter mainLayerAdapter = null;
    public String currentPath = "";
    public int stateFlag = 0;
    public String pendingMessage = null;
    public ActionDialog activeDialog = null;
    public CustomVolumeDlg loadingDialog = null;
    public boolean isClauseRequested = false;
    public Toast toast = null;
    public ExternalStorageReceiver externalStorageReceiver = null;
    public ActivityHandler activityHandler = new ActivityHandler(this);

    /**
     * Holds the activity only weakly, so messages still queued after the activity is destroyed do
     * not keep it in memory; once it has been collected, such messages are dropped.
     */
    public static class ActivityHandler extends Handler {
        public final WeakReference<UIActivity> activityRef;

        public ActivityHandler(UIActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UIActivity inst = activityRef.get();
            if (inst != null) {
                UIActivity.dispatchMessage(inst, msg);
            }
        }
    }

    /**
     * Shows the voice call tutorial at most once. It needs config 300 on, AI on and the first-show
     * flag still set (both default to on), and no contacts agreement yet. Returns true only when
     * the dialog is shown.
     */
    private boolean showAiVoiceCallDialog() {
        if (!(Boolean) ConfigCache.getInstance().get(300, Boolean.FALSE))
            return false;
        if (!PreferenceManager2.getInstance().getBoolean("keyAiOnOFF", true))
            return false;
        if (!PreferenceManager2.getInstance().getBoolean("keyIsFirstShowAIVoiceCall", true))
            return false;
        if (PreferenceManager2.getInstance().getBoolean("keyAgreeContacts", false))
            return false;
        String msg = getString(R.string.ai_tutorial_text_voice_call);
        new ActionDialog(this)
                .setContents(msg).setButtons("취소", "확인")
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onNegativeClick(@NotNull View v) {
                        // Both buttons clear the first-show flag, so the dialog never appears
                        // again.
                        PreferenceManager2.getInstance().putBoolean("keyIsFirstShowAIVoiceCall", false);
                        // Declining goes straight on to checkClauseAndProceed.
                        UIActivity.checkClauseAndProceed(UIActivity.this);
                    }

                    @Override
                    public void onPositiveClick(@NotNull View v) {
                        PreferenceManager2.getInstance().putBoolean("keyIsFirstShowAIVoiceCall", false);
                        Intent intent = new Intent(UIActivity.this, ActyPermClause.class);
                        intent.putExtra("from", 2);
                        // Accepting opens the permission clause screen with from=2; its result
                        // comes back under request code 142.
                        UIActivity.this.startActivityForResult(intent, 142);
                    }
                }).show();

        return true;
    }

    public static ActionDialog getActiveDialog(UIActivity inst) {
        return inst.activeDialog;
    }

    public static ActionDialog setActiveDialog(UIActivity inst, ActionDialog dialog) {
        inst.activeDialog = dialog;
        return dialog;
    }

    public static ActionDialog getSystemDialog(UIActivity inst) {
        return inst.createSystemDialog();
    }

    public static void callApplyPendingChanges(UIActivity inst) {
        inst.applyPendingChanges();
    }

    // Asks for notification access when voice call is on and contacts access is agreed and granted
    private boolean showAiNotificationDialog() {
        if (!(Boolean) ConfigCache.getInstance().get(300, Boolean.FALSE))
            return false;
        if (!PreferenceManager2.getInstance().getBoolean("keyAiOnOFF", true))
            return false;
        if (!PreferenceManager2.getInstance().getBoolean("keyAiVoiceCallOnoff", true))
            return false;

        boolean isAgreeContacts = PreferenceManager2.getInstance().getBoolean("keyAgreeContacts", false);
        boolean isGranted = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);

        if (!isAgreeContacts || !isGranted)
            return false;

        // A null set is treated as access not granted, so the dialog is still shown.
        Set<String> set = NotificationManagerCompat.getEnabledListenerPackages(this);
        if (set != null && set.contains(this.getPackageName())) {
            return false;
        }

        String msg = getString(R.string.ai_popup_text_access_notification);

        new ActionDialog(this).setContents(msg).setButtons("취소", "확인").setButtonListener(new DialogButtonListener() {
            @Override
            public void onNegativeClick(@NotNull View view) {
                // Declining turns voice call off, so the keyAiVoiceCallOnoff check above keeps
                // this dialog away until voice call is turned back on.
                PreferenceManager2.getInstance().putBoolean("keyAiVoiceCallOnoff", false);
            }

            @Override
            public void onPositiveClick(@NotNull View view) {
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                // Opens the system notification listener settings; the result comes back under
                // request code 143.
                UIActivity.this.startActivityForResult(intent, 143);
            }
        }).show();

        return true;
    }

    public static int loadUserPoints(ContextWrapper a) {
        UserPointManager mgr = new UserPointManager();
        PrefKeys.StoragePathKey key = PrefKeys.StoragePathKey.INAVIDATA;
        int ret = mgr.initAndSync(a, PathUtils.resolvePath(key.getValue()));
        // On ERROR_RETRY_RESET the sync is retried exactly once with the same path; the second
        // result is returned as is, even if it is the same error.
        if (ret == UserPointManager.ERROR_RETRY_RESET) {
            ret = mgr.initAndSync(a, PathUtils.resolvePath(key.getValue()));
        }
        return ret;
    }

    public static boolean isAppVisible() {
        return isAppVisible;
    }

    public static boolean hideViewIfVisible(View view) {
        // Returns isAppVisible whether or not a view was given; the view is hidden only while the
        // app is visible.
        if (view != null && isAppVisible) {
            view.setVisibility(View.GONE);
        }
        return isAppVisible;
    }

    public static void sendProgressMessage(boolean b) {
        MainMessage sMainMessage = new MainMessage();
        sMainMessage.msgType = 6;
        sMainMessage.code = MessageCode.MAIN_MSG_SHOW_PROGRESS;
        // The flag travels as an int: 1 for true, 0 for false.
        sMainMessage.isSettingCarpositionUtil = b ? 1 : 0;
        notifyListeners(sMainMessage);
    }

    public static void handleMainClick(UIActivity activity, View view) {
        activity.performMainAction();
    }

    public static boolean isSpecialMode() {
        return guideDisplayed;
    }

    public static void callApplyMaxViewAngle(UIActivity inst) {
        inst.applyMaxViewAngle();
    }

    public static ActionDialog getCurrentDialog(UIActivity inst) {
        return inst.currentDialog;
    }

    public static void callShowMuteWarning(UIActivity inst) {
        inst.showMuteWarning();
    }

    public static ActionDialog setCurrentDialog(UIActivity inst, ActionDialog dialog) {
        inst.currentDialog = dialog;
        return dialog;
    }

    public static ActivityHandler getHandler(UIActivity inst) {
        return inst.activityHandler;
    }

    public static void callApplyMapState(UIActivity inst, int state, boolean update) {
        inst.applyMapState(state, update);
    }

    public static void callMigrateSafeGreenArea(UIActivity inst) {
        inst.migrateSafeGreenArea();
    }

    public static boolean isMapFullDown(UIActivity a) {
        return a.isClauseRequested;
    }

    public static boolean setMapFullDown(UIActivity a, boolean isMapFullDown) {
        a.isClauseRequested = isMapFullDown;
        return isMapFullDown;
    }

    public static boolean callIsStateActive(UIActivity inst, int a) {
        return inst.isStateActive(a);
    }

    // Returns true while any required permission agreement is still missing
    public static boolean hasAllAgreements() {
        //위치정보
        boolean bAgree1 = PreferenceManager2.getInstance().getBoolean("keyAgreeLocations", false);
        //저장멀티미디어
        boolean bAgree2 = PreferenceManager2.getInstance().getBoolean("keyAgreeStorage", false);
        //전화
        boolean bAgree3 = PreferenceManager2.getInstance().getBoolean("keyAgreePhone", false);
        //연락처
        boolean bAgree4 = PreferenceManager2.getInstance().getBoolean("keyAgreeContacts", false);
        //알림
        boolean bAgree = PreferenceManager2.getInstance().getBoolean("keyAgreeNotification", false);

        // The notification agreement counts only on API 33 (TIRAMISU) and later; on older releases
        // the other four agreements alone decide the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!bAgree1 || !bAgree2 || !bAgree3 || !bAgree4 || !bAgree)
                return true;
        } else {
            if (!bAgree1 || !bAgree2 || !bAgree3 || !bAgree4)
                return true;
        }
        return false;
    }

    public static int setCurrentState(UIActivity inst, int value) {
        inst.currentState = value;
        return value;
    }

    public static void callResetGuidanceState(UIActivity inst) {
        inst.resetGuidanceState();
    }

    public static void callCheckLocationService(UIActivity inst) {
        inst.checkLocationService();
    }

    public static void onMapDownClicked(Handler handler, View view) {
        createMapDirs();
        handler.sendEmptyMessage(12);
        PreferenceManager2.getInstance().putBoolean("keyIsMapFullDown", false);
        PreferenceManager2.getInstance().putInt("keyMapDownType", 1);
    }

    public static void callCheckMapDataError(UIActivity inst) {
        inst.checkMapDataError();
    }

    public static void callUpdateMapLayer(UIActivity inst, boolean a, boolean b) {
        inst.updateMapLayer(a, b);
    }

    public static boolean checkBuildUpdated(Resources res) {
        boolean ret = false;
        String currentBuildNum = res.getString(R.string.BuildNum);
        PrefKeys.PreferenceKey key = PrefKeys.PreferenceKey.LAST_APP_BUILD_STR;
        AppVersionInfo stAppLastBuildNum = PathUtils.readInfo(key.getValue());

        String strSavedBuild;
        // A missing or empty saved build counts as "B000".
        if (stAppLastBuildNum.value == null || stAppLastBuildNum.value.length() <= 0)
            strSavedBuild = "B000";
        else
            strSavedBuild = stAppLastBuildNum.value;

        // Any difference, older or newer, rewrites the saved value and returns true, so true is
        // reported only on the first call after a build change.
        if (currentBuildNum.compareTo(strSavedBuild) != 0) {
            PathUtils.writeInfo(key.getValue(), new AppVersionInfo(currentBuildNum, 0));
            ret = true;
        }

        return ret;
    }

    public static void callProceedAfterClause(UIActivity inst) {
        inst.proceedAfterClause();
    }

    public static void checkNotNull(UIActivity inst) {
        // getClass() throws NullPointerException when inst is null, so this acts as a null check
        // with no other effect.
        inst.getClass();
    }

    public static boolean isStorageInsufficient() {
        // 419430400 bytes is 400 MiB (400 × 1024 × 1024); less free external space than that
        // counts as insufficient.
        return FileUtil.getExternalAvailableSize() < 419430400L;
    }

    @Override
    public void showProgress() {
        Dialog dialog = loadingDialog;
        // A new dialog is created only when none exists or the old one is hidden, so repeated
        // calls while it shows do not stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            loadingDialog = new CustomVolumeDlg(this);
            loadingDialog.show();
        }
    }

    public final void setServiceVersionIfDsExists(String strPath) {
        String baseDD = strPath + "ds";
        File albumF = new File(baseDD);
        if (albumF.isDirectory() && albumF.exists()) {
            ServerSelector.getInstance().SetServiceVersion(false);
        }
    }

    public final void applyStatusBarHeight(int height, boolean visible) {
        MapLayer layer = mapLayer;
        // Each layer is checked on its own, so this works while either layer is still null.
        if (layer != null) {
            layer.setStatusBarHeight(height, visible);
        }
        TopBarLayer topBar = topBarLayer;
        if (topBar != null) {
            topBar.setStatusBarHeight(height, visible);
        }
    }

    @Override
    public void setHandler(@NotNull Handler handler) {
        uiHandler = handler;
    }

    public final boolean hasTmDirectory(String strPath) {
        String baseDD = strPath + "tm";
        File outDD1 = new File(baseDD);
        return outDD1.isDirectory() && outDD1.exists();
    }

    public final void requestRefresh() {
        uiHandler.sendEmptyMessage(20);
    }

    public final void updateLayerOnUi(final boolean withPadding,
                                      final int visibility,
                                      final int firstIndex,
                                      final int secondIndex,
                                      final int mode) {
        UIActivity activity = this;
        // Only secondIndex (as the height) and withPadding reach the layers; the call is posted
        // because view changes must run on the UI thread.
        runOnUiThread(() -> activity.applyStatusBarHeight(secondIndex, withPadding));
    }

    @Override
    public void setTagValue(String eventName, Object data) {
        // Only the "GPS_MODE_INFO" event is handled; for it, data must be a GpsModeInfo or the
        // cast throws. Other event names are ignored.
        if (eventName.compareTo("GPS_MODE_INFO") == 0) {
            GpsModeInfo info = (GpsModeInfo) data;
            Intent iData = new Intent();
            iData.setAction("com.pritabex.melvotor.GPS_MODE_INFO");
            iData.putExtra("CAM_TYPE", info.camType);
            iData.putExtra("CAM_DISTANCE", info.camDistance);
            iData.putExtra("CAM_SPEED_LIMIT", info.camSpeedLimit);
            iData.putExtra("CUR_SPEED", info.curSpeed);
            iData.putExtra("CUR_POS_ADDR", info.curPosAddr);
            iData.putExtra("IS_GPS_ON", info.isGpsOn);
            iData.putExtra("HEADING", info.heading);
            iData.putExtra("TURN_G_CODE", info.turnGCode);
            iData.putExtra("TURN_G_DISTANCE", info.turnGDistance);
            iData.putExtra("CROSS_NAME", info.crossName);
            iData.putExtra("YEAR", info.year);
            iData.putExtra("MONTH", info.month);
            iData.putExtra("DAY", info.day);
            iData.putExtra("HOUR", info.hour);
            iData.putExtra("MINUTE", info.minute);
            iData.putExtra("IS_OVER_SPEED", info.isOverSpeed);
            iData.putExtra("ROAD_TYPE", info.roadType);
            iData.putExtra("DIRECTION_NAME", info.directionName);
            iData.putExtra("CAR_X", info.carX);
            iData.putExtra("CAR_Y", info.carY);
            iData.putExtra("MAP_MOVE_X", info.mapMoveX);
            iData.putExtra("MAP_MOVE_Y", info.mapMoveY);
            iData.putExtra("DEST_X", info.destX);
            iData.putExtra("DEST_Y", info.destY);
            iData.putExtra("EXIST_ROUTE", info.existRoute);
            iData.putExtra("RID", info.rid);
            // Receivers read extras by exact key, so every key string here, including "SECCOND",
            // must match theirs character for character.
            iData.putExtra("SECCOND", info.second);
            iData.putExtra("GPS_ACCURACY", info.gpsAccuracy);
            iData.putExtra("NETWORK_X", info.networkX);
            iData.putExtra("NETWORK_Y", info.networkY);
            iData.putExtra("REMAINTIME", info.remainTime);
            iData.putExtra("REMAINDISTANCE", info.remainDistance);

            // Sent through LocalBroadcastManager, so only receivers registered in this process get
            // it.
            LocalBroadcastManager.getInstance(this).sendBroadcast(iData);
        }
    }

    public final boolean isBottomNoticeWeekHidden() {
        long d1 = PreferenceManager2.getInstance().getLong("keyBottomNoticeWeekDate", 0L);
        // The stored value is the instant in milliseconds up to which the notice stays hidden,
        // inclusive; the default of 0 means it is never hidden.
        return System.currentTimeMillis() <= d1;
    }

    public final void onCloseClicked(View view) {
        performMainAction();
    }

    public final boolean isSameHundred(int x, int y) {
        // Integer division groups values by hundreds: 1234 and 1299 match (both 12), 1299 and 1300
        // do not. Division truncates toward zero, so everything from -99 to 99 falls in one group.
        return y / 100 == x / 100;
    }

    public final void ensureMapReload() {
        if (ConfigFlags.isReloadEnabled()) {
            mapAdapter.requestReload(500);
        }
    }

    public final void onVerifyConfirmClicked(View view) {
        // The confirmation is stored before applyServiceResult(0) runs, so it persists even if
        // that call throws.
        PreferenceManager2.getInstance().putInt("KEY_YET_VERIFY_PROCESS_CONFIRM", 1);
        verifyConfirmed = true;
        applyServiceResult(0);
    }

    @Override
    public void showToast(String msg) {
        // The message travels through the currentPath field and is read only when the runnable
        // runs, so a second call before then shows the later message.
        currentPath = msg;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UIActivity activity = UIActivity.this;
                activity.showMessage(UIActivity.getCurrentPath(activity));
            }
        });
    }

    // Returns false and shows the expiry dialog once the usage period has ended
    public boolean isUsagePeriodValid(boolean a) {
        // The date is compared in whole seconds in the Etc/GMT-9 zone, which is UTC+9 because Etc
        // zone names invert the sign. With a set to true the date comes from the map-match state,
        // whose year is kept as an offset added to 2000.
        long time;
        if (a) {
            MapMatchRequest state = LocationManager2.getInstance().getMapMatchState();
            int year = state.year + 2000;
            short month = state.month;
            short day = state.day;

            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
            calendar.set(year, month, day, 0, 0, 0);
            time = calendar.getTimeInMillis() / 1000L;
        } else {
            long time2 = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
            calendar.setTimeInMillis(time2);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.clear();
            calendar = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
            calendar.set(year, month, day, 0, 0, 0);
            time = calendar.getTimeInMillis() / 1000L;
        }

        // Calendar.set keeps the millisecond field of the current time, and dividing by 1000 drops
        // it, so both sides compare at second granularity.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
        calendar.set(2019, 2, 26, 0, 0, 0);
        if (time >= calendar.getTimeInMillis() / 1000L) {
            // The expiry dialog is posted to the UI thread and false is returned at once, without
            // waiting for the user; confirming calls performMainAction.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActionDialog dlg = new ActionDialog(UIActivity.this);
                    dlg.finishApp = false;
                    dlg.setConfirmButton("확인").setContents("사용기간이 만료 되었습니다.")
                            .setConfirmListener(v -> UIActivity.this.performMainAction()).show();
                }
            });
            return false;
        }
        return true;
    }

    public final void dismissActiveDialog() {
        ActionDialog dlg = activeDialog;
        // The reference is cleared after dismissing, so a second call does nothing.
        if (dlg != null) {
            dlg.dismiss();
            activeDialog = null;
        }
    }

    public final void onExitClicked(View view) {
        performMainAction();
    }

    @Override
    public void showMessage(String msg) {
        // A new toast is built only when compareLastMessage returns non-zero; otherwise the
        // previous toast is shown again, and nothing is shown if none was made yet.
        if (ToastHelper.compareLastMessage(msg) != 0) {
            toast = ToastHelper.makeToastWithDuration(this, msg, Toast.LENGTH_LONG);
        }
        Toast current = toast;
        if (current != null) {
            current.show();
        }
    }

    public final void migrateSafeGreenArea() {
        // Runs once: the flag is set even when 203 is already present, so later calls do nothing.
        // Example: "a|b" becomes "a|b|203".
        if (!PreferenceManager2.getInstance().getBoolean("keyMigrationSafeGreenAreaOnce", false)) {
            String poiGroupCodeStr = Integer.toString(203);
            String keyGuideSafeInfo = PreferenceManager2.getInstance().getString("keyGuideSafeInfo", SettingConstants.DEFAULT_GUIDE_SAFE_INFO);
            if (!keyGuideSafeInfo.contains(poiGroupCodeStr)) {
                String updated = String.format("%s|%s", keyGuideSafeInfo, poiGroupCodeStr);
                PreferenceManager2.getInstance().putString("keyGuideSafeInfo", updated);
            }
            PreferenceManager2.getInstance().putBoolean("keyMigrationSafeGreenAreaOnce", true);
        }
    }

    @Override
    public void resetView() {
        NoticeBottomLayer layer = noticeBottomLayer;
        if (layer != null && layer.isOpened()) {
            noticeBottomLayer.close(NoticeBottomLayer.NoticeCloseType.NormalClose);
        }
    }

    /**
     * Each old key is converted and then removed, so every step runs at most once and a repeated
     * call changes nothing.
     */
    public final void migrateSettings() {
        if (PreferenceManager2.getInstance().contains("keyMySetCarType")) {
            int oldCar = PreferenceManager2.getInstance().getInt("keyMySetCarType", 0);
            int newCar = 0;

            // Old car types map as follows: up to 3 and above 10 to 0, 4–5 to 1, 6–7 to 2, 8 to 3,
            // 9 to 4, 10 to 5.
            if (oldCar > 3) {
                if (oldCar <= 5) {
                    newCar = 1;
                } else if (oldCar <= 7) {
                    newCar = 2;
                } else if (oldCar == 8) {
                    newCar = 3;
                } else if (oldCar == 9) {
                    newCar = 4;
                } else if (oldCar == 10) {
                    newCar = 5;
                }
            }

            PreferenceManager2.getInstance().putInt("keyMySetCarTypeNew", newCar);

            Log.d("devtag", "migrationSettingPreference : " + newCar);

            PreferenceManager2.getInstance().remove("keyMySetCarType");
        }

        if (PreferenceManager2.getInstance().contains("keyDspNightMode")) {
            boolean old_dispnightmode = PreferenceManager2.getInstance().getBoolean("keyDspNightMode", true);
            // true becomes night mode 0 and false becomes 1; a missing value reads as true.
            if (old_dispnightmode)
                PreferenceManager2.getInstance().putInt("keyNightMode", 0);
            else
                PreferenceManager2.getInstance().putInt("keyNightMode", 1);
            PreferenceManager2.getInstance().remove("keyDspNightMode");
        }

        if (PreferenceManager2.getInstance().contains("keyMySetOil")) {
            int oldOilType = PreferenceManager2.getInstance().getInt("keyMySetOil", 0);
            // Only old values 1 and 2 are converted (to 2 and 3); any other value leaves
            // keySetMyOil untouched, but the old key is still removed.
            if (oldOilType == 1)
                PreferenceManager2.getInstance().putInt("keySetMyOil", 2);
            else if (oldOilType == 2)
                PreferenceManager2.getInstance().putInt("keySetMyOil", 3);

            PreferenceManager2.getInstance().remove("keyMySetOil");
        }

        if (PreferenceManager2.getInstance().contains("keyFontSize")) {
            int oldFontSize = PreferenceManager2.getInstance().getInt("keyFontSize", 0);
            int newFontSize;
            // Old 0 maps to 1 and old 1 to 2; anything else falls back to 1.
            if (oldFontSize == 0)
                newFontSize = 1;
            else if (oldFontSize == 1)
                newFontSize = 2;
            else
                newFontSize = 1;

            PreferenceManager2.getInstance().putInt("keyFontSizeNew", newFontSize);

            PreferenceManager2.getInstance().remove("keyFontSize");
        }

        if (PreferenceManager2.getInstance().contains("keyFontSizeAuto")) {
            int old_fontsize_auto = PreferenceManager2.getInstance().getInt("keyFontSizeAuto", 0);
            int new_fontsize_auto;
            // Values 0 to 2 carry over unchanged; anything else becomes 1.
            if (old_fontsize_auto == 0)
                new_fontsize_auto = 0;
            else if (old_fontsize_auto == 1)
                new_fontsize_auto = 1;
            else if (old_fontsize_auto == 2)
                new_fontsize_auto = 2;
            else
                new_fontsize_auto = 1;

            PreferenceManager2.getInstance().putInt("keyFontSizeAutoNew", new_fontsize_auto);

            PreferenceManager2.getInstance().remove("keyFontSizeAuto");
        }
    }

    @Override
    public boolean hasRoutePending() {
        return isReady;
    }

    public final void restartLocation() {
        LocationManager2.getInstance().release();
        LocationManager2.getInstance().init(this);
    }

    public void deleteRecursively(File f) throws IOException {
        // Children are deleted first because File.delete removes a directory only when it is
        // empty. Failed deletes just return false and are ignored: if a child stays, its directory
        // stays too.
        if (f.isDirectory()) {
            if (f.list().length == 0) {
                f.delete();
            } else {
                for (String c : f.list()) {
                    deleteRecursively(new File(f, c));
                }
                if (f.list().length == 0) {
                    f.delete();
                }
            }
        } else {
            f.delete();
        }
    }
}
