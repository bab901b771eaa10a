package com.pritabex.melvotor;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import com.melvotor.FBLog.AnalyticsLogger;
import com.melvotor.activities.map.adapter.GuideLayer;
import com.melvotor.activities.map.adapter.views.NoticeBottomLayer;
import com.melvotor.activities.search.view.KeywordSearchRow;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigUtil;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.log.LogAdapter;
import com.melvotor.adapter.log.data.RouteBaseLog;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.adapter.onair.OnAirManager;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.data.PopupItem;
import com.melvotor.adapter.servicegate.data.ServiceGateConfig;
import com.melvotor.common.component.singlerow.SingleRowItem;
import com.melvotor.core.NaviThread;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.timer.TimerId;
import com.service.ExtraService;
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.receiver.CallStateCallback;
import com.pritabex.melvotor.receiver.PhoneStateReceiver;

import java.io.File;
import java.io.FilenameFilter;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import air.component.ActionDialog;
import air.component.CustomVolumeDlg;
import air.component.LogDriveDialog;
import air.component.WindowInsetsHelper;
import air.component.DialogDismissListener;
import air.component.DialogButtonListener;

public class UIActivity extends BaseActivity implements DialogInterface.OnKeyListener, MapActivityView {

    public boolean isBackground = false;

    public static final int MSG_CODE_35 = 35;

    public static final int REQUEST_CODE_999 = 999;
    public static final int REQUEST_CODE_998 = 998;
    public static final int REQUEST_CODE_101 = 101;
    public static final int ERROR_CODE_601 = 601;
    public static final int REQUEST_CODE_602 = 602;
    public static final int REQUEST_CODE_993 = 993;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_THREE = 3;

    public static boolean foregroundServiceRestartPending;


    public MmcLogger mmcAdapter = null;



    public MapAdapter mapAdapter = null;
    public NaviThread naviThread = null;


    public int loadRetryCount = 0;



    public GuideLayer guideLayer;
    public boolean isAudioFocused = false;
    public CallStateCallback callData = null;
    public PhoneStateReceiver phoneListener = null;

