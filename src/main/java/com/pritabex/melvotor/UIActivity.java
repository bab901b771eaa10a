/*
 * Runs the navigation app's main screen and its startup as a chain of uiHandler what codes.
 * onCreate posts 24, and the chain goes through permission agreement (20), location (16), network
 * (26), clauses (18), storage (25), server version (12), map data path (29, then 13, 27 or 28),
 * download result (11), notice request (14), clause and app version (33–35), the emergency notice,
 * the service gate config and map data checking (1). activityHandler's code 0 builds the views and
 * runs initNavigationCore on a worker thread, which then sets isMapsReady. Commands travel as
 * MainMessage objects through notifyListeners. dismissDialog is the shared exit, and resetSearch
 * relaunches the app through an alarm.
 */
package com.pritabex.melvotor;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.car.app.CarContext;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.melvotor.FBLog.AnalyticsLogger;
import com.melvotor.activities.ActyPermClause;
import com.melvotor.activities.ActyPushPopup;
import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.activities.download.FullDownActivity;
import com.melvotor.activities.download.MapDownSelectActivity;
import com.melvotor.activities.extern.ExternalIntentRouter;
import com.melvotor.activities.extern.IntentParser;
import com.melvotor.activities.map.adapter.AdvertisementLayer;
import com.melvotor.activities.map.adapter.RemainTimeCalculator;
import com.melvotor.activities.map.adapter.GuideLayer;
import com.melvotor.activities.map.adapter.ImagePopupLayer;
import com.melvotor.activities.map.adapter.IntroLayer;
import com.melvotor.activities.map.adapter.MapGuideController;
import com.melvotor.activities.map.adapter.TopBarLayer;
import com.melvotor.activities.map.adapter.UpdateListener;
import com.melvotor.activities.map.adapter.views.MapLayer;
import com.melvotor.activities.map.adapter.views.MessageLogger;
import com.melvotor.activities.map.adapter.views.NoticeBottomLayer;
import com.melvotor.activities.map.adapter.views.SpannableTextUtils;
import com.melvotor.activities.map.adapter.views.TWOverSpeedAlertView;
import com.melvotor.activities.map.adapter.views.mainlayer.TWMainLayerAdapter;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerSearchListener;
import com.melvotor.activities.map.adapter.views.mainlayer.TWMainLayerView;
import com.melvotor.activities.map.data.MapClosedListener;
import com.melvotor.activities.route.RouteConstants2;
import com.melvotor.activities.route.RouteConstants2;
import com.melvotor.activities.route.TWRouteActivity;
import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.activities.search.view.KeywordSearchRow;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.setting.ActyAirSettingMain;
import com.melvotor.activities.setting.ActyAirSettingReport;
import com.melvotor.activities.setting.ActySettingClause;
import com.melvotor.activities.setting.ActySettingWebView;
import com.melvotor.activities.setting.SettingConstants;
import com.melvotor.adapter.advertisement.AIRAdManager;
import com.melvotor.adapter.advertisement.AirAdSkpManager;
import com.melvotor.adapter.airquiz.RemoteManager;
import com.melvotor.adapter.bbx.BBXFileManager;
import com.melvotor.adapter.bbx.CameraConfigManager;
import com.melvotor.adapter.clause.ClauseCheckLoader;
import com.melvotor.adapter.clause.data.ResClauseCheck;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.crossview.CrossViewCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.log.LogAdapter;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.adapter.log.data.RouteBaseLog;
import com.melvotor.adapter.log.data.RouteDetailLog;
import com.melvotor.adapter.log.data.RoutePointLog;
import com.melvotor.adapter.log.data.RouteSearchLog;
import com.melvotor.adapter.map.DayNightManager;
import com.melvotor.adapter.map.IMapAdapter;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.map.MapView2;
import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.adapter.noticepager.NoticeItem;
import com.melvotor.adapter.onair.OnAirManager;
import com.melvotor.adapter.recentpositions.RecentDestinations;
import com.melvotor.adapter.report.ReportManager;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteApiRequest;
import com.melvotor.adapter.route.RouteCacheAccess;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.route.RouteErrorCode;
import com.melvotor.adapter.route.RouteResultListener;
import com.melvotor.adapter.search.SearchPointCache;
import com.melvotor.adapter.search.data.rsearch.POIDetailObj;
import com.melvotor.adapter.search.rsearch.PidSearchRequest;
import com.melvotor.adapter.search.rsearch.PoiDetailResponse;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.ServiceGateRequester;
import com.melvotor.adapter.servicegate.data.AppVersionInfo;
import com.melvotor.adapter.servicegate.data.BannerItem;
import com.melvotor.adapter.servicegate.data.PopupItem;
import com.melvotor.adapter.servicegate.data.ResAdUnitID;
import com.melvotor.adapter.servicegate.data.ResThirdApp;
import com.melvotor.adapter.servicegate.data.ServiceGateConfig;
import com.melvotor.adapter.toll.ClockState;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.adapter.vr.VideoCache;
import com.melvotor.appwidget.TbtMiniPopup;
import com.melvotor.common.component.singlerow.SingleRowItem;
import com.melvotor.common.component.toast.CustomToast;
import com.melvotor.core.GuideController;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.core.NaviThread;
import com.melvotor.databuilder.RouteHelper;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.databuilder.voice.VoiceGuideManager;
import com.melvotor.download.DownloadManager;
import com.melvotor.download.DownloadResultCodes;
import com.melvotor.download.MapDataUpdater;
import com.melvotor.download.VersionChecker;
import com.melvotor.download.data.DownloadInfo;
import com.melvotor.firebase.FcmTokenManager;
import com.melvotor.firebase.LinkHolder;
import com.melvotor.kt.PriterelHudConnector;
import com.melvotor.network.ApiUrl;
import com.melvotor.network.ServerSelector;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.network.module.SvrBridgeMgr;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.GPSModeInfo;
import com.melvotor.utils.LogUtil;
import com.melvotor.utils.ConversionDirection;
import com.melvotor.utils.PermissionHelper;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.RootAndSignatureChecker;
import com.melvotor.utils.SideMenuHelper;
import com.melvotor.utils.TextHelper;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;
import com.pritabex.melvotor.activity.ActivityInitializer;
import com.pritabex.melvotor.inavidata.ConfigData;
import com.pritabex.melvotor.activity.ModuleId;
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.receiver.BluetoothReceiver;
import com.pritabex.melvotor.receiver.BluetoothStateReceiver;
import com.pritabex.melvotor.receiver.CallStateCallback;
import com.pritabex.melvotor.receiver.ExternalStorageReceiver;
import com.pritabex.melvotor.receiver.PhoneStateReceiver;
import com.service.ExtraService;
import com.talrevia.mapsdk.maps.InaviMapSdk;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;
import com.tw.cynebex.NUserPoint;
import com.tw.quavato.AddressResolver;
import com.tw.zaldevel.ControlSmr;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import air.component.ActionDialog;
import air.component.ClickCallback;
import air.component.CustomSingleAgreementDlg;
import air.component.CustomVolumeDlg;
import air.component.DialogButtonListener;
import air.component.DialogDismissListener;
import air.component.LogDriveDialog;
import air.component.NaviTextView;
import air.component.SingleAgreementInfo;
import tws.air.component.NaviWebViewDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import tws.air.bitmapCache.BitmapCache;

/**
 * UIActivity
 * 설명: 내비게이션의 메인 액티비티(Activity) 클래스
 * 지도 초기화 및 전체적인 UI 관리를 총괄한다
 * Activity hosting the map and guidance screens. Its static helpers drive map data checks,
 * downloads and voice prompts, and report results to the handler they are given as message codes.
 * Startup and map-screen activity. Most startup checks end by posting a what code to uiHandler or
 * calling a continuation, so every branch of a check must post or continue exactly once, or
 * startup stops at that step.
 */
public class UIActivity extends BaseActivity implements DialogInterface.OnKeyListener, MapActivityView {


    // nested class
    public static class ActivityHandler extends Handler {
        /**
         * Holds the activity weakly, so a message still queued after the activity has gone does
         * not keep it in memory. Once the activity has been collected, handleMessage drops every
         * message without acting on it.
         */
        public final WeakReference<UIActivity> activityRef;
        public ActivityHandler(UIActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        /**
         * Every message goes to handleInitMessage whatever its what, on the thread of the looper
         * this handler was built on. uiHandler's code 1 hands this handler to MapDataChecker, so
         * the checker's result codes (0, -1, -68) end up here.
         */
        @Override
        public void handleMessage(Message msg) {
            UIActivity activity = activityRef.get();
            if (activity != null) {
                UIActivity.invokeHandleInitMessage(activity, msg);
            }
        }
    }

    // const
    public static final int REQUEST_CODE_11 = 11;
    /**
     * Starts true. getRequiredPermissions adds the camera, microphone and SMS groups only while it
     * is false, and hideViewIfVisible hides a view only while it is true.
     */
    public static boolean isAppVisible = true;
    public static final int REQUEST_CODE_12 = 12;
    public static final int RESULT_SUCCESS = 0;
    public static final int MSG_STATE_13 = 13;
    public static final int RESULT_FAIL = -1;
    public static final int MSG_STATE_14 = 14;
    public static final int ERROR_CODE_65 = -65;
    public static final int MSG_STATE_15 = 15;
    public static final int ERROR_CODE_66 = -66;
    public static final int MSG_STATE_16 = 16;
    public static final int ERROR_CODE_67 = -67;
    public static final int MSG_STATE_17 = 17;
    public static final int ERROR_CODE_68 = -68;
    public static final int MSG_STATE_18 = 18;
    public static final int ERROR_CODE_69 = -69;
    public static final int MSG_STATE_19 = 19;
    public static final int REQUEST_CODE_19840716 = 19840716;
    public static final int MSG_STATE_20 = 20;
    public static final int REQUEST_CODE_19840717 = 19840717;
    public static final int MSG_STATE_21 = 21;
    /**
     * Set by showRoute and drawRoute when a route screen is opened. While it is true, uiHandler's
     * code 2 skips the notice popup and the route resume question, because a route request is
     * already on its way.
     */
    public static boolean isLocationReadyFlag;
    public static final int MSG_STATE_22 = 22;
    /**
     * Filled by initPermissionStates with the keys "camera" and "mic". applyServiceGateConfig
     * unboxes the "camera" entry, so it must not run before initPermissionStates has built this
     * map, or the lookup fails.
     */
    public static HashMap<String, Boolean> flagCache;
    public static final int MSG_STATE_23 = 23;
    /**
     * Time in epoch milliseconds of the last type 4 voice effect that playVoiceGuide let through;
     * the next one needs a gap of more than 1,000 ms.
     */
    public static long lastLocationTime;
    public static final int MSG_STATE_24 = 24;
    public static long lastEventTime;
    public static final int MSG_STATE_25 = 25;
    public static final int MSG_STATE_26 = 26;
    public static final int MSG_STATE_27 = 27;
    public static final int MSG_STATE_28 = 28;
    public static final int MSG_STATE_29 = 29;
    public static final int MSG_STATE_30 = 30;
    public static final int MSG_STATE_31 = 31;
    public static final int MSG_STATE_32 = 32;
    public static final int MSG_STATE_33 = 33;
    public static final int MSG_STATE_34 = 34;
    public static final int MSG_STATE_35 = 35;
    public static final int MSG_STATE_36 = 36;
    public static final int MSG_STATE_37 = 37;
    public static final int MSG_BASE_100 = 100;
    public static final int REQUEST_CODE_101 = 101;
    public static final int MSG_BASE_102 = 102;
    public static final int REQUEST_CODE_999 = 999;
    public static final int REQUEST_CODE_998 = 998;
    public static final int MSG_OK = 0;
    public static final int REQUEST_CODE_601 = 601;
    public static final int REQUEST_CODE_602 = 602;
    public static final int ERROR_CODE_NETWORK = 603;
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MSG_CODE_999 = 999;
    public static final int MODE_2 = 2;
    public static final int MSG_CODE_998 = 998;
    public static final int MODE_3 = 3;
    public static final int MSG_CODE_997 = 997;
    public static final int RESULT_NONE_CODE = -1;
    public static final int MSG_CODE_996 = 996;
    public static final int RESULT_CODE_0 = 0;
    public static final int MSG_CODE_995 = 995;
    public static final int RESULT_CODE_1 = 1;
    public static final int MSG_CODE_994 = 994;
    public static final int RESULT_CODE_2 = 2;
    public static final int REQUEST_CODE_993 = 993;
    public static final int RESULT_CODE_3 = 3;
    public static final int MSG_CODE_992 = 992;
    /**
     * Set in onCreate after the intro layer is set up, and cleared by dismissDialog as part of the
     * teardown.
     */
    public static UIActivity instance;
    public static final int MSG_CODE_991 = 991;
    /**
     * True from onCreate and onStart until onStop or dismissDialog clears it. isSpecialMode
     * reports it, and setGuideDisplayed can set it from outside.
     */
    public static boolean guideDisplayed;
    public static final int MSG_CODE_988 = 988;
    /**
     * While this is true, uiHandler discards every message it receives, so startup steps posted in
     * that time are lost rather than delayed.
     */
    public static boolean isGuideShown;
    public static boolean isFirstLaunch;
    public static int pendingState = -1;
    public static final int MSG_STATE_1 = 1;
    public static final int STATE_DEFAULT = 0;
    public static final int MSG_STATE_2 = 2;
    public static ActivityCallback activityCallback;
    public static final int MSG_CODE_10 = 10;
    public static MapActivityView mapActivityView;

    // variable
    public PowerManager.WakeLock wakeLock;
    /**
     * Passed to both audio focus request forms in setMapEnabled and to abandonAudioFocus in
     * abandonFocusTask. initAudioFocusListener gives it a callback that ignores every focus
     * change.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Set by showUpdateErrorDialog. While this dialog is showing, uiHandler discards every
     * message, so the startup chain stops until the user acts on the dialog.
     */
    public ActionDialog currentDialog;
    /**
     * An intent that reached onNewIntent before isReady was set. Code 2 or handlePendingAction
     * passes it to handleExternalIntent once and clears it.
     */
    public Intent pendingIntent;

    public RelativeLayout insetContainer;
    public RelativeLayout bottomLayout;
    public IntroLayer introLayer;
    public TopBarLayer topBarLayer;
    public NoticeBottomLayer noticeBottomLayer;
    public GuideLayer guideLayer;
    public MapLayer mapLayer;

    /**
     * Set to 1 by code 15, initNavigationCore and onStop, and to 3 once dismissDialog has begun
     * the teardown.
     */
    public int appMode = 0;
    /**
     * Set by showVerifyDialog when the service gate's verify step passes. After that, later calls
     * in the same run return false at once without reading the config again.
     */
    public boolean isPaused2 = false;
    /**
     * Set by code 2 once the main UI is up. Until then the back key is ignored, onNewIntent parks
     * intents in pendingIntent, and onResume does not redraw the map layer.
     */
    public boolean isReady = false;
    /**
     * Set after initNavigationCore has finished on the InitMap thread. Until then
     * dispatchTouchEvent swallows every touch, isBackAvailable refuses back, and configuration
     * changes skip the map angle and level updates.
     */
    public boolean isMapsReady = false;
    /**
     * The boolean that startMapMatching returned. onResume calls it again while this is false,
     * isLoading returns it, and applyServiceResult uses it for the orientation lock.
     */
    public boolean foreground = false;
    public boolean isBackground = false;

    //-java adapter
    public MmcLogger mmcAdapter        = null;
    /**
     * The map view found in findViews under R.id.mapAdapter. It starts hidden and stays hidden
     * until openSettings makes it visible.
     */
    public MapAdapter mapAdapter = null;
    public CrossViewCache crossViewAdapter = null;
    public VideoCache vrAdapter = null;
    public MapGuideController mapController = null;
    public NaviThread coreController = null;
    public ControlSmr controlSmr = null;
    public ImagePopupLayer imagePopupLayer = null;
    public AdvertisementLayer advertisementLayer = null;
    public TWOverSpeedAlertView overSpeedAlertView = null;
    public TWMainLayerAdapter mainLayer = null;
    /**
     * Holds the text of the last showToast call; the runnable posted by showToast reads it back
     * through getCurrentPath.
     */
    public String currentPath = "";
    public int loadCount = 0;

    /**
     * Set by prepareDataDirectories. dataPath is the app folder and ends in a separator;
     * mapDataPath gets the external files root.
     */
    public String dataPath = null;
    public String mapDataPath = null;

    public NavigationStateSource dialogHelper = null;
    public ActionDialog activeDialog = null;
    /**
     * Built on first need by checkLocationService or showLocationAccuracyPopup and then reused.
     * Request codes 27 and 29 disconnect its client when their settings screen returns.
     */
    public LocationSettingsHelper guideHelper = null;
    /**
     * Set by setNavigationActive and checkLimeDirectory; isGuideActive and isNavigating report it.
     */
    public boolean guideActive = false;
    /**
     * Set by checkLemonDirectory when the lemon folder exists, and never cleared in this class.
     * applyServiceGateConfig reads it together with the AI flag.
     */
    public boolean isPaused = false;
    public boolean isLocationReady = false;

    /**
     * The volume dialog. setMapMode and setLayoutMode build a new one only when none is showing,
     * so repeated volume keys reuse the open dialog.
     */
    public CustomVolumeDlg loadingDialog = null;
    public TbtMiniPopup appWidget = null;
    /**
     * Set by code 102, so that the following code 14 sends the notice request even while the push
     * token is still empty. isMapFullDown and setMapFullDown read and write this same field.
     */
    public boolean isClauseRequested = false;
    public int retryCount = 0;
    /**
     * Makes showRouteSummary run once per start; dismissDialog clears it so the next start in the
     * same process runs it again.
     */
    public boolean dataInitialized = false;

    /**
     * Built on the main looper, so every branch below runs on the UI thread, even when the message
     * was sent from a worker thread. setHandler can replace this field, and every later send then
     * goes to the new handler.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        public final void onDismissClick(View view) {
            dismissDialog();
        }

        @Override
        public void handleMessage(Message msg) {
            // A message that arrives while the guide is shown or currentDialog is up is dropped,
            // not deferred. The startup step it would have started does not happen unless
            // something posts the same code again.
            if (isGuideShown)
                return;
            Dialog dialog = currentDialog;
            if (dialog != null && dialog.isShowing())
                return;
            // Code 2 means the main UI is built. It runs the first-screen steps in this order:
            // external intent, notice popup and route resume question, main layer cards, saved
            // report popup, crash handler, foreground service and mute warning.
            if (msg.what == 2) {

                ConfigCache.getInstance().put(107, Boolean.TRUE);

                // From now on onNewIntent passes intents straight to handleExternalIntent instead
                // of parking them.
                isReady = true;
                updateMapLayer(false, true);

                Intent intent = getIntent();
                boolean handled;

                // A parked pendingIntent takes priority over the launch intent and is cleared
                // after use, so the same intent is never handled twice.
                if (intent == null && pendingIntent == null) {
                    handled = false;
                } else {
                    // The launch intent's HISTORY extra becomes the navigation path tag, which
                    // onBackPressed later splits on "|" to restore a route.
                    NavigationPath.getInstance().setTag(intent.getStringExtra("HISTORY"));

                    if (pendingIntent != null) {
                        handled = handleExternalIntent(pendingIntent);
                        pendingIntent = null;
                    } else {
                        handled = handleExternalIntent(intent);
                    }
                }

                // Only when no external intent was handled and no route screen was opened does the
                // notice popup chain start. The resume question is then asked as well whenever a
                // saved route exists.
                if (!handled && !isLocationReadyFlag) {
                    showNoticePopup();
                    boolean firstLaunch = isFirstLaunch;

                    // A non-null result means the resume dialog is showing and its buttons decide
                    // what comes next. Only when no route was saved is the location accuracy check
                    // scheduled.
                    activeDialog = showRouteResumeDialog();
                    if (activeDialog == null) {
                        startNavigationCheck();
                    }
                }

                // The main layer's cards are reloaded now only while the bottom notice layer is
                // closed; an open notice layer reloads them itself when it closes, through the
                // listener set in bindLayers.
                NoticeBottomLayer noticeLayer = noticeBottomLayer;
                if (noticeLayer != null && !noticeLayer.isOpened()) {
                    mainLayer.requestReload();
                    mainLayer.refreshCardView();

                    // save부분을 확인해서 error중 저장되어있는 것이 있는지 체크해서 error중 저장되어있는 것 있으면 popup show
                    if (activeDialog == null && !imagePopupLayer.isShowing()
                            && ReportManager.obtainInstance().shouldShowMainPopup()) {

                        // The saved report popup appears only when no resume dialog and no image
                        // popup is up. Request 45 is not one of the handled codes, so
                        // onActivityResult's general part deals with its return.
                        ActionDialog popup = new ActionDialog(UIActivity.this)
                                .setContents("임시 저장된 오류 제보를\n완료해 주세요!")
                                .setButtons("다음에 할래요", "제보하기");
                        popup.backPressEnabled = false;
                        popup.setButtonListener(new DialogButtonListener() {

                            @Override
                            public void onNegativeClick(@NotNull View v) {
                                // cancel
                            }

                            @Override
                            public void onPositiveClick(@NotNull View v) {
                                Intent reportIntent = new Intent(UIActivity.this, ActyAirSettingReport.class);
                                startActivityForResult(reportIntent, 45);
                            }
                        }).show();
                    }
                }

                // The crash log handler is installed only at this point, so a crash during the
                // earlier startup codes goes to whatever handler was set before.
                String crashLogPath = PathUtils.resolvePath(PrefKeys.StoragePathKey.INAVIDATA.getValue());
                Thread.setDefaultUncaughtExceptionHandler(new CrashLogWriter(UIActivity.this, crashLogPath));

                try {
                    // From API 26 on the foreground service has to be started with
                    // startForegroundService. Any refusal, such as a start from the background, is
                    // swallowed so that code 2 finishes.
                    Intent serviceIntent = new Intent(UIActivity.this, ExtraService.class);
                    serviceIntent.setAction("com.pritabex.melvotor.action.foreground.start");
                    if (Build.VERSION.SDK_INT >= 26) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                } catch (Exception e) {
                    // ignored
                }

                // 음소거 경고창 표출
                showMuteWarning();

                // Cleared on every run and set to true only by dismissDialog, so a run that ends
                // in any other way leaves it false for the next start to read.
                PreferenceManager2.getInstance().putBoolean("keyFinishNormally", false);
                PreferenceManager2.getInstance().getBoolean("keyBbxAlwaysRec", false);
                PreferenceManager2.getInstance().getBoolean("keySideMenuBlackBox", false);
            } else if (msg.what == 1) {
                (new MapDataChecker(UIActivity.this, activityHandler)).start();
            } else if (msg.what == MSG_STATE_22) {
                // until initialization is finished, check again in 100 ms without blocking
                if (!ActivityInitializer.isInitDone()) {
                    uiHandler.sendEmptyMessageDelayed(MSG_STATE_22, 100L);
                    return;
                }
                // Initialization finished but failed: the dialog shows code 6 with isFinished
                // false, so its button exits the app through dismissDialog rather than relaunching
                // it.
                if (!ActivityInitializer.isInitSucceeded()) {
                    showUpdateErrorDialog(6, false);
                    return;
                }
                // The safe green area migration runs before the map is set up, once per install,
                // as guarded by its own preference flag.
                migrateSafeGreenArea();
                // initMap returns false after it has scheduled a relaunch, so the administrative
                // area lookup is pointed at the map data only when the map view came up.
                if (true == initMap()) {
                    UIActivity.initAdminMap();
                }
            } else if (msg.what == 102) {
                // Code 102 comes only from code 14 without a push token. The flag set here makes
                // the next code 14, sent one second later, go ahead even if the token is still
                // empty.
                isClauseRequested = true;

                // check Notice
                uiHandler.sendEmptyMessageDelayed(14, 1000L);
            } else if (msg.what == 14) {
                // without a token, wait once via message 102 before requesting
                if (TextUtils.isEmpty(FcmTokenManager.getToken()) && !isClauseRequested) {
                    uiHandler.sendEmptyMessage(102);
                    return;
                }
                // The notice request is given uiHandler, so the service gate result comes back as
                // a message on this same handler.
                ServiceGateRequester gateReq = new ServiceGateRequester();
                gateReq.requestNotice(LinkHolder.getLink(), uiHandler);
            } else if (msg.what == 13) {
                downloadDefaultMapData(UIActivity.this, uiHandler);
            } else if (msg.what == 10) {
                downloadInitialMapData(UIActivity.this, uiHandler);
            } else if (msg.what == 11) {
                // Code 11 ends every download and extraction path. arg1 0 goes on to the notice
                // request (code 14); any other code goes to handleNoticeError, which shows a
                // dialog that fits the code.
                int errCode = msg.arg1;
                if (errCode == 0) {
                    Message nMsg = Message.obtain();
                    nMsg.what = 14;
                    uiHandler.sendMessage(nMsg);
                } else {
                    handleNoticeError(errCode);
                }
            } else if (msg.what == 12) {
                (new VersionChecker(0)).requestServerInfo(new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Server info received: code 29 picks the map data path from the saved
                        // download type. A failure goes to code 30 with the error code in arg1,
                        // which onMapVersionCheckFailed handles.
                        if (msg.what == 0) {
                            Message msg1 = Message.obtain();
                            msg1.what = 29;
                            uiHandler.sendMessage(msg1);
                        } else {
                            Message msg1 = Message.obtain();
                            msg1.what = 30;
                            msg1.arg1 = msg.arg1;
                            uiHandler.sendMessage(msg1);
                        }
                    }
                });
            } else if (msg.what == 15) {
                // onStop removes any pending code 15, so one posted just before the screen stops
                // never runs.
                appMode = 1;
            } else if (msg.what == MSG_STATE_21) {
                handleStateChange();
            } else if (msg.what == 16) {
                checkLocationService();
            } else if (msg.what == 18) {
                // Like code 22, code 18 polls every 100 ms until the NAVIBANK module has finished
                // its init. A failed module shows dialog code 7; a ready one goes on to the clause
                // check.
                if (!ActivityInitializer.isModuleInitDone(ModuleId.NAVIBANK)) {
                    uiHandler.sendEmptyMessageDelayed(18, 100L);
                    return;
                }

                if (!ActivityInitializer.isModuleInitSucceeded(ModuleId.NAVIBANK)) {
                    showUpdateErrorDialog(7, false);
                    return;
                }

                // clause check
                boolean clauseAgree = PreferenceManager2.getInstance().getBoolean("keyClauseAgree", false);
                String privateKey = PreferenceManager2.getInstance().getString("keyPrivateKey", "");

                // 첫 시작이라면 동의 받음.
                if (clauseAgree == false || TextUtils.isEmpty(privateKey)) {
                    // Without a stored agreement, or with an empty keyPrivateKey, the clause data
                    // is fetched. Success posts code 31 with arg1 0 (the clause screen as request
                    // 124), and failure posts code 32.
                    ClauseCheckLoader loader = new ClauseCheckLoader();
                    loader.requestCheck(new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == MSG_OK) {
                                Message cmsg = uiHandler.obtainMessage();
                                cmsg.what = 31;
                                cmsg.arg1 = 0;
                                cmsg.obj = msg.obj;
                                uiHandler.sendMessage(cmsg);
                            } else {
                                Message cmsg = Message.obtain();
                                cmsg.what = 32;
                                cmsg.obj = msg.obj;
                                uiHandler.sendMessage(cmsg);
                            }
                        }
                    });

                } else {
                    // Clauses already agreed: straight to code 25, which logs the start and checks
                    // free storage.
                    uiHandler.sendEmptyMessage(25);
                }
            } else if (msg.what == 19) {
                checkMapDataError();
            } else if (msg.what == 20) {
                checkClauseAndProceed();
            } else if (msg.what == MSG_STATE_23) {
                applyServiceResult(msg.arg1);
            } else if (msg.what == MSG_STATE_24) {
                // onCreate posts code 24, which only forwards to code 20, the permission agreement
                // step.
                uiHandler.sendEmptyMessage(20);
            } else if (msg.what == MSG_STATE_25) {
                // Code 25 logs the app start and then checks free space. With enough space,
                // showLowStorageDialog posts code 12, the server version request.
                AnalyticsLogger.getInstance().logAppStart(UIActivity.this);
                showLowStorageDialog();

            } else if (msg.what == MSG_STATE_26) {
                // Offline, checkNetworkConnected shows a dialog whose receiver posts code 26 again
                // once a connection returns, so this code repeats until the network is up.
                if (checkNetworkConnected() == false) return;
                // clause check
                uiHandler.sendEmptyMessage(18);
            } else if (msg.what == 27) {
                verifyMapVersion(UIActivity.this, uiHandler);
            } else if (msg.what == 28) {
                verifyMapData(UIActivity.this, uiHandler);
            } else if (msg.what == 29) {
                dispatchMapDownType(uiHandler);
            } else if (msg.what == 30) {
                int code = msg.arg1;
                onMapVersionCheckFailed(code);
            } else if (msg.what == 31) {
                int code = msg.arg1;
                // Code 31 opens the clause screen. arg1 0 (from code 18) uses request 124, whose
                // OK goes on to code 25. Any other arg1, such as 2 from checkClauseVersion, uses
                // request 110, whose OK goes on to code 14.
                ResClauseCheck data = (ResClauseCheck) msg.obj;
                if (data == null) {
                    uiHandler.sendEmptyMessage(32);
                    return;
                }

                Intent intent = new Intent(UIActivity.this, ActySettingClause.class);
                intent.putExtra("from", code);
                intent.putExtra("data", data);
                startActivityForResult(intent, code == 0 ? 124 : 110);

            } else if (msg.what == 32) {
                // Code 32 means the clause server could not be reached. The only button ends the
                // app through dismissDialog.
                ActionDialog ad = new ActionDialog(UIActivity.this)
                        .setContents("서버와 통신이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.");

                ad.backPressEnabled = false;
                ad.setConfirmListener(view -> onDismissClick(view))
                        .show();
            } else if (msg.what == MSG_STATE_33) {
                // Codes 33, 34 and 35 follow a successful service result in that order: the clause
                // version check, the app version check, then the emergency notice.
                checkClauseVersion();
            } else if (msg.what == 34) {
                checkAppVersion();
            } else if (msg.what == 35) {
                showEmergencyNotice();
            }
        }
    };
    /**
     * Stays 0 until the first configuration change, so that first change is never counted as a
     * density change.
     */
    public int lastDensityDpi = 0;
    public Toast toast = null;

    /**
     * Handed to the main layer adapter in findViews, so search requests from the main layer arrive
     * in showSearchView.
     */
    MainLayerSearchListener navigationListener = this::showSearchView;

    public MainLayerSearchListener navigationListenerField = null;

