package com.pritabex.melvotor;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import com.melvotor.FBLog.AnalyticsLogger;
import com.melvotor.activities.map.adapter.AdvertisementLayer;
import com.melvotor.activities.map.adapter.GuideLayer;
import com.melvotor.activities.map.adapter.ImagePopupLayer;
import com.melvotor.activities.map.adapter.IntroLayer;
import com.melvotor.activities.map.adapter.MapGuideController;
import com.melvotor.activities.map.adapter.TopBarLayer;
import com.melvotor.activities.map.adapter.views.MapLayer;
import com.melvotor.activities.map.adapter.views.NoticeBottomLayer;
import com.melvotor.activities.map.adapter.views.TWOverSpeedAlertView;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAdapter;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerSearchListener;
import com.melvotor.activities.search.view.PoiSearchItem;
import com.melvotor.activities.setting.ActyAirSettingReport;
import com.melvotor.activities.setting.ActySettingClause;
import com.melvotor.adapter.clause.ClauseCheckLoader;
import com.melvotor.adapter.clause.data.ResClauseCheck;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.crossview.CrossViewCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.adapter.report.ReportManager;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.servicegate.ServiceGateRequester;
import com.melvotor.adapter.vr.VideoCache;
import com.melvotor.appwidget.TbtMiniPopup;
import com.melvotor.core.NaviThread;
import com.melvotor.databuilder.voice.VoiceGuidePlayer;
import com.melvotor.download.VersionChecker;
import com.melvotor.firebase.FcmTokenManager;
import com.melvotor.firebase.LinkHolder;
import com.melvotor.utils.PreferenceManager2;
import com.service.ExtraService;
import com.pritabex.melvotor.activity.ActivityInitializer;
import com.pritabex.melvotor.activity.ModuleId;
import com.pritabex.melvotor.receiver.BluetoothReceiver;
import com.pritabex.melvotor.receiver.HeadsetReceiver;
import com.pritabex.melvotor.receiver.PowerConnectionReceiver;
import com.pritabex.melvotor.receiver.ScreenStateReceiver;
import com.tw.quavato.AddressResolver;
import com.tw.zaldevel.ControlSmr;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import air.component.ActionDialog;
import air.component.CustomVolumeDlg;
import air.component.DialogButtonListener;

/**
 * UIActivity
 * 설명: 내비게이션의 메인 액티비티(Activity) 클래스
 * 지도 초기화 및 전체적인 UI 관리를 총괄한다
 */
public class UIActivity extends BaseActivity implements DialogInterface.OnKeyListener, MapActivityView {


    // nested class
    public static class ActivityHandler extends Handler {
        /**
         * Held weakly so queued messages do not keep a finished activity in memory.
         */
        public final WeakReference<UIActivity> activityRef;
        public ActivityHandler(UIActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, remaining messages are dropped without being
            // dispatched.
            UIActivity activity = activityRef.get();
            if (activity != null) {
                UIActivity.dispatchMessage(activity, msg);
            }
        }
    }

    // const
    public static final int REQUEST_CODE_11 = 11;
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
    public static boolean isLocationReadyFlag;
    public static final int MSG_STATE_22 = 22;
    public static HashMap<String, Boolean> flagCache;
    public static final int MSG_STATE_23 = 23;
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
    public static UIActivity instance;
    public static final int MSG_CODE_991 = 991;
    public static boolean guideDisplayed;
    public static final int MSG_CODE_988 = 988;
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
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public ActionDialog currentDialog;
    public Intent pendingIntent;

    public RelativeLayout insetContainer;
    public RelativeLayout bottomLayout;
    public IntroLayer introLayer;
    public TopBarLayer topBarLayer;
    public NoticeBottomLayer noticeBottomLayer;
    public GuideLayer guideLayer;
    public MapLayer mapLayer;