    public final void checkMapDataError() {
        String AIRVER = FileUtil.getAirVersion(true);

        if (AIRVER == null) {
            uiHandler.sendEmptyMessage(21);
            return;
        }

        // Only a version string of length zero asks to delete the data. Null and non-empty
        // versions both go on with message 21.
        if (AIRVER.length() <= 0 && AIRVER.equalsIgnoreCase("")) {
            ActionDialog actionDialog = new ActionDialog(UIActivity.this)
                    .setContents("지도 데이터에 오류가 발생하였습니다.\n기존 지도 데이터를 삭제하시겠습니까?");
            actionDialog.backPressEnabled = false;
            actionDialog.setButtonListener(new DialogButtonListener() {
                @Override
                public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                    createMapDirs();
                    dismissDialog();
                }

                @Override
                public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
                    dismissDialog();
                }
            }).show();
        } else {
            uiHandler.sendEmptyMessage(21);
        }
    }

    @Override
    public void setTitle(String title) {
        showTextAt(title, 0);
    }

    @Override
    public void showRouteError(String sReqType, RPoint rPoint, String sErrType) {
        // When offline, nothing is logged and key 327 is not updated.
        if (!InaviUtils.isNetworkConnected()) {
            return;
        }

        boolean isPasg = TextUtils.equals(sReqType, "PASG");
        int _poiid = rPoint.getPoiid();
        int _regSrchRpX = rPoint.getRegSrchRpX();
        int _regSrchRpY = rPoint.getRegSrchRpY();
        // A missing POI id stays "-1". Coordinates of zero or below are also sent as "-1", e.g.
        // regSrchRpX 0 gives "-1".
        String sPoiid = (_poiid != -1) ? String.valueOf(_poiid) : "-1";
        String sRegSrchRpX = _regSrchRpX > 0 ? String.valueOf(_regSrchRpX) : "-1";
        String sRegSrchRpY = _regSrchRpY > 0 ? String.valueOf(_regSrchRpY) : "-1";
        String sNameRP = rPoint.getName();
        // PASG requests log 0 remaining distance and time instead of the live driving values.
        String sRemainDist = String.format("%d", isPasg ? 0 : DrivingRC.getInstance().remainDist);
        String sRemainTime = String.format("%d",
                isPasg ? 0 : DrivingRC.getInstance().getRemainTimeOrMin());
        // Example: X 300, Y 400, POI 55 and name "A" give "300/400/55/A".
        String sObjPosition = String.format("%s/%s/%s/%s", sRegSrchRpX, sRegSrchRpY, sPoiid, sNameRP);

        RouteBaseLog log = new RouteBaseLog();
        log.setRid(sErrType);
        log.setRdist(sRemainDist);
        log.setRtime(sRemainTime);
        log.setPosinfo(sReqType);
        log.setObjpos(sObjPosition);

        LogAdapter.getInstance().sendArriveNearby(log);

        ConfigCache.getInstance().put(327, sErrType);
    }

    public void sendSimulateDriveFinish() {
        AppMessage msgObj = new AppMessage();
        msgObj.msgType = 1;
        msgObj.code = MessageCode.MMC_MSG_SIMULATE_DRIVE_FINISH;
        notifyListeners(msgObj);

    }

    // 저장된 지도 레벨이 기본값(12)이 아니면 기본값으로 되돌리고 지도에 반영
    public final void resetMapLevel() {
        int nCurrentLevel = (int) ConfigCache.getInstance().get(249, 12);
        int nPreviousLevel = 12;
        if (nCurrentLevel != nPreviousLevel) {
            ConfigCache.getInstance().put(249, nPreviousLevel);

            if (mapAdapter != null && mapAdapter.getMapController() != null)
                mapAdapter.getMapController().setMapLevel(nPreviousLevel, 800);
        }
    }


    // 실행 중인 ExtraService가 포그라운드가 아니면 다시 포그라운드로 시작
    public final void restartForegroundService() {
        if (foregroundServiceRestartPending) {
            ActivityManager actmanger = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> list = actmanger.getRunningServices(Integer.MAX_VALUE);

            for (int i = 0; i < list.size(); i++) {
                ActivityManager.RunningServiceInfo obj = list.get(i);
                if (ExtraService.class.getName().equals(obj.service.getClassName())) {
                    if (!obj.foreground) {
                        try {
                            // The pending flag is cleared before the start attempt, so a failed
                            // start is not tried again. If the service is not running at all, the
                            // flag stays set.
                            foregroundServiceRestartPending = false;

                            Intent intent = new Intent(this, ExtraService.class);
                            intent.setAction("com.pritabex.melvotor.action.foreground.start");
                            // From Android O, a service started while the app may be in the
                            // background must use startForegroundService.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                startForegroundService(intent);
                            else
                                startService(intent);

                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    public final void showToastMessage(final StringBuilder message, int toastDuration) {
        ToastUtil.makeToastWithDuration(this, message.toString(), toastDuration).show();
    }

    public final void checkLocationService() {
        if (getLocationMode(this) == 0) {
            if (guideHelper == null)
                guideHelper = new LocationSettingsHelper(this);

            // The dialog appears only when the helper did not take over the settings check.
            // Request code 27 goes to the helper and 28 to the settings screen.
            if(!guideHelper.startLocationSettingsCheck(27)) {
                ActionDialog dialog = new ActionDialog(this)
                        .setContents(getResources().getString(R.string.common_gps_off_popup_text)).setButtons("취소", "설정하기");
                dialog.backPressEnabled = false;
                dialog.setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        startActivityForResult(intent, 28);
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                    }

                    @Override
                    public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
                        dismissDialog();
                    }
                }).show();
            }
        } else {
            if (InaviUtils.isNetworkConnectedWith(this)) {
                uiHandler.sendEmptyMessage(26);
            } else {
                // Without a network, message 26 is posted 3 seconds later instead of at once.
                uiHandler.sendEmptyMessageDelayed(26, TimeUnit.SECONDS.toMillis(3));
            }
        }
    }

    @Override
    public void setLayoutMode(int mode) {
        AudioManager am = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // mode is passed as the adjust direction for the voice stream, and the dialog below only
        // shows feedback.
        am.adjustStreamVolume(AudioPlayer.streamType, mode, 0);

        boolean isBusy = OnAirManager.getInstance().guideBusy;
        // A new dialog is made only when none is showing, so volumeLocked reflects guideBusy only
        // at creation.
        if (loadingDialog == null || (!loadingDialog.isShowing())) {
            loadingDialog = new CustomVolumeDlg(this);
            loadingDialog.volumeLocked = isBusy;
            loadingDialog.show();
        }
    }



    public void showStoreUpdatePrompt() {
        setMapZoom(995);
    }

    @Override
    public void setMapZoom(int m) {
        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, which
            // skips to the generic prompt below.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo("com.android.vending", 0);
            if (null == appInfo) {
                throw new PackageManager.NameNotFoundException();
            }
            if (!appInfo.enabled) {
                showUpdatePopup(m);
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        String updatePopupFormat;
        String pkgNm;
        try {
            getResources().getString(R.string.app_onestore_nm);
            pkgNm = getResources().getString(R.string.app_playstore_nm);
        } catch (Resources.NotFoundException e) {
            pkgNm = "마켓";
        }

        String appName = getString(R.string.app_name);

        updatePopupFormat = "업데이트를 위해 %s 설치가 필요합니다. %s 설치하고, 새로워진 %s를 사용해보세요.";
        // The store label fills both of the first two slots and the app name fills the third.
        updatePopupFormat = String.format(updatePopupFormat, pkgNm, pkgNm, appName);

        ActionDialog dialog = new ActionDialog(this)
                .setContents(updatePopupFormat);

        dialog.setButtonListener(new DialogButtonListener() {
            @Override
            public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                String strUri = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(strUri));
                startActivity(i);

                dismissDialog();
            }

            @Override
            public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
                // Cancel dismisses only for request 995, the value used by showStoreUpdatePrompt.
                // Other callers keep the dialog open.
                if (m == 995) {
                    dismissDialog();
                }
            }
        }).show();
    }

    public boolean isInMultiWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return isInMultiWindowMode();
        } else {
            return false;
        }
    }


    // 저장된 주행 로그 파일 목록을 보여주고, 선택한 로그로 Log Drive 시작
    @Override
    public void showLogDriveDialog() {
        File path = new File(PathUtils.resolvePath(PrefKeys.StoragePathKey.AIR_ROOT.getValue()));

        File[] air_dir = path.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // This matches names ending in "txt" or "TXT" only. "Txt" is skipped, and no dot
                // is required before the suffix.
                return name.endsWith("txt") || name.endsWith("TXT");
            }
        });

        int air_file_size = 0;

        // listFiles returns null for a missing or unreadable directory, which is counted as zero
        // files.
        if (air_dir != null) {
            air_file_size = air_dir.length;
        }


        String p2 = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        String p3 = "drivelog";

        String log_path = p2 + p3;
        File logDir = new File(log_path);

        File[] log_dir = logDir.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith("txt") || name.endsWith("TXT");
            }
        });

        int log_file_size = 0;

        if (log_dir != null) {
            log_file_size = log_dir.length;
        }

        int totalFileSize = air_file_size + log_file_size;

        if (totalFileSize < 1) {
            return;
        }

        // Paths are looked up by the index stored in each row, not by list position, so sorting
        // the rows by title keeps each row tied to its file. With 2 files in the AIR root and 3 in
        // drivelog, indices 0-1 are the root files and 2-4 the drivelog files.
        final String[] strLogDrivePath = new String[totalFileSize];


        // 단말기에 저장되어 있는 로그파일의 수만큼 목록 항목 생성
        final ArrayList<SingleRowItem> airLogList = new ArrayList<>();

        int i = 0;

        for (; i < air_file_size; i++) {
            String fileName = air_dir[i].getName();
            // NFD 형식의 파일명을 NFC로 변환
            if (Normalizer.isNormalized(fileName, Normalizer.Form.NFD)) {
                fileName = Normalizer.normalize(fileName, Normalizer.Form.NFC);
            }
            airLogList.add(new KeywordSearchRow(fileName, i));
            strLogDrivePath[i] = air_dir[i].getPath();
        }

        // i carries on from air_file_size, so drivelog entries follow the root entries in
        // strLogDrivePath.
        for (int j = 0; j < log_file_size; j++, i++) {
            String fileName = log_dir[j].getName();
            // NFD 형식의 파일명을 NFC로 변환
            if (Normalizer.isNormalized(fileName, Normalizer.Form.NFD)) {
                fileName = Normalizer.normalize(fileName, Normalizer.Form.NFC);
            }
            airLogList.add(new KeywordSearchRow(fileName, i));
            strLogDrivePath[i] = log_dir[j].getPath();
        }

        if (!airLogList.isEmpty()) {
            Collections.sort(airLogList, new Comparator<SingleRowItem>() {
                @Override
                public int compare(SingleRowItem a, SingleRowItem b) {
                    return a.getTitle().compareTo(b.getTitle());
                }
            });
        } else {
            return;
        }

        LogDriveDialog logDriveDialog = new LogDriveDialog(this);
        logDriveDialog.titleText = "Log Drive";
        logDriveDialog.leftButtonText = "취소";
        logDriveDialog.leftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also leaves log mode: config 132 is set false, the map state is reset,
                // the view angle goes to 0 and log playback stops.
                ConfigCache.getInstance().put(132, Boolean.FALSE);
                mapAdapter.resetMapState();
                mapAdapter.getMapController().viewAngle(0);

                mmcAdapter.setLogRunning(false, "");

                logDriveDialog.dismiss();
            }
        };
        logDriveDialog.setItemList(airLogList);
        logDriveDialog.itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                logDriveDialog.dismiss();
                // The dialog position is first mapped back to an index into airLogList, then the
                // row's stored value picks the path. Skipping either step would open the wrong
                // file once the list is sorted or filtered.
                int realPos = logDriveDialog.mapToOriginalIndex(position);
                int dataIdx = ((KeywordSearchRow) airLogList.get(realPos)).getValue();
                if (dataIdx >= 0) {
                    final String sLogDrivePath = strLogDrivePath[dataIdx];
                    if (!TextUtils.isEmpty(sLogDrivePath)) {

                        showMessage("Log Drive Start");

                        mmcAdapter.setLogRunning(true, sLogDrivePath);

                        // The status is set to GUIDE before the current-position message is sent.
                        NaviThread.setNaviStatus(AppState.GUIDE);

                        AppMessage m = new AppMessage();
                        m.msgType = 3;
                        m.code = MessageCode.DP_MSG_SETCURRENT_ON;
                        m.major = 1;
                        m.minor = 1;

                        notifyListeners(m);
                    }
                }

            }
        };
        logDriveDialog.itemLongClickListener = new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int realPos = logDriveDialog.mapToOriginalIndex(position);
                if (realPos >= 0) {
                    SingleRowItem rowItem = (SingleRowItem) airLogList.get(realPos);
                    if (rowItem != null) {
                        String sFileName = rowItem.getTitle();
                        if (!TextUtils.isEmpty(sFileName)) {
                            ToastUtil.makeToast(UIActivity.this, sFileName).show();
                        }
                    }
                }
                // Returning true consumes the long press, so the item click does not also start a
                // drive.
                return true;
            }
        };
        logDriveDialog.show();
    }

    public final void onPopupDismissClicked(View view) {
        dismissDialog();
    }

    public final void onNoticeDismissClicked(View view) {
        dismissDialog();
    }

    public final void onErrorDismissClicked(View view) {
        dismissDialog();
    }

    public CustomVolumeDlg loadingDialog = null;

    public LocationSettingsHelper guideHelper = null;

    public final void applyMaxViewAngle() {

        // This defaults to 100 when nothing is stored. The current angle changes only when both
        // fixed modes are on; otherwise only the maximum moves.
        int oldAngle = (int) ConfigCache.getInstance().get(228, 100);
        int newAngle = getBottomOffset();

        if (newAngle != oldAngle) {
            ConfigCache.getInstance().put(228, newAngle);
            if (mapAdapter != null) {
                MapController mapController = mapAdapter.getMapController();
                if (mapController != null) {
                    boolean isFixedViewAngleMode =  ConfigUtil.isConfigKey132();
                    boolean isFixedViewMode  =  AppPrefs.getViewMode() == 0;
                    mapController.setMaxViewAngle(newAngle);
                    if (isFixedViewAngleMode && isFixedViewMode) {
                        mapController.viewAngle(newAngle);
                    }
                }
            }
        }
    }

    public NoticeBottomLayer noticeBottomLayer;



    public final void dismissNoticeBottomLayer() {
        if (noticeBottomLayer != null) {
            noticeBottomLayer.refreshNotices();
        }
    }

    public boolean isPaused2 = false;
    public final void showCancelRouteDialog() {
        ActionDialog dialog = new ActionDialog(UIActivity.this).setContents("경로를 취소하시겠습니까?");
        dialog.setButtonListener(new DialogButtonListener() {
            @Override
            public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                // 주행로그 전송
                AnalyticsLogger.getInstance().logDrivingRoute(DrivingRC.getInstance());

                // The analytics log and the destination log go out before the cancel message.
                sendDestinationLog(false);
                AppMessage m = new AppMessage();
                m.msgType = 4;
                m.code = MessageCode.RP_MSG_ROUTEPLAN_CANCEL;
                m.enabled = false;

                notifyListeners(m);
            }

            @Override
            public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
                // The guide timer is restarted both on cancel and on dismiss, so either way out
                // resumes the countdown.
                if (guideLayer != null && guideLayer.isGuideActive()) {
                    guideLayer.restartTimer(TimerId.FIVE_SECONDS);
                }
            }
        }).setDismissListener(new DialogDismissListener() {
            @Override
            public void onDismiss() {
                if (guideLayer != null && guideLayer.isGuideActive()) {
                    guideLayer.restartTimer(TimerId.FIVE_SECONDS);
                }
            }
        }).show();
    }
    public final void showEmergencyNotice() {
        ServiceGateConfig data = ServiceGateCache.getInstance().getData();

        if (data.getPopup_size() < 1) { proceedWithoutNotice(); return; }

        PopupItem item = findPopupByType("01");
        if (item == null) { proceedWithoutNotice(); return; }

        String notiType = item.getNoti_type();
        // An empty notice type counts as "03", the only type that goes on to be shown.
        if(TextUtils.isEmpty(notiType)) notiType = "03";

        if (!notiType.equalsIgnoreCase("03")) { proceedWithoutNotice(); return; }


        ArrayList<String> savedIdx = PreferenceManager2.getInstance().getStringList("keyEmergencyNoticeShowIdx");
        int idx = item.getIdx();
        // With no saved list the notice is never shown, even for a new idx.
        if (savedIdx == null) { proceedWithoutNotice(); return; }

        int n = savedIdx.size();
        if (n > 0) {
            for (int i = 0; i < n; i++) {
                String idxShowInfo = savedIdx.get(i);
                // Matching is by substring, so an idx of 1 also matches a saved entry containing
                // "15".
                if (idxShowInfo.contains(String.format("%d", idx))) {

                    long nextDate = PreferenceManager2.getInstance().getLong("keyEmergencyNoticeShowDate", 0L);

                    // "Etc/GMT-9" means UTC+9, but getTimeInMillis is epoch milliseconds whatever
                    // the zone, so the stored date is compared as epoch milliseconds.
                    TimeZone timeZone = TimeZone.getTimeZone("Etc/GMT-9");

                    Calendar calendar = Calendar.getInstance(timeZone);

                    long currentTime = calendar.getTimeInMillis();

                    // One stored date is shared by every saved idx. While the current time is at
                    // or before it, a matching notice is skipped.
                    if (currentTime <= nextDate) {
                        proceedWithoutNotice();
                        return;
                    }
                }
            }

        }

        String mUrl = item.getUrl();


        WindowInsetsHelper newsPopup = new WindowInsetsHelper(UIActivity.this);

        newsPopup.popupUrl = mUrl;

        boolean shouldFallback = false;

        newsPopup.setConfirmText("확인").setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismissDialog();
                newsPopup.dismiss();
            }
        });

        try {
            newsPopup.show();
        } catch (WindowManager.BadTokenException badTokenException) {
            shouldFallback = true;
        }
        if (shouldFallback) setPopupFallback(true);
    }

    public final void showLocationAccuracyPopup() {
        // Location updates are activated before the mode check, whatever the mode is.
        LocationManager2.getInstance().setActive(true);


        // 위치설정모드가 HIGH_ACCURACY 가 아니면 UI 표시
        if (getLocationMode(this) != 3) {
            if (guideHelper == null)
                guideHelper = new LocationSettingsHelper(this);

            // When the helper handles the check, no dialog is shown here.
            if(guideHelper.startLocationSettingsCheck(29)) {
                return;
            }

            // The settings result comes back under request code 30. The negative button does
            // nothing here.
            new ActionDialog(this).setHtmlContents("\uc815\ud655\ud55c \uc704\uce58 \uc548\ub0b4\ub97c \uc704\ud558\uc5ec<br/>\ub2e8\ub9d0\uae30 \uc704\uce58 \uc124\uc815 \ubaa8\ub4dc\ub97c<br/><font color='#FF0000'>'\ub192\uc740 \uc815\ud655\ub3c4'</font>\ub85c \uc124\uc815\ud574\uc8fc\uc138\uc694.<br/><small><br/>* GPS, Wi-Fi, \ubaa8\ubc14\uc77c \ub124\ud2b8\uc6cc\ud06c\ub97c \uc0ac\uc6a9\ud558\ub294 \ubaa8\ub4dc</small>")
                    .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                            startActivityForResult(intent, 30);
                            overridePendingTransition(R.anim.fade, R.anim.hold);
                        }

                        @Override
                        public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
                        }
                    }).show();
        }
    }



    public boolean isReady = false;

    public void onEmptyHook() {

    }

    public final void onPrepareHook() {

    }

    public final void launchNaviThread() {
        naviThread.launch();
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public Handler getHandler() {
        return uiHandler;
    }



    public final boolean isPopupRequest(Intent data) {
        if (data == null) return false;
        // A missing extra reads as -1, so only an explicit 1003 counts.
        return data.getIntExtra("REQUEST_TYPE", -1) == 1003;
    }


    // 2초 뒤 앱을 다시 실행하도록 예약한 뒤 프로세스 종료
    @Override
    public void resetSearch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This has to run before the kill below, after which nothing else in the process runs.
            PreferenceManager2.getInstance().commit2();
        }

        PendingIntent pendingIntent;
        // A fixed request code with FLAG_CANCEL_CURRENT replaces any restart still pending from an
        // earlier call.
        int id = 838383;

        Intent newintent = new Intent(UIActivity.this, UIActivity.class);
        newintent.setAction(Intent.ACTION_MAIN);
        newintent.addCategory(Intent.CATEGORY_LAUNCHER);
        newintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android S a PendingIntent must declare its mutability.
            pendingIntent = PendingIntent.getActivity(UIActivity.this, id, newintent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(UIActivity.this, id, newintent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so a sleeping device restarts only when it next wakes.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, pendingIntent);

        dismissDialog();

        // This must stay last, because no statement after it runs.
        Process.killProcess(Process.myPid());
    }

    public final boolean showVerifyDialog() {
        // 안전장치
        if (isPaused2) {
            return false;
        }

        ServiceGateConfig data = ServiceGateCache.getInstance().getData();

        String verify_flag = data.getVerify_flag();
        if (TextUtils.isEmpty(verify_flag)) {
            // A missing flag counts as "0", which falls through to the pass state below.
            verify_flag = "0";
        }

        String verify_msg = data.getVerify_msg();
        if (TextUtils.isEmpty(verify_msg)) {
            verify_msg = "";
        }

        // Flags "1" and "2" return before isPaused2 is set, so those paths are checked again on
        // every call. Flag "1" stays quiet once the confirm preference is 1, and flag "2" shows
        // its message every time.
        if (verify_flag.equalsIgnoreCase("1")) {
            boolean isAlreadyConfirmed =PreferenceManager2.getInstance().getInt("KEY_YET_VERIFY_PROCESS_CONFIRM", 0) == 1;
            if (isAlreadyConfirmed) {
                return false;
            } else {
                ActionDialog mActionDialog = new ActionDialog(UIActivity.this)
                        .setContents(verify_msg);
                mActionDialog.backPressEnabled = false;
                mActionDialog.setConfirmListener(view -> {
                            onVerifyConfirmClicked(view);
                        })
                        .setConfirmButton("확인(동의 후 시작하기)").show();


                // Returning true tells the caller that a dialog is now showing.
                return true;
            }
        } else if (verify_flag.equalsIgnoreCase("2")) {
            ActionDialog mActionDialog = new ActionDialog(UIActivity.this)
                    .setContents(verify_msg);
            mActionDialog.backPressEnabled = false;
            mActionDialog.setConfirmListener(view -> {
                dismissDialog();
            }).show();

            return true;
        }

        // 검증을 통과한 상태로 기록
        isPaused2 = true;
        return false;
    }

    // SDK 버전에 따라 통화 상태 수신 방식을 등록
    public final void registerCallStateListener() {
        int sdkInt = Build.VERSION.SDK_INT;
        // The callback object is kept and reused, but it is registered again on every call.
        if (sdkInt >= 31) {
            if (callData == null) {
                callData = new CallStateCallback();
            }
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).registerTelephonyCallback(getMainExecutor(), callData);
            return;
        }
        // Only this branch sets isAudioFocused.
        if (sdkInt >= 30) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                isAudioFocused = true;
            }
            return;
        }
        // The receiver is registered once, and the null check keeps repeat calls from adding it
        // twice.
        if (phoneListener == null) {
            phoneListener = new PhoneStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PHONE_STATE");
            registerReceiver(phoneListener, filter);
        }
    }


}