    public static boolean isTabletLayout(@NonNull Resources resources) {
        // Masks the size bits of screenLayout. LARGE or XLARGE counts as a tablet layout; SMALL,
        // NORMAL or UNDEFINED do not.
        final int screenLayoutSize = (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        return screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE
                || screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
    public static final int MSG_LOAD_LOCAL_DATA = 13;
    public static final int MSG_RETRY_LOAD = 17;
    public static final int ERROR_CODE_D = -68;
    public static final int ERROR_CODE_E = -69;
    public static final int REQUEST_CODE_PRIMARY = 19840716;
    public static final int REQUEST_CODE_SECONDARY = 19840717;
    public static HashMap<String, Boolean> featureFlags;
    public static long lastTapTime;
    public static final int MSG_FILE_NOT_FOUND = 30;
    public static final int MSG_SHOW_ROUTE = 34;
    public static final int MSG_CODE_35 = 35;
    public static final int MODE_OFF = 0;
    public static final int MODE_TWO = 2;
    public static final int FLAG_THREE = 3;
    public static boolean viewsInitialized;
    /**
     * Built in initNavigationCore. Until then notifyListeners only reaches sCallback and always
     * returns false.
     */
    public static DrivingMessageHandler pendingListener;
    /**
     * Set by setListener. notifyListeners hands every message to it first and ignores what it
     * returns.
     */
    public static MapActivityView sCallback;
    public boolean mIsTTSAvailable = false;
    public int audioFocusState = 0;
    /**
     * Built by setMapEnabled on API 26 and later; abandonFocusTask releases focus through it and
     * skips the release while it is null.
     */
    public AudioFocusRequest audioFocusRequest = null;

    // Check the safe guide data version and extract it when it is outdated
    public static void checkSafeGuideData(MapActivityView mapActivityView, Handler handler) {
        // Without download info the method returns without posting anything, so the startup chain
        // waits at this step.
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }
        // The installed guide point version matches the server's: there is nothing to extract, so
        // code 11 with arg1 0 goes on at once.
        String assetVersion = FileUtil.readGuidePointVersion();
        String newVersion = downloadInfo.getGp_info().getGp_ver();
        if (!TextUtils.isEmpty(assetVersion) && TextUtils.equals(assetVersion, newVersion)) {
            Message message = Message.obtain();
            message.what = 11;
            message.arg1 = 0;
            handler.sendMessage(message);
            return;
        }
        // Shows the progress area while extraction runs; showProgress, called first thing in the
        // result callback, hides it again.
        mapActivityView.refreshUi();
        // An empty extract path returns with the progress still shown and no message posted, so
        // startup waits here.
        if (TextUtils.isEmpty(downloadInfo.getGp_info().getGp_extractPath())) {
            return;
        }
        new MapDataUpdater().extractMapData(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                mapActivityView.showProgress();
                // A null result message counts as an install error. The error dialog's button
                // exits the app, and code 37 is posted to the given handler.
                if (message == null) {
                    ActionDialog dialog = new ActionDialog(mapActivityView.getContext())
                            .setContents("\uc9c0\ub3c4 \uc124\uce58 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\uc804\uc6d0 \uc7ac\ubd80\ud305 \ud6c4 \uc7ac\uc124\uce58\ub97c \uad8c\uc7a5\ud569\ub2c8\ub2e4.\n\uc774\uc6a9\uc5d0 \ubd88\ud3b8\uc744 \ub4dc\ub824 \uc8c4\uc1a1\ud569\ub2c8\ub2e4.");
                    dialog.backPressEnabled = false;
                    dialog.setConfirmListener(view -> mapActivityView.dismissDialog()).show();
                    handler.sendEmptyMessage(37);
                    return;
                }
                int what = message.what;
                if (what != 0) {
                    // A missing safe guide URL is not fatal: startup goes on exactly as after a
                    // successful extraction.
                    if (what == DownloadResultCodes.ErrorCode.SafeGuideUrlNotFound.getCode()) {
                        Message message1 = Message.obtain();
                        message1.what = 11;
                        message1.arg1 = 0;
                        handler.sendMessage(message1);
                        return;
                    }
                    // A missing file goes to code 30 with the error code, the same path a failed
                    // server version check takes.
                    if (what == DownloadResultCodes.ErrorCode.FileNotFound.getCode()) {
                        Message message1 = Message.obtain();
                        message1.what = 30;
                        message1.arg1 = what;
                        handler.sendMessage(message1);
                        return;
                    }
                    // Any other nonzero code shows the install error dialog, whose button exits
                    // the app, and posts code 37.
                    ActionDialog dialog = new ActionDialog(mapActivityView.getContext())
                            .setContents("\uc9c0\ub3c4 \uc124\uce58 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4.\n\uc804\uc6d0 \uc7ac\ubd80\ud305 \ud6c4 \uc7ac\uc124\uce58\ub97c \uad8c\uc7a5\ud569\ub2c8\ub2e4.\n\uc774\uc6a9\uc5d0 \ubd88\ud3b8\uc744 \ub4dc\ub824 \uc8c4\uc1a1\ud569\ub2c8\ub2e4.");
                    dialog.backPressEnabled = false;
                    dialog.setConfirmListener(view -> mapActivityView.dismissDialog()).show();
                    handler.sendEmptyMessage(37);
                    return;
                }
                ToastUtil.makeToastWithDuration(mapActivityView.getContext(),
                        "\ucd5c\uc2e0 \uc548\uc804\uc6b4\ud589\uad6c\uac04 \ub370\uc774\ud130\ub97c \ub2e4\uc6b4\ub85c\ub4dc \ud558\uc600\uc2b5\ub2c8\ub2e4.",
                        0).show();
                Message message1 = Message.obtain();
                message1.what = 11;
                message1.arg1 = 0;
                handler.sendMessage(message1);
            }
        });
    }

    /** Setup map view and return status code */
    public static int setupMapView(MapActivityView mapActivityView, int displayDpi, MapView2 mapView) {
        // Return codes: 0 means ready; -1 means no download info; -66 means the map view reported
        // an error after showPoi; -67 means the map URL is null or at most one character long.
        // initMap deletes the map folders and relaunches on any nonzero code.
        LocationInfo currentLocation = LocationManager2.getInstance().getCurrentLocation(1);
        DownloadInfo mapDownloadInfo = DownloadManager.getInstance().getDownloadInfo();
        if (mapDownloadInfo == null) {
            return -1;
        }
        String smdcUrl = mapDownloadInfo.getMap_info().getSmdcUrl();
        String aeroUrl = mapDownloadInfo.getAeroInfo().getAero_url();
        // Example: an smdcUrl of "" or "x" fails the length test and the method returns -67
        // without touching the map view.
        if (smdcUrl != null && smdcUrl.length() > 1) {
            boolean hasLocalMapData = hasMapData();
            String etcPath = PathUtils.getStoragePath(PrefKeys.StoragePathKey.ETC.getValue());
            String mapDataPath = PathUtils.getStoragePath(PrefKeys.StoragePathKey.MAPDATA.getValue());
            String aeroPath = PathUtils.getStoragePath(PrefKeys.StoragePathKey.AERO.getValue());
            // The service gate config must already be cached; its event URL, traffic index and
            // speed URLs and DP flag are passed to the map view.
            ServiceGateConfig serviceGateConfig = ServiceGateCache.getInstance().getData();
            String eventUrl = serviceGateConfig.getDp_event_url();
            String trafficIndexUrl = serviceGateConfig.getCtt_idx_url();
            String trafficDataUrl = serviceGateConfig.getCtt_speed_url();
            String dpFlag = serviceGateConfig.getDp_flag();
            // While AppController.isLifecycleActive reports true, the tutorial counts as finished,
            // so no map theme is reset.
            boolean isTutorialCompleted = PreferenceManager2.getInstance().getBoolean("keyTutorialCompleted", false);
            if (AppController.isLifecycleActive()) {
                isTutorialCompleted = true;
            }
            int currentTheme = AppPrefs.getSpecialMapTheme();
            // Before the tutorial is finished, special map themes 1, 2 and 3 fall back to 0; any
            // other value is kept.
            if (!isTutorialCompleted && currentTheme == 1) {
                AppPrefs.setSpecialMapTheme(0);
            } else if (!isTutorialCompleted && currentTheme == 2) {
                AppPrefs.setSpecialMapTheme(0);
            } else if (!isTutorialCompleted && currentTheme == 3) {
                AppPrefs.setSpecialMapTheme(0);
            }
            // displayDpi here is the screen-size figure initMap computes from the diagonal, not
            // the screen density.
            mapView.getMapController().setDPI(displayDpi);
            mapView.showPoi(mapActivityView, mapDataPath, etcPath, smdcUrl, eventUrl, trafficIndexUrl, trafficDataUrl,
                    currentLocation.x, currentLocation.y, hasLocalMapData, dpFlag, aeroPath, aeroUrl,
                    1, false);
            if (mapView.getErrCode() != 0) {
                return -66;
            }
            mapView.getMapController().setCTTWidth(8);
            int carTypeIndex = PreferenceManager2.getInstance().getInt("keyMySetCarImage", 0);
            mapView.getMapController().carGroup(carTypeIndex);
            // The car image type follows day or night at the current position: 8 in the dark, 4
            // otherwise.
            mapView.getMapController().carType(DayNightManager.getInstance().isDarkAtCurrentPosition() ? 8 : 4);
            mapView.getMapController().setGroupState(0);
            // The map view stays hidden after setup; openSettings makes it visible once the core
            // is ready.
            mapView.setVisibility(View.GONE);
            // Tablets get a fixed car scale of 1.1; other devices get the scale MapAdapter
            // computes.
            if (mapActivityView.getResources().getBoolean(R.bool.isTablet)) {
                mapView.getMapController().setCarScale(1.1f);
            } else {
                mapView.getMapController().setCarScale(MapAdapter.getCarSizeScale());
            }
            // Kept in PathUtils so that the result of request 36 can reach the map view later.
            PathUtils.mapView = mapView;
            return 0;
        }
        return -67;
    }

    public static void invokeInitViews(UIActivity activity) {
        activity.initView();
    }

    public static void dispatchMapDownType(Handler handler) {
        // Load map download type from preferences
        int flag = PreferenceManager2.getInstance().getInt("keyMapDownType", 0);
        // Installed map data forces type 2 (verifyMapData) and marks the full download, whatever
        // type was saved before.
        if (hasMapData()) {
            PreferenceManager2.getInstance().putInt2("keyMapDownType", 2);
            PreferenceManager2.getInstance().putBoolean2("keyIsMapFullDown", true);
            flag = PreferenceManager2.getInstance().getInt("keyMapDownType", 2);
        }
        // Process map download type
        if (flag == 0) {
            // Type 0 starts the default download (code 13), type 1 the version check (code 27),
            // type 2 the data check (code 28). Any other stored value posts nothing, and startup
            // waits.
            handler.sendEmptyMessageDelayed(13, 0L);
            return;
        }
        if (flag == 1) {
            handler.sendEmptyMessage(27);
            return;
        }
        if (flag == 2) {
            handler.sendEmptyMessage(28);
        }
    }

    public static void invokeLoadMap(UIActivity activity) {
        activity.initMap();
    }

    public static Intent getPendingIntent(UIActivity activity) {
        return activity.pendingIntent;
    }

    public static void deleteMapDirs() {
        String appDataPath = AppController.appDataPath;
        String separator = File.separator;
        // Removes the download XML and map data folders under the app data path; the next download
        // rebuilds them.
        FileUtil.deleteRecursively(appDataPath + separator + "downxml");
        FileUtil.deleteRecursively(AppController.appDataPath + separator + "mapdata");
    }