    public int appMode = 0;
    public boolean isPaused2 = false;
    public boolean isReady = false;
    public boolean isMapsReady = false;
    public boolean foreground = false;
    public boolean isBackground = false;

    //-java adapter
    public MmcLogger mmcAdapter        = null;
    public MapAdapter mapAdapter = null;
    public CrossViewCache crossViewAdapter = null;
    public VideoCache vrAdapter = null;
    public MapGuideController mapController = null;
    public NaviThread coreController = null;
    public ControlSmr controlSmr = null;
    public ImagePopupLayer imagePopupLayer = null;
    public AdvertisementLayer advertisementLayer = null;
    public TWOverSpeedAlertView overSpeedAlertView = null;
    public MainLayerAdapter mainLayer = null;
    public String currentPath = "";
    public int loadCount = 0;

    public String dataPath = null;
    public String mapDataPath = null;

    public NavigationStateSource dialogHelper = null;
    public ActionDialog activeDialog = null;
    public LocationSettingsHelper guideHelper = null;
    public boolean guideActive = false;
    public boolean isPaused = false;
    public boolean isLocationReady = false;

    public CustomVolumeDlg loadingDialog = null;
    public TbtMiniPopup appWidget = null;
    public boolean isClauseRequested = false;
    public int retryCount = 0;
    public boolean dataInitialized = false;