    // Play a voice prompt; types 3 and 4 are throttled to one per 10 s and 1 s
    public static boolean playVoiceGuide(int type) {
        // A muted navigation volume, or a prompt that is already playing, means nothing is played
        // and false is returned without touching either timestamp.
        if (AppPrefs.isNaviVolumeMuted()) {
            return false;
        }
        if (VoiceGuideManager.getInstance().isPlaying()) {
            return false;
        }
        if (type == 3) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a type 3 effect at 0 ms plays. One at 10,000 ms is refused, since the gap
            // must be more than 10,000 ms. One at 10,001 ms plays and moves lastTapTime.
            if (currentTimeMillis - lastTapTime <= 10000L) {
                return false;
            }
            lastTapTime = currentTimeMillis;
        } else if (type == 4) {
            long currentTimeMillis = System.currentTimeMillis();
            // Type 4 works the same with a 1,000 ms gap; all other types are never throttled.
            if (currentTimeMillis - lastLocationTime <= 1000L) {
                return false;
            }
            lastLocationTime = currentTimeMillis;
        }
        VoiceGuideManager.getInstance().playEffect(type);
        return true;
    }

    public static void invokeSetNavigationMode(UIActivity activity, boolean enabled) {
        activity.setMapEnabled(enabled);
    }

    public static void verifyMapData(MapActivityView controller, Handler messageHandler) {
        String appDataPath = AppController.appDataPath;
        String separator = File.separator;
        // Leftovers of an earlier removal are cleared before the check.
        FileUtil.deleteRecursively(appDataPath + separator + "mapdata_remove");
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }
        // Map status "T" (any case): the user is told the map switches to the live-updated kind,
        // and confirming runs onMapDownClicked. Code 36 is posted at once, without waiting for the
        // button.
        if (downloadInfo.getMap_info().getMap_status().compareToIgnoreCase("T") == 0) {
            new ActionDialog(controller.getContext())
                    .setContents("\ucd5c\uc801\ud654\ub41c \uae38\uc548\ub0b4\ub97c \uc704\ud574 \ubbf8\ub9ac \ubc1b\uc740 \uc9c0\ub3c4\uac00 \uc2e4\uc2dc\uac04 \uc5c5\ub370\uc774\ud2b8 \ub418\ub294 \uc9c0\ub3c4\ub85c \uc804\ud658\ub429\ub2c8\ub2e4.")
                    .setConfirmListener(v -> onMapDownClicked(messageHandler, v)).show();
            messageHandler.sendEmptyMessageDelayed(36, 0L);
            return;
        }
        // A map version file exists. An empty installed version, or one that differs from smr_ver
        // (ignoring case), deletes mrdata and posts code 10 for the initial download; a match goes
        // on to the safe guide data check.
        if (!TextUtils.isEmpty(FileUtil.readMapVersion())) {
            String mapVersion = FileUtil.getAirVersion(true);
            if (TextUtils.isEmpty(mapVersion)) {
                StringBuilder builder = new StringBuilder();
                builder.append(AppController.appDataPath).append(separator).append("mapdata").append(separator);
                FileUtil.deleteRecursively(builder.append("mrdata").toString());
                messageHandler.sendEmptyMessage(10);
            } else {
                if (!downloadInfo.getMap_info().getSmr_ver().equalsIgnoreCase(mapVersion)) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(AppController.appDataPath).append(separator).append("mapdata").append(separator);
                    FileUtil.deleteRecursively(builder.append("mrdata").toString());
                    messageHandler.sendEmptyMessage(10);
                    return;
                }
                checkSafeGuideData(controller, messageHandler);
            }
            return;
        }
        // No map version file at all: the map folders are deleted, the default download starts
        // (code 13), and the saved type is reset to 0.
        deleteMapDirs();
        messageHandler.sendEmptyMessageDelayed(13, 0L);
        PreferenceManager2.getInstance().putInt2("keyMapDownType", 0);
    }

    public static Intent setPendingIntent(UIActivity activity, Intent intent) {
        activity.pendingIntent = intent;
        return intent;
    }

    public static void verifyMapVersion(MapActivityView controller, Handler messageHandler) {
        String appDataPath = AppController.appDataPath;
        String separator = File.separator;
        FileUtil.deleteRecursively(appDataPath + separator + "mapdata_remove");
        String mapVersion = FileUtil.getAirVersion(true);
        // No installed version: the map data folder is deleted and code 10 starts the initial
        // download.
        if (TextUtils.isEmpty(mapVersion)) {
            FileUtil.deleteRecursively(AppController.appDataPath + separator + "mapdata");
            messageHandler.sendEmptyMessage(10);
            return;
        }
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }
        // Only the first six characters of the installed version are compared, so it must be at
        // least six characters long or substring throws. Example: "ABCDEF12" passes when smr_ver
        // contains "ABCDEF" anywhere.
        if (downloadInfo.getMap_info().getSmr_ver().contains(mapVersion.substring(0, 6))) {
            checkSafeGuideData(controller, messageHandler);
            return;
        }
        FileUtil.deleteRecursively(AppController.appDataPath + separator + "mapdata");
        messageHandler.sendEmptyMessage(10);
    }

    public static void startAutoRerouteTimer(NaviThread routeThread) {
        // Cancel existing timer if active
        TimerManager timerManager = TimerManager.getInstance();
        TimerId timerId = TimerId.AUTO_REROUTE_START;
        // A running timer with this id is cancelled first, so a restart never leaves two reroute
        // timers running.
        if (timerManager.isRunning(timerId)) {
            TimerManager.getInstance().cancelTimer(timerId);
        }
        TimerManager timerManager2 = TimerManager.getInstance();
        int interval = TimerId.FIVE_MINUTES;
        // FIVE_MINUTES is passed as both timing arguments; the ticks go to the route thread's
        // handler.
        timerManager2.start(timerId, interval, interval, routeThread.getHandler());
    }

    public static void invokeStartGuidance(UIActivity activity) {
        activity.startNavigation();
    }

    public static void downloadDefaultMapData(MapActivityView controller, Handler messageHandler) {
        MapDataUpdater mapUpdater = new MapDataUpdater();
        // The progress area and the intro's loading text are shown while the download runs; both
        // are hidden first thing in the result callback.
        controller.refreshUi();
        controller.stopNavigation();
        mapUpdater.startDownload(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int downloadCode = msg.what;
                controller.showProgress();
                controller.clearGuidance();
                // Success stores type 1 and clears the full-download flag, so the next start takes
                // the version check path (code 27).
                if (downloadCode == 0) {
                    ToastUtil.makeToastWithDuration(controller.getContext(),
                            "\ucd08\uae30 \ub370\uc774\ud130\ub97c \ub2e4\uc6b4\ub85c\ub4dc \ud558\uc600\uc2b5\ub2c8\ub2e4.",
                            0).show();
                    controller.showProgress();
                    PreferenceManager2.getInstance().putInt2("keyMapDownType", 1);
                    PreferenceManager2.getInstance().putBoolean2("keyIsMapFullDown", false);
                    Message completeMsg = Message.obtain();
                    completeMsg.what = 11;
                    completeMsg.arg1 = 0;
                    messageHandler.sendMessage(completeMsg);
                    return;
                }
                // Failure posts arg1 -107, which handleMapError turns into the install error
                // dialog that exits the app.
                ToastUtil.makeToastWithDuration(controller.getContext(), "\ucd08\uae30 \ub2e4\uc6b4\ub85c\ub4dc \uc2e4\ud328", 0).show();
                Message errorMsg = Message.obtain();
                errorMsg.what = 11;
                errorMsg.arg1 = -107;
                messageHandler.sendMessage(errorMsg);
            }
        });
    }

    public static void invokeUpdateUi(UIActivity activity) {
        activity.refreshUi();
    }

    public static int getLocationMode(ContextWrapper context) {
        int result = -1;
        try {
            // Reads the secure setting "location_mode". The result stays -1 when the setting is
            // missing; 0 is off (checkLocationService) and 3 is high accuracy
            // (showLocationAccuracyPopup).
            result = Settings.Secure.getInt(context.getContentResolver(), "location_mode");
        } catch (Settings.SettingNotFoundException e) {
        }
        return result;
    }

    public static String getCurrentPath(UIActivity activity) {
        return activity.currentPath;
    }

    public static String getAppRootPath(ContextWrapper context) {
        // The result ends in a separator, so callers append "mapdata" or "inavidata" directly
        // without one.
        String root = getStorageRoot(context);
        String separator = File.separator;
        return root + separator + context.getString(R.string.app_path_directory_name) + separator;
    }

    public static void invokeProcessSearchIntent(UIActivity activity, Intent intent, PoiSearchItem resultView,
            boolean fromSearch, String keyword, boolean showResult) {
        activity.showSearchView(intent, resultView, fromSearch, keyword, showResult);
    }

    public static int getAudioFocusState(UIActivity activity) {
        return activity.audioFocusState;
    }

    public static int setAudioFocusState(UIActivity activity, int state) {
        activity.audioFocusState = state;
        return state;
    }

    public static AudioFocusRequest getAudioFocusRequest(UIActivity activity) {
        return activity.audioFocusRequest;
    }

    /**
     * Guidance needs the location: true while no location permission is granted. The car app's
     * start fails on this before it lists the other missing permissions.
     */
    public static boolean hasMissingPermission() {
        return !PermissionHelper.isGroupMissingPermissions(AppController.getInstance(), new ArrayList<>(), "android.permission-group.LOCATION");
    }

    /**
     * Each group check adds that group's missing permissions to the list. An empty result means
     * everything needed is granted, which is how checkPermissions decides.
     */
    public static ArrayList<String> getRequiredPermissions(ContextWrapper context) {
        ArrayList<String> permissions = new ArrayList<>();
        PermissionHelper.isGroupMissingPermissions(context, permissions, "android.permission-group.LOCATION");
        PermissionHelper.isGroupMissingPermissions(context, permissions, "android.permission-group.STORAGE");
        PermissionHelper.isGroupMissingPermissions(context, permissions, "android.permission-group.PHONE");
        PermissionHelper.isGroupMissingPermissions(context, permissions, "android.permission-group.CONTACTS");
        // The notification permission group exists only from API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionHelper.isGroupMissingPermissions(context, permissions, "android.permission-group.NOTIFICATIONS");
        }
        // Camera, microphone and SMS are asked for only while isAppVisible is false, and each only
        // when the user agreed to that feature.
        if (!isAppVisible) {
            if (PreferenceManager2.getInstance().getBoolean("keyAgreeCamera", false)) {
                PermissionHelper.isGroupMissingPermissions(context, permissions, "android.permission-group.CAMERA");
            }
            if (PreferenceManager2.getInstance().getBoolean("keyAgreeAudio", false)) {
                PermissionHelper.isGroupMissingPermissions(context, permissions, "android.permission-group.MICROPHONE");
            }
            if (PreferenceManager2.getInstance().getBoolean("keyAgreeSMS", false)) {
                PermissionHelper.isGroupMissingPermissions(context, permissions, "android.permission-group.SMS");
            }
        }
        return permissions;
    }

    public static AudioManager.OnAudioFocusChangeListener getAudioFocusListener(UIActivity activity) {
        return activity.audioFocusListener;
    }

    // Find popup by type from service gate config
    public static PopupItem findPopupByType(String popupType) {
        ServiceGateConfig serviceGateConfig = ServiceGateCache.getInstance().getData();
        PopupItem foundPopup = null;
        if (serviceGateConfig == null) {
            return null;
        }
        ArrayList<PopupItem> popups = serviceGateConfig.getPopup_list();
        if (popups == null) {
            return null;
        }
        if (popups.size() < 1) {
            return null;
        }
        // Returns the first popup whose type matches ignoring case, so "02" and "01" select the
        // notice and the emergency popup. A missing config, a missing list or an empty list
        // returns null.
        for (PopupItem popup : popups) {
            String type = popup.getPopup_type();
            if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(popupType)) {
                foundPopup = popup;
                break;
            }
        }
        return foundPopup;
    }

    public static void downloadInitialMapData(MapActivityView controller, Handler messageHandler) {
        MapDataUpdater mapUpdater = new MapDataUpdater();
        controller.refreshUi();
        controller.stopNavigation();
        mapUpdater.startDownload(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int downloadCode = msg.what;
                controller.showProgress();
                controller.clearGuidance();
                // Unlike downloadDefaultMapData, this success leaves the saved download type and
                // the full-download flag as they were.
                if (downloadCode == 0) {
                    ToastUtil.makeToastWithDuration(controller.getContext(),
                            "\ucd08\uae30 \ub370\uc774\ud130\ub97c \ub2e4\uc6b4\ub85c\ub4dc \ud558\uc600\uc2b5\ub2c8\ub2e4.",
                            0).show();
                    Message completeMsg = Message.obtain();
                    completeMsg.what = 11;
                    completeMsg.arg1 = downloadCode;
                    messageHandler.sendMessage(completeMsg);
                    return;
                }
                Message errorMsg = Message.obtain();
                errorMsg.what = 11;
                errorMsg.arg1 = -107;
                messageHandler.sendMessage(errorMsg);
                ToastUtil.makeToastWithDuration(controller.getContext(), "\ucd08\uae30 \ub2e4\uc6b4\ub85c\ub4dc \uc2e4\ud328", 0).show();
            }
        });
    }

    public static boolean invokeIsServiceReady(UIActivity activity) {
        return activity.isMapsReady();
    }

    public static String getStorageRoot(ContextWrapper context) {
        String root = null;
        // The first entry of getExternalFilesDirs is the primary external storage; it can be null
        // when that storage is not available.
        File[] files = ContextCompat.getExternalFilesDirs(context, null);
        if (files.length > 0) {
            File file = files[0];
            if (file != null) {
                root = file.getAbsolutePath();
            }
        }
        // Without a usable entry, the path is built by hand as Android/data/<package>/files under
        // external storage.
        if (TextUtils.isEmpty(root)) {
            StringBuilder builder = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
            String separator = File.separator;
            builder.append(separator).append("Android").append(separator).append("data");
            root = builder.append(separator).append(context.getPackageName()).append(separator).append("files").toString();
        }
        return root;
    }

    public static boolean invokeCheckPermissions(UIActivity activity) {
        return activity.checkPermissions();
    }

    private void handleInitMessage(Message appMessage) {
        int what = appMessage.what;
        // Codes from MapDataChecker: -68 shows the restart dialog, -1 toasts arg1 and finishes,
        // and 0 builds the views when the map module is active. Any other code, or 0 with the maps
        // inactive, does nothing.
        if (what != -68) {
            if (what != -1) {
                if (what == 0 && !isMapInitFailed()) {
                    mapController.refreshMainLayer(true, true);
                    UIActivity activity = this;
                    // Posted rather than called, so initView runs as a later message on this
                    // looper, after this message has returned.
                    new Handler().post(() -> activity.initView());
                }
            } else {
                ToastUtil.makeToastWithDuration(this,
                        "\ub0b4\ube44\uac8c\uc774\uc158 \ucd08\uae30\ud654\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. ("
                        + appMessage.arg1 + ")", 1).show();
                // Finishes the screen directly, without dismissDialog's teardown.
                finish();
            }
        } else {
            showUpdateErrorDialog(-68, false);
        }
    }

    public static void setListener(MapActivityView drivingObserver) {
        sCallback = drivingObserver;
    }

    public static boolean invokeHandleIntent(UIActivity activity, Intent intent) {
        return activity.handleExternalIntent(intent);
    }

    public static void setGuideDisplayed(boolean guideDisplayed) {
        UIActivity.guideDisplayed = guideDisplayed;
    }

    public static void invokeHandleInitMessage(UIActivity activity, Message message) {
        activity.handleInitMessage(message);
    }

    public static void setViewsInitialized(boolean viewsInitialized) {
        UIActivity.viewsInitialized = viewsInitialized;
    }

    public static boolean isLocationReady() {
        return isLocationReadyFlag;
    }

    // Forward a message to the registered callback, then to the pending listener
    public static boolean notifyListeners(MainMessage msg) {
        // The callback sees every message, but its answer is ignored. The result is the driving
        // handler's answer, or false while that handler doesn't exist or msg is null.
        MapActivityView listener = sCallback;
        if (listener != null) {
            listener.isRouteEqual(msg);
        }
        DrivingMessageHandler driving = pendingListener;
        if (driving != null && msg != null) {
            return driving.dispatchMessage(msg);
        }
        return false;
    }

    public static boolean SendNaviMessage(MainMessage msg) {
        return notifyListeners(msg);
    }

    public static boolean SendNaviMessage(MainMessageType code) {
        // Short form that builds a message with only the code set.
        MainMessage msg = new MainMessage();
        msg.setCode(code);
        return notifyListeners(msg);
    }

    public static boolean sendMessage(MainMessage msg) {
        return notifyListeners(msg);
    }

    public static void invokeReleaseResources(UIActivity activity) {
        activity.releaseMapState();
    }
    public static final int MSG_NETWORK_FETCH = 14;
    public static final int MSG_SET_FLAG_STATE = 15;
    public static final int MSG_CLAUSE_CHECK = 18;
    public static final int MSG_CODE_37 = 37;
    public static final int CALL_NONE = 0;
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_THREE = 3;
    public static final int NO_VALUE = -1;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_ONE = 1;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_TWO = 2;
    public static boolean isForegroundFlag;
    public static int sSelectedItem = -1;
    public static MapActivityView activityView;
    public int currentState = 0;
    public boolean verifyConfirmed = false;
    public TWMainLayerAdapter mainLayerAdapter = null;
    public int stateFlag = 0;
    public String pendingMessage = null;
    public ExternalStorageReceiver externalStorageReceiver = null;
    public ActivityHandler activityHandler = new ActivityHandler(this);

    private boolean showAiVoiceCallDialog() {
        // Shown once only: AI must be on in both config key 300 and the preferences, and contacts
        // access must not yet be agreed. Returns true while the dialog is up.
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
                        // Both buttons clear the first-show flag. Cancel resumes the clause step;
                        // confirm opens the permission clause screen as request 142.
                        PreferenceManager2.getInstance().putBoolean("keyIsFirstShowAIVoiceCall", false);
                        UIActivity.callProceedAfterClause(UIActivity.this);
                    }

                    @Override
                    public void onPositiveClick(@NotNull View v) {
                        PreferenceManager2.getInstance().putBoolean("keyIsFirstShowAIVoiceCall", false);
                        Intent intent = new Intent(UIActivity.this, ActyPermClause.class);
                        intent.putExtra("from", 2);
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
        return inst.showRouteResumeDialog();
    }

    public static void callApplyPendingChanges(UIActivity inst) {
        inst.runPendingAction();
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

        Set<String> set = NotificationManagerCompat.getEnabledListenerPackages(this);
        if (set != null && set.contains(this.getPackageName())) {
            return false;
        }

        String msg = getString(R.string.ai_popup_text_access_notification);

        new ActionDialog(this).setContents(msg).setButtons("취소", "확인").setButtonListener(new DialogButtonListener() {
            @Override
            public void onNegativeClick(@NotNull View view) {
                // Declining turns the AI voice call off. Confirming opens the notification
                // listener settings as request 143, whose result turns it off as well if access is
                // still missing.
                PreferenceManager2.getInstance().putBoolean("keyAiVoiceCallOnoff", false);
            }

            @Override
            public void onPositiveClick(@NotNull View view) {
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                UIActivity.this.startActivityForResult(intent, 143);
            }
        }).show();

        return true;
    }

    public static int loadUserPoints(ContextWrapper a) {
        com.melvotor.databuilder.userpoints.UserPointManager mgr = new com.melvotor.databuilder.userpoints.UserPointManager();
        PrefKeys.StoragePathKey key = PrefKeys.StoragePathKey.INAVIDATA;
        // Retried once when the first attempt asks for a reset; the second result is returned
        // whatever it is.
        int ret = mgr.initAndSync(a, PathUtils.resolvePath(key.getValue()));
        if (ret == com.melvotor.databuilder.userpoints.UserPointManager.ERROR_RETRY_RESET) {
            ret = mgr.initAndSync(a, PathUtils.resolvePath(key.getValue()));
        }
        return ret;
    }

    // The saved-place sync shows the progress while it works on the server's changes.
    public void onSyncStarted() {
        sendProgressMessage(true);
    }

    public void onSyncFinished() {
        sendProgressMessage(false);
    }

    public static boolean isAppVisible() {
        return isAppVisible;
    }

    public static boolean hideViewIfVisible(View view) {
        // Hides the view only while isAppVisible is true, and returns the flag either way, also
        // for a null view.
        if (view != null && isAppVisible) {
            view.setVisibility(View.GONE);
        }
        return isAppVisible;
    }

    public static void sendProgressMessage(boolean show) {
        MainMessage sMainMessage = new MainMessage();
        sMainMessage.msgType = MainMessage.MSG_MAIN;
        sMainMessage.code = MainMessageType.MAIN_MSG_SHOW_PROGRESS;
        // value1 is 1 to show the progress and 0 to hide it.
        sMainMessage.value1 = show ? 1 : 0;
        notifyListeners(sMainMessage);
    }

    public static void handleMainClick(UIActivity activity, View view) {
        activity.dismissDialog();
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
        inst.setMapOption(state, update);
    }

    public static void callMigrateSafeGreenArea(UIActivity inst) {
        inst.migrateSafeGreenArea();
    }

    public static boolean isMapFullDown(UIActivity a) {
        // Reads isClauseRequested, the field that code 102 sets.
        return a.isClauseRequested;
    }

    public static boolean setMapFullDown(UIActivity a, boolean isMapFullDown) {
        a.isClauseRequested = isMapFullDown;
        return isMapFullDown;
    }

    public static boolean callIsStateActive(UIActivity inst, int state) {
        return inst.isStateActive(state);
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

        // From API 33 a missing notification agreement alone makes the result true; below 33 that
        // agreement is not needed.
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
        inst.clearGuidance();
    }

    public static void callCheckLocationService(UIActivity inst) {
        inst.checkLocationService();
    }

    public static void onMapDownClicked(Handler handler, View view) {
        deleteMapDirs();
        handler.sendEmptyMessage(12);
        PreferenceManager2.getInstance().putBoolean("keyIsMapFullDown", false);
        PreferenceManager2.getInstance().putInt("keyMapDownType", 1);
    }

    public static void callCheckMapDataError(UIActivity inst) {
        inst.checkMapDataError();
    }

    public static void callUpdateMapLayer(UIActivity inst, boolean isAudioEnabled, boolean isTTSEnabled) {
        inst.updateMapLayer(isAudioEnabled, isTTSEnabled);
    }

    public static boolean checkBuildUpdated(Resources res) {
        boolean ret = false;
        // Example: a saved "" is read as "B000". A current build "B123" differs, so it is written
        // back and true is returned. The next run reads "B123" and returns false.
        String currentBuildNum = res.getString(R.string.BuildNum);
        PrefKeys.PreferenceKey key = PrefKeys.PreferenceKey.LAST_APP_BUILD_STR;
        ConfigData stAppLastBuildNum = PathUtils.readInfo(key.getValue());

        String strSavedBuild;
        if (stAppLastBuildNum.name == null || stAppLastBuildNum.name.length() <= 0)
            strSavedBuild = "B000";
        else
            strSavedBuild = stAppLastBuildNum.name;

        if (currentBuildNum.compareTo(strSavedBuild) != 0) {
            PathUtils.writeInfo(key.getValue(), new ConfigData(currentBuildNum, 0));
            ret = true;
        }

        return ret;
    }

    public static void callProceedAfterClause(UIActivity inst) {
        inst.checkClauseAndProceed();
    }

    public static void checkNotNull(UIActivity inst) {
        // Only forces a null check: calling getClass on a null inst throws.
        inst.getClass();
    }

    public static boolean isStorageInsufficient() {
        // 419430400 bytes is 400 × 1024 × 1024, that is 400 MiB of free external space.
        return FileUtil.getExternalAvailableSize() < 419430400L;
    }

    @Override
    public void showProgress() {
        // Hides the progress area and its detail on the UI thread; refreshUi is the method that
        // shows them. Missing views mean nothing changes.
        final View progressArea = findViewById(R.id.progressArea);
        if(progressArea == null) {
            return;
        }

        final View detail = progressArea.findViewById(R.id.progDetail);
        if(detail == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisibleOrGone(progressArea, false);
                ViewUtils.setVisibleOrGone(detail, false);
            }
        });
    }

    @Override
    public void hideProgress() {
        // Same steps as showProgress: both views are hidden on the UI thread.
        final View progressArea = findViewById(R.id.progressArea);
        if(progressArea == null) {
            return;
        }

        final View detail = progressArea.findViewById(R.id.progDetail);
        if(detail == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisibleOrGone(progressArea, false);
                ViewUtils.setVisibleOrGone(detail, false);
            }
        });
    }

    public final void setServiceVersionIfDsExists(String strPath) {
        String baseDD = strPath + "ds";
        File albumF = new File(baseDD);
        // An existing ds folder under the path passes false to ServerSelector.SetServiceVersion.
        if (albumF.isDirectory() && albumF.exists()) {
            ServerSelector.getInstance().SetServiceVersion(false);
        }
    }

    public final void applyStatusBarHeight(int height, boolean visible) {
        MapLayer layer = mapLayer;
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
        // Every later send through uiHandler, the startup codes included, goes to this new
        // handler.
        uiHandler = handler;
    }

    public final boolean hasTmDirectory(String strPath) {
        String baseDD = strPath + "tm";
        File outDD1 = new File(baseDD);
        return outDD1.isDirectory() && outDD1.exists();
    }

    public final void requestRefresh() {
        // Code 20 runs the permission agreement step again.
        uiHandler.sendEmptyMessage(20);
    }

    public final void updateLayerOnUi(final boolean withPadding,
                                      final int visibility,
                                      final int firstIndex,
                                      final int secondIndex,
                                      final int mode) {
        UIActivity activity = this;
        // Only secondIndex and withPadding are used. hideMenu's inset listener passes the top
        // inset as secondIndex, and it becomes the status bar height of the map and top bar
        // layers.
        runOnUiThread(() -> activity.applyStatusBarHeight(secondIndex, withPadding));
    }

    @Override
    public void setTagValue(String eventName, Object data) {
        // Only the "GPS_MODE_INFO" event is handled; for it, data must be a GPSModeInfo or the
        // cast throws. Other event names are ignored.
        if (eventName.compareTo("GPS_MODE_INFO") == 0) {
            GPSModeInfo info = (GPSModeInfo) data;
            Intent iData = new Intent();
            iData.setAction("com.pritabex.melvotor.GPS_MODE_INFO");
            iData.putExtra("CAM_TYPE", info.camType);
            iData.putExtra("CAM_DISTANCE", info.camDistance);
            iData.putExtra("CAM_SPEED_LIMIT", info.camSpeedLimit);
            iData.putExtra("CUR_SPEED", info.curSpeed);
            iData.putExtra("CUR_POS_ADDR", info.curPosAddr);
            iData.putExtra("IS_GPS_ON", info.isGPSOn);
            iData.putExtra("HEADING", info.heading);
            iData.putExtra("TURN_G_CODE", info.turnGuideCode);
            iData.putExtra("TURN_G_DISTANCE", info.turnGuideDistance);
            iData.putExtra("CROSS_NAME", info.crossName);
            iData.putExtra("YEAR", info.year);
            iData.putExtra("MONTH", info.month);
            iData.putExtra("DAY", info.day);
            iData.putExtra("HOUR", info.hour);
            iData.putExtra("MINUTE", info.minute);
            iData.putExtra("IS_OVER_SPEED", info.bOverSpeed);
            iData.putExtra("ROAD_TYPE", info.roadType);
            iData.putExtra("DIRECTION_NAME", info.directionName);
            iData.putExtra("CAR_X", info.carPositionX);
            iData.putExtra("CAR_Y", info.carPositionY);
            iData.putExtra("MAP_MOVE_X", info.mapMoveCenterX);
            iData.putExtra("MAP_MOVE_Y", info.mapMoveCenterY);
            iData.putExtra("DEST_X", info.destinationX);
            iData.putExtra("DEST_Y", info.destinationY);
            iData.putExtra("EXIST_ROUTE", info.bRouteExist);
            iData.putExtra("RID", info.RID);
            iData.putExtra("SECCOND", info.sec);
            iData.putExtra("GPS_ACCURACY", info.nAccuracy);
            iData.putExtra("NETWORK_X", info.networkCurX);
            iData.putExtra("NETWORK_Y", info.NetworkCurY);
            iData.putExtra("REMAINTIME", info.m_nRemainTime);
            iData.putExtra("REMAINDISTANCE", info.m_nRemainDistance);

            // Sent through LocalBroadcastManager, so only receivers inside this process get it.
            LocalBroadcastManager.getInstance(this).sendBroadcast(iData);
        }
    }

    public final boolean isBottomNoticeWeekHidden() {
        long hiddenUntil = PreferenceManager2.getInstance().getLong("keyBottomNoticeWeekDate", 0L);
        // The stored value is the end of the hide period in epoch ms; up to and including that
        // time the bottom notice stays hidden. 0, the default, means never hidden.
        return System.currentTimeMillis() <= hiddenUntil;
    }

    public final void onCloseClicked(View view) {
        dismissDialog();
    }

    public final boolean isSameHundred(int x, int y) {
        // Integer division: 1234 and 1299 share 12 and match, while 1299 and 1300 give 12 and 13
        // and do not.
        return y / 100 == x / 100;
    }

    public final void ensureMapReload() {
        // Only while config key 321 is set is a reload requested, with 500 as its argument.
        if (ConfigFlags.isConfigKey321()) {
            mapAdapter.requestReload(500);
        }
    }

    public final void onVerifyConfirmClicked(View view) {
        // The confirmation is stored first, so showVerifyDialog returns false on re-entry and
        // applyServiceResult(0) runs on through the rest of its setup.
        PreferenceManager2.getInstance().putInt("KEY_YET_VERIFY_PROCESS_CONFIRM", 1);
        verifyConfirmed = true;
        applyServiceResult(0);
    }

    @Override
    public void showToast(String msg) {
        // The text is parked in currentPath and read back when the runnable runs, so after two
        // quick calls both toasts show the later text.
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
        long time;
        // true takes the day from the map matching state, whose year is stored as an offset from
        // 2000; false takes the current time.
        if (a) {
            MapMatchRequest state = LocationManager2.getInstance().getMapMatchState();
            int year = state.year + 2000;
            short month = state.month;
            short day = state.day;

            // The chosen day is set to midnight in Etc/GMT-9 (UTC+9) and turned into whole seconds
            // since the epoch.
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

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
        calendar.set(2019, 2, 26, 0, 0, 0);
        // A day at or after the fixed cutoff counts as expired.
        if (time >= calendar.getTimeInMillis() / 1000L) {
            // The expiry dialog is posted to the UI thread and false is returned at once, without
            // waiting for the user; confirming calls dismissDialog, which tears the app down and finishes the screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ActionDialog dlg = new ActionDialog(UIActivity.this);
                    dlg.finishApp = false;
                    dlg.setConfirmButton("확인").setContents("사용기간이 만료 되었습니다.")
                            .setConfirmListener(v -> UIActivity.this.dismissDialog()).show();
                }
            });
            return false;
        }
        return true;
    }

    public final void dismissActiveDialog() {
        ActionDialog dlg = activeDialog;
        if (dlg != null) {
            dlg.dismiss();
            activeDialog = null;
        }
    }

    public final void onExitClicked(View view) {
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        // A new toast is made only when the text differs from the last one; repeating the same
        // text shows the toast already kept in the field.
        if (ToastUtil.compareLastMessage(msg) != 0) {
            toast = ToastUtil.makeToastWithDuration(this, msg, Toast.LENGTH_LONG);
        }
        Toast current = toast;
        if (current != null) {
            current.show();
        }
    }

    public final void migrateSafeGreenArea() {
        if (!PreferenceManager2.getInstance().getBoolean("keyMigrationSafeGreenAreaOnce", false)) {
            // Adds POI group code 203 to the safe guide list once per install. Example: "101|102"
            // becomes "101|102|203". contains is a substring test, so a list holding "1203" also
            // counts as already done.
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

    public final void migrateSettings() {
        // Each old key is converted and then removed, so every conversion below runs at most once.
        if (PreferenceManager2.getInstance().contains("keyMySetCarType")) {
            int oldCar = PreferenceManager2.getInstance().getInt("keyMySetCarType", 0);
            int newCar = 0;

            // Old car types 0–3 become 0, 4–5 become 1, 6–7 become 2, 8 becomes 3, 9 becomes 4, 10
            // becomes 5, and anything above 10 becomes 0.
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
            // An old night mode of true becomes 0, false becomes 1.
            boolean old_dispnightmode = PreferenceManager2.getInstance().getBoolean("keyDspNightMode", true);
            if (old_dispnightmode)
                PreferenceManager2.getInstance().putInt("keyNightMode", 0);
            else
                PreferenceManager2.getInstance().putInt("keyNightMode", 1);
            PreferenceManager2.getInstance().remove("keyDspNightMode");
        }

        if (PreferenceManager2.getInstance().contains("keyMySetOil")) {
            int oldOilType = PreferenceManager2.getInstance().getInt("keyMySetOil", 0);
            // Old oil type 1 becomes 2 and 2 becomes 3; any other value is removed without writing
            // a new key.
            if (oldOilType == 1)
                PreferenceManager2.getInstance().putInt("keySetMyOil", 2);
            else if (oldOilType == 2)
                PreferenceManager2.getInstance().putInt("keySetMyOil", 3);

            PreferenceManager2.getInstance().remove("keyMySetOil");
        }

        if (PreferenceManager2.getInstance().contains("keyFontSize")) {
            int oldFontSize = PreferenceManager2.getInstance().getInt("keyFontSize", 0);
            int newFontSize;
            // Old font size 1 becomes 2; 0 and every other value become 1.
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
            // Automatic font sizes 0, 1 and 2 carry over unchanged; any other value becomes 1.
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
        // Reports isReady, that is, whether code 2 has run.
        return isReady;
    }

    public final void restartLocation() {
        // The location tracker is stopped and then built again with this activity.
        LocationManager2.getInstance().stopTracking();
        LocationManager2.getInstance().initTracker(this);
    }

    public void deleteRecursively(File f) throws IOException {
        // Works depth first, so children go before their folder. A folder that still has entries
        // after its children were tried is left in place, and failed deletes are not reported.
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

	/**
	 * Read by initNavigationCore: any value other than 0 (it starts at -1) hands the adapters to
	 * the core and sets the MMC log path.
	 */
	public static int databaseExist = -1;
	public final static int MSG_SHOW_GUIDE = 19;
	public final static int MSG_SHOW_NOTICE = 20;

	public boolean isAudioFocused = false;

	public PhoneStateReceiver connectivityReceiver = null;

	public ExternalStorageReceiver batteryReceiver = null;

	public BluetoothStateReceiver bluetoothReceiver = null;
	public static final int CALL_RINGING = 2;

	/**
	 * Registered in onCreate for the local "task.kill" action and removed in dismissDialog;
	 * receiving that action tears the app down.
	 */
	public BroadcastReceiver killReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			dismissDialog();
		}
	};

	public final void migrateVoiceTypeSetting() {
		if (PreferenceManager2.getInstance().contains("keyVoiceType")) {
			int oldVoiceType = PreferenceManager2.getInstance().getInt("keyVoiceType", 0);
			// An old voice type of 1 becomes 2; 0 and every other value become 0.
			if (oldVoiceType == 0) {
				PreferenceManager2.getInstance().putInt2("keyVoiceTypeNew", 0);
			} else if (oldVoiceType == 1) {
				PreferenceManager2.getInstance().putInt2("keyVoiceTypeNew", 2);
			} else {
				PreferenceManager2.getInstance().putInt2("keyVoiceTypeNew", 0);
			}

			PreferenceManager2.getInstance().remove("keyVoiceType");
		}
	}

	@Override
	public void startNavigation() {
		// Marks guidance as active and keeps the screen on through setScreenOn.
		setNavigationActive(true);
	}

	public final boolean initMmcAdapter() {

		mmcAdapter = new MmcLogger(getApplicationContext());
		// The map matching start result is kept in foreground. The log status is then read,
		// background mode is turned off and the current location is sent to the engine.
		foreground = mmcAdapter.startMapMatching(null);
		getMmcStatus(-1);
		setMmcEnabled(false);
		mmcAdapter.sendLocationToEngine();
		return (foreground);
	}

	@Override
	public void stopNavigation() {
		// Shows the intro's loading text, but only while the intro layer is still attached.
		if (introLayer != null) {
			final NaviTextView loadingText = (NaviTextView) introLayer.findViewById(R.id.tv_loading);
			this.runOnUiThread(new Runnable() {
				public void run() {
					ViewUtils.setVisibleOrGone(loadingText, true);
				}
			});
		}
	}

	public void initNavigationCore() {
		// Runs on the InitMap thread started by initView, after mmcAdapter and coreController
		// exist; hideMenu posts its layer work to the UI thread.
		hideMenu();
		AppPrefs.applyVolumeTransform(ConversionDirection.AUTOtoAIR);
		PathUtils.initPaths();
		// The path from PathUtils must be non-empty, or the substring below throws. Its
		// last character is always dropped, whatever it is.
		PrefKeys.StoragePathKey pathKey = PrefKeys.StoragePathKey.ETC;
		// path without its trailing separator
		String etcPath = PathUtils.getPath(pathKey.getValue()).substring(0,
				PathUtils.getPath(pathKey.getValue()).length() - 1);
		// The cross view and VR caches both live under the ETC path with its last character
		// removed.
		crossViewAdapter = new CrossViewCache();
		crossViewAdapter.setCacheRoot(etcPath);
		vrAdapter = new VideoCache();
		vrAdapter.init(etcPath);
		// The voice type is migrated before it is read, so a stored keyVoiceType still takes
		// effect.
		migrateVoiceTypeSetting();
		int voiceType = PreferenceManager2.getInstance().getInt("keyVoiceTypeNew", 0);
		VoiceGuideManager.getInstance().init(etcPath, voiceType, this);
		if (databaseExist != 0) {
			coreController.initAdapters(mmcAdapter, mapAdapter, crossViewAdapter, vrAdapter, mapController);
			mmcAdapter.setLogPath(PathUtils.getPath(PrefKeys.StoragePathKey.AIR_ROOT.getValue()));
		}

		UserPointManager userPoints = UserPointManager.getInstance();
		// Home and favourite points, when set, are registered with the map matching engine as
		// sites.
		boolean hasPrimary = userPoints.isHomePoint();
		boolean hasSecondary = userPoints.isFavoritePoint();
		if (hasPrimary) {
			NUserPoint point = userPoints.getHomePoint();
			if (point != null) {
				mmcAdapter.addSite(point.m_nName, point.m_cType, point.m_nRpX, point.m_nRpY);
			}
		}
		if (hasSecondary) {
			NUserPoint point = userPoints.getFavoritePoint();
			if (point != null) {
				mmcAdapter.addSite(point.m_nName, point.m_cType, point.m_nRpX, point.m_nRpY);
			}
		}

		// Without an installed map version the error dialog is shown and the rest of the core
		// setup is skipped.
		String mapVersion = FileUtil.getAirVersion(true);
		if (mapVersion == null) {
			showUpdateErrorDialog(DownloadResultCodes.ErrorCode.FileNotFound.getCode(), false);
			return;
		}
		String currentVersion = mapVersion.trim();
		PrefKeys.PreferenceKey versionKey = PrefKeys.PreferenceKey.LAST_MAP_VERSION_STR;
		ConfigData lastVersion = PathUtils.readEntry(versionKey.getValue());
		// map data changed since the last run: drop cached data
		if (lastVersion != null && !TextUtils.isEmpty(lastVersion.name) && !TextUtils.isEmpty(currentVersion)
				&& lastVersion.name.compareTo("null") != 0 && lastVersion.name.compareTo(currentVersion) != 0) {
			// Example: saved "A1" and current "A2": the cross view cache is cleared, voices
			// reload, and the passed toll files are deleted. A missing, empty or literal "null"
			// saved value skips this step.
			crossViewAdapter.clear();
			VoiceGuideManager.getInstance().reloadVoice();
			MainMessage deleteMessage = new MainMessage();
			deleteMessage.msgType = MainMessage.MSG_GUIDANCE;
			deleteMessage.code = MainMessageType.GUIDANCE_MSG_DELETE_PASSED_TOLL_FILE;
			notifyListeners(deleteMessage);
		}
		// The current version is stored on every run, so the next run compares against it.
		PathUtils.writeEntry(versionKey.getValue(), new ConfigData(currentVersion, 0));

		// The return value is not used; the call only records the current build number.
		checkBuildUpdated(getResources());
		migrateSettings();
		mapAdapter.setNaviCtrl(new M_NaviCtrlForAirDP(coreController));
		// From here on notifyListeners reaches the driving message handler; the traffic light
		// message below is the first one it receives.
		pendingListener = new DrivingMessageHandler(coreController, mmcAdapter, mapAdapter, mapController);

		MainMessage trafficMessage = new MainMessage();
		trafficMessage.msgType = MainMessage.MSG_GUIDANCE;
		trafficMessage.code = MainMessageType.GUIDANCE_MSG_PREPARE_TRAFFIC_LIGHT_GUIDANCE;
		notifyListeners(trafficMessage);

		RouteHelper.setListener(mmcAdapter);
		// The auto reroute timer and the core thread start only after the driving handler exists.
		startAutoRerouteTimer(coreController);
		launchNaviThread();
		appMode = 1;
		initAudioFocusListener();

		MainMessage volumeMessage = new MainMessage();
		volumeMessage.msgType = MainMessage.MSG_DISPLAY;
		volumeMessage.code = MainMessageType.DP_MSG_UPDATE_VOLUME_BTN;
		notifyListeners(volumeMessage);

		int logMode = AppPrefs.getLogMode();
		// Log mode 0 turns logging off; any other mode turns it on.
		LogAdapter.getInstance().setEnabled(logMode != 0);
		PriterelHudConnector.getInstance().initialize(this);
	}

	/**
	 * Sets up the black box recording folder: made if missing, its recordings listed and the
	 * too-small ones pruned.
	 */
	public final void enableBlackBoxRecording() {
		new BBXFileManager(this).initBbxFiles();
	}

	public final void emptyHook() {
	}

	public final boolean prepareDataDirectories() {
		// mapDataPath gets the external files root and dataPath the app folder below it. All three
		// folders are made if missing, failures are not checked, and true is always returned.
		mapDataPath = getStorageRoot(this);
		dataPath = getAppRootPath(this);
		File rootDir = new File(dataPath);
		if (!rootDir.isDirectory()) {
			rootDir.mkdirs();
		}
		File mapDir = new File(dataPath + "mapdata");
		if (!mapDir.isDirectory()) {
			mapDir.mkdirs();
		}
		File inaviDir = new File(dataPath + "inavidata");
		if (!inaviDir.isDirectory()) {
			inaviDir.mkdirs();
		}
		return true;
	}

	public final boolean handleExternalIntent(Intent intent) {
		if (intent == null) {
			return false;
		}
		String action = intent.getAction();

		// Intents with this one external service action are first rewritten by their parser; a
		// parse failure keeps the intent as it came.
		if (TextUtils.equals(action, "com.lguplus.navi.MAPPYSMART_EXTERNAL_SERVICE")) {
			IntentParser parser = ExternalIntentRouter.resolveActionParser(getApplicationContext(), action);
			if (parser != null) {
				try {
					intent = parser.parse(getApplicationContext(), intent);
				} catch (Exception e) {
				}
			}
		}

		int runType = intent.getIntExtra("RUN_TYPE", -1);
		// An intent without RUN_TYPE, or with a negative RUN_TYPE, is not an external request, and
		// false is returned.
		if (runType < 0) {
			return false;
		}

		MainMessage message = new MainMessage();
		message.msgType = MainMessage.MSG_EXT_APP;
		// The extras are copied into a new Bundle for the MSG_EXT_APP message; the return value is
		// the driving handler's answer.
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			message.extras = new Bundle(bundle);
		}

		return notifyListeners(message);
	}

	@Override
	public boolean isGuidanceActive() {
		MmcLogger mmc = this.mmcAdapter;
		// True while the MMC adapter is recording; log drive, search and route screens are told
		// this value.
		return mmc != null ? mmc.isRecording() : false;
	}

	public final int getDefaultMapLevel() {
		return 12;
	}

	@Override
	public void dismissDialog() {
		// Not a dialog dismissal: this is the full app exit behind most error and exit buttons.
		// appMode 3 marks that the teardown has started.
		appMode = 3;
		AIRAdManager.INSTANCE.release();

		AnalyticsLogger.getInstance().flush();
		// Each module is released only if its init is marked active in ActivityInitializer, so an
		// exit during early startup skips modules that never started.
		if (ActivityInitializer.isModuleActive(ModuleId.GUIDANCE)) {
			Guidance.destroy();
		}
		RouteCacheAccess routeCache = new RouteCacheAccess(0);
		routeCache.clear();

		float preVolume = AppPrefs.getPrevVolume();
		// While the OnAir guide is busy the volume may have been changed, so the saved previous
		// volume is put back.
		if (OnAirManager.getInstance().getGuideBusy()) {
			AppPrefs.setVolume(preVolume);
		}

		PriterelHudConnector.getInstance().unbindServices();

		LocationManager2.getInstance().saveLastGpsPoint();

		// isAudioFocused records the API 30 call listener registration, and only then is that
		// listener removed.
		if (isAudioFocused) {
			TelephonyManager tManager = (TelephonyManager)
					getSystemService(Context.TELEPHONY_SERVICE);
			if (tManager != null) {
				tManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
				isAudioFocused = false;
			}
		}

		if (callData != null && Build.VERSION.SDK_INT >= 31) {
			TelephonyManager cbManager = (TelephonyManager)
					getSystemService(Context.TELEPHONY_SERVICE);
			if (cbManager != null) {
				cbManager.unregisterTelephonyCallback(callData);
			}
		}

		/***************************************
		 * Remove Broadcast Receiver
		 ****************************************/
		if (phoneListener != null) {
			// Each receiver is removed in its own try and set to null in finally, so one failure
			// does not stop the rest and a second call skips it.
			try {
				unregisterReceiver(phoneListener);
			} catch (Exception e) {
			} finally {
				phoneListener = null;
			}
		}
		if (connectivityReceiver != null) {
			try {
				unregisterReceiver(connectivityReceiver);
			} catch (Exception e) {
			} finally {
				connectivityReceiver = null;
			}
		}
		if (batteryReceiver != null) {
			try {
				unregisterReceiver(batteryReceiver);
			} catch (Exception e) {
			} finally {
				batteryReceiver = null;
			}
		}
		if (bluetoothReceiver != null) {
			try {
				unregisterReceiver(bluetoothReceiver);
			} catch (Exception e) {
			} finally {
				bluetoothReceiver = null;
			}
		}

		if (appWidget != null) {
			appWidget.hide();
		}

		if (toast != null) {
			toast.cancel();
			toast = null;
		}

		// A simulated drive that is still on is switched off and the map state is released.
		if ((mmcAdapter != null) && ActivityInitializer.isModuleActive(ModuleId.MMC)) {
			mmcAdapter.onDetach();
			if (mmcAdapter.isRunning()) {
				mmcAdapter.stopLogging2();
			}
			if (this.coreController != null) {
				if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.SIMUL_DRIVE) {
					if (mmcAdapter.isSimulating) {
						mmcAdapter.setSimulating(false);
						releaseMapState();
					}
				}
			}
			mmcAdapter.stopMapMatch();
		}

		if (coreController != null) {
			coreController.stop();
		}

		if ((mapAdapter != null) && ActivityInitializer.isModuleActive(ModuleId.MAPS)) {
			// The map view is destroyed only if it reported no error.
			if (mapAdapter.getErrCode() == 0) {
				try {
					mapAdapter.setDestory(true, true);
				} catch (Exception e) {
				}
			}
		}

		if (controlSmr != null) {
			controlSmr.RunStop(true);
		}

		VoiceGuideManager.getInstance().release();
		LocationManager2.getInstance().stopTracking();
		TimerManager.getInstance().cancelAll();
		if (ActivityInitializer.isModuleActive(ModuleId.USERPOINT)) {
			UserPointManager.getInstance().destroy();
		}

		BitmapCache.getInstance().clearAll();
		SvrBridgeMgr.destroy();

		// The flag the next start reads to see that this run ended through dismissDialog.
		PreferenceManager2.getInstance().putBoolean2("keyFinishNormally", true);

		// ConfigCache is emptied, so every later get returns the default it is called with.
		ConfigCache.getInstance().clearAll();

		// Lets showRouteSummary run again on the next start in this process.
		dataInitialized = false;
		ServerSelector.getInstance().ClearSeverSelector();
		ClockState.getInstance().reset();

		if (guideLayer != null) {
			guideLayer.onDestroy();
			guideLayer = null;
		}

		DrivingRC.getInstance().saveDrivingInfo();
		DrivingRC.getInstance().clearRouteCore();
		RemainTimeCalculator.getInstance().releaseInstance();
		PriterelHudConnector.getInstance().disconnectHud();

		Activity push = ActyPushPopup.getInstance();
		if (push != null) {
			push.finish();
		}
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(killReceiver);
		AppController.getInstance().markDestroyed();
		guideDisplayed = false;
		// instance is cleared before finish. A pending car app connection is closed as well, so
		// the car screen doesn't stay up without the phone screen.
		instance = null;
		final CarContext carCtx = AppController.carContext;
		if (AppController.carConnectionPending && carCtx != null) {
			carCtx.finishCarApp();
			AppController.resetCarConnection();
		}
		finish();
	}

	public boolean initMap() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Screen diagonal in inches. Example: 1080 × 2340 px at 400 dpi on both axes gives 2.7 in
		// and 5.85 in, a 6.44 in diagonal, and 6 / 6.44 × 320 ≈ 298 is passed as displayDpi.
		double diaInch = Math.sqrt(Math.pow(metrics.heightPixels / metrics.ydpi, 2.0) + Math.pow(metrics.widthPixels / metrics.xdpi, 2.0));
		int fontSize = (int) (6.0 / diaInch * 320.0);
		int code = setupMapView(UIActivity.this, fontSize, mapAdapter);
		if (code != 0) {
			// Any setup error deletes the map folders, toasts the code, and relaunches through
			// resetSearch after one second.
			deleteMapDirs();
			CustomToast.createWithText(this, String.format("안정적인 지도 설치를 위해 재실행합니다. (%d)", code), 0).show();
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

				@Override
				public void run() {
					resetSearch();
				}
			}, 1000L);
			return false;
		}


		mapAdapter.resumeMap();
		// The bottom padding is half the screen height less 24 dp. Example: 2340 px at density
		// 2.625 gives 1170 − 63 = 1107 px.
		int artc_dy = ((metrics.heightPixels / 2) - UnitUtils.dpToPx(24.0F, getResources()));
		mapAdapter.getMapController().setPaddingBottom(artc_dy, 0);

		int baseAngle = getBottomOffset();
		// The offset is stored under key 228, so applyMaxViewAngle can tell when a later offset
		// differs.
		ConfigCache.getInstance().put(228, baseAngle);

		// View mode 1 allows no tilt; every other mode gets the offset as its maximum angle.
		if (AppPrefs.getViewMode() == 1) {
			mapAdapter.getMapController().setMaxViewAngle(0);
		} else {
			mapAdapter.getMapController().setMaxViewAngle(baseAngle);
		}

		// Level 12 is stored under key 249 too, the value resetMapLevel compares against.
		ConfigCache.getInstance().put(249, 12);
		mapAdapter.getMapController().setMapLevel(12, 800);

		// The traffic layer follows the side menu setting, which is off by default.
		boolean ctt = PreferenceManager2.getInstance().getBoolean("keySideMenuTraffic", false);
		if (mapAdapter.getMapController() != null) {
			mapAdapter.getMapController().visibleCTT(ctt);
		}
		return true;
	}

	public final void applyServiceResult(int resultCode) {
		// A negative code, or no cached config, shows the server error dialog, whose button exits
		// the app.
		if (resultCode < 0) {
			showServerErrorDialog();
			return;
		}

		ServiceGateConfig config = ServiceGateCache.getInstance().getData();

		if (config == null) {
			showServerErrorDialog();
			return;
		}

		AnalyticsLogger.getInstance().sendPending();

		if (config.getPushStatus() != null) {
			// "1" (any case) turns the push setting on and any other value turns it off; a null
			// status leaves the stored value unchanged.
			boolean pushEnabled = config.getPushStatus().equalsIgnoreCase("1");
			PreferenceManager2.getInstance().putBoolean2("keyNaviPush", pushEnabled);
		}

		if (config.getCashPushStatus() != null) {
			boolean cashPushEnabled = config.getCashPushStatus().equalsIgnoreCase("1");
			PreferenceManager2.getInstance().putBoolean2("keyCashPush", cashPushEnabled);
		}

		if (resultCode == 0) {
			// A verify dialog that is showing stops the setup here; its confirm button calls back
			// with 0 through onVerifyConfirmClicked.
			if (showVerifyDialog()) {
				return;
			}

			ArrayList<ResAdUnitID> adUnits = config.getAdUnitList();
			if (adUnits != null) {
				AIRAdManager.INSTANCE.initialize(getApplicationContext(), adUnits);
			}

			boolean skpOpen = config.getSkpOpen();
			PreferenceManager2.getInstance().putBoolean2("keySkpOpen", skpOpen);
			if (skpOpen) {
				initAdvertising();
			}

			InaviMapSdk.getInstance(this).setAppKey(config.getInaviAuthKey());

			RemoteManager.getInstance().setMapActivity(this);
			RemoteManager.getInstance().init();
			RemoteManager.getInstance().setSurveyListener(new RemoteManager.SurveyListener() {
				@Override
				public void onSurveyReady() {
					UIActivity.updateQuizState(UIActivity.this, false, true);
				}

				@Override
				public void onClose() {
					UIActivity.updateQuizState(UIActivity.this, false, false);
				}
			});

			mainLayer.setMainLayerFlags(config.isShowLuckyBox(), true);
			// Code 22 waits for the module init and sets up the map, while code 33, posted below,
			// goes on with the clause version check at the same time.
			uiHandler.sendEmptyMessage(MSG_STATE_22);

			boolean locked = isLoading();
			// isLoading returns foreground, the map matching start result, and it decides the
			// orientation lock.
			mapController.setLockedOrientation(locked);

			String blackBox = config.getBb_flag();
			// A missing black box flag counts as "0"; anything other than "1" turns the side menu
			// black box off.
			if (TextUtils.isEmpty(blackBox)) {
				blackBox = "0";
			}

			if (!blackBox.equalsIgnoreCase("1")) {
				PreferenceManager2.getInstance().putBoolean2("keySideMenuBlackBox", false);
			}

			uiHandler.sendEmptyMessage(33);
			return;
		}

		// Result 901 offers a restart through onLogoutClick. Any other code shows the server's
		// message with the code appended, and confirming exits the app.
		if (resultCode == 901) {
			new ActionDialog(this).setContents(config.getResultMessage()).setConfirmButton("재시작")
					.setConfirmListener(view -> onLogoutClick(view)).show();
		} else {
			ActionDialog dialog = new ActionDialog(this).setContents(config.getResultMessage() + "(" + resultCode + ")");
			dialog.backPressEnabled = false;
			dialog.setConfirmListener(view -> dismissDialog()).show();
		}
	}

	@Override
	public void refreshUi() {
		final View progressArea = findViewById(R.id.progressArea);
		if (progressArea == null) {
			return;
		}
		final View progDetail = progressArea.findViewById(R.id.progDetail);
		if (progDetail == null) {
			return;
		}

		// swallows clicks on the progress area
		progressArea.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		this.runOnUiThread(new Runnable() {
			public void run() {
				ViewUtils.setVisibleOrGone(progressArea, true);
				ViewUtils.setVisibleOrGone(progDetail, true);
			}
		});
	}

	public final boolean isPaused() {
		return isPaused;
	}

	public final void disposeMainLayer() {
		if (mainLayer != null) {
			// Calls refreshRecyclerView on the main layer adapter, if one exists.
			mainLayer.refreshRecyclerView();
		}
	}
    public static final int NAVIGATION_COMMAND_MAP_RUN = 100;
    public static final int NAVIGATION_COMMAND_INIT_FINISH = 101;
    public static final int NAVIGATION_COMMAND_ERROR = 999;
    public static final int NAVIGATION_COMMAND_REQUEST_RESTART = 602;
    public static final int NAVIGATION_COMMAND_SET_FINISH = 993;
    public final static int SET_POI_LOADING_LAYER = 25;
    public final static int DIALOG_UNKNOWN_SOURCE = 26;
    public final static int MOVE_TO_INITIAL_SCREEN = 27;
    public final static int NETWORK_ERROR_DIALOG = 28;
    public final static int SAFETY_POPUP_CANCELED = 29;
    public final static int MMC_RESULT_DIALOG = 31;
    public final static int PAUSE_MMC_MAPS = 32;
    public final static int RUN_ROUTE_INFO_LAYER = 33;

    public final void doNothingElse() {
    }

    // Sends the route start log built from the origin, destination and via points.
    @Override
    public void clearRoute() {
        RPoint originR = DrivingRC.getInstance()
                .getStartPoint();

        String oPoxid = "-1";
        String oPoxx = "-1";
        String oPoxy = "-1";
        String oPoxname = null;

        // Without an origin or a goal, no log is sent.
        if (originR != null) {
            int poiid = originR.getPoiid();
            int x = originR.getRegSrchRpX();
            int y = originR.getRegSrchRpY();

            // A poi id of -1 and coordinates of 0 or less are sent as "-1".
            if (poiid != -1) {
                oPoxid = String.valueOf(poiid);
            }
            if (x > 0) {
                oPoxx = String.valueOf(x);
            }
            if (y > 0) {
                oPoxy = String.valueOf(y);
            }

            oPoxname = originR.getName();
        } else {
            return;
        }

        String dPoxid = "-1";
        String dPoxx = "-1";
        String dPoxy = "-1";
        String dPoxname = null;

        RPoint destR = DrivingRC.getInstance()
                .getGoalPoint();

        if (destR != null) {
            int poiid = destR.getPoiid();
            int x = destR.getRegSrchRpX();
            int y = destR.getRegSrchRpY();

            if (poiid != -1) {
                dPoxid = String.valueOf(poiid);
            }
            if (x > 0) {
                dPoxx = String.valueOf(x);
            }
            if (y > 0) {
                dPoxy = String.valueOf(y);
            }

            dPoxname = destR.getName();
        } else {
            return;
        }

        String oPoxp1 = "";
        String oPoxp1x = "-1";
        String oPoxp1y = "-1";
        String oPoxp1id = "-1";
        String oPoxp1name = null;

        {
            RPoint p1R = DrivingRC.getInstance()
                    .getViaPoint(0,
                            false);

            if (p1R != null) {
                int p1poiid = p1R.getPoiid();
                int p1x = p1R.getRegSrchRpX();
                int p1y = p1R.getRegSrchRpY();

                if (p1poiid != -1) {
                    oPoxp1id = String.valueOf(p1poiid);
                }
                if (p1x > 0) {
                    oPoxp1x = String.valueOf(p1x);
                }
                if (p1y > 0) {
                    oPoxp1y = String.valueOf(p1y);
                }

                // A via point whose x and y are at least 0 is added even when one of them was
                // written as "-1": x 0 gives "-1/200/5/A". A negative coordinate leaves the via
                // out.
                boolean isValidCoordinate = p1x >= 0 && p1y >= 0;

                oPoxp1name = p1R.getName();
                if (isValidCoordinate) {
                    oPoxp1 =
                            String.format("%s/%s/%s/%s", oPoxp1x, oPoxp1y, oPoxp1id, oPoxp1name);
                }
            }
        }

        String oPoxp2 = "";
        String oPoxp2x = "-1";
        String oPoxp2y = "-1";
        String oPoxp2id = "-1";
        String oPoxp2name = null;

        {
            RPoint p2R = DrivingRC.getInstance()
                    .getViaPoint(1,
                            false);

            if (p2R != null) {
                int p2poiid = p2R.getPoiid();
                int p2x = p2R.getRegSrchRpX();
                int p2y = p2R.getRegSrchRpY();

                if (p2poiid != -1) {
                    oPoxp2id = String.valueOf(p2poiid);
                }
                if (p2x > 0) {
                    oPoxp2x = String.valueOf(p2x);
                }
                if (p2y > 0) {
                    oPoxp2y = String.valueOf(p2y);
                }

                boolean isValidCoordinate = p2x >= 0 && p2y >= 0;

                oPoxp2name = p2R.getName();
                if (isValidCoordinate) {
                    // The second via string begins with "/", so the two join into one. Example:
                    // "100/200/5/A" and "/300/400/-1/B" give "100/200/5/A/300/400/-1/B".
                    oPoxp2 =
                            String.format("/%s/%s/%s/%s", oPoxp2x, oPoxp2y, oPoxp2id, oPoxp2name);
                }
            }
        }

        oPoxp1 = oPoxp1 + oPoxp2;

        final String inoption = DrivingRC.getInstance()
                .getRouteCode();

        LocationInfo current =
                LocationManager2.getInstance()
                        .getCurrentLocation(0);

        final String ipgwxy;
        final String regrwxy;
        {
            ipgwxy = String.format("%d", current.x);
            regrwxy = String.format("%d", current.y);
        }

        final String rid;
        {
            final String id =
                    RouteCoreUtil2.getRid(DrivingRC.getInstance()
                            .getRouteCore());

            if (TextUtils.isEmpty(id)) {
                rid = "-1";
            } else {
                rid = id;
            }
        }

        final String rlength = String.format("%d",
                DrivingRC.getInstance()
                        .getRemainDist());
        final String etime = String.format("%d",
                DrivingRC.getInstance()
                        .getRemainTime());

        // The search source stored under key 245 (showRoute sets INTR); UNDEF when none was
        // stored.
        String inmethod =
                (String) ConfigCache.getInstance()
                        .get(245,
                                com.melvotor.adapter.log.RouteCodes.SearchSource.UNDEF.name());

        String routeopt = RouteCodes.toRouteCode(inoption);

        String startpos =
                String.format("%s/%s/%s/%s", oPoxx, oPoxy, oPoxid, oPoxname);

        String destpos =
                String.format("%s/%s/%s/%s",  dPoxx, dPoxy, dPoxid, dPoxname);

        String pasgpos = oPoxp1;

        RouteDetailLog detailLog = new RouteDetailLog();

        detailLog.setCurX(ipgwxy);
        detailLog.setCurY(regrwxy);
        detailLog.setRid(rid);
        detailLog.setLength(rlength);
        detailLog.setEtime(etime);
        detailLog.setInmethod(inmethod);
        detailLog.setRouteopt(routeopt);
        detailLog.setStartpos(startpos);
        detailLog.setDestpos(destpos);
        detailLog.setPasgpos(pasgpos);

        LogAdapter.getInstance()
                .sendStartRoute(detailLog);
    }

    public final int getConnectionType() {
        RootAndSignatureChecker checker = new RootAndSignatureChecker(this);
        // Rooted devices report 1, a non-empty signature hash 0, and a null or empty hash 2.
        if (checker.isRooted()) {
            return 1;
        }

        String currentHash = checker.getSignatureHash();
        if (currentHash != null && currentHash.length() > 0) {
            if (currentHash.equalsIgnoreCase("")) {
                return 2;
            }
            return 0;
        }
        return 2;
    }

    public MapMatchRequest getMapMatch() {
        // Null until initView has built the core controller.
        if (coreController == null) {
            return null;
        }
        return LocationManager2.getInstance()
                .getMapMatchState();
    }

    public final void doNothing() {
    }

    @Override
    public ActionDialog createButton(ClickCallback callback) {
        ActionDialog actionDialog = new ActionDialog(this).setContents(
            getText(R.string.fortune_confirm_login));
        // The back key cannot close this login confirmation; only the callback ends it.
        actionDialog.backPressEnabled = false;
        ActionDialog shownDialog = actionDialog.setConfirmListener(callback);
        shownDialog.show();
        return shownDialog;
    }

    public final boolean isGuideActive() {
        return guideActive;
    }

    /**
     * @return {@link GuideLayer}
     */
    @Override
    public GuideLayer getMapController() {
        return guideLayer;
    }

    @Override
    public boolean isLoading() {
        return foreground;
    }

    public final void registerMediaReceiver() {
        // Registered once. The "file" data scheme is needed because media mount broadcasts carry a
        // file URI and would not match without it.
        if (batteryReceiver == null) {
            batteryReceiver = new ExternalStorageReceiver();
            IntentFilter smStateIf = new IntentFilter();
            smStateIf.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            smStateIf.addAction(Intent.ACTION_MEDIA_MOUNTED);
            smStateIf.addDataScheme("file");
            registerReceiver(batteryReceiver, smStateIf);
        }
    }

    public boolean isMapsReady() {
        return isMapsReady;
    }

    public final int getBottomOffset() {
        // Example: a phone in portrait gets 120, and a large-screen tablet in landscape 110 − 10 +
        // 30 = 130. Two device model prefixes force 50, or 80 in landscape.
        int bottomLayoutOffset = 120;

        if ((getResources().getBoolean(R.bool.isTablet))) {
            bottomLayoutOffset = 110;
        }

        if (InaviUtils.isLargeScreen(this)) {
            bottomLayoutOffset = bottomLayoutOffset - 10;
        }

        String sModel = android.os.Build.MODEL;
        if (sModel.startsWith("SM-T380") || sModel.startsWith("SM-T385")) {
            bottomLayoutOffset = 50;
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomLayoutOffset = bottomLayoutOffset + 30;
        }

        return bottomLayoutOffset;
    }

    public final void returnToCurrentPosition() {
        // Requests guide status and sends a current position message with both values 1, the same
        // one the current position button sends.
        NaviStatusManager.getInstance().setRequestedStatus(AppState.GUIDE);
        MainMessage message = new MainMessage();
        message.msgType = MainMessage.MSG_DISPLAY;
        message.code = MainMessageType.DP_MSG_SETCURRENT_ON_BY_BUTTON;
        message.value1 = 1;
        message.value2 = 1;
        notifyListeners(message);
    }

    public final void updateMapLayer(boolean isAudioEnabled, boolean isTTSEnabled) {
        if (mapController != null) {
            mapController.setAudioState(isAudioEnabled, isTTSEnabled);
        }
    }

    public IMapAdapter getMapAdapter() {
        return mapAdapter;
    }

    public void loadThirdAppIcons() {
        ServiceGateConfig config = ServiceGateCache.getInstance().getData();
        int count = 0;
        // A malformed size is ignored; the list's real size wins whenever the two differ.
        try {
            count = config.getThirdApp_size();
        } catch (NumberFormatException e) {
        }
        ArrayList<ResThirdApp> thirdAppList = config.getThirdApp_list();
        if (thirdAppList == null) {
            ServiceGateCache.getInstance().ensureImageCapacity(0);
            return;
        }
        int size = thirdAppList.size();
        if (count != size) {
            count = size;
        }
        // The image store is sized before the loop, so addImage can store at each index.
        ServiceGateCache.getInstance().ensureImageCapacity(count);
        for (int i = 0; i < count; i++) {
            ResThirdApp app = thirdAppList.get(i);
            app.getTitle();
            app.getIdx();
            String iconUrl = app.getIcon_url();
            app.getApp_url_schema();
            try {
                RouteApiRequest apiRequest = new RouteApiRequest(iconUrl);
                apiRequest.addHeader("Referer", "vendor.example");
                apiRequest.addHeader("Accept-Encoding", "gzip, deflate");
                apiRequest.setMethodType("GET");

                RequestEngine<Object> request = new RequestEngine<>();
                // Icons are fetched one after another with the synchronous request. A malformed
                // URL resets the store to 0 and ends the loop.
                byte[] icon = (byte[]) request.requestForByteSync(apiRequest, null);
                ServiceGateCache.getInstance().addImage(i, icon);
            } catch (MalformedURLException e) {
                ServiceGateCache.getInstance().ensureImageCapacity(0);
                break;
            }
        }
    }

    @Override
    public void showRouteSummary() {
        if (dataInitialized) {
            return;
        }

        String path = AppController.appDataPath + File.separator + "inavidata" + File.separator;

        ConfigCache configCache = ConfigCache.getInstance();

        // Key 10 is true only while the inavidata/tm folder exists; developerMode creates and
        // removes that folder.
        configCache.put(10, Boolean.FALSE);

        if (hasTmDirectory(path)) {
            configCache.put(10, Boolean.TRUE);
        }

        setServiceVersionIfDsExists(path);

        dataInitialized = true;
    }

    public void openMapDownloadSelect() {
        startActivityForResult(new Intent(getApplicationContext(), MapDownSelectActivity.class), 35);
    }

    @Override
    public void hideRouteSummary() {
        CameraConfigManager configManager = new CameraConfigManager(this);
        configManager.selectStorage();
    }

    @Override
    public void setMapMode(int modeId) {
        Dialog dialog = loadingDialog;
        // modeId is the volume the dialog shows; a dialog that is already showing is left as it
        // is.
        if (dialog == null || !dialog.isShowing()) {
            loadingDialog = new CustomVolumeDlg(this);
            loadingDialog.show();
            loadingDialog.setVolume(modeId);
        }
    }

    // Hides the view and its children recursively and detaches the children
    public final void releaseViews(View view) {
        view.setVisibility(View.GONE);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                releaseViews(group.getChildAt(i));
            }
            // AdapterView does not support removeAllViews
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }

    public final void onRotateLayout(boolean isPortrait, boolean isChangedDPI) throws NullPointerException {
        // A true first argument picks intro animation 2 and shows the native ad; false picks 1.
        // onConfigurationChanged and initView pass true for landscape.
        if (introLayer != null) introLayer.startAnimation((isPortrait) ? 2 : 1);

        if (advertisementLayer != null) {
            advertisementLayer.updateNativeVisibility(isPortrait);
        }

        for (int i = 0; i < bottomLayout.getChildCount() && bottomLayout.getChildAt(i) != guideLayer; i++) {
        }

        MessageLogger.log("RotateProcess - isChangedDPI:" + isChangedDPI + " m_mapLayer:" + mapLayer);

        // A density change or a missing map layer replaces the layer with a freshly inflated one,
        // inserted at the main layer view's index so it draws just behind it. Without a main layer
        // child it is not added.
        if (isChangedDPI || mapLayer == null) {
            // add map view in front of the main layer view.
            bottomLayout.removeView(mapLayer);

            mapLayer = (MapLayer) getLayoutInflater().inflate(R.layout.map_layer_layout, null);

            for (int i = 0; i < bottomLayout.getChildCount(); i++) {
                if (bottomLayout.getChildAt(i) instanceof TWMainLayerView) {
                    bottomLayout.addView(mapLayer, i);
                    break;
                }
            }
        }

        // The guide layer and the controller are bound again to the current map layer, new or
        // kept.
        guideLayer.initialize(UIActivity.this, mapLayer);

        RelativeLayout.LayoutParams mapLayerParams = (RelativeLayout.LayoutParams) mapLayer.getLayoutParams();
        mapLayerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        mapLayerParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        mapLayerParams.addRule(RelativeLayout.BELOW, R.id.topbarLayer);

        mapLayer.setLayoutParams(mapLayerParams);
        mapController.attachLayer(guideLayer, mapLayer);

        RelativeLayout.LayoutParams guideLayerParams = (RelativeLayout.LayoutParams) guideLayer.getLayoutParams();

        guideLayerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        guideLayerParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        guideLayerParams.addRule(RelativeLayout.BELOW, R.id.topbarLayer);

        guideLayer.setLayoutParams(guideLayerParams);

        GuideController.replanRoute();
        GuideController.cacheCleared = true;

        int type = 0;
        if (guideLayer != null) {
            type = guideLayer.getLayoutMode();
        }


        // With the audio screen on (key 117) the state overrides the layout: simulation gives 3,
        // map move gives 4.
        boolean bAudioScreen = (Boolean) ConfigCache.getInstance().get(117, Boolean.FALSE);

        if (bAudioScreen) {
            AppState currentState = NaviStatusManager.getInstance().getCurrentStatus();

            if (currentState == AppState.SIMUL_DRIVE) {
                type = 3;
            } else if (currentState == AppState.MAP_MOVE) {
                type = 4;
            }

        }

        // Layout 0 means guide driving, 1 and 4 map move, 2 and 5 one-tap, 3 simulation start. Any
        // other value leaves the map listener as it was.
        if (type == 0) {
            mapController.setMapListener(MainMessageType.MMC_MSG_GUIDE_DRIVE);
        } else if (type == 1 || type == 4) {
            mapController.setMapListener(MainMessageType.DP_MSG_MAP_MOVE_MODE);
        } else if (type == 2 || type == 5) {
            mapController.setMapListener(MainMessageType.DP_MSG_ONE_TAP_MODE);
        } else if (type == 3) {
            mapController.setMapListener(MainMessageType.MMC_MSG_SIMULATE_DRIVE_START);
        }

        // coreController must exist here; both callers catch the NullPointerException this throws
        // before initView has built it.
        coreController.setRerouteRequested(true);
    }

    public final void registerBluetoothReceiver() {
        if (bluetoothReceiver == null) {
            bluetoothReceiver = new BluetoothStateReceiver();
            IntentFilter smStateIf = new IntentFilter();

            // A2DP connection and playback state changes.
            smStateIf.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
            smStateIf.addAction("android.bluetooth.a2dp.profile.action.PLAYING_STATE_CHANGED");

            registerReceiver(bluetoothReceiver, smStateIf);
        }
    }

    public void openWebView(String url, int requestCode) {
        // A missing web view screen is ignored without a message.
        try {
            Intent intent = new Intent(this, ActySettingWebView.class);
            intent.putExtra("url", url);
            intent.putExtra("attach_privatekey", false);
            intent.putExtra("attach_curpos", false);
            intent.putExtra(ActySettingWebView.supportChangeOrientationKey, true);
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
        }
    }

    public final void releaseMapState() {
        // Only modules whose init is active are touched; the route core is cleared in every case.
        if (mmcAdapter != null) {
            if (ActivityInitializer.isModuleActive(ModuleId.MMC)) {
                mmcAdapter.stopLogging();
            }
        }

        if (ActivityInitializer.isModuleActive(ModuleId.GUIDANCE)) {
            Guidance.clearRouteFile();
        }
        DrivingRC.getInstance().clearRouteCore();

        if (mapAdapter != null) {
            if (ActivityInitializer.isModuleActive(ModuleId.MAPS)) {
                mapAdapter.removeAllRouteLine();
                mapAdapter.onMapResume();

                mapAdapter.hideGuideView();

                mapAdapter.lockMap();

                mapAdapter.clearRoadEvents();

                mapAdapter.clearMapObjects();
            }
        }
    }

    public final void initAudioFocusListener() {
        // Every focus change is ignored; the listener only has to exist for the focus requests.
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        };
    }

    public boolean isMmcReady() {
        boolean isReady = false;
        if (mmcAdapter != null) {
            isReady = mmcAdapter.isRunning();
        }
        return isReady;
    }

    public final void showSearchView(Intent intent, final PoiSearchItem detailResult, final boolean keepAppearance, final String customName, final boolean finishSource) {
        // Only the intent is null-checked; the route options come from the detail result and the
        // flags.
        if (intent == null) {
            return;
        }

        RouteCoreUtil2.showRouteOptionsForPoiSimpleFlags(this, detailResult, keepAppearance, isGuidanceActive(), finishSource);
    }

    /**
     * Requests the route points of a POI and caches them.
     *
     * @param poiId The Point Of Interest ID
     * @param handler Handler to send result to
     */
    @Override
    public void requestUpdate(final int poiId, final Handler handler) {

        // Asks for the details of one POI; the route points of the entry whose id matches are
        // cached in SearchPointCache.
        final PidSearchRequest pid = new PidSearchRequest(ApiUrl.APP_SIRE_PID_SEARCH);
        pid.setCutFlag("1");
        pid.setCoordType("0");
        pid.setStartPos("0");
        pid.setReqCount(Integer.toString(20));
        pid.addPoiId(Integer.toString(poiId));
        pid.setSimpleRes("Y");

        final RequestEngine<String> requestor = new RequestEngine<>();
        requestor.requestForString(pid, new RequestProcessListener<String>() {
            @Override
            public void successCommand(String response) {
                if (response != null) {
                    PoiDetailResponse pidRes = JsonHelper.fromJson2(
                            response, PoiDetailResponse.class);

                    if (pidRes != null) {
                        int code = pidRes.getResultCode();
                        if (code == 0) {
                            int countRecord = pidRes.getCount();

                            for (int i = 0; i < countRecord; i++) {
                                POIDetailObj obj = pidRes.getPoiInfo(i);

                                int matchIndex = obj.getPoiid();

                                if (matchIndex == poiId) {
                                    ArrayList routePointInfos =
                                            new ArrayList<>(obj.getRoutepoints());
                                    SearchPointCache.getInstance().cachePoints(poiId, routePointInfos);
                                    // The handler gets 0 whether points were cached, no match was
                                    // found or the request failed, so the receiver must look in
                                    // SearchPointCache itself.
                                    handler.sendEmptyMessage(0);
                                    return;
                                }
                            }
                        }
                    }
                }

                handler.sendEmptyMessage(0);
            }


            @Override
            public void failedCommand(int errorCode, String errorMessage) {
                handler.sendEmptyMessage(0);
            }
        });
    }

    public void sendDestinationLog(boolean keepSettings) {
        RPoint destInfo = DrivingRC.getInstance()
                .getGoalPoint();
        // Without a goal, no cancel log is sent.
        if (destInfo == null) return;

        int poiid = destInfo.getPoiid();
        int pox = destInfo.getRegSrchRpX();
        int poy = destInfo.getRegSrchRpY();

        String outid = "-1";
        String poxx = "-1";
        String poxy = "-1";
        String poxname;

        if (poiid != -1) {
            outid = String.valueOf(poiid);
        }
        if (pox > 0) {
            poxx = String.valueOf(pox);
        }
        if (poy > 0) {
            poxy = String.valueOf(poy);
        }

        poxname = destInfo.getName();

        LocationInfo current =
                LocationManager2.getInstance()
                        .getCurrentLocation(0);

        final String curx;
        final String cury;
        {
            curx = String.format("%d", current.x);
            cury = String.format("%d", current.y);
        }

        final String rid;
        {
            final String id =
                    RouteCoreUtil2.getRid(DrivingRC.getInstance()
                            .getRouteCore());

            if (TextUtils.isEmpty(id)) {
                rid = "-1";
            } else {
                rid = id;
            }
        }

        String destpos = String.format("%s/%s/%s/%s", poxx, poxy, outid, poxname);

        String rlength = String.format("%d", DrivingRC.getInstance().getRemainDist());
        String rtime = String.format("%d", DrivingRC.getInstance().getRemainTime());

        RouteSearchLog routeSearchLog = new RouteSearchLog();

        routeSearchLog.setCurX(curx);
        routeSearchLog.setCurY(cury);
        routeSearchLog.setRid(rid);
        routeSearchLog.setDestpos(destpos);
        routeSearchLog.setRlength(rlength);
        routeSearchLog.setRtime(rtime);
        // keepSettings marks the cancel as coming from AI; otherwise opt is empty.
        if(keepSettings) {
            routeSearchLog.setOpt(com.melvotor.adapter.log.RouteCodes.SearchSource.AI.name());
        } else {
            routeSearchLog.setOpt("");
        }

        LogAdapter.getInstance().sendCancelRoute(routeSearchLog);
    }

    public void loadNoticeImages(HashMap<Integer, String> results) {

        // Runs on the worker thread applyServiceGateConfig starts, since every image is fetched
        // with a synchronous request.
        if (results == null || results.isEmpty()) {
            return;
        }

        for (Map.Entry<Integer, String> entry : results.entrySet()) {

            if (entry == null) {
                continue;
            }

            int index = entry.getKey();

            // Banners whose idx was not a number were stored under -1 and are skipped here.
            if (index < 0) {
                continue;
            }

            NoticeItem noticeItem = noticeBottomLayer.findNoticeByIdx(index);
            if (noticeItem == null) {
                continue;
            }

            try {
                String url = entry.getValue();

                RouteApiRequest apiRequest = new RouteApiRequest(url);
                apiRequest.addHeader("Referer", "vendor.example");
                apiRequest.addHeader("Accept-Encoding", "gzip, deflate");
                apiRequest.setMethodType("GET");

                RequestEngine<Object> request = new RequestEngine<>();
                byte[] res = (byte[]) request.requestForByteSync(apiRequest, null);

                noticeItem.setImage(res);
            } catch (MalformedURLException e) {
            }
        }

        // The notice layer is refreshed on the UI thread once every image has been tried.
        runOnUiThread(this::dismissNoticeBottomLayer);
    }
    public final boolean checkAiVoiceRecPrompt() {
        // Always returns false. The prompt appears only with AI on (key 300), on its first show,
        // and while black box recording is on. The settings button marks it shown; cancel leaves
        // it to appear again.
        if ((Boolean) ConfigCache.getInstance().get(300, Boolean.FALSE)) {
            if (PreferenceManager2.getInstance().getBoolean("keyIsFirstShowAIVoiceRec", true)) {
                if (!PreferenceManager2.getInstance().getBoolean("keySideMenuBlackBox", false)) {
                } else {
                    String bbxRecordingGuideWithAIVoice = getString(R.string.bbx_block_voice_rec_with_ai);
                    ActionDialog dialog = new ActionDialog(this)
                            .setHtmlContents(bbxRecordingGuideWithAIVoice)
                            .setButtons("취소", "환경설정")
                            .setButtonListener(new DialogButtonListener() {
                                @Override
                                public void onPositiveClick(View v) {
                                    PreferenceManager2.getInstance().putBoolean2("keyIsFirstShowAIVoiceRec", false);
                                    openEnvironmentSettings(UIActivity.this);
                                }

                                @Override
                                public void onNegativeClick(View v) {
                                }
                            });
                    dialog.show();
                }
            }
        }
        return false;
    }

    @Override
    public int matchMapRoute(MapMatchResult mapMatchResult, MapMatchRequest request) {
        int mapID = -1;
        if(request !=null) mapID = request.mapId;

        // Example: angle 95 gives 95 / 10 = 9 and 36 − 9 = 27, and angle 355 gives 1. A mapId of 0
        // or less, or no request, gives 36. The result is always between 1 and 36.
        int bSThemeType = mapID > 0 ? 36 - (mapMatchResult.angle / 10 % 36) : 36;
        return bSThemeType;
    }

    public final boolean initMapController() {
        // The views are found first, because the controller is built from the layers they return.
        findViews();
        mapController = new MapGuideController(this, guideLayer, topBarLayer, mapLayer, overSpeedAlertView, mainLayer, noticeBottomLayer);
        AIRAdManager.INSTANCE.setMainAdLoadedCallback(() -> resumeMapView());

        insetContainer.setFocusableInTouchMode(false);
        return true;
    }

    @Override
    public void restoreState(Bundle bundle, int playState) {
        if(bundle != null) {
            // Saves only when a bundle was passed in.
            saveUserPoint(playState, bundle, false, 1);
        }
    }

    public final void developerMode(int mode) {
        StringBuilder builder = new StringBuilder().append(AppController.appDataPath);
        String separator = File.separator;
        String mapDataPath = builder.append(separator).append("inavidata").append(separator).append("tm").toString();

        File file = new File(mapDataPath);
        // Mode 1 removes the tm folder (File.delete removes only an empty folder) and mode 0
        // creates it. Key 10 and the toast then follow whether the folder exists.
        if(file.isDirectory()){
            if(file.exists()) {
                if(mode == 1) {
                    file.delete();
                }
            }
            else {
                if(mode == 0){
                    file.mkdirs();
                }
            }
        }
        else {
            if(mode == 0){
                file.mkdirs();
            }
        }

        if(hasTmDirectory(AppController.appDataPath + separator + "inavidata" + separator)){
            ConfigCache.getInstance().put(10, Boolean.TRUE);
            ToastUtil.makeToastWithDuration(this,"Developer Mode", 1).show();
        }
        else {
            ConfigCache.getInstance().put(10, Boolean.FALSE);
            ToastUtil.makeToastWithDuration(this,"User Mode", 1).show();
        }
    }

    public final boolean bindLayers() {
        // Needs findViews to have run. With any of the three layers missing it returns false,
        // which ends initActivityState before location and code 16.
        if(noticeBottomLayer == null || guideLayer == null || topBarLayer == null) {
            return false;
        }

        noticeBottomLayer.initialize(this, new MapClosedListener() {
            @Override
            public void onClosed() {
                TWMainLayerAdapter adapter = UIActivity.this.mainLayer;
                adapter.requestReload();
                adapter.refreshCardView();
            }
        });
        guideLayer.initialize(this, mapLayer);

        topBarLayer.bindViews(this);
        return true;
    }

    public final void scheduleAccuracyCheck(boolean singleCheck) {
        if(singleCheck) {
            // After THREE_SECONDS the location accuracy popup is shown on the main looper; false
            // shows it at once.
            TimerManager.getInstance().schedule2(TimerId.IS_SUNGNYEMUN, TimerId.THREE_SECONDS, TimerId.ZERO, new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    requestLocationAccuracyPopup(UIActivity.this);
                }
            });
        }
        else {
            showLocationAccuracyPopup();
        }
    }

    @Override
    public void showTextAt(final String message, final int mode) {
        if(TextUtils.isEmpty(message)) {
            return;
        }

        int position = mode;
        // mode is the toast duration: 0 and 1 are kept, and anything else becomes 0.
        if(mode != 1 && mode != 0) {
            position = 0;
        }

        ToastUtil.makeToastWithDuration(this, message, position).show();
    }

    @Override
    public void hideKeyboard() {
        View focused = getCurrentFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void hideMenu() {
        // The window state is read now and applied on the UI thread; the insets listener keeps the
        // top inset in step afterwards.
        final boolean inMultiWindow = isInMultiWindow();
        final int layoutMode = getLayoutMode();
        if(mapLayer != null) {
            runOnUiThread(() -> setMapOption(layoutMode, inMultiWindow));
        }

        if(topBarLayer != null) {
            runOnUiThread(() -> setTopBarOption(layoutMode, inMultiWindow));
        }

        setInsetsListener((left, top, right, bottom) -> updateLayerOnUi(inMultiWindow, left, top, right, bottom));
    }

    public void setMmcEnabled(boolean enabled) {
        // true puts map matching into background mode.
        mmcAdapter.setBackground(enabled);
    }

    public final void findViews() {
        // Every layer lives under vsNaviLayer; the top bar, the notice layer and the guide layer
        // start hidden.
        bottomLayout = insetContainer.findViewById(R.id.vsNaviLayer);
        topBarLayer = bottomLayout.findViewById(R.id.topbarLayer);
        topBarLayer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        topBarLayer.setVisibility(View.GONE);

        noticeBottomLayer = bottomLayout.findViewById(R.id.noticeLayer);
        noticeBottomLayer.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        noticeBottomLayer.setVisibility(View.GONE);
        guideLayer = bottomLayout.findViewById(R.id.rlLayerGuide);
        guideLayer.setVisibility(View.GONE);

        TWMainLayerView mainLayerView = bottomLayout.findViewById(R.id.mainLayer);
        mainLayer = new TWMainLayerAdapter(this, mainLayerView, navigationListener);

        overSpeedAlertView = insetContainer.findViewById(R.id.overSpeedAlertView);

        imagePopupLayer = bottomLayout.findViewById(R.id.imagePopupLayer);
        imagePopupLayer.setUIActivity(this);
        imagePopupLayer.hide();

        advertisementLayer = bottomLayout.findViewById(R.id.appExitAdLayer);
        advertisementLayer.hideAd();
        // App exit ends the app; route cancel logs the cancel and sends the route plan cancel
        // message.
        advertisementLayer.setListener(new AdvertisementLayer.Listener() {

            @Override
            public void onExit(@NonNull AdvertisementLayer.ExitType exitType) {
                if (exitType == AdvertisementLayer.ExitType.APP_EXIT) {
                    dismissDialog();
                } else if (exitType == AdvertisementLayer.ExitType.ROUTE_CANCEL) {
                    AnalyticsLogger.getInstance().logEvent(DrivingRC.getCancelInfo());

                    sendDestinationLog(false);

                    MainMessage message = new MainMessage();
                    message.msgType = MainMessage.MSG_RP;
                    message.code = MainMessageType.RP_MSG_ROUTEPLAN_CANCEL;
                    message.enabled = false;
                    notifyListeners(message);
                }
            }
        });
        // The map view starts hidden as well.
        mapAdapter = bottomLayout.findViewById(R.id.mapAdapter);
        mapAdapter.setVisibility(View.GONE);

        // Each bringChildToFront moves a layer to the top, so the last one, the notice layer, ends
        // above all others and the ad layer lowest among these.
        bottomLayout.bringChildToFront(advertisementLayer);
        bottomLayout.bringChildToFront(imagePopupLayer);
        bottomLayout.bringChildToFront(topBarLayer);
        bottomLayout.bringChildToFront(guideLayer);
        bottomLayout.bringChildToFront(mapLayer);
        bottomLayout.bringChildToFront(mainLayerView);
        bottomLayout.bringChildToFront(noticeBottomLayer);
    }

    public final void showDownloadErrorDialog(int errorCode) {
        String errorMessage = "서버와 통신이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.";
        // The FILE code shows the install error text, and any other code the server error text.
        // Confirming finishes with result 0 and skips the teardown.
        if(errorCode == DownloadResultCodes.ErrorCode.FILE.getCode()) {
            errorMessage = "지도 설치 중 \n오류가 발생하였습니다.\n"
                    + "전원 재부팅 후 재설치를 권장합니다.\n"
                    + "이용에 불편을 드려 죄송합니다.";
        }

        ActionDialog actionDialog = new ActionDialog(this).setContents(errorMessage).setConfirmListener(new ClickCallback() {
            @Override
            public void onClick(View view) {
                setResult(0);
                finish();
            }
        });
        actionDialog.show();
    }

    @Override
    public boolean isRouteEqual(MainMessage message) {
        DrivingMessageHandler listener = pendingListener;
        // Returns the driving handler's answer, or false while that handler does not exist.
        if(listener != null && message != null) {
            return listener.dispatchMessage(message);
        }
        return false;
    }

    public int getMmcStatus(int property) {
        // Passes the property to setLogFileName with an empty name and returns its result.
        return mmcAdapter.setLogFileName(property, "");
    }

    /**
     * Built with the constructing thread's looper, the main one, and holds the delayed focus
     * release.
     */
    public Handler delayHandler = new Handler();

    public final void initAdvertising() {
        AirAdSkpManager.initSdk();
        // Ads are preloaded once the SDK has been set up.
        AirAdSkpManager.preloadAds(false);
    }

    public final void showServerErrorDialog() {
        ActionDialog actionDialog = new ActionDialog(this)
                .setContents("서버와 통신이 원활하지 않습니다.\n"
                        + "잠시 후 다시 시도해주세요.");
        actionDialog.backPressEnabled = false;
        actionDialog.setConfirmListener(view -> dismissDialog()).show();
    }

    @Override
    public void setMapEnabled(boolean enable) {
        if(delayHandler != null){
            // A pending focus release is cancelled first, so a quick re-enable keeps focus.
            delayHandler.removeCallbacks(abandonFocusTask);
        }

        // Disabling with automatic voice volume off does nothing. Otherwise focus is requested,
        // even when enable is false.
        if(!enable && !AppPrefs.isVoiceAutoVolumeEnabled()){
            return;
        }

        AudioManager am = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attrs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();

            // Gain 3 is AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, the same gain the pre-26 branch asks
            // for, with delayed gain allowed.
            audioFocusRequest = new AudioFocusRequest.Builder(3).setAudioAttributes(attrs).setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(audioFocusListener).build();
            am.requestAudioFocus(audioFocusRequest);
        } else {
            am.requestAudioFocus(audioFocusListener, AudioPlayer.streamType,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }
    }

    public final void showExitAdLayer(boolean routePlan) {
        AdvertisementLayer layer = advertisementLayer;
        if(layer != null) {
            // routePlan picks the route cancel ad, otherwise the app exit ad; the listener set in
            // findViews acts on the user's choice.
            if(routePlan){
                layer.showAd(AdvertisementLayer.VisibleType.SHOW_ROUTE_CANCEL);
            } else {
                layer.showAd(AdvertisementLayer.VisibleType.SHOW_APP_EXIT);
            }
        }
    }

    public final void applyServiceGateConfig() {
        // Reached after the emergency notice step. A missing config shows the server error dialog,
        // which exits.
        ServiceGateConfig serviceGateConfig = ServiceGateCache.getInstance().getData();
        if(serviceGateConfig == null) {
            showServerErrorDialog();
            return;
        }

        disposeMainLayer();

        PreferenceManager2.getInstance().putBoolean2("keyPriterelOpen", serviceGateConfig.getHudOpenType());

        boolean onAir = serviceGateConfig.getOnAIRMode();
        // Config key 10 forces OnAir mode on.
        if(ConfigFlags.isConfigKey10()) {
            onAir = true;
        }
        ConfigCache.getInstance().put(331, onAir);

        boolean blackboxEnabled = false;
        // The camera flag comes from flagCache, so initPermissionStates must have run. Without
        // camera access the black box setting is switched off.
        boolean cameraEnabled = flagCache.get("camera");
        if(cameraEnabled) {
            String bbxFlag = serviceGateConfig.getBb_flag();
            if(!bbxFlag.isEmpty()) {
                blackboxEnabled = bbxFlag.equalsIgnoreCase("1");
            }
        } else {
            PreferenceManager2.getInstance().putBoolean2("keySideMenuBlackBox", false);
        }

        if(blackboxEnabled){
            CameraConfigManager configManager = new CameraConfigManager(this);
            // Black box needs storage from CameraConfigManager; when it can't prepare, the setting
            // is switched off for this run.
            if(!configManager.prepare()) {
                PreferenceManager2.getInstance().putBoolean2("keySideMenuBlackBox", false);
                blackboxEnabled = false;
            }else{
                enableBlackBoxRecording();
            }
        }

        ConfigCache.getInstance().put(135, blackboxEnabled);

        String aiFlag = serviceGateConfig.getAi_Flag();

        boolean isIntelliNoticeEnabled = !isPaused && aiFlag.equalsIgnoreCase("1");

        // Outside the week-hide period the list of hidden notices is cleared, so every banner
        // shows again.
        if(!isBottomNoticeWeekHidden()) {
            PreferenceManager2.getInstance().putStringList("keyBottomNoticeShowIdx", null);
        }

        ArrayList<BannerItem> bannerItems = serviceGateConfig.getBannerList();
        boolean isAdEnabled = false;
        ArrayList<NoticeItem> items = new ArrayList<>();
        ArrayList<String> arrIdxHide = PreferenceManager2.getInstance().getStringList("keyBottomNoticeShowIdx");
        HashMap<Integer, String> bannerImageUrlIdxMap = new HashMap<>();
        if (!bannerItems.isEmpty()) {
            for (BannerItem banner : bannerItems) {
                String idx = banner.getIdx();
                // Banners the user hid are skipped. One with image parameter "Y" and an image link
                // has that link queued under its idx, or under -1 when idx is not a number.
                if (arrIdxHide.contains(idx)) {
                    continue;
                }

                isAdEnabled = TextUtils.equals(banner.getImageBannerParam(), "Y");
                if (isAdEnabled) {
                    int idxInt = -1;
                    try {
                        idxInt = Integer.parseInt(idx);
                    } catch (NumberFormatException e) {
                    }
                    if (!TextUtils.isEmpty(banner.getImageLink())) {
                        bannerImageUrlIdxMap.put(idxInt, banner.getImageLink());
                    }
                }

                boolean isEventPage = TextUtils.equals(banner.getEventParam(), "Y");
                items.add(new NoticeItem(idx, banner.getBoardType(), banner.getTitle(), banner.getLinkUrl(), isEventPage));
            }

            // Two or more notices are shuffled, so their order changes on each start.
            if (items.size() > 1) {
                Collections.shuffle(items);
            }
        }

        noticeBottomLayer.setNoticeItem(items);
        // Images load on a worker thread, because each one is a synchronous request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadNoticeImages(bannerImageUrlIdxMap);
            }
        }).start();

        if (SocialMediaManager.getInstance().isLoggedIn() && TextUtils.equals(serviceGateConfig.getLoginInfo(), "F")) {
            SocialMediaManager.getInstance().clearSnsPreferences();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // User points sync off the UI thread; a failure result shows the toast on the UI
                // thread.
                int loadState = loadUserPoints(UIActivity.this);
                if(loadState == com.melvotor.databuilder.userpoints.UserPointManager.RESULT_FAILURE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.makeToastWithDuration(UIActivity.this, getString(R.string.userpoint_sync_complete), 1).show();
                        }
                    });
                }

                // Code 1 starts MapDataChecker with activityHandler, whose code 0 builds the views
                // and starts the navigation core.
                uiHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    public void refreshBottomNotice() {
        // Key 333, set when the route resume is declined, keeps the notices from scrolling.
        if((Boolean) ConfigCache.getInstance().get(333, Boolean.FALSE)) {
            return;
        }
        else {
            // Auto scroll starts when the notices changed, or outside the week-hide period, and
            // only with at least one notice.
            if(noticeBottomLayer.hasChangedNotices() &&
                    noticeBottomLayer != null && noticeBottomLayer.getMArrNoticeItem() != null &&
                    noticeBottomLayer.getMArrNoticeItem().size() > 0)
            {
                noticeBottomLayer.startAutoScroll();
            }
            else {
                if (!isBottomNoticeWeekHidden() &&
                        noticeBottomLayer != null && noticeBottomLayer.getMArrNoticeItem() != null && noticeBottomLayer.getMArrNoticeItem().size() > 0)
                {
                    noticeBottomLayer.startAutoScroll();
                }
            }
        }
    }

    public TbtMiniPopup tbtMiniPopup = null;

    public final void initActivityState() {
        // Acquired without a timeout; onPause releases it.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
        wakeLock.acquire();

        ConfigCache.getInstance().put(141, Boolean.FALSE);
        ConfigCache.getInstance().put(139, Boolean.TRUE);
        ConfigCache.getInstance().put(140, Boolean.TRUE);
        ConfigCache.getInstance().put(132, Boolean.FALSE);

        dialogHelper = new NavigationStateSource(this);
        dialogHelper.setContext(this);

        // Paths are set up before the layers are bound, and tracking restarts before code 16
        // checks the location service.
        PathUtils.init(this);
        prepareDataDirectories();
        PathUtils.initDataPaths(mapDataPath, dataPath);
        RecentDestinations.getInstance().load();
        // Missing layers end this step without posting, so startup stops here.
        if(!bindLayers()) {
            return;
        }

        restartLocation();
        uiHandler.sendEmptyMessage(16);
    }

    @Override
    public void setSearchEnabled(boolean enabled) {
        // Same gate as setMapEnabled: disabling with automatic voice volume off keeps focus.
        if(!enabled && !AppPrefs.isVoiceAutoVolumeEnabled()) {
            return;
        }

        if(delayHandler != null) {
            // The release waits 1100 ms; a setMapEnabled call within that time cancels it.
            delayHandler.postDelayed(abandonFocusTask, 1100L);
        }
    }

    public final void showUpdateErrorDialog(int errorState, boolean isFinished) {
        String msg;
        // FileNotFound gets the install error text; any other code gets a restart text worded for
        // isFinished, both with the code appended.
        if (errorState == DownloadResultCodes.ErrorCode.FileNotFound.getCode()) {
            msg = "지도 설치 중 \n오류가 발생하였습니다.\n전원 재부팅 후 재설치를 권장합니다.\n이용에 불편을 드려 죄송합니다. ("
                    + errorState + ")";
        } else {
            String appName = getString(R.string.app_name);
            msg = isFinished ? "안정적인 길안내를 위해\n"
                    + appName + "를 다시 실행합니다. (" + errorState + ")"
                    : "안정적인 길안내를 위해\n"
                    + appName + "를 다시 실행해주시기 바랍니다. (" + errorState + ")";
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActionDialog dialog = new ActionDialog(UIActivity.this).setContents(msg);
                dialog.backPressEnabled = false;
                // Stored as currentDialog, so uiHandler drops messages while it shows. isFinished
                // true relaunches through resetSearch; false exits through dismissDialog.
                setCurrentDialog(UIActivity.this, dialog.setConfirmListener(view -> {
                    if(isFinished) {
                        resetSearch();
                    }
                    else {
                        dismissDialog();
                    }
                }));

                currentDialog.show();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Until the maps are ready, every touch is consumed here and never reaches the views.
        if(!isMapsReady ){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public int mCurrStartType = 0;

    public boolean mStartFlag = false;


    @Override
    public void showRoute(MainMessage apm, boolean isAutoShowRoundView) {
        String startName = "";
        String goalName = "";
        String intrCode = "";
        int goalPoiID = -1;

        BaseBundle extras = apm.getExtras();
        if (extras == null) {
            return;
        }

        intrCode = extras.getString("ROUTE_GOAL_CATECODE");

        if (intrCode != null) {
            goalPoiID = extras.getInt("ROUTE_GOAL_POI_ID");
        }

        int disPlayGoalX = extras.getInt("ROUTE_GOAL_X");
        int disPlayGoalY = extras.getInt("ROUTE_GOAL_Y");
        int disPlayStartX = extras.getInt("ROUTE_START_X");
        int disPlayStartY = extras.getInt("ROUTE_START_Y");
        goalName = extras.getString("ROUTE_GOAL_NAME");

        // A missing goal name is looked up from the goal coordinates with x scaled by 1.2; if that
        // is empty too, a fixed placeholder is used.
        if(TextUtils.isEmpty(goalName)) {

            goalName = AddressResolver.getInstance().searchText((int) (disPlayGoalX*1.2F),disPlayGoalY);

            if(TextUtils.isEmpty(goalName)){

                goalName="정보없음";
            }
        }

        startName = extras.getString("ROUTE_START_NAME");



        String disPlayGoalCateCode = extras.getString("ROUTE_GOAL_CATECODE");
        int disPlayGoalPoiID = extras.getInt("ROUTE_GOAL_POI_ID");

        String goalCopyAddress = AddressResolver.getInstance().searchText((int)(disPlayGoalX*1.2), disPlayGoalY);

        // Set so that code 2 will not show the notice popup or the resume question.
        isLocationReadyFlag = true;

        RPoint goalPoint = new RPoint();
        goalPoint.setRegSrchRpX(disPlayGoalX);
        goalPoint.setRegSrchRpY(disPlayGoalY);

        // A category code that isn't a number is ignored.
        if (disPlayGoalCateCode != null) {
            try {
                goalPoint.setCateCode(Integer.parseInt(disPlayGoalCateCode));
            } catch (Exception e) {
            }
        }
        goalPoint.setPoiid(disPlayGoalPoiID);
        goalPoint.setNewAddr(goalCopyAddress);
        goalPoint.setName(goalName);

        RouteCoreUtil2.fillRPointCoordinates(goalPoint);

        // Key 245 records the search source that the route logs read.
        ConfigCache.getInstance().put(245,  RouteCodes.SearchSource.INTR.name());
        Intent intent = TWRouteActivity.createIntent(
                UIActivity.this,
                goalPoint,
                null,
                null,
                false,
                isAutoShowRoundView,
                isGuidanceActive()
        );
        // Request 101 returns through onActivityResult's general part, which redraws the map layer
        // and sends a current position message.
        startActivityForResult(intent, 101);
    }


    public final void showHighpassConfirm() {

        // Asked once per install: the flag is stored before the dialog shows, and back cannot
        // close it.
        if (PreferenceManager2.getInstance().getInt("KEY_CHECK_MOUNT_HIGHPASS_CONFIRM", 0) == 1) {
            return;
        }

        PreferenceManager2.getInstance().putInt2("KEY_CHECK_MOUNT_HIGHPASS_CONFIRM", 1);
        ActionDialog acyActionDialog = new ActionDialog(this).setContents("하이패스를 사용 중이신가요?\n\n하이패스 사용 여부에 따라 경로안내 및 요금정보가 다르게 반영됩니다.").setButtons("사용안함", "사용중");

        DialogButtonListener dialogButtoneListener = new DialogButtonListener() {

            @Override
            public void onNegativeClick(@NotNull View paramView) {
                PreferenceManager2.getInstance().putBoolean2("keyMySetCarHasHipass", false);

            }

            @Override
            public void onPositiveClick(@NotNull View paramView) {

                PreferenceManager2.getInstance().putBoolean2("keyMySetCarHasHipass", true);
            }
        };

        acyActionDialog.backPressEnabled = false;
        acyActionDialog.setButtonListener(dialogButtoneListener).show();
    }

    public final void checkAppVersion(){

        ServiceGateConfig sgC = ServiceGateCache.getInstance().getData();
        // Needs the service gate config. Without version info the emergency notice follows at
        // once, the same step code 35 runs.
        AppVersionInfo avs = sgC.getAppver_info();

        if (avs == null) {
            showEmergencyNotice();
            return;
        }


        SideMenuHelper sme = new SideMenuHelper(0);

        // No update needed: code 35 goes on to the emergency notice.
        if (!sme.isAppUpdateNeeded()) {

            Message msg = Message.obtain();
            msg.what = 35;
            uiHandler.sendMessage(msg);
            return;

        }

        boolean isForce =false;
        boolean isPassable = false;


        String typeString = avs.getCompulsion_patch_yn();

        // "y" forces the update with no way past it, "n" offers it, "x" skips the prompt, and any
        // other value goes on with code 35.
        if(typeString.equalsIgnoreCase("y")){

            //진입 불가
            isForce =true;
            isPassable = false;

        }else if(typeString.equalsIgnoreCase("n")){

            //진입 가능
            isForce =false;
            isPassable = true;

        }else if(typeString.equalsIgnoreCase("x")){

            isForce =false;
            isPassable = false;

        }else{

            Message msg = Message.obtain();
            msg.what = 35;
            uiHandler.sendMessage(msg);
            return;
        }

        // Days to hide the prompt after "later", indexed by option type
        int[] waitingDays = {0, 0, 1, 7, Integer.MAX_VALUE};
        // option_type must be 0 to 4. Option 0 looks up resource id 0, which throws
        // NotFoundException, so its later button text stays null.
        int[] laterBtnTextIds = {0, R.string.later, R.string.do_not_look_for_a_day,
                R.string.do_not_look_for_a_week,
                R.string.do_not_look_again};

        String urlNPrice = avs.getUrl();
        String appurl = sgC.getApp_url();
        String appurlone =sgC.getApp_url_onestore();

        int appIdx = avs.getIdx();
        int optionSelectedIdx = TextHelper.parseIntOrDefault(avs.getOption_type(), 0);

        String laterBtnText = null;
        try {
            Resources res = getResources();
            laterBtnText = res.getString(laterBtnTextIds[optionSelectedIdx]);
        }catch (Resources.NotFoundException notFoundException){

        }

        if(isForce){

            // The forced dialog offers only exit and update. Update opens app_url and exits; a
            // missing viewer for that URL leads to the store prompt.
            NaviWebViewDialog forcedDialog = new NaviWebViewDialog(this);


            forcedDialog.setUrl(urlNPrice);
            forcedDialog.setLStr("종료").setMidStr("업데이트")
                    .setLeftButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            forcedDialog.dismiss();
                        }
                    })
                    .setMidButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                try {

                                    final String refString = appurl;

                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(refString)));
                                    dismissDialog();
                                } catch (ActivityNotFoundException e) {
                                    showStoreUpdatePrompt();
                                } catch (java.lang.NullPointerException npe) {
                                    ToastUtil.makeToast(UIActivity.this, "주소가 올바르지 않습니다.").show();
                                } catch (Exception e) {
                                    ToastUtil.makeToast(UIActivity.this, "주소가 올바르지 않습니다.").show();
                                }
                            } catch (Throwable t) {}

                            forcedDialog.dismiss();
                        }
                    }).show();

        }
        else {

            // "x" ends here with code 35.
            if(isPassable == false){
                Message msg = Message.obtain();
                msg.what = 35;
                uiHandler.sendMessage(msg);

                return;
            }

            ArrayList<String> savedIdList = PreferenceManager2.getInstance().getStringList("keyAppUpdateShowIdxs");

            long savedDuration = PreferenceManager2.getInstance().getLong("keyAppUpdateShowDate", 0L);
            Calendar calNow = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
            long currDuration = calNow.getTimeInMillis();



            // Without a saved list the prompt is skipped, not shown.
            if(savedIdList == null) {

                Message msg = Message.obtain();
                msg.what = 35;
                uiHandler.sendMessage(msg);

                return;
            }


            boolean isShowNow = true;
            int cntLen = savedIdList.size();

            if(cntLen>0) {

                if (savedIdList.size() > 0) {


                    for(int i=0; i<cntLen; i++){

                        // The idx is matched with contains, so idx 1 also matches a saved "15". A
                        // match whose saved date is not yet past skips the prompt.
                        String tmpStr = String.format("%d", appIdx);
                        if((savedIdList.get(i).contains(tmpStr))==true){

                            if(currDuration<=savedDuration){

                                isShowNow = false;
                                break;
                            }


                        }

                    }


                }
            }

            if (isShowNow == false) {
                //바로 다음으로 진행 처리
                Message msg = Message.obtain();
                msg.what = 35;
                uiHandler.sendMessage(msg);

                return;

            }


            NaviWebViewDialog dialog = new NaviWebViewDialog(this);

            dialog.setUrl(urlNPrice);
            dialog.setLStr(laterBtnText)
                    .setMidStr("업데이트")

                    .setLeftButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Calendar calNow = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));

                            // Later hides the prompt for waitingDays[option] days from now, stores
                            // idx and that date, and goes on with code 35.
                            calNow.add(Calendar.DATE, waitingDays[optionSelectedIdx]);

                            long nextShowDate = calNow.getTimeInMillis();
                            String idxStr = String.format("%d", appIdx);

                           PreferenceManager2.getInstance().putLong2("keyAppUpdateShowDate", nextShowDate);
                           PreferenceManager2.getInstance().appendToStringList("keyAppUpdateShowIdxs", idxStr);


                            Message msg = Message.obtain();
                            msg.what = 35;
                            uiHandler.sendMessage(msg);
                            dialog.dismiss();


                        }
                    })
                    .setMidButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                try {

                                    final String refString = appurl;

                                    // Update opens app_url in a new task and exits the app.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(refString));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    dismissDialog();

                                } catch (ActivityNotFoundException e) {
                                    showStoreUpdatePrompt();
                                } catch (java.lang.NullPointerException npe) {
                                    ToastUtil.makeToast(UIActivity.this, "주소가 올바르지 않습니다.").show();
                                } catch (Exception e) {
                                    ToastUtil.makeToast(UIActivity.this, "주소가 올바르지 않습니다.").show();
                                }
                            } catch (Throwable t) {}

                            dialog.dismiss();
                        }
                    }).show();



        }



    }

    public final void showCallNoticeIfNeeded() {
        // A type "02" popup with notification type "07" and a call URL opens the call notice page
        // as request 140; every other case goes on to the tutorial popup.
        PopupItem popupItem = findPopupByType("02");

        if (popupItem == null) {
            continueStartup(true);
            return;
        }

        String callFlag = popupItem.getNoti_type();

        if (TextUtils.isEmpty(callFlag)) {

            continueStartup(true);
            return;
        }

        if (!callFlag.equalsIgnoreCase("07")) {
            continueStartup(true);
            return;
        }

        String call_url = popupItem.getCall_url();
        if (TextUtils.isEmpty(call_url)) {
            continueStartup(true);
            return;
        }
        try {

            Intent intent = new Intent(this, ActySettingWebView.class);

            intent.putExtra("attach_curpos", false);
            intent.putExtra("event_flag", true);
            intent.putExtra("attach_privatekey", false);
            intent.putExtra("url", call_url);

            // A missing web view screen ends the chain here.
            startActivityForResult(intent, 140);
        } catch (ActivityNotFoundException e) {
        }

    }


    @Override
    public boolean loadRouteData(int type) throws IOException {
        // Follows playVoiceGuide: types 3 and 4 are throttled, and any type plays unless muted or
        // busy.
        return UIActivity.playVoiceGuide(type);
    }

    public final void showTutorialPopup() {

        ImagePopupLayer.Mode popupMode = null;
        boolean loggedIn = com.melvotor.socialmedia.SocialMediaManager.getInstance().isLoggedIn();
        boolean isDoneMission = com.melvotor.utils.PreferenceManager2.getInstance().getBoolean("keyTutorialCompleted", false);

        // Logged in with the mission done: straight to the main screen.
        if(loggedIn==true&&isDoneMission==true){

            showMainScreen();
            return;

        }

        boolean isConfirmedToLogin = com.melvotor.utils.PreferenceManager2.getInstance().getBoolean("KEY_CHECK_TUTORIAL_POPUP_CONFIRM_LOGIN", false);
        boolean isConfirmedToGoToTutorial = com.melvotor.utils.PreferenceManager2.getInstance().getBoolean("KEY_CHECK_TUTORIAL_POPUP_CONFIRM_TUTORIAL", false);

        // Logged in: the tutorial popup until done or confirmed. Logged out: the login popup until
        // confirmed. No popup, or no popup layer, shows the main screen.
        if (loggedIn) {
            if (isDoneMission || isConfirmedToGoToTutorial) {
                popupMode = null;
            } else {
                popupMode = ImagePopupLayer.Mode.TUTORIAL;
            }
        } else {
            if (isConfirmedToLogin) {
                popupMode = null;
            } else {
                popupMode = ImagePopupLayer.Mode.LOGIN;
            }
        }

        if (popupMode == null) {
            showMainScreen();
        } else {
            if (imagePopupLayer != null) {
                imagePopupLayer.setMode(popupMode);
                imagePopupLayer.show();
            } else {
                showMainScreen();
            }
        }

    }

    public final boolean showAndroidAutoRestartNotice() {
        CarContext carContext = AppController.getCarContext();
        // A pending car connection with a CarContext shows a dialog whose only button exits, and
        // checkStartupReady stops onCreate.
        if(AppController.carConnectionPending&&carContext!=null){



            ActionDialog actyActionDialog = new ActionDialog(this).setContents("Android Auto에서 아이나비 에어를 다시 실행해 주세요.");
            actyActionDialog.backPressEnabled = false;
            actyActionDialog.setConfirmListener(v -> dismissDialog()).show();
            return true;
        }
        return false;

    }



    public final void showAppInUseNotice(int type) {
        String appName = "마켓";
        try {
            Resources r = getResources();
            r.getString(R.string.app_onestore_nm);
            appName = r.getString(R.string.app_playstore_nm);
        } catch (Resources.NotFoundException e) {
        }

        ActionDialog aad = new ActionDialog(this).setContents(
                String.format("%s가 사용중지 상태입니다. 원활한 업데이트를 위해 먼저 사용중지를 해제해주세요.", appName)
        );

        aad.setButtonListener(new DialogButtonListener() {
            @Override
            public void onNegativeClick(@NotNull View view) {

            }

            @Override
            public void onPositiveClick(@NotNull View view) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Opens the store app's settings page so it can be enabled; its result arrives
                // under request code type.
                Uri uri = Uri.fromParts("package", "com.android.vending", null);
                intent.setData(uri);
                startActivityForResult(intent, type);

            }
        }).show();
    }

    public static void sendRouteLog(String rid) {


        DrivingRC drv = com.melvotor.adapter.driving.DrivingRC.getInstance();

        RPoint goalPoint = drv.getGoalPoint();
        if (goalPoint == null) {
            return;
        }

        int poiid = goalPoint.getPoiid();
        int goalX = goalPoint.getRegSrchRpX();
        int goalY = goalPoint.getRegSrchRpY();
        // A poi id of -1, coordinates of 0 or less, and an empty rid are all sent as "-1".
        String goalPoi = poiid != -1 ? String.valueOf(poiid) : "-1";
        String goalx = goalX > 0 ? String.valueOf(goalX) : "-1";
        String goaly = goalY > 0 ? String.valueOf(goalY) : "-1";
        String goalName = goalPoint.getName();
        rid = TextUtils.isEmpty(rid) ? "-1" : rid;
        String totalDist = String.format("%d", drv.getTotalDistance());
        String totalTime = String.format("%d", drv.getElapsedSeconds());

        String goalDest = String.format("%s/%s/%s/%s", goalx, goaly, goalPoi, goalName);
        RoutePointLog log = new RoutePointLog();
        log.setRid(rid);
        log.setLength(totalDist);
        log.setTime(totalTime);
        log.setDestpos(goalDest);
        log.setPoint("");

        LogAdapter.getInstance().sendGoalNotify(log);

        // The rid that was sent is kept under key 328.
        ConfigCache.getInstance().put(328, rid);
    }


    public final boolean handleMapError(int code) {

        // -105 (map data missing) and -107 (install error) show dialogs that exit. -106 (no
        // network) offers Wi-Fi settings as request 26, which retries the initial download. -199
        // goes on as a finished download. Other codes return false.
        if (code == -105) {

            ActionDialog dialogRequireRestart = new ActionDialog(this).setContents("필수 지도데이터가 설치되어 있지 않습니다.");

            dialogRequireRestart.backPressEnabled = false;
            dialogRequireRestart.setConfirmListener(v->dismissDialog()).show();

        }
        else if (code == -106) {

            ActionDialog dialogShowWifiSetting = new ActionDialog(this).setContents("네트워크에 연결되어 있지 않습니다.\n연결 상태를 확인해주세요.")
                    .setButtons("취소", "확인");
            dialogShowWifiSetting.backPressEnabled = false;
            dialogShowWifiSetting.setButtonListener(new DialogButtonListener() {
                @Override
                public void onNegativeClick(@NotNull View view) {

                    dismissDialog();
                }

                @Override
                public void onPositiveClick(@NotNull View view) {
                    Intent mintent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivityForResult(mintent, 26);

                }
            }).show();

        }
        else if (code == -107) {

            ActionDialog dialogRequireRestart = new ActionDialog(this).setContents("지도 설치 중 오류가 발생하였습니다.\n전원 재부팅 후 재설치를 권장합니다.\n이용에 불편을 드려 죄송합니다.");

            dialogRequireRestart.backPressEnabled = false;
            dialogRequireRestart.setConfirmListener(v -> dismissDialog()).show();
        }
        else if (code == -199) {

            handleStartupResult(MSG_OK,false);
        }
        else{
            return false;
        }

        return true;
    }

    public final void checkClauseVersion(){

        ServiceGateConfig gateConfigObj = ServiceGateCache.getInstance().getData();

        String savedVer = PreferenceManager2.getInstance().getString("keyClauseVer", "");

        String total_ver = gateConfigObj.getTotal_ver();

        float f_savedVer=0;
        float f_total_ver=0;

        // Example: saved "1.2" and server "1.3" asks for the new clauses. A saved value that is
        // not a number throws before the server value is parsed, both stay 0, and code 34 skips
        // the step.
        try{

            f_savedVer = Float.valueOf(savedVer);
            f_total_ver = Float.valueOf(total_ver);

        }catch(NumberFormatException e){

        }

        if(f_savedVer< f_total_ver){

            ClauseCheckLoader loader = new ClauseCheckLoader();

            loader.requestCheck(new Handler(Looper.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    int whatNum = msg.what;

                    // Success opens the clause screen with arg1 2 (request 110, whose OK posts
                    // code 14); failure shows the server error of code 32.
                    if(whatNum==0){

                        Message clause = Message.obtain();
                        clause.what=31;
                        clause.obj  = msg.obj;
                        clause.arg1  = 2;

                        uiHandler.sendMessage(clause);

                    }else{

                        Message clause = Message.obtain();
                        clause.what=32;
                        clause.obj  = msg.obj;

                        uiHandler.sendMessage(clause);

                    }

                }
            });

        }else{

            uiHandler.sendEmptyMessage(34);

        }
    }

    public final boolean isPackageInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            // Found means installed, whether enabled or not.
            pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            return true;
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }
    public static final int ERROR_CODE_601 = 601;
    public static final int FLAG_TWO = 2;

    /**
     * Set by setFullScreen; restartForegroundService checks and clears it.
     */
    public static boolean foregroundServiceRestartPending;
    public NaviThread naviThread = null;


    public int loadRetryCount = 0;
    /**
     * Used only on API 31 and later; dismissDialog unregisters it.
     */
    public CallStateCallback callData = null;
    public PhoneStateReceiver phoneListener = null;

    public final void checkMapDataError() {
        String AIRVER = FileUtil.getAirVersion(true);

        // A null version and any non-empty version both go on to code 21. Only an empty version
        // stops with the delete question, and both of its buttons exit.
        if (AIRVER == null) {
            uiHandler.sendEmptyMessage(21);
            return;
        }

        if (AIRVER.length() <= 0 && AIRVER.equalsIgnoreCase("")) {
            ActionDialog actionDialog = new ActionDialog(UIActivity.this)
                    .setContents("지도 데이터에 오류가 발생하였습니다.\n기존 지도 데이터를 삭제하시겠습니까?");
            actionDialog.backPressEnabled = false;
            actionDialog.setButtonListener(new DialogButtonListener() {
                @Override
                public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                    deleteMapDirs();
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
        // Short toast.
        showTextAt(title, 0);
    }

    @Override
    public void showRouteError(String sReqType, RPoint rPoint, String sErrType) {
        // Offline, nothing is logged.
        if (!InaviUtils.isNetworkConnected()) {
            return;
        }

        // Via requests (PASG) log 0 remaining distance and time; others log the current route's.
        boolean isPasg = TextUtils.equals(sReqType, "PASG");
        int _poiid = rPoint.getPoiid();
        int _regSrchRpX = rPoint.getRegSrchRpX();
        int _regSrchRpY = rPoint.getRegSrchRpY();
        String sPoiid = (_poiid != -1) ? String.valueOf(_poiid) : "-1";
        String sRegSrchRpX = _regSrchRpX > 0 ? String.valueOf(_regSrchRpX) : "-1";
        String sRegSrchRpY = _regSrchRpY > 0 ? String.valueOf(_regSrchRpY) : "-1";
        String sNameRP = rPoint.getName();
        String sRemainDist = String.format("%d", isPasg ? 0 : DrivingRC.getInstance().getRemainDist());
        String sRemainTime = String.format("%d",
                isPasg ? 0 : DrivingRC.getInstance().getRemainTime());
        String sObjPosition = String.format("%s/%s/%s/%s", sRegSrchRpX, sRegSrchRpY, sPoiid, sNameRP);

        RouteBaseLog log = new RouteBaseLog();
        // The error type goes into the rid field and is kept under key 327.
        log.setRid(sErrType);
        log.setRdist(sRemainDist);
        log.setRtime(sRemainTime);
        log.setPosinfo(sReqType);
        log.setObjpos(sObjPosition);

        LogAdapter.getInstance().sendArriveNearby(log);

        ConfigCache.getInstance().put(327, sErrType);
    }

    public void sendSimulateDriveFinish() {
        MainMessage msgObj = new MainMessage();
        msgObj.msgType = MainMessage.MSG_MMC;
        msgObj.code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_FINISH;
        notifyListeners(msgObj);

    }

    // 저장된 지도 레벨이 기본값(12)이 아니면 기본값으로 되돌리고 지도에 반영
    public final void resetMapLevel() {
        // Example: a stored level 15 is set back to 12 and passed to the map with 800; a stored 12
        // changes nothing.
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
                ActivityManager.RunningServiceInfo serviceInfo = list.get(i);
                if (ExtraService.class.getName().equals(serviceInfo.service.getClassName())) {
                    if (!serviceInfo.foreground) {
                        try {
                            // The flag is cleared before the start attempt, so a failure is not
                            // retried until it is set again.
                            foregroundServiceRestartPending = false;

                            Intent intent = new Intent(this, ExtraService.class);
                            intent.setAction("com.pritabex.melvotor.action.foreground.start");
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
        // Location off (mode 0): the helper tries request 27. If it can't start, the dialog offers
        // settings as request 28, which re-checks with code 16, or exit.
        if (getLocationMode(this) == 0) {
            if (guideHelper == null)
                guideHelper = new LocationSettingsHelper(this);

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
            // Location on: code 26 now when connected, otherwise after three seconds.
            if (InaviUtils.isNetworkConnectedWith(this)) {
                uiHandler.sendEmptyMessage(26);
            } else {
                uiHandler.sendEmptyMessageDelayed(26, TimeUnit.SECONDS.toMillis(3));
            }
        }
    }

    @Override
    public void setLayoutMode(int mode) {
        AudioManager am = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // mode is the adjust direction, -1 lower or 1 raise from onKeyDown. Flags 0 show no system
        // panel, and the app's own dialog shows, locked while the OnAir guide is busy.
        am.adjustStreamVolume(AudioPlayer.streamType, mode, 0);

        boolean isBusy = OnAirManager.getInstance().getGuideBusy();
        if (loadingDialog == null || (!loadingDialog.isShowing())) {
            loadingDialog = new CustomVolumeDlg(this);
            loadingDialog.setVolumeLocked(isBusy);
            loadingDialog.show();
        }
    }



    public void showStoreUpdatePrompt() {
        // Request 995 makes the cancel button exit the app too.
        setMapZoom(995);
    }

    @Override
    public void setMapZoom(int m) {
        try {
            // A disabled store app shows the enable notice with request code m; a missing one goes
            // on to the install prompt.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo("com.android.vending", 0);
            if (null == appInfo) {
                throw new PackageManager.NameNotFoundException();
            }
            if (!appInfo.enabled) {
                showAppInUseNotice(m);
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
        updatePopupFormat = String.format(updatePopupFormat, pkgNm, pkgNm, appName);

        ActionDialog dialog = new ActionDialog(this)
                .setContents(updatePopupFormat);

        dialog.setButtonListener(new DialogButtonListener() {
            @Override
            public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                // Opens the store page for this package, then exits.
                String strUri = "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(strUri));
                startActivity(i);

                dismissDialog();
            }

            @Override
            public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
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
    public void showLogDriveDialog() {
        // Log files are .txt (any case) in the AIR_ROOT folder and in a drivelog folder on
        // external storage.
        File path = new File(PathUtils.resolvePath(PrefKeys.StoragePathKey.AIR_ROOT.getValue()));

        File[] air_dir = path.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith("txt") || name.endsWith("TXT");
            }
        });

        int air_file_size = 0;

        if (air_dir != null) {
            air_file_size = air_dir.length;
        }


        String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

        String log_path = storageRoot + "drivelog";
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

        final String[] strLogDrivePath = new String[totalFileSize];


        // 단말기에 저장되어 있는 로그파일의 수만큼 목록 항목 생성
        final ArrayList<SingleRowItem> airLogList = new ArrayList<>();

        // i runs across both folders, so log folder files follow the AIR files: with 2 AIR files
        // and 1 log file, the path indexes are 0, 1 and 2.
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
            // Rows are sorted by name, and each keeps its path index, so the sort does not break
            // the link to strLogDrivePath.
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
                // Cancel also ends any log drive and resets the map state and view angle.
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
                // The clicked position is mapped to the row's place in airLogList before its path
                // index is read.
                int realPos = logDriveDialog.mapToOriginalIndex(position);
                int dataIdx = ((KeywordSearchRow) airLogList.get(realPos)).getValue();
                if (dataIdx >= 0) {
                    final String sLogDrivePath = strLogDrivePath[dataIdx];
                    if (!TextUtils.isEmpty(sLogDrivePath)) {

                        showMessage("Log Drive Start");

                        // A chosen log starts log drive, sets guide status and recentres on the
                        // car.
                        mmcAdapter.setLogRunning(true, sLogDrivePath);

                        NaviThread.setNaviStatus(AppState.GUIDE);

                        MainMessage m = new MainMessage();
                        m.msgType = MainMessage.MSG_DISPLAY;
                        m.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                        m.value1 = 1;
                        m.value2 = 1;

                        notifyListeners(m);
                    }
                }

            }
        };
        logDriveDialog.itemLongClickListener = new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press only shows the file name as a toast.
                int realPos = logDriveDialog.mapToOriginalIndex(position);
                if (realPos >= 0) {
                    SingleRowItem rowItem = airLogList.get(realPos);
                    if (rowItem != null) {
                        String sFileName = rowItem.getTitle();
                        if (!TextUtils.isEmpty(sFileName)) {
                            ToastUtil.makeToast(UIActivity.this, sFileName).show();
                        }
                    }
                }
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

    public final void applyMaxViewAngle() {

        // 100 is the default when key 228 was never stored.
        int oldAngle = (int) ConfigCache.getInstance().get(228, 100);
        int newAngle = getBottomOffset();

        // Only a changed offset updates the maximum angle. With the fixed-angle config and view
        // mode 0, the current angle follows as well.
        if (newAngle != oldAngle) {
            ConfigCache.getInstance().put(228, newAngle);
            if (mapAdapter != null) {
                MapController mapController = mapAdapter.getMapController();
                if (mapController != null) {
                    boolean isFixedViewAngleMode =  ConfigFlags.isConfigKey132();
                    boolean isFixedViewMode  =  AppPrefs.getViewMode() == 0;
                    mapController.setMaxViewAngle(newAngle);
                    if (isFixedViewAngleMode && isFixedViewMode) {
                        mapController.viewAngle(newAngle);
                    }
                }
            }
        }
    }



    public final void dismissNoticeBottomLayer() {
        if (noticeBottomLayer != null) {
            // Calls refreshNotices on the notice layer when it exists.
            noticeBottomLayer.refreshNotices();
        }
    }
    public final void showCancelRouteDialog() {
        ActionDialog dialog = new ActionDialog(UIActivity.this).setContents("경로를 취소하시겠습니까?");
        dialog.setButtonListener(new DialogButtonListener() {
            @Override
            public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                // 주행로그 전송
                AnalyticsLogger.getInstance().logDrivingRoute(DrivingRC.getInstance());

                // The cancel log is sent before the cancel message, while the route still exists.
                sendDestinationLog(false);
                MainMessage m = new MainMessage();
                m.msgType = MainMessage.MSG_RP;
                m.code = MainMessageType.RP_MSG_ROUTEPLAN_CANCEL;
                m.enabled = false;

                notifyListeners(m);
            }

            @Override
            public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
                // Whichever way the dialog ends, an expanded guide layer gets its bottom padding
                // set with FIVE_SECONDS.
                if (guideLayer != null && guideLayer.isExpanded()) {
                    guideLayer.setBottomPadding(TimerId.FIVE_SECONDS);
                }
            }
        }).setDismissListener(new DialogDismissListener() {
            @Override
            public void onDismiss() {
                if (guideLayer != null && guideLayer.isExpanded()) {
                    guideLayer.setBottomPadding(TimerId.FIVE_SECONDS);
                }
            }
        }).show();
    }
    public final void showEmergencyNotice() {
        ServiceGateConfig data = ServiceGateCache.getInstance().getData();

        // No popups, no type "01" popup, a notification type other than "03" (an empty one counts
        // as "03"), or no saved list skips the notice and applies the service gate config.
        if (data.getPopup_size() < 1) { applyServiceGateConfig(); return; }

        PopupItem item = findPopupByType("01");
        if (item == null) { applyServiceGateConfig(); return; }

        String notiType = item.getNoti_type();
        if(TextUtils.isEmpty(notiType)) notiType = "03";

        if (!notiType.equalsIgnoreCase("03")) { applyServiceGateConfig(); return; }


        ArrayList<String> savedIdx = PreferenceManager2.getInstance().getStringList("keyEmergencyNoticeShowIdx");
        int idx = item.getIdx();
        if (savedIdx == null) { applyServiceGateConfig(); return; }

        int n = savedIdx.size();
        if (n > 0) {
            for (int i = 0; i < n; i++) {
                String idxShowInfo = savedIdx.get(i);
                // Matching is by the whole entry, so an idx of 1 does not match a saved entry "15".
                if (idxShowInfo.equals(String.format("%d", idx))) {

                    long nextDate = PreferenceManager2.getInstance().getLong("keyEmergencyNoticeShowDate", 0L);

                    TimeZone timeZone = TimeZone.getTimeZone("Etc/GMT-9");

                    Calendar calendar = Calendar.getInstance(timeZone);

                    long currentTime = calendar.getTimeInMillis();

                    // A notice shown before is skipped until its next-show date has passed.
                    if (currentTime <= nextDate) {
                        applyServiceGateConfig();
                        return;
                    }
                }
            }

        }

        String mUrl = item.getUrl();


        NaviWebViewDialog newsPopup = new NaviWebViewDialog(UIActivity.this);

        newsPopup.setUrl(mUrl);

        boolean shouldFallback = false;

        // The only button ends the app through dismissDialog.
        newsPopup.setMidStr("확인").setMidButtonListener(new View.OnClickListener() {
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
        // A window that is already gone raises BadTokenException; startup then goes on through
        // setPopupFallback.
        if (shouldFallback) setPopupFallback(true);
    }

    public final void showLocationAccuracyPopup() {
        // Location tracking is marked active before the accuracy check.
        LocationManager2.getInstance().setActive(true);


        // 위치설정모드가 HIGH_ACCURACY 가 아니면 UI 표시
        if (getLocationMode(this) != 3) {
            if (guideHelper == null)
                guideHelper = new LocationSettingsHelper(this);

            // When the helper can start its own check (request 29) it takes over. Otherwise the
            // dialog asks for high accuracy, and its settings screen returns as request 30, which
            // is ignored.
            if(guideHelper.startLocationSettingsCheck(29)) {
                return;
            }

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

    public void onEmptyHook() {

    }

    public final void onPrepareHook() {

    }

    public final void launchNaviThread() {
        // Starts the thread that initView built.
        coreController.start();
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public Handler getHandler() {
        return uiHandler;
    }



    public final boolean isPopupRequest(Intent data) {
        if (data == null) return false;
        // REQUEST_TYPE 1003 marks a popup request, which onCreate and onNewIntent answer with
        // dismissDialog.
        return data.getIntExtra("REQUEST_TYPE", -1) == 1003;
    }


    // 2초 뒤 앱을 다시 실행하도록 예약한 뒤 프로세스 종료
    @Override
    public void resetSearch() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Preferences are committed first, so nothing is lost when the process is killed.
            PreferenceManager2.getInstance().commit2();
        }

        PendingIntent pendingIntent;
        int id = 838383;

        Intent newintent = new Intent(UIActivity.this, UIActivity.class);
        newintent.setAction(Intent.ACTION_MAIN);
        newintent.addCategory(Intent.CATEGORY_LAUNCHER);
        newintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The fixed request code with FLAG_CANCEL_CURRENT replaces any earlier restart intent;
            // API 31 and later need an explicit mutability flag.
            pendingIntent = PendingIntent.getActivity(UIActivity.this, id, newintent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(UIActivity.this, id, newintent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        // An RTC alarm two seconds ahead starts the launcher intent; the teardown and the kill
        // come right after.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 2000, pendingIntent);

        dismissDialog();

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
            verify_flag = "0";
        }

        String verify_msg = data.getVerify_msg();
        if (TextUtils.isEmpty(verify_msg)) {
            verify_msg = "";
        }

        // Flag "1" asks for agreement until it is confirmed; "2" shows the message and exits; any
        // other value passes and marks isPaused2.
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
        // API 31 and later use a TelephonyCallback; API 30 uses PhoneStateListener, with
        // isAudioFocused recording it; older versions register a PHONE_STATE receiver.
        if (sdkInt >= 31) {
            if (callData == null) {
                callData = new CallStateCallback();
            }
            ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).registerTelephonyCallback(getMainExecutor(), callData);
            return;
        }
        if (sdkInt >= 30) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                isAudioFocused = true;
            }
            return;
        }
        if (phoneListener == null) {
            phoneListener = new PhoneStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.PHONE_STATE");
            registerReceiver(phoneListener, filter);
        }
    }
    public final static int MODE_ON = 1;

    /**
     * 네트워크 오류 다이얼로그에서 "다시시도" 버튼
     */
    public final void onRetryClick(View view) {
        // Back online, code 26 runs again; still offline, the app exits.
        if (InaviUtils.isNetworkConnectedWith(this)) {
            uiHandler.sendEmptyMessage(26);
        } else {
            dismissDialog();
        }
    }

    /**
     * 하위 Activity 에서 넘어온 결과를 처리한다.
     * @param requestCode 요청 Code
     * @param resultCode 결과 Code
     * @param data 전달된 데이터들
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Developer options (request 105, result 201): DEVELLOG 1 starts logging, 2 starts log
        // drive, 3 asks about switching servers and returns.
        if (requestCode == 105 && resultCode == 201 && data != null) {

            int develLog = data.getIntExtra("DEVELLOG", 0);

            if (develLog == 1) {
                MainMessage msg = new MainMessage();
                msg.msgType = MainMessage.MSG_MMC;
                msg.code = MainMessageType.MMC_MSG_LOG_LOGGING;
                UIActivity.notifyListeners(msg);
            } else if (develLog == 2) {
                MainMessage msg = new MainMessage();
                msg.msgType = MainMessage.MSG_MMC;
                msg.code = MainMessageType.MMC_MSG_LOGDRIVE;
                UIActivity.notifyListeners(msg);
            } else if (develLog == 3) {
                updateMapView();
                return;
            }
        }

        if (requestCode == 115) {
            if (resultCode == RESULT_OK) {
                String useText = "";
                // Speech results: the first match opens search as request 102; a missing or empty
                // result opens nothing.
                ArrayList<String> matches = data.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS);
                if (matches != null)
                    useText = matches.get(0);
                if (!TextUtils.isEmpty(useText)) {
                    Intent intentSearch = new Intent(this, ActySearchEntry.class);
                    intentSearch.putExtra("ExistRoute", DrivingRC.getInstance().hasRouteCore());
                    intentSearch.putExtra("logDrive", isGuidanceActive());
                    intentSearch.putExtra("enteringType", 3);
                    intentSearch.putExtra("enteringKeyword", useText);
                    startActivityForResult(intentSearch, 102);
                }
            }
            return;
        }
        // Results 201 and 202 recentre on the car, except from request 135, which handles them
        // itself.
        if ((resultCode == 202 || resultCode == 201) && requestCode != 135) {
            sendSetCurrentMessage();
        }
        if (resultCode == 202 || resultCode == 201 || resultCode == 203 || resultCode == 219 || resultCode == 220 || resultCode == 100) {
            // After these results the map layer is redrawn (control bar or key 132), or else both
            // map buttons are enabled.
            boolean controlBar = (Boolean) ConfigCache.getInstance().get(130, Boolean.FALSE);
            boolean naviPath = ConfigFlags.isConfigKey132();
            if (controlBar || naviPath) {
                updateMapLayer(false, true);
            } else {
                mapController.setButtonsEnabled(true, true);
            }
        }

        if (requestCode == 226 && data != null) {
            boolean possibleTryOpen = data.getBooleanExtra("possibleTryOpen", true);
            mainLayer.setMainLayerFlags(possibleTryOpen, false);
        }
        // Startup request codes end here: 998 restarts, after 600 ms on API 26 and later; 996
        // checks the network, then code 18; 997 is the permission clause screen; 110 and 124 the
        // clause screens; 27 to 30 the location settings.
        if (requestCode == 995) {
            return;
        } else if (requestCode == 998) {
            int delay = 0;
            if (Build.VERSION.SDK_INT >= 26) {
                delay = 600;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    UIActivity.restartActivity(UIActivity.this);
                }
            }, delay);
            return;
        } else if (requestCode == 996) {
            if (!checkNetworkConnected()) {
                return;
            }
            uiHandler.sendEmptyMessage(18);
            return;
        } else if (requestCode == 997) {
            // OK asks for the permissions, cancel exits, and 201 relaunches.
            if (resultCode == RESULT_OK) {
                requestRequiredPermissions();
            } else if (resultCode == RESULT_CANCELED) {
                dismissDialog();
            } else if (resultCode == 201) {
                resetSearch();
            }
            return;
        } else if (requestCode == 110) {
            // Cancelled clauses finish the screen without the teardown.
            if (resultCode == RESULT_OK) {
                uiHandler.sendEmptyMessage(14);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
            return;
        } else if (requestCode == 124) {
            if (resultCode == RESULT_OK) {
                uiHandler.sendEmptyMessage(25);
            } else {
                dismissDialog();
            }
            return;
        } else if (requestCode == 27) {
            if (guideHelper != null) {
                guideHelper.disconnectClient();
            }
            if (resultCode == RESULT_OK) {
                uiHandler.sendEmptyMessage(26);
            } else {
                dismissDialog();
            }
            return;
        } else if (requestCode == 29) {
            if (guideHelper != null) {
                guideHelper.disconnectClient();
            }
            return;
        } else if (requestCode == 28) {
            Message message = Message.obtain();
            message.what = 16;
            uiHandler.sendMessage(message);
            return;
        } else if (requestCode == 30) {
            return;
        }

        // Requests 141 and 142 can ask for an app restart through a MAIN message.
        if (requestCode == 141 && data != null && data.getBooleanExtra("restart", false)) {
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_MAIN;
            msg.code = MainMessageType.MAIN_MSG_APP_RESTART;
            notifyListeners(msg);
            return;
        }
        if (requestCode == 142) {
            // Leaving 142 without the contacts agreement stops the first-show AI voice call
            // prompt.
            if (!PreferenceManager2.getInstance().getBoolean("keyAgreeContacts", false)) {
                PreferenceManager2.getInstance().putBoolean("keyIsFirstShowAIVoiceCall", false);
            }

            if (data != null && data.getBooleanExtra("restart", false)) {
                MainMessage msg = new MainMessage();
                msg.msgType = MainMessage.MSG_MAIN;
                msg.code = MainMessageType.MAIN_MSG_APP_RESTART;
                notifyListeners(msg);
                return;
            }
        }
        // Back from Wi-Fi settings (code -106's dialog): code 10 runs the initial download again.
        if (requestCode == 26) {
            uiHandler.sendEmptyMessage(10);
            return;
        }
        // Result 206 cancels the route plan.
        if (resultCode == 206) {
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_RP;
            msg.code = MainMessageType.RP_MSG_ROUTEPLAN_CANCEL;
            msg.enabled = false;
            notifyListeners(msg);
            return;
        }

        // Result 207 brings a chosen route. Simulation sends the whole route set to the MMC;
        // otherwise guidance starts with the route, recording its option type when it differs from
        // the saved one.
        if (resultCode == 207) {
            if (data == null) {
                return;
            }

            RouteCore route = data.getParcelableExtra(RouteConstants2.extraRouteCore);
            if (route == null) {
                return;
            }
            int mode = data.getBooleanExtra(RouteConstants2.extraIsSimulation, false) ? 1 : 0;

            if (mode != 0) {
                int rtIdx = data.getIntExtra(RouteConstants2.extraRouteSelectedIdx, 0);
                ArrayList<RouteCore> routes = data.getParcelableArrayListExtra(RouteConstants2.extraRouteCoreArray);
                boolean isUsedSLCSPathData = data.getBooleanExtra(RouteConstants2.extraRouteAvoidSchoolFlag, false);
                int ascSel = data.getIntExtra(RouteConstants2.extraRouteAvoidSchoolSelectedIdx, 0);
                ArrayList<RouteCore> ascPathData = data.getParcelableArrayListExtra(RouteConstants2.extraRouteAvoidSchoolCoreArray);

                HashMap<String, String> appliedPolygonIds = (HashMap<String, String>) data.getSerializableExtra(RouteConstants2.extraRouteAvoidSchoolCandidate);
                // The avoid-school candidates are copied into a ConcurrentHashMap before going
                // into the bundle.
                ConcurrentHashMap<String, String> ascTypes = new ConcurrentHashMap<String, String>(appliedPolygonIds);

                MainMessage msg = new MainMessage();
                msg.msgType = MainMessage.MSG_MMC;
                msg.code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_START;
                msg.value1 = 1;
                Bundle extras = new Bundle();
                extras.putParcelable(RouteConstants2.extraRouteCore, route);
                extras.putParcelableArrayList(RouteConstants2.extraRouteCoreArray, routes);
                extras.putParcelableArrayList(RouteConstants2.extraRouteAvoidSchoolCoreArray, ascPathData);
                extras.putInt(RouteConstants2.extraRouteSelectedIdx, rtIdx);
                extras.putInt(RouteConstants2.extraRouteAvoidSchoolSelectedIdx, ascSel);
                extras.putBoolean(RouteConstants2.extraRouteAvoidSchoolFlag, isUsedSLCSPathData);
                extras.putSerializable(RouteConstants2.extraRouteAvoidSchoolCandidate, ascTypes);

                msg.extras = extras;
                notifyListeners(msg);
            } else {
                String optionType = PreferenceManager2.getInstance().getString("keyRoutePlanOpt", "recommendation");
                if (!route.getOptiontype().equals(optionType)) {
                    PreferenceManager2.getInstance().putString("keyRoutePlanOpt1", route.getOptiontype());
                }

                NaviStatusManager.getInstance().setRequestedStatus(AppState.ROUTE_PLAN_RESULT);

                MainMessage msg = new MainMessage();
                msg.msgType = MainMessage.MSG_GUIDANCE;
                msg.code = MainMessageType.GUIDANCE_MSG_START_ROUTE_GUIDE;
                msg.value1 = 0;
                msg.value2 = mode;
                Bundle extras = new Bundle();
                extras.putParcelable(RouteConstants2.extraRouteCore, route);
                msg.extras = extras;
                notifyListeners(msg);
            }

            // After the route is handed on, the guide layer is refreshed and the mute warning is
            // shown.
            if (guideLayer == null) {
                return;
            }

            guideLayer.refresh();
            showMuteWarning();

        } else if (requestCode == 35) {
            // Map download selection: 209 picks the light download (type 1) and goes on with code
            // 11, 210 opens the full download as request 36, and cancel exits.
            if (resultCode == 209) {
                PreferenceManager2.getInstance().putInt("keyMapDownType", 1);
                PreferenceManager2.getInstance().putBoolean("keyIsMapFullDown", false);
                Message msg = Message.obtain();
                msg.what = 11;
                msg.arg1 = 0;
                uiHandler.sendMessage(msg);
            } else if (resultCode == 210) {
                Intent i = new Intent();
                i.putExtra("down_type", 1);
                i.putExtra("from", 0);
                i.setClass(this, FullDownActivity.class);
                startActivityForResult(i, 36);
            } else if (resultCode == RESULT_CANCELED) {
                dismissDialog();
            }
        } else if (requestCode == 36) {
            ControlSmr ctrlSmr = PathUtils.getSmrControl();
            MapView2 mapView = PathUtils.mapView;
            // Full download OK marks it done and relaunches. Cancel returns to the selection when
            // the type is 0, or relaunches when "from" is 0.
            if (resultCode == RESULT_OK) {
                if (ctrlSmr != null) {
                    ctrlSmr.RunStart(true);
                }
                PreferenceManager2.getInstance().putBoolean("keyIsMapFullDown", true);
                resetSearch();
            } else if (resultCode == RESULT_CANCELED) {
                if (ctrlSmr != null) {
                    ctrlSmr.RunStart(false);
                }
                if (PreferenceManager2.getInstance().getInt("keyMapDownType", 0) == 0) {
                    openMapDownloadSelect();
                } else if (data != null && data.getIntExtra("from", 0) == 0) {
                    resetSearch();
                }
            }
            return;
        } else if (requestCode == 143) {
            // When notification access is still not granted, the AI voice call is turned off.
            Set<String> notiListeners = NotificationManagerCompat.getEnabledListenerPackages(this);
            if (notiListeners == null || !notiListeners.contains(getPackageName())) {
                PreferenceManager2.getInstance().putBoolean("keyAiVoiceCallOnoff", false);
            }
            return;
        } else if (requestCode == 135) {
            // 202 restores the saved navigation status and recentres after FIVE_SECONDS; 201
            // recentres at once.
            if (resultCode == 202) {
                try {
                    Serializable obj = data.getSerializableExtra("BUNDLE_KEY_RESTORE_NAVI_STATUS");
                    if (obj instanceof AppState) {
                        NaviStatusManager.getInstance().setRequestedStatus((AppState) obj);
                    }
                } catch (Exception ignore) {
                }
                TimerManager.getInstance().schedule(TimerId.RETURN_GUIDE_MODE, TimerId.FIVE_SECONDS, TimerId.ZERO, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        MainMessage msgs = new MainMessage();
                        msgs.msgType = MainMessage.MSG_DISPLAY;
                        msgs.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                        UIActivity.notifyListeners(msgs);
                    }
                });
            } else if (resultCode == 201) {
                sendSetCurrentMessage();
            }
        } else if (requestCode == 149) {
            // Refreshes the car group state, then saves the previous route core.
            MainMessage msgs = new MainMessage();
            msgs.msgType = MainMessage.MSG_DISPLAY;
            msgs.code = MainMessageType.DP_MSG_CAR_GROUP_STATE;
            UIActivity.notifyListeners(msgs);

            DrivingRC.getInstance().savePrevRouteCore();
        } else if (requestCode == 233) {
            // Bluetooth permission cancelled: a dialog offers the Bluetooth settings. Otherwise
            // the HUD auto connect settings load.
            if (resultCode == RESULT_CANCELED) {
                ActionDialog dialog = new ActionDialog(this)
                        .setContents("\ud574\ub2f9 \uae30\ub2a5\uc744 \uc0ac\uc6a9\ud558\uc2dc\ub824\uba74\n\uc124\uc815 \uba54\ub274\uc5d0\uc11c \uad8c\ud55c\uc744 \ud5c8\uc6a9\ud574 \uc8fc\uc138\uc694");
                dialog.backPressEnabled = false;
                dialog.setButtons("\ucde8\uc18c", "Bluetooth \uc124\uc815").setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onNegativeClick(@NonNull View dialogView) {
                    }

                    @Override
                    public void onPositiveClick(@NonNull View dialogView) {
                        try {
                            Intent intent = new Intent().setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                            UIActivity.this.startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }).show();
            } else {
                PriterelHudConnector.getInstance().loadAutoConnectSettings();
            }
        } else {

            // Any other request: without a core the app relaunches (code 5). In UI status the map
            // reloads and guide or simulation status returns.
            if (coreController == null) {
                showUpdateErrorDialog(5, true);
                return;
            }
            if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.UI) {
                mapAdapter.reloadMap();
                NaviThread.setNaviStatus(((Boolean) ConfigCache.getInstance().get(117, Boolean.FALSE)).booleanValue() ? AppState.SIMUL_DRIVE : AppState.GUIDE);
            }
        }

        // Of the codes not returned above, only 0, 101 and 114 reach the current position message
        // at the end.
        if (requestCode != 0) {

            if (requestCode == 111) {
                if (resultCode == 202) {

                    updateMapLayer(false, true);

                    if (data != null && data.getBooleanExtra("close", true)) {
                        MainMessage msg = new MainMessage();
                        msg.msgType = MainMessage.MSG_DISPLAY;
                        msg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                        msg.value1 = 1;
                        msg.value2 = 1;
                        UIActivity.notifyListeners(msg);
                    }
                } else if (resultCode == 201) {

                    updateMapLayer(false, true);

                    MainMessage msg = new MainMessage();
                    msg.msgType = MainMessage.MSG_DISPLAY;
                    msg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                    msg.value1 = 1;
                    msg.value2 = 1;
                    UIActivity.notifyListeners(msg);
                } else if (resultCode == 2) {
                    updateMapLayer(false, true);
                } else {
                    updateMapLayer(false, true);
                }
                return;
            }

            if (requestCode == 114 || requestCode == 101) {
                updateMapLayer(false, true);
            } else if (requestCode == 146 || requestCode == 109) {
                updateMapLayer(false, true);
                return;
            } else if (requestCode == 227) {
                updateMapLayer(true, true);
                return;
            } else if (requestCode == 125 || requestCode == 144 || requestCode == 230 || requestCode == 105
                    || requestCode == 130 || requestCode == 102
                    || requestCode == 106 || requestCode == 107 || requestCode == 108
                    || requestCode == 140 || requestCode == 141 || requestCode == 142) {

                // These codes close the main layer. The local settings are saved to the server
                // except after results 219 and 220.
                if (requestCode == 125 || requestCode == 144 || requestCode == 230 || requestCode == 105) {
                    // Settings-type screens close the main layer, and 105 and 230 also hide the
                    // top bar.
                    if (requestCode == 105 || requestCode == 230) {
                        topBarLayer.hideTopBar();
                    }
                    disposeMainLayer();

                    if (resultCode != 219 && resultCode != 220) {
                        PreferenceManager2.getInstance().requestSaveSetting(null, null);
                    }

                    if (requestCode == 144) {
                        showAiVoiceCallDialog();
                    }
                }

                // 205 exits, 208 opens settings directly, 212 and 204 with data relaunch, 216 and
                // 215 toggle developer mode, and 217 toggles voice recognition. Other results
                // recentre and set key 141, except 102, which returns first.
                if (resultCode == 205) {
                    dismissDialog();
                } else if (resultCode == 201) {
                    if (requestCode == 140) {
                        updateAiVoiceCall(false);
                    }
                } else if (resultCode == 208) {
                    Intent intent = new Intent(this, ActyAirSettingMain.class);
                    intent.putExtra("directSetting", 1);

                    startActivityForResult(intent, 125);
                } else if (resultCode == 212 || resultCode == 204) {
                    if (data != null) {
                        resetSearch();
                    }
                } else if (resultCode == 216) {
                    developerMode(0);
                } else if (resultCode == 215) {
                    developerMode(1);
                } else if (resultCode == 217) {
                    confirmVoiceDataToggle();
                } else {
                    MainMessage msg = new MainMessage();
                    msg.msgType = MainMessage.MSG_DISPLAY;
                    msg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                    msg.value1 = 1;
                    msg.value2 = 1;
                    UIActivity.notifyListeners(msg);

                    if (requestCode == 140) {
                        updateAiVoiceCall(false);
                    }
                    if (requestCode == 102) {
                        return;
                    }
                    ConfigCache.getInstance().put(141, Boolean.TRUE);
                }

                if (noticeBottomLayer != null && noticeBottomLayer.isOpened()) {
                    noticeBottomLayer.refreshNotices();
                }
                return;
            } else {
                return;
            }
        }

        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_DISPLAY;
        msg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
        // Result 228 is passed on in value1.
        if (resultCode == 228) {
            msg.value1 = 228;
        }
        UIActivity.notifyListeners(msg);
    }

    @Override
    public void onBackPressed() {
        // Before code 2 the back key is ignored. super.onBackPressed is never called, so back
        // never finishes this screen.
        if (!isReady) {
            return;
        }

        // Each open layer consumes one back press, in this order: progress, image popup, notice
        // layer, ad layer.
        View v = findViewById(R.id.progressArea);
        if (v != null && v.getVisibility() == View.VISIBLE) {
            return;
        }
        if (imagePopupLayer != null && imagePopupLayer.isShowing()) {
            imagePopupLayer.hide();
            return;
        }
        if (noticeBottomLayer != null && noticeBottomLayer.isOpened()) {
            noticeBottomLayer.close(NoticeBottomLayer.NoticeCloseType.OutClose);
            return;
        }
        if (advertisementLayer != null && advertisementLayer.isShowing()) {
            advertisementLayer.hideAd();
            if (guideLayer != null && guideLayer.isExpanded()) {
                guideLayer.setBottomPadding(TimerId.FIVE_SECONDS);
            }

            return;
        }
        // With the audio screen on (key 117), back goes to the driving handler as a simulation
        // back key.
        boolean simulationAvailable = (Boolean) ConfigCache.getInstance().get(117, Boolean.FALSE);
        if (simulationAvailable) {
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_DISPLAY;
            msg.code = MainMessageType.DP_MSG_BACKKEY_ON_SIMUL;
            UIActivity.notifyListeners(msg);
            return;
        }
        boolean isSimulationGuide = mapController.isSimulating();

        AppState currentNaviStatus = NaviStatusManager.getInstance().getCurrentStatus();

        // Map move without simulation cancels the return timer and recentres.
        if (!isSimulationGuide && currentNaviStatus == AppState.MAP_MOVE) {
            if (TimerManager.getInstance().isRunning(TimerId.RETURN_GUIDE_MODE)) {
                TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
            }
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_DISPLAY;
            msg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
            UIActivity.notifyListeners(msg);
            return;
        }
        ToastUtil.dismissToast();
        // With the control bar on (key 130), back only refreshes the guide layer.
        if ((Boolean) ConfigCache.getInstance().get(130, Boolean.FALSE)) {
            if (guideLayer != null) {
                guideLayer.refresh();
            }
            return;
        }
        String tag = NavigationPath.getInstance().getTag();
        if (tag != null) {
            // A HISTORY tag "a|b" sets the route to "b" and clears the tag. A tag without "|", or
            // one that starts with it, is only cleared.
            int tout = tag.indexOf("|");
            if (tout > 0) {
                tag.substring(0, tout);
                if (tag.length() > tout) {
                    int routeStart = tout + 1;
                    String newRoute = tag.substring(routeStart);
                    NavigationPath.getInstance().setRoute(newRoute);
                }
            }
            NavigationPath.getInstance().clearTag();
            if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.MAP_MOVE) {
                mapAdapter.setLastUpdateTime(1000L);
                NaviThread.setNaviStatus(AppState.UI);
            }
            return;
        }

        // Before the maps are ready, nothing more happens.
        if (!isBackAvailable()) {
            return;
        }
        // In map move, guide or ready state: with a route, guidance stops; without one, the
        // buttons are enabled; a simulation stops without the guide flag.
        if (currentNaviStatus == AppState.MAP_MOVE || currentNaviStatus == AppState.GUIDE || currentNaviStatus == AppState.READY) {
            if (simulationAvailable) {
                return;
            }
            if (!isSimulationGuide) {
                if (DrivingRC.getInstance().hasRouteCore()) {
                    stopRouteGuidance(true);
                } else {
                    mapController.setButtonsEnabled(true, false);
                }
                return;
            }
            stopRouteGuidance(false);
        }
    }

    /**
     * 기기의 환경이 바뀌었을때 호출됨. (ex. orientation)
     * @param newConfig 새로운 환경의 변경 정보
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int prevDensityDpi = lastDensityDpi;
        // Example: 0 → 420 is the first change and not counted; 420 → 480 counts and rebuilds the
        // map layer.
        boolean densityChanged = prevDensityDpi != 0 && newConfig.densityDpi != prevDensityDpi;
        lastDensityDpi = newConfig.densityDpi;

        int orientation = newConfig.orientation;
        // Only real orientations change the layout; a NullPointerException from layers not yet
        // built is ignored.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE
                || orientation == Configuration.ORIENTATION_PORTRAIT) {
            boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
            try {
                onRotateLayout(isLandscape, densityChanged);
                ensureMapReload();
            } catch (NullPointerException NPE) {
            }
        }

        // The map angle and level are updated only once the maps are ready and the map module is
        // initialized.
        if (isMapsReady) {
            if (ActivityInitializer.isInitialized(ModuleId.MAPS)) {
                applyMaxViewAngle();
                resetMapLevel();
            }

            MapGuideController mapController = this.mapController;
            if (mapController != null) {
                mapController.onConfigurationChanged(newConfig);
            }
        }

        updateMapLayer(false, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While the car app runs, only the base onCreate is called; every lifecycle method makes
        // the same check.
        if (redirectIfAutoRunning(true, true)) {
            super.onCreate(savedInstanceState);
            return;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        // In multi-window mode the status bar stays opaque.
        if (!isInMultiWindow()) {
            // 상태바 반투명 처리 (FLAG_TRANSLUCENT_STATUS)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        AppController appController = (AppController) getApplicationContext();
        appController.initServices();
        appController.setUiActivity(this);
        // Cleared before super.onCreate; restartActivity sets it on the old instance.
        relaunchRequested = false;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        // 첫 진입시 intro 이미지 띄우기
        insetContainer = (RelativeLayout)findViewById(R.id.inset_container);
        // The intro layer swallows touches and removes itself from the container when its listener
        // fires.
        introLayer = (IntroLayer) insetContainer.findViewById(R.id.IntroView);

        int deviceOrientation = this.getResources().getConfiguration().orientation;
        introLayer.startAnimation(deviceOrientation);
        introLayer.setVisibility(View.VISIBLE);

        // intro 이미지 클릭 방지용
        introLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // 인트로 화면 해제용
        introLayer.setRemoveIntroLayerListener(new UpdateListener() {
            @Override
            public void onUpdate() {

                if (introLayer != null) {
                    insetContainer.removeView(introLayer);
                    introLayer = null;
                }

            }
        });

        UIActivity.instance = this;
        // A car app restart notice stops onCreate after the intro setup.
        if (!this.checkStartupReady()) {
            return;
        }
        // A popup request ends the app at once.
        if (this.isPopupRequest(this.getIntent())) {
            this.dismissDialog();
            return;
        }

        this.initMainLayer(false);
        this.setVolumeControlStream(AudioPlayer.streamType);
        guideDisplayed = true;

        SocialMediaManager.getInstance().init2(this);

        // Three channels, from API 26: app running (low), push (high) and external app events
        // (high).
        if (sdkVersion >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                List<NotificationChannel> notiChannels = new ArrayList<NotificationChannel>();

                // 앱 running 노티피케이션 채널
                NotificationChannel notiChannel = new NotificationChannel("noti_channel_id_app_running",
                        "아이나비 에어 실행 중 알림",
                        NotificationManager.IMPORTANCE_LOW);
                // 광고 푸시 노티피케이션 채널
                NotificationChannel notiChannel2 = new NotificationChannel("noti_channel_id_app_push",
                        "광고 푸시 알림",
                        NotificationManager.IMPORTANCE_HIGH);

                // 외부 앱 이벤트 수신시 notification 채널
                NotificationChannel notiChannel3 = new NotificationChannel("noti_channel_receiver",
                        "외부 앱 이벤트 수신 알림",
                        NotificationManager.IMPORTANCE_HIGH);

                // In the test build, the push channel has no sound.
                if (AppConstants.testFlag) {
                    notiChannel2.setSound(null, null);
                }

                notiChannel2.enableVibration(true); // 진동 설정
                notiChannel2.enableLights(true);    // 조명 설정

                notiChannel3.enableVibration(true);
                notiChannel3.enableLights(true);

                notiChannels.add(notiChannel);
                notiChannels.add(notiChannel2);
                notiChannels.add(notiChannel3);

                notificationManager.createNotificationChannels(notiChannels);
            }
        }

        showRouteSummary();
        View progressArea = findViewById(R.id.progressArea);
        if (progressArea !=null)
            progressArea.setBackground(null);

        // Code 24 starts the startup chain on uiHandler.
        uiHandler.sendEmptyMessage(24);

        appWidget = new TbtMiniPopup(getApplicationContext());	// For TBT mini-view

        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // System UI visibility changes recompute the status bar height once the map module is
            // active.
            decorView.setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange (int visibility) {
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (ActivityInitializer.isActive(ModuleId.MAPS)) {
                                        UIActivity.handleSystemUiVisibilityChange(UIActivity.this);
                                    }
                                }
                            });
                        }
                    });
        }

        // The local "task.kill" action ends the app through killReceiver.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(killReceiver,
                new IntentFilter("com.pritabex.melvotor.action.task.kill"));
    }

    @Override
    public void onDestroy() {
        if (redirectIfAutoRunning(false, false)) {
            super.onDestroy();
            return;
        }

        // The foreground service is told to stop by a start call carrying the stop action;
        // failures are ignored.
        PriterelHudConnector.getInstance().disconnectHud();
        try {
            Intent serviceIntent = new Intent(this, ExtraService.class);
            serviceIntent.setAction("com.pritabex.melvotor.action.foreground.stop");
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (redirectIfAutoRunning(true, true)) {
            super.onNewIntent(intent);
            return;
        }

        super.onNewIntent(intent);
        boolean isPopup = isPopupRequest(intent);

        if (isPopup) {
            this.dismissDialog();
            return;
        }

        if ( intent !=null){
            // The HISTORY extra becomes the navigation tag, even for intents that are handled
            // later.
            String tag = intent.getStringExtra("HISTORY");
            NavigationPath.getInstance().setTag(tag);
        }

        // request_type 325 요청은 여기서 처리하지 않음
        if (intent != null && intent.getIntExtra("request_type", 300) == 325) {
            // request_type defaults to 300, so only intents that carry 325 are skipped.
            return;
        }

        if (intent != null) {
            if (this.isReady == false) {
                // It's too early to use instance controllers.
                // It should be started as pending intent after main ui is built.
                this.pendingIntent = intent;
                return;
            }

            handleExternalIntent(intent);
        }
    }

    @Override
    public void onStart() {
        if (redirectIfAutoRunning(false, false)) {
            super.onStart();
            return;
        }

        super.onStart();

        guideDisplayed = true;

        // Back in the foreground, the mini popup is released.
        if (AppController.getInstance().isReturnedToForeground()) {
            if (this.appWidget!=null)
                this.appWidget.release();
        }
    }

    @Override
    public void onResume() {
        if (redirectIfAutoRunning(false, false)) {
            super.onResume();
            return;
        }

        super.onResume();
        // Key 119 marks paused (onPause sets it true), and key 248 is cleared on every resume.
        setScreenOn(false);
        ConfigCache.getInstance().put(119, false);
        isBackground = false;
        ConfigCache.getInstance().put(248, false);
        // foreground holds the result of startMapMatching, so matching is started once per run and is
        // retried on the next resume if it reported false.
        if (this.mmcAdapter != null && this.foreground == false) {
            this.foreground = this.mmcAdapter.startMapMatching(null);
        }
        if (mainLayer != null  &&  isReady) {
            updateMapLayer(false, false);
        }
        // A foreground restart marked by setFullScreen is tried on each resume.
        restartForegroundService();
        ConfigCache.getInstance().put(246,"");
    }

    @Override
    public void onPause() {
        if (redirectIfAutoRunning(false, false)) {
            super.onPause();
            return;
        }

        super.onPause();

        ConfigCache.getInstance().put(119, true);
        // The wake lock is released while paused.
        if (wakeLock != null) {
            if (wakeLock.isHeld())
                wakeLock.release();
        }

        // 최근 목적지 json 파일에 저장
        try {
           // Recent destinations are saved on every pause; a NullPointerException is ignored.
           RecentDestinations.getInstance().saveRecentJson();
        } catch (NullPointerException e) { }
    }

    @Override
    public void onStop() {
        if (redirectIfAutoRunning(false, false)) {
            super.onStop();
            return;
        }

        super.onStop();

        // A pending code 15 is dropped.
        uiHandler.removeMessages(15);
        this.appMode = 1;
        UIActivity.guideDisplayed = false;

        // The mini popup shows only with the background popup setting on, keys 313 and 248 unset,
        // and the app in the background while still in the process list.
        if (!PreferenceManager2.getInstance().getBoolean("keyGuideBackgroundPopup", true)) {
            return;
        }
        if ((boolean) ConfigCache.getInstance().get(313, false)) {
            return;
        }

        if ((boolean) ConfigCache.getInstance().get(248, false)) {
            return;
        }
        boolean inBackground = AppController.getInstance().isInBackground();
        boolean appInForeground = AppController.getInstance().isAppInForeground();
        if (inBackground && appInForeground) {
            if (appWidget != null) {
                appWidget.show();
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
    }

    @Override
    public void onRestart() {
        if (redirectIfAutoRunning(true, true)) {
            super.onRestart();
            return;
        }

        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (REQUEST_CODE_999 == requestCode) {
            // 카메라, 음성, SMS, 연락처 권한은 필수 권한 거부 수에서 제외
            int num = 0;
            // Example: LOCATION and CAMERA denied gives num 1, because camera, microphone, SMS and
            // contacts are optional. num 0 goes on to initPermissionStates.
            for (int i = 0; i < permissions.length; i++) {
                int result = grantResults[i];
                String per = permissions[i];

                if (result != PackageManager.PERMISSION_GRANTED) {
                    if (per.equalsIgnoreCase(Manifest.permission.CAMERA)
                            || per.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                        // do nothing
                    } else {
                        if (per.equalsIgnoreCase(Manifest.permission.READ_SMS)
                                || per.equalsIgnoreCase(Manifest.permission.SEND_SMS)) {
                            // do nothing
                        } else if (per.equalsIgnoreCase(Manifest.permission.READ_CONTACTS)) {
                            // do nothing
                        } else {
                            num++;
                        }
                    }
                }
            }

            if (num == 0) {
                this.initPermissionStates();
            } else {
                // The first refusal explains and exits after storing the refusal. Later refusals
                // offer the app settings or exit, and both buttons exit.
                boolean showDisagreePermissionPopup = PreferenceManager2.getInstance().getBoolean("KeyShowDisagreePermissionPopup", false);
                if (!showDisagreePermissionPopup) {
                    ActionDialog permissionDialog = new ActionDialog(this)
                            .setContents("필수 권한을 허용해야\n서비스 이용이 가능합니다.\n권한 요청 시 반드시 허용해주세요.");
                    permissionDialog.backPressEnabled = false;
                    permissionDialog.setConfirmListener(
                                    view -> {
                                        onDisagreePermissionClick(view);
                                    })
                            .show();
                } else {
                    ActionDialog permissionDialog = new ActionDialog(this)
                            .setContents("필수 권한이 허용되지 않았습니다.\n설정 > 애플리케이션 정보에서\n해당 앱의 권한을 허용해주세요.");
                    permissionDialog.backPressEnabled = false;
                    permissionDialog.setButtons("앱 종료", "설정하러 가기")
                            .setButtonListener(new DialogButtonListener() {
                                @Override
                                public void onNegativeClick(@NonNull View buttonView) {
                                    dismissDialog();
                                }

                                @Override
                                public void onPositiveClick(@NonNull View buttonView) {
                                    try {
                                        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.pritabex.melvotor"));
                                        startActivity(i);
                                    } catch (Exception e) {
                                    }
                                    dismissDialog();
                                }
                            })
                            .show();
                }
            }
        }
        else if (REQUEST_CODE_993 == requestCode) {
            int length = permissions.length;

            if (length < 1) {
                return;
            }
            for (int i = 0; i < length; i++) {
                // Microphone granted: nothing more; otherwise a toast.
                if (permissions[i].equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
            }

            ToastUtil.makeToast(this, this.getString(R.string.disable_voice_recognize_permission)).show();
        }
        else if (992 == requestCode) {
            int length = permissions.length;
            if (length < 1) {
                return;
            }
            for (int i = 0; i < length; i++) {
                // Camera granted: black box (key 135) on, one-tap mode, and a spoken notice posted
                // to the main looper. Otherwise a toast.
                if (permissions[i].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        ConfigCache.getInstance().put(135, true);
                        MainMessage m = new MainMessage();
                        m.msgType = MainMessage.MSG_DISPLAY;
                        m.code = MainMessageType.DP_MSG_ONE_TAP_MODE;
                        notifyListeners(m);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                MainMessage m = new MainMessage();
                                m.msgType = MainMessage.MSG_MAIN;
                                m.code = MainMessageType.MAIN_MSG_AI_READ_TTS;
                                m.str1 = UIActivity.this.getString(R.string.ai_tts_message_bbx_off);
                                m.value1 = 1;
                                notifyListeners(m);
                            }
                        });
                        return;
                    }
                }
            }

            ToastUtil.makeToastWithDuration(this, this.getString(R.string.ai_toast_message_bbx_permission_revoked), 1).show();
        }
        else if (991 == requestCode) {
            int length = permissions.length;

            if (length < 1) {
                return;
            }

            for (int i = 0; i < length; i++) {
                // SMS granted: nothing more; otherwise a toast.
                if (permissions[i].equalsIgnoreCase(Manifest.permission.READ_SMS)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                        return;
                    }
                }
            }
            ToastUtil.makeToastWithDuration(this, this.getString(R.string.ai_toast_message_sms_permission_revoked), 1).show();
        } else if (988 == requestCode) {
            int length = permissions.length;

            if (length < 1) {
                return;
            }

            for (int i = 0; i < length; i++) {
                // Contacts granted: clearCctvOtherList runs on the route core. Otherwise a toast.
                if (permissions[i].equalsIgnoreCase(Manifest.permission.READ_CONTACTS)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        RouteCoreUtil2.clearCctvOtherList(DrivingRC.getInstance().getRouteCore());
                        return;
                    }
                }
            }
            ToastUtil.makeToastWithDuration(this, this.getString(R.string.disable_retrieve_contacts), 1).show();
        } else if (100 == requestCode) {
            // Any denied nearby-devices permission shows the settings dialog; all granted turns
            // Bluetooth on and loads the HUD auto connect settings.
            if (grantResults.length > 0) {
                boolean allGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                    }
                }
                if (!allGranted) {
                    ActionDialog hudDialog = new ActionDialog(this)
                            .setContents("HUD 기능을 사용하시려면\n설정에서 근처 기기 권한을 허용해 주세요");
                    hudDialog.backPressEnabled = false;
                    hudDialog.setButtons("취소", "설정하기")
                            .setButtonListener(new DialogButtonListener() {
                                @Override
                                public void onNegativeClick(@NonNull View buttonView) {
                                    // do nothing
                                }

                                @Override
                                public void onPositiveClick(@NonNull View buttonView) {
                                    try {
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.pritabex.melvotor"));
                                        UIActivity.this.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .show();
                    return;
                }
                if (PriterelHudConnector.getInstance().enableBluetooth()) {
                    PriterelHudConnector.getInstance().loadAutoConnectSettings();
                }
            }
        }

    }

    @Override
    public void showStepIndex(int n) {
        skipToGoal();
    }

    /** Drops the next via and replans to the goal (the phone's and the car's step skip). */
    public static void skipToGoal() {
        DrivingRC.getInstance().removeVia(0, false);
        // Keys 133 and 114 (5) go with the reroute request, and a scheduled auto reroute is
        // cancelled.
        ConfigCache.getInstance().put(133, true);
        ConfigCache.getInstance().put(114, 5);
        NaviStatusManager.getInstance().setRequestedStatus(AppState.RE_ROUTE_PLAN_START);
        if (TimerManager.getInstance().isScheduled(TimerId.AUTO_REROUTE_START)) {
            TimerManager.getInstance().cancelTimer(TimerId.AUTO_REROUTE_START);
        }
    }

    public final void onDismissClick(View view) {
        this.dismissDialog();
    }

    public final void onCancelClick(View view) {
        this.dismissDialog();
    }

    public void runPendingAction() {
        handlePendingAction();
    }

    public final boolean checkNetworkConnected() {
        // Offline: a dialog that back cannot close. Its receiver acts once, on the first
        // connectivity change that brings a connection, closing the dialog and posting code 26.
        // Its button retries through onRetryClick.
        boolean connected = InaviUtils.isNetworkConnectedWith(this);
        if (!connected) {
            ActionDialog dialog = new ActionDialog(this)
                    .setContents("네트워크에 연결되어 있지 않습니다.\n연결 시 자동으로 진행됩니다.");
            dialog.backPressEnabled = false;
            ActionDialog networkDialog = dialog.setConfirmListener(
                            view -> {
                                UIActivity.this.onRetryClick(view);
                            });
            // 네트워크 연결 시 팝업을 닫고 진행
            networkDialog.setReceiver(new BroadcastReceiver() {
                public boolean handled = false;

                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!this.handled) {
                        if (InaviUtils.isNetworkConnectedWith(context)) {
                            if (networkDialog.isShowing()) {
                                this.handled = true;
                                networkDialog.dismiss();
                                UIActivity.this.uiHandler.sendEmptyMessage(26);
                            }
                        }
                    }
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            networkDialog.show();
        }
        return connected;
    }

    public final void showMuteWarning() {
        // The warning shows when the app volume is muted, the guide volume is 0, or the stream
        // volume is 0.
        if (AppPrefs.isNaviVolumeMuted()) {
            ToastUtil.makeToast(this, this.getString(R.string.mute_msg)).show();
        } else if (VoiceGuideManager.getInstance().getVolume() == 0) {
            ToastUtil.makeToast(this, this.getString(R.string.mute_msg)).show();
        } else {
            AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            if (audio == null)
                return;
            if (audio.getStreamVolume(AudioPlayer.streamType) == 0) {
                ToastUtil.makeToast(this, this.getString(R.string.mute_msg)).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int meta, KeyEvent keyEvent) {
        try {
            // Volume keys change the stream volume and show the app's dialog, and never reach the
            // system. Any exception still counts as handled.
            if (meta == KeyEvent.KEYCODE_VOLUME_DOWN) {
                this.setLayoutMode(-1);
                return true;
            }
            if (meta == KeyEvent.KEYCODE_VOLUME_UP) {
                this.setLayoutMode(1);
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return super.onKeyDown(meta, keyEvent);
    }

    @Override
    public boolean onKeyUp(int meta, KeyEvent keyEvent) {
        AudioManager audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        // With no guide layer yet, a volume key up is not handled; at zero volume it is consumed.
        if (meta == KeyEvent.KEYCODE_VOLUME_DOWN || meta == KeyEvent.KEYCODE_VOLUME_UP) {
            if (this.guideLayer == null)
                return false;
            if (audioManager.getStreamVolume(AudioPlayer.streamType) == 0) {
                return true;
            }
        }
        return super.onKeyUp(meta, keyEvent);
    }

    @Nullable
    @Override
    public Dialog createDialog(@Nullable Function3<? super CustomSingleAgreementDlg, ? super Boolean, ? super Boolean, Unit> onDialogDismiss) {
        // The description line appears only while the third-party offer option is unchecked.
        boolean isSettingClause3rdOfferChecked = PreferenceManager2.getInstance().getBoolean("keyClause3rdOfferOption", false);
        CharSequence descriptionText = "";
        if (!isSettingClause3rdOfferChecked) {
            descriptionText = getText(R.string.fortune_confirm_birthday_sub);
        }
        SingleAgreementInfo singleAgreementInfo = new SingleAgreementInfo(getText(R.string.fortune_confirm_birthday_main), descriptionText, "예", "나중에", isSettingClause3rdOfferChecked);
        Dialog customSingleAgreementDlg = new CustomSingleAgreementDlg(this, singleAgreementInfo, onDialogDismiss);
        customSingleAgreementDlg.show();
        return customSingleAgreementDlg;
    }
    public static final int MAGIC_CODE = 19840717;
    public static final int MSG_CODE_33 = 33;
    public static final int REQUEST_CODE_988 = 988;

    public int activityState = 0;

    public static boolean sharedFlag;

    public static final int CALL_IDLE = 1;


    public final void showNoticePopup() {
        // Needs the cached service gate config; no popups goes on to the call notice.
        int nPopupCnt = ServiceGateCache.getInstance().getData().getPopup_size();
        if (nPopupCnt < 1) {
            proceedAfterNotice(true);
            return;
        }

        PopupItem popupItem = findPopupByType("02");
        if (popupItem == null) {
            proceedAfterNotice(true);
            return;
        }

        // A missing read-notice list also skips the popup.
        ArrayList<String> notices = PreferenceManager2.getInstance().getStringList("keyNoticeLayerReadedNoticeNums");
        int idx = popupItem.getIdx();

        // Skip the popup while a notice already read is still within its hide period.
        if (notices != null) {
            int size = notices.size();
            if (size > 0) {
                long time;
                for (int i = 0; i < size; i++) {
                    // contains is a substring test: idx 1 matches a saved "15". A match whose
                    // saved date is not yet past skips the popup.
                    if (notices.get(i).contains(String.format("%d", idx))) {
                        time = PreferenceManager2.getInstance().getLong("keyNormalNoticeShowDate", 0);
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
                        long currentTimeInMills = cal.getTimeInMillis();
                        if (currentTimeInMills <= time) {
                            proceedAfterNotice(true);
                            return;
                        }
                    }
                }
            }
        } else {
            proceedAfterNotice(true);
            return;
        }

        String notiType = popupItem.getNoti_type();
        if (TextUtils.isEmpty(notiType)) {
            proceedAfterNotice(true);
            return;
        }

        // Days to hide the notice, indexed by the popup's option type
        int[] savedDate = new int[]{0, 0, 1, 7, 365};
        // option_type must be 0 to 4. Option 3, for example, shows the one-week button and hides
        // the notice for 7 days.
        int[] buttonTextSrc = new int[]{R.string.cancel, R.string.later,
                R.string.do_not_look_for_a_day, R.string.do_not_look_for_a_week, R.string.do_not_look_again};

        String retPopUpOption = popupItem.getOption_type();
        int time_option = TextHelper.parseIntOrDefault(retPopUpOption, 0);

        String popupBtnName = getResources().getString(buttonTextSrc[time_option]);

        String call_url = popupItem.getCall_url();

        // Type "05" has no left button; "06" has a close button that closes without storing
        // anything.
        if (notiType.equalsIgnoreCase("05")) {
            popupBtnName = "";
        } else if (notiType.equalsIgnoreCase("06")) {
            popupBtnName = "\ub2eb\uae30";
        }

        String noticeUrl = popupItem.getUrl();

        NaviWebViewDialog dialog = new NaviWebViewDialog(UIActivity.this);
        dialog.setUrl(noticeUrl);

        if (!notiType.equalsIgnoreCase("05")) {
            dialog.setLStr(popupBtnName).setLeftButtonListener(view -> {
                if (notiType.equalsIgnoreCase("06")) {
                    onNoticeClosed(UIActivity.this, false);
                    dialog.dismiss();
                    return;
                }
                long showDate;
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Etc/GMT-9"));
                calendar.add(Calendar.DATE, savedDate[time_option]);
                showDate = calendar.getTimeInMillis();

                // Later stores idx and the date and goes on to the call notice.
                String idx1 = String.format("%d", idx);
                PreferenceManager2.getInstance().appendToStringList("keyNoticeLayerReadedNoticeNums", idx1);
                PreferenceManager2.getInstance().putLong("keyNormalNoticeShowDate", showDate);
                onNoticeClosed(UIActivity.this, false);
                dialog.dismiss();
            });
        }

        dialog.setMidStr("\ud655\uc778").setMidButtonListener(view -> {
            // "06" opens the call URL as request 140 and "07" goes to the call notice step; the
            // button then only closes the dialog.
            if (notiType.equalsIgnoreCase("06") || notiType.equalsIgnoreCase("07")) {
                if (!TextUtils.isEmpty(call_url)) {
                    try {
                        if (notiType.equalsIgnoreCase("07")) {
                            handleNoticeLinkAction(UIActivity.this);
                        } else {
                            Uri uri = Uri.parse(call_url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            UIActivity.this.startActivityForResult(intent, 140);
                        }
                    } catch (NullPointerException | ActivityNotFoundException ignored) {
                    }
                }
            }
            dialog.dismiss();
        });

        try {
            dialog.show();
        } catch (WindowManager.BadTokenException ignored) {
            // A window that is already gone goes on as if the popup had been closed.
            proceedAfterNotice(true);
        }
    }

    public final void onMapInitialized() {
        // Runs on the InitMap thread; isMapsReady is set only after the core setup returns.
        initNavigationCore();
        isMapsReady = true;
    }

    @Override
    public void openSettings() {
        // Whatever its name, this finishes map setup: map buttons enabled, the map shown, the
        // intro completed, keep-screen-on cleared, and the controller's stopNavigation called.
        mapController.setButtonsEnabled(true, false);

        mapAdapter.setVisibility(View.VISIBLE);

        if (introLayer != null) {
            introLayer.setNaviCompleted(true);
        }

        UIActivity.this.setScreenOn(false);

        mapController.stopNavigation();
    }

    public final void initView() {
        try {
            // The layout is built first; a missing layer is ignored.
            onRotateLayout(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, false);
        } catch (NullPointerException e) {
        }

        initMmcAdapter();

        // The core is built before the InitMap thread starts, because that thread hands it the
        // adapters.
        coreController = new NaviThread(UIActivity.this);

        registerCallStateListener();

        registerBluetoothReceiver();

        Thread thread = new Thread(this::onMapInitialized, "InitMap Thread");
        thread.start();
    }

    @Override
    public void startActivity(Intent intent) {
        // activityState 3 or key 241 blocks every launch silently. A failed launch of a web or
        // speech intent shows a toast, and every failure is logged.
        if (activityState == 3) {
            return;
        }
        if ((Boolean) ConfigCache.getInstance().get(241, Boolean.FALSE)) {
            return;
        }
        prepareActivityStart();
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            if (intent != null) {
                if (intent.getData() != null && intent.getData().getScheme() != null
                        && intent.getData().getScheme().startsWith("http")) {
                    ToastUtil.makeToastWithDuration(this, getString(R.string.err_no_webview), 1).show();
                } else if (intent.getAction() != null
                        && intent.getAction().equalsIgnoreCase("android.speech.action.RECOGNIZE_SPEECH")) {
                    ToastUtil.makeToastWithDuration(this, getString(R.string.err_no_google_voice), 1).show();
                }
                LogUtil.d(intent.toString());
            }
            LogUtil.e(e);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Same blocks and failure handling as startActivity, with the request code logged as well.
        if (activityState == 3) {
            return;
        }
        if ((Boolean) ConfigCache.getInstance().get(241, Boolean.FALSE)) {
            return;
        }
        prepareActivityStart();
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            if (intent != null) {
                if (intent.getData() != null && intent.getData().getScheme() != null
                        && intent.getData().getScheme().startsWith("http")) {
                    ToastUtil.makeToastWithDuration(this, getString(R.string.err_no_webview), 1).show();
                } else if (intent.getAction() != null
                        && intent.getAction().equalsIgnoreCase("android.speech.action.RECOGNIZE_SPEECH")) {
                    ToastUtil.makeToastWithDuration(this, getString(R.string.err_no_google_voice), 1).show();
                }
                LogUtil.d(intent.toString());
            }
            LogUtil.d("requestCode " + requestCode);
            LogUtil.e(e);
        }
    }

    public void onAppMessage(MainMessage message) {
        // Messages are passed on only while the mini-view can show: the app is in its process
        // list and in the background (the same test that shows the widget).
        if (!AppController.getInstance().isAppInForeground()) {
            return;
        }
        if (!AppController.getInstance().isInBackground()) {
            return;
        }
        TbtMiniPopup widget = appWidget;
        if (widget != null) {
            widget.update(message);
        }
    }

    public final void initPermissionStates() {
        boolean cameraFlag = PreferenceManager2.getInstance().getBoolean("keyAgreeCamera", false);
        boolean audioFlag = PreferenceManager2.getInstance().getBoolean("keyAgreeAudio", false);

        flagCache = new HashMap<>();
        // Each flag is true only with both the runtime grant and the user's agreement; the overlay
        // popup comes next.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && cameraFlag) {
            flagCache.put("camera", true);
        } else {
            flagCache.put("camera", false);
        }

        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && audioFlag) {
            flagCache.put("mic", true);
        } else {
            flagCache.put("mic", false);
        }

        showOverlayPermissionPopup();
    }

    public final Boolean resumeMapView() {
        if (mapController != null) {
            // Called when the main ad has loaded; it always returns true.
            mapController.setAudioState(true, true);
        }

        return true;
    }

    @Override
    public void showAddress(String address) {
        // A null address means the lookup failed, and the server error text is shown instead.
        if (address == null) {
            showToast("\uc11c\ubc84\uc640 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc2ed\uc2dc\uc624.");
        } else {
            showToast(address);
        }
    }

    /**
     * Asks for the draw-over-other-apps permission unless it is granted or the user declined before.
     */
    public final void showOverlayPermissionPopup() {
        boolean guideOverlayPopup = PreferenceManager2.getInstance().getBoolean("keyGuideBackgroundPopup", true);
        if (guideOverlayPopup == false)
        {
            uiHandler.sendEmptyMessage(MSG_SHOW_GUIDE);
            return;
        }
        // Every path goes on with code 19 except the confirm button, whose overlay settings screen
        // (request 998) restarts the activity.
        boolean flag = Settings.canDrawOverlays(this);

        if (!flag)
        {
            new ActionDialog(this)
                    .setContents("\ubbf8\ub2c8\ud31d\uc5c5\uc548\ub0b4(\ubc31\uadf8\ub77c\uc6b4\ub4dc \uacbd\ub85c\uc548\ub0b4)\ub97c \uc704\ud574 \ub2e4\ub978 \uc571 \uc704\uc5d0 \uadf8\ub9ac\uae30 \uae30\ub2a5\uc744 \uc124\uc815\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?")
                    .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, 998);
                        }

                        @Override
                        public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
                            PreferenceManager2.getInstance().putBoolean("keyGuideBackgroundPopup", false);
                            uiHandler.sendEmptyMessage(MSG_SHOW_GUIDE);
                        }
                    }).show();
        } else
        {
            uiHandler.sendEmptyMessage(MSG_SHOW_GUIDE);
        }
    }

    public final void onDisagreePermissionClick(View view) {
        // Stores the refusal so that the next refusal offers the settings instead, then exits.
        PreferenceManager2.getInstance().putBoolean("KeyShowDisagreePermissionPopup", true);
        dismissDialog();
    }

    /**
     * An SMR server that is not fetching is stopped and rebuilt from the map's SMR URL. No
     * download info, or a URL of at most one character, returns false.
     */
    @Override
    public boolean isRouteValid() {
        //Stop smr-server
        if ((controlSmr != null) && (!controlSmr.IsFetch())) {
            controlSmr.RunStop(true);
            controlSmr = null;
        }

        if (controlSmr == null) {
            DownloadInfo data = DownloadManager.getInstance().getDownloadInfo();
            if (data == null) {
                return false;
            }

            String smrUrl = data.getMap_info().getSmrUrl();
            if ((smrUrl != null) && (smrUrl.length() > 1)) {
                controlSmr = new ControlSmr();
                controlSmr.InitStart(smrUrl);
                controlSmr.RunStart(false);
            } else {
                return false;
            }
        }

        PathUtils.setControlSmr(controlSmr);

        return true;
    }

    public final void confirmVoiceDataToggle() {
        String lemonInfoPath = AppController.appDataPath + File.separator + "inavidata" + File.separator + "lemon";
        File lemonDir = new File(lemonInfoPath);

        // Confirm deletes the lemon folder (File.delete removes only an empty one) or creates it,
        // then relaunches.
        boolean exists = (lemonDir.isDirectory() && lemonDir.exists());
        String message = String.format("\uc74c\uc131\uc778\uc2dd \uae30\ub2a5%s?", (exists ? " \uac15\uc81c \ud65c\uc131\ud654\ub97c \ud574\uc81c\ud560\uae4c\uc694" : "\uc744 \uac15\uc81c\ub85c \ud65c\uc131\ud654\ud560\uae4c\uc694"));
        new ActionDialog(UIActivity.this)
                .setContents(message)
                .setButtons("\ucde8\uc18c", "\ud655\uc778(\uc790\ub3d9 \uc7ac\uc2dc\uc791)")
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                        if (exists) {
                            lemonDir.delete();
                        } else {
                            lemonDir.mkdirs();
                        }
                        resetSearch();
                    }

                    @Override
                    public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
                    }
                })
                .show();
    }

    public final void checkClauseAndProceed() {
        // hasAllAgreements is true while an agreement is missing, which opens the permission
        // clause screen as request 997; otherwise the permissions are asked for directly.
        if(hasAllAgreements()) {
            Intent intent = new Intent(UIActivity.this, ActyPermClause.class);
            intent.putExtra("from", 0);
            startActivityForResult(intent, 997);
        } else {
            requestRequiredPermissions();
        }
    }

    @Override
    public void showNotification(String title, String message, int icon) {
        StringBuilder text = new StringBuilder();
        // Title and message are joined with a line break; icon is used as the toast duration, and
        // empty text shows nothing.
        if ((title != null) && (!title.isEmpty())) {
            text.append(title);
        }

        if ((message != null) && (!message.isEmpty())) {
            text.append(System.lineSeparator());
            text.append(message);
        }

        if (!text.toString().isEmpty()) {
            runOnUiThread(() -> showToastMessage(text, icon));
        }
    }

    public final void confirmServerSwitch(int inMode) {
        // Mode 0 deletes the ds folder and any other value creates it; both clear the SNS
        // preferences and relaunch.
        String message = inMode == 0 ? "\uc0c1\uc6a9\uc11c\ubc84\ub85c \ubcc0\uacbd\ud560\uae4c\uc694?" : "\uac1c\ubc1c\uc11c\ubc84\ub85c \ubcc0\uacbd\ud560\uae4c\uc694?";
        new ActionDialog(UIActivity.this)
                .setContents(message)
                .setButtons("\ucde8\uc18c", "\ud655\uc778(\uc790\ub3d9 \uc7ac\uc2dc\uc791)")
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                        String dsPath = AppController.appDataPath + File.separator + "inavidata" + File.separator + "ds";
                        File file = new File(dsPath);
                        if (inMode == 0) {
                            file.delete();
                        } else {
                            file.mkdirs();
                        }

                        SocialMediaManager.getInstance().clearSnsPreferences();

                        resetSearch();
                    }

                    @Override
                    public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) { }
                })
                .show();
    }

    public final ActionDialog showRouteResumeDialog() {
        // With a saved route, the resume question is shown and returned; without one, null tells
        // code 2 to schedule the accuracy check.
        RouteCore routeCore = com.melvotor.adapter.driving.DrivingRC.getInstance().getRouteCore();
        if (routeCore != null) {
            String goalName = RouteCoreUtil2.getGoalName(routeCore);
            SpannableString spannableTitleString = SpannableTextUtils.styleSpannable(
                    TextUtils.isEmpty(goalName) ? "\ubaa9\uc801\uc9c0" : goalName, UIActivity.this, R.font.pretendard_bold, false);
            SpannableString spannableContentString;
            if (routeCore.getGroupDriveInfo() != null) {
                spannableContentString = SpannableTextUtils.Companion.concatSpannable(spannableTitleString, SpannableTextUtils.Companion.styleSpannable(" \uae4c\uc9c0 \uacc4\uc18d \uadf8\ub8f9\uc8fc\ud589\uc744 \uc9c4\ud589\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", UIActivity.this, R.font.pretendard_regular, false));
            } else {
                spannableContentString = SpannableTextUtils.Companion.concatSpannable(spannableTitleString, SpannableTextUtils.Companion.styleSpannable(" \uae4c\uc9c0 \uacc4\uc18d \uae38\uc548\ub0b4\ub97c \ubc1b\uc73c\uc2dc\uaca0\uc2b5\ub2c8\uae4c?", UIActivity.this, R.font.pretendard_regular, false));
            }

            ActionDialog resumeDialog = new ActionDialog(this)
                    .setContents(spannableContentString);
            resumeDialog.backPressEnabled = false;
            ActionDialog shownDialog = resumeDialog.setButtonListener(new DialogButtonListener() {
                @Override
                public void onPositiveClick(@org.jetbrains.annotations.NotNull View v) {
                    // Resume restarts guidance with the saved route core.
                    MainMessage message = new MainMessage();
                    message.msgType = MainMessage.MSG_GUIDANCE;
                    message.code = MainMessageType.GUIDANCE_MSG_START_PREV_ROUTE_GUIDE;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(RouteConstants2.extraRouteCore, routeCore);
                    message.extras = bundle;
                    UIActivity.notifyListeners(message);
                }

                @Override
                public void onNegativeClick(@org.jetbrains.annotations.NotNull View v) {
                    // Declining leaves any group drive, stops driving, sets key 333 so the bottom
                    // notices stay still, and resets the map.
                    if (routeCore != null && routeCore.getGroupDriveInfo() != null)
                        RouteCoreUtil2.leaveGroupDrive(routeCore, false, new RouteResultListener() {
                            @Override
                            public void onRoute(@org.jetbrains.annotations.NotNull RouteCore result) {
                            }

                            @Override
                            public void onError(@org.jetbrains.annotations.NotNull RouteErrorCode errCode, @org.jetbrains.annotations.NotNull String errMsg) {
                            }
                        });

                    com.melvotor.adapter.driving.DrivingRC.getInstance().stopDriving(true, false, false);

                    ConfigCache.getInstance().put(333, Boolean.TRUE);
                    startNewRouteGuide(UIActivity.this);
                }
            });
            shownDialog.show();
            return shownDialog;
        }
        return null;
    }

    public final void removeSavedMdnAndLogout(View view) {
        // Relaunches with the saved KEY_SAVED_PLAIN_MDN value removed and the clause agreement
        // cleared, so the clause step runs again.
        PreferenceManager2.getInstance().remove("KEY_SAVED_PLAIN_MDN");
        PreferenceManager2.getInstance().putBoolean("keyClauseAgree", false);
        resetSearch();
    }

    @Override
    public void drawRoute(RPoint start, RPoint goal, List<RPoint> viaList, boolean isAuto) {
        // Same flag as showRoute; the route screen returns as request 101.
        isLocationReadyFlag = true;

        if (goal != null) {
            startActivityForResult(TWRouteActivity.createIntent(UIActivity.this, start, goal, viaList, false, isAuto, isGuidanceActive()), 101);
        } else {
            startActivityForResult(TWRouteActivity.createIntent(UIActivity.this, start, null, viaList, false, isAuto, isGuidanceActive()), 101);
        }
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public Activity getActivity() {
        return this;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public ContextWrapper getContext() {
        return this;
    }

    public final void checkLemonDirectory(String appDataPath) {
        String lemonInfoPath = appDataPath + "lemon";
        File lemonDir = new File(lemonInfoPath);

        // Only ever set here; nothing in this class clears it.
        if ((lemonDir.isDirectory() && lemonDir.exists())) {
            isPaused = true;
        }
    }

    public final void requestRequiredPermissions() {
        ArrayList<String> aNeedPermission = getRequiredPermissions(this);

        // Missing permissions are requested with request 999; none missing goes on directly.
        if (aNeedPermission.size() > 0) {
            String[] permissionList = aNeedPermission.toArray(new String[aNeedPermission.size()]);

            requestPermissions(permissionList, REQUEST_CODE_999);
        } else {
            initPermissionStates();
        }
    }

    public final void onCancelClick2(View view) {
        dismissDialog();
    }

    @Override
    public void clearGuidance() {
        if (introLayer == null) {
            return;
        }

        // Hides the intro's loading text.
        NaviTextView loadingView = introLayer.findViewById(R.id.tv_loading);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisibleOrGone(loadingView, false);
            }
        });
    }

    public final void showLowStorageDialog() {
        // Not enough space: a dialog that exits. Enough space: code 12.
        if (isStorageInsufficient()) {
            ActionDialog dialog = new ActionDialog(UIActivity.this)
                    .setContents("\ub2e8\ub9d0\uc758 \uc6a9\ub7c9\uc774 \ubd80\uc871\ud569\ub2c8\ub2e4.\n\ub2e8\ub9d0 \uc5ec\uc720 \uacf5\uac04(\uc57d 400MB) \ud655\ubcf4 \ud6c4\n\ub2e4\uc2dc \uc2dc\ub3c4\ud574\uc8fc\uc2dc\uae30 \ubc14\ub78d\ub2c8\ub2e4");
            dialog.backPressEnabled = false;
            dialog.setConfirmListener((View v) -> {
                dismissDialog();
            }).show();
        } else {
            uiHandler.sendEmptyMessage(12);
        }
    }

    public final void setMapOption(int mode, boolean isByConfirm) {
        // mapLayer must already exist.
        mapLayer.setStatusBarHeight(mode, isByConfirm);
    }

    @Override
    public void updateMapView() {
        String dsPath = AppController.appDataPath + File.separator + "inavidata" + File.separator + "ds";
        File file = new File(dsPath);
        // An existing "ds" directory marks the development server
        if (file.isDirectory()) {
            if (file.exists()) {
                confirmServerSwitch(0);
            } else {
                confirmServerSwitch(1);
            }
        } else {
            confirmServerSwitch(1);
        }
    }

    public final void checkLimeDirectory(String appDataPath) {
        String limeInfoPath = appDataPath + "lime";
        File limeDir = new File(limeInfoPath);

        if ((limeDir.isDirectory() && limeDir.exists())) {
            // Only ever set here.
            guideActive = true;
        }
    }

    public final void setTopBarOption(int optionMode, boolean isShowSnow) {
        topBarLayer.setStatusBarHeight(optionMode, isShowSnow);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes every key on the dialogs this listener is set on.
        return true;
    }

    /**
     * Set again on every onCreate; AppController reads it to tell a relaunch it asked for.
     */
    public boolean relaunchRequested = false;

    /**
     * Releases the audio focus that setMapEnabled requested. setSearchEnabled posts it 1100 ms
     * late and setMapEnabled cancels it.
     */
    public final Runnable abandonFocusTask = new Runnable() {
        @Override
        public void run() {
            AudioManager am = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (audioFocusRequest != null) {
                    am.abandonAudioFocusRequest(audioFocusRequest);
                }
            } else {
                am.abandonAudioFocus(audioFocusListener);
            }
        }
    };

    /**
     * The call listener used on API 30 (registerCallStateListener); voice guidance is muted while
     * a call rings or is off hook, like CallStateCallback does on API 31+.
     */
    public final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Idle passes false with the state; ringing or off hook passes true.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                VoiceGuideManager.getInstance().setSoundEnabled(false, state);
            } else {
                VoiceGuideManager.getInstance().setSoundEnabled(true, state);
            }
        }
    };

    /**
     * The first step of onCreate: false stops the start here (the Android Auto restart notice is
     * up).
     */
    public final boolean checkStartupReady() {
        return !showAndroidAutoRestartNotice();
    }

    /**
     * Finds the layers and builds the map guide controller and the main layer; a restored start
     * also redraws the map layer.
     */
    public final void initMainLayer(boolean restored) {
        initMapController();
        if (restored) {
            updateMapLayer(false, true);
        }
    }

    /**
     * Message 21: the map data is usable, so the activity state (paths, layers, location) is set
     * up, which goes on with message 16 (location service check).
     */
    public final void handleStateChange() {
        initActivityState();
    }

    /**
     * Message 11 with an error code from the map data download.
     */
    public final void handleNoticeError(int errorCode) {
        // handleMapError handles -105, -106, -107 and -199. Any other code, for example -108, gets
        // the download error dialog, which finishes the screen on confirm.
        if (!handleMapError(errorCode)) {
            showDownloadErrorDialog(errorCode);
        }
    }

    /**
     * Message 30: the map version request to the server failed with code.
     */
    public final void onMapVersionCheckFailed(int code) {
        // Codes handleMapError doesn't know show the server error dialog, which exits.
        if (!handleMapError(code)) {
            showServerErrorDialog();
        }
    }

    /**
     * MSG_OK goes on as a finished map download (message 11, arg1 0); any other code shows the
     * restart dialog.
     */
    public final void handleStartupResult(int code, boolean isFinished) {
        if (code == MSG_OK) {
            Message msg = Message.obtain();
            msg.what = 11;
            msg.arg1 = 0;
            uiHandler.sendMessage(msg);
        } else {
            showUpdateErrorDialog(code, isFinished);
        }
    }

    /**
     * Called after the notice popup: goes on to the call notice when startup may continue.
     */
    public final void proceedAfterNotice(boolean proceed) {
        // false ends the chain here.
        if (proceed) {
            showCallNoticeIfNeeded();
        }
    }

    /**
     * Called after the call notice: goes on to the tutorial/login popup and the main screen.
     */
    public final void continueStartup(boolean proceed) {
        // false ends the chain here.
        if (proceed) {
            showTutorialPopup();
        }
    }

    /**
     * The emergency notice could not be shown (the window was gone): startup goes on as if there
     * were none.
     */
    public final void setPopupFallback(boolean fallback) {
        // false does nothing, so the chain waits.
        if (fallback) {
            applyServiceGateConfig();
        }
    }

    /**
     * The notice popup closed without its link: startup goes on.
     */
    public static void onNoticeClosed(UIActivity activity, boolean proceed) {
        // The argument is inverted: false, which the notice buttons pass, goes on to the call
        // notice.
        activity.proceedAfterNotice(!proceed);
    }

    /**
     * A type "07" notice link is the call notice web page.
     */
    public static void handleNoticeLinkAction(UIActivity activity) {
        // Checks the popup list again for the "02" call notice.
        activity.showCallNoticeIfNeeded();
    }

    /**
     * The end of the start popups (tutorial/login): the intro gives way to the map and its
     * buttons.
     */
    public final void showMainScreen() {
        if (introLayer != null) {
            introLayer.setNaviCompleted(true);
        }
        if (mapController != null) {
            mapController.setButtonsEnabled(true, true);
        }
    }

    /**
     * Message 2 with no route to resume: the location accuracy check is scheduled.
     */
    public final void startNavigationCheck() {
        // The check runs after THREE_SECONDS.
        scheduleAccuracyCheck(true);
    }

    public final boolean isMapInitFailed() {
        // Maps that are not active count as failed, and handleInitMessage then skips initView.
        return !ActivityInitializer.isActive(ModuleId.MAPS);
    }

    /**
     * True when the installed map data has a version.
     */
    public static boolean hasMapData() {
        String mapVersion = FileUtil.getAirVersion(true);
        // Null and empty both mean no map data.
        return mapVersion != null && !mapVersion.isEmpty();
    }

    /**
     * Points the administrative-area lookup (AddressResolver, native admin library) at the map
     * data folder.
     */
    public static void initAdminMap() {
        AddressResolver.getInstance().initBaseMap(PathUtils.resolvePath(PrefKeys.StoragePathKey.MAPDATA.getValue()));
    }

    public final void setNavigationActive(boolean active) {
        guideActive = active;
        // The screen is kept on while guidance is active.
        setScreenOn(active);
    }

    public final void prepareActivityStart() {
        // The keyboard is hidden before any launch.
        hideKeyboard();
    }

    public final void sendSetCurrentMessage() {
        MainMessage msg = new MainMessage();
        msg.msgType = MainMessage.MSG_DISPLAY;
        msg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
        msg.value1 = 1;
        msg.value2 = 1;
        UIActivity.notifyListeners(msg);
    }

    public final boolean isBackAvailable() {
        return isMapsReady;
    }

    public final void stopRouteGuidance(boolean withGuide) {
        // withGuide is true when onBackPressed stops a real route.
        DrivingRC.getInstance().stopDriving(withGuide, false, false);
        mapController.setButtonsEnabled(true, false);
    }

    /**
     * After the call notice page (request 140) the first-time AI voice call prompt is not shown
     * again.
     */
    public final void updateAiVoiceCall(boolean showAgain) {
        // Stores the first-show flag as given.
        PreferenceManager2.getInstance().putBoolean("keyIsFirstShowAIVoiceCall", showAgain);
    }

    public final void handlePendingAction() {
        Intent intent = pendingIntent;
        if (intent != null) {
            // Cleared first, so a nested call can't handle the same intent twice.
            pendingIntent = null;
            handleExternalIntent(intent);
        }
    }

    /**
     * Result 901 of the service gate: the restart button.
     */
    public final void onLogoutClick(View view) {
        restartActivity(this);
    }

    public static void restartActivity(UIActivity activity) {
        // Marks the relaunch for AppController. NEW_TASK and CLEAR_TASK start a fresh task, and
        // this instance finishes without dismissDialog.
        activity.relaunchRequested = true;
        Intent intent = new Intent(activity, UIActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Declining the route resume: the map goes back to its no-route state.
     */
    public static void startNewRouteGuide(UIActivity activity) {
        // Hides the loading text and redraws the map layer.
        activity.clearGuidance();
        activity.updateMapLayer(false, true);
    }

    public static void openEnvironmentSettings(UIActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens the app details settings for this package.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void requestLocationAccuracyPopup(UIActivity activity) {
        activity.showLocationAccuracyPopup();
    }

    public static void handleSystemUiVisibilityChange(UIActivity activity) {
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // A clear FULLSCREEN flag means the status bar shows; its height comes from the platform
        // dimen status_bar_height, or 0 if that resource is missing.
        boolean visible = (flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        activity.applyStatusBarHeight(height, visible);
    }

    /**
     * The remote survey (air quiz) became ready or closed: the main layer's cards follow.
     */
    public static void updateQuizState(UIActivity activity, boolean reload, boolean ready) {
        TWMainLayerAdapter adapter = activity.mainLayer;
        if (adapter != null) {
            // onSurveyReady passes ready true, which reloads the cards; onClose only refreshes
            // them.
            if (reload || ready) {
                adapter.requestReload();
            }
            adapter.refreshCardView();
        }
    }

    /**
     * ExtraService could not go to the foreground (API 34 location type refused): the next
     * restartForegroundService tries again.
     */
    public static void setFullScreen(boolean restartPending) {
        // Stored for restartForegroundService.
        foregroundServiceRestartPending = restartPending;
    }

    /**
     * AppController.startAutoDummyActivity: the phone screen steps aside for Android Auto.
     */
    public final void moveToBackground() {
        // Moves the whole task to the back; the activity keeps running.
        moveTaskToBack(true);
    }

    @Override
    public void closeMenu() {
        hideMenu();
    }

    @Override
    public boolean isNavigating() {
        return isGuideActive();
    }

    @Override
    public MapView2 getMapLayer() {
        return mapAdapter;
    }

    @Override
    public void showRouteDetail(MainMessage pending) {
        showRoute(pending, false);
    }

    @Override
    public void showPoiName(String title) {
        sendRouteLog(title);
    }

    @Override
    public void showNotice(String title, int subLayer) {
        showTextAt(title, subLayer);
    }

    public final int getLayoutMode() {
        // guideLayer must already exist.
        return guideLayer.getLayoutMode();
    }

    /**
     * True when every permission the app needs is granted.
     */
    public final boolean checkPermissions() {
        // An empty list from getRequiredPermissions means every permission is granted.
        return getRequiredPermissions(this).isEmpty();
    }

    public final boolean isStateActive(int state) {
        return currentState == state;
    }

    /**
     * TopBarLayer: true with the night top bar (dark), false with the day one; the status bar icons
     * follow (light icons on the dark bar).
     */
    @Override
    public void setRouteSelectable(boolean darkTopBar) {
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // A dark bar clears LIGHT_STATUS_BAR for light icons; a day bar sets it for dark icons.
        // Other flags are kept.
        if (darkTopBar) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