    /**
     * Runs on the main looper, so every step below runs on the UI thread. Startup is a chain of
     * messages: 26 checks the network, 18 checks clause agreement, 31 or 32 handle the server
     * reply, and 25 logs app start.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        // Used as the confirm action of the message-32 dialog, so that dialog's only button ends
        // the app.
        public final void onDismissClick(View view) {
            finishApp();
        }

        @Override
        public void handleMessage(Message msg) {
            // While the guide is shown or a dialog is up, any incoming message is dropped, not
            // re-queued, so its step never runs unless something sends it again.
            if (isGuideShown)
                return;
            Dialog dialog = currentDialog;
            if (dialog != null && dialog.isShowing())
                return;
            // Message 2 is the ready step. It marks config key 107, sets isReady, and then handles
            // either a stored intent or the launch intent.
            if (msg.what == 2) {

                ConfigCache.getInstance().put(107, Boolean.TRUE);

                isReady = true;
                updateMapLayer(false, true);

                Intent intent = getIntent();
                boolean handled;

                if (intent == null && pendingIntent == null) {
                    handled = false;
                } else {
                    NavigationPath.getInstance().setTag(intent.getStringExtra("HISTORY"));

                    // pendingIntent takes precedence over getIntent() and is cleared after use, so
                    // a stored intent is handled at most once.
                    if (pendingIntent != null) {
                        handled = handleExternalIntent(pendingIntent);
                        pendingIntent = null;
                    } else {
                        handled = handleExternalIntent(intent);
                    }
                }

                // The notice popup and the route-resume dialog appear only when no external intent
                // took over. If no resume dialog is returned, the navigation check starts at once.
                if (!handled && !isLocationReadyFlag) {
                    showNoticePopup();
                    boolean firstLaunch = isFirstLaunch;

                    activeDialog = showRouteResumeDialog();
                    if (activeDialog == null) {
                        startNavigationCheck();
                    }
                }

                NoticeBottomLayer noticeLayer = noticeBottomLayer;
                if (noticeLayer != null && !noticeLayer.isNoticeVisible()) {
                    mainLayer.flagAnnotationReload = true;
                    mainLayer.refreshCardView();

                    // save부분을 확인해서 error중 저장되어있는 것이 있는지 체크해서 error중 저장되어있는 것 있으면 popup show
                    if (activeDialog == null && !imagePopupLayer.isPopupVisible()
                            && ReportManager.obtainInstance().shouldShowMainPopup()) {

                        ActionDialog popup = new ActionDialog(UIActivity.this)
                                .setContents("임시 저장된 오류 제보를\n완료해 주세요!")
                                .setButtons("다음에 할래요", "제보하기");
                        popup.backPressEnabled = false;
                        popup.setButtonListener(new DialogButtonListener() {

                            @Override
                            public void onCancelClick(@NotNull View v) {
                                // cancel
                            }

                            @Override
                            public void onConfirmClick(@NotNull View v) {
                                Intent reportIntent = new Intent(UIActivity.this, ActyAirSettingReport.class);
                                // Request code 45 marks the return from the report screen.
                                startActivityForResult(reportIntent, 45);
                            }
                        }).show();
                    }
                }

                String crashLogPath = PathUtils.resolvePath(PrefKeys.StoragePathKey.INAVIDATA.getValue());
                // This replaces the process-wide default handler from this point on. Crashes
                // before message 2 is handled are not written by it.
                Thread.setDefaultUncaughtExceptionHandler(new CrashLogWriter(UIActivity.this, crashLogPath));

                try {
                    Intent serviceIntent = new Intent(UIActivity.this, ExtraService.class);
                    serviceIntent.setAction("com.pritabex.melvotor.action.foreground.start");
                    // From API 26, a service started for foreground work must go through
                    // startForegroundService. A failure here is swallowed so the rest of startup
                    // still runs.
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

                PreferenceManager2.getInstance().putBoolean("keyFinishNormally", false);
                PreferenceManager2.getInstance().getBoolean("keyBbxAlwaysRec", false);
                PreferenceManager2.getInstance().getBoolean("keySideMenuBlackBox", false);
            } else if (msg.what == 1) {
                (new MapDataChecker(UIActivity.this, activityHandler)).start();
            } else if (msg.what == MSG_STATE_22) {
                // wait until initialization is finished; stop waiting when interrupted
                while (!ActivityInitializer.isInitDone()) {
                    // Polls every 100 ms. An interrupt ends the wait early, and the success check
                    // below still decides whether to continue.
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ex) {
                        break;
                    }
                }
                // If initialization fails, error 6 is shown and the map is never initialized.
                if (!ActivityInitializer.isInitSucceeded()) {
                    showInitError(6, false);
                    return;
                }
                migrateSafeGreenArea();
                // The admin map is set up only when initMap reports success.
                if (true == initMap()) {
                    UIActivity.initAdminMap();
                }
            } else if (msg.what == 102) {
                // Setting this before message 14 runs again makes that pass skip the token check.
                // The wait for a push token is therefore bounded to one 1000 ms delay.
                isClauseRequested = true;

                // check Notice
                uiHandler.sendEmptyMessageDelayed(14, 1000L);
            } else if (msg.what == 14) {
                // without a token, wait once via message 102 before requesting
                if (TextUtils.isEmpty(FcmTokenManager.getToken()) && !isClauseRequested) {
                    // First pass without a token: detour through 102, which sets the flag and
                    // re-sends 14 after 1000 ms.
                    uiHandler.sendEmptyMessage(102);
                    return;
                }
                ServiceGateRequester gateReq = new ServiceGateRequester(0);
                gateReq.requestNotice(LinkHolder.getLink(), uiHandler);
            } else if (msg.what == 13) {
                downloadDefaultMapData(UIActivity.this, uiHandler);
            } else if (msg.what == 10) {
                downloadInitialMapData(UIActivity.this, uiHandler);
            } else if (msg.what == 11) {
                // arg1 0 makes message 14 request the notice again. Any other value goes to
                // handleNoticeError as an error code.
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
                appMode = 1;
            } else if (msg.what == MSG_STATE_21) {
                handleStateChange();
            } else if (msg.what == 16) {
                checkLocationService();
            } else if (msg.what == 18) {
                // Same polling as for message 22, but it waits only for the NAVIBANK module. If
                // that module failed, error 7 is shown and the clause check does not run.
                while (!ActivityInitializer.isModuleInitDone(ModuleId.NAVIBANK)) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException ex) {
                        break;
                    }
                }

                if (!ActivityInitializer.isModuleInitSucceeded(ModuleId.NAVIBANK)) {
                    showInitError(7, false);
                    return;
                }

                // clause check
                boolean clauseAgree = PreferenceManager2.getInstance().getBoolean("keyClauseAgree", false);
                String privateKey = PreferenceManager2.getInstance().getString("keyPrivateKey", "");

                // 첫 시작이라면 동의 받음.
                if (clauseAgree == false || TextUtils.isEmpty(privateKey)) {
                    ClauseCheckLoader loader = new ClauseCheckLoader(0);
                    loader.requestCheck(new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // On success, arg1 is set to 0, so message 31 opens the clause screen
                            // with request code 124. On any other result, message 32 shows the
                            // communication-failure dialog.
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
                    // Already agreed: skip the clause screen and continue to the app-start step.
                    uiHandler.sendEmptyMessage(25);
                }
            } else if (msg.what == 19) {
                showEmergencyNotice();
            } else if (msg.what == 20) {
                checkClauseAndProceed();
            } else if (msg.what == MSG_STATE_23) {
                applyServiceResult(msg.arg1);
            } else if (msg.what == MSG_STATE_24) {
                uiHandler.sendEmptyMessage(20);
            } else if (msg.what == MSG_STATE_25) {
                AnalyticsLogger.getInstance().logAppStart(UIActivity.this);
                showLowStorageDialog();

            } else if (msg.what == MSG_STATE_26) {
                // With no network, the chain stops here. Nothing in this branch sends 26 or 18
                // again.
                if (checkNetworkConnected() == false) return;
                // clause check
                uiHandler.sendEmptyMessage(18);
            } else if (msg.what == 27) {
                checkMapDataVersion(UIActivity.this, uiHandler);
            } else if (msg.what == 28) {
                checkMapDataUpdate(UIActivity.this, uiHandler);
            } else if (msg.what == 29) {
                dispatchMapDownType(uiHandler);
            } else if (msg.what == 30) {
                int code = msg.arg1;
                onMapVersionCheckFailed(code);
            } else if (msg.what == 31) {
                int code = msg.arg1;
                ResClauseCheck data = (ResClauseCheck) msg.obj;
                // A reply with no payload is treated the same as a failed request.
                if (data == null) {
                    uiHandler.sendEmptyMessage(32);
                    return;
                }

                Intent intent = new Intent(UIActivity.this, ActySettingClause.class);
                intent.putExtra("from", code);
                intent.putExtra("data", data);
                // arg1 0 maps to request code 124 and anything else to 110, so the result handler
                // can tell which path opened the clause screen.
                startActivityForResult(intent, code == 0 ? 124 : 110);

            } else if (msg.what == 32) {
                ActionDialog ad = new ActionDialog(UIActivity.this)
                        .setContents("서버와 통신이 원활하지 않습니다.\n잠시 후 다시 시도해주세요.");

                // Back is disabled, so the only way out of this dialog is its button, which
                // finishes the app.
                ad.backPressEnabled = false;
                ad.setConfirmListener(view -> onDismissClick(view))
                        .show();
            } else if (msg.what == MSG_STATE_33) {
                checkStartup();
            } else if (msg.what == 34) {
                showRoute();
            } else if (msg.what == 35) {
                showServiceNotice();
            }
        }
    };
    public int lastDensityDpi = 0;
    public Toast toast = null;

    MainLayerSearchListener navigationListener;

    public MainLayerSearchListener navigationListenerField = null;

    /**
     * True only for the LARGE and XLARGE size classes; SMALL, NORMAL and UNDEFINED give false. The
     * mask keeps only the size bits of screenLayout. For example, a value that also carries long
     * or layout-direction flags still compares on the size class alone.
     */
    public static boolean isTabletLayout(@NonNull Resources resources) {
        final int screenLayoutSize = (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
        return screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE
                || screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }
}
