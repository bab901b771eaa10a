package com.pritabex.melvotor;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.melvotor.activities.map.adapter.GuideLayer;
import com.melvotor.activities.map.adapter.IntroLayer;
import com.melvotor.activities.map.adapter.UpdateListener;
import com.melvotor.activities.map.adapter.views.NoticeBottomLayer;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAdapter;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.adapter.recentpositions.RecentDestinations;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.appwidget.TbtMiniPopup;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.databuilder.voice.VoiceGuideManager;
import com.melvotor.kt.HudConnector;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;
import com.service.ExtraService;
import com.pritabex.melvotor.activity.ActivityInitializer;
import com.pritabex.melvotor.activity.ModuleId;
import com.tw.zaldevel.ControlSmr;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import org.jetbrains.annotations.Nullable;
import air.component.ActionDialog;
import air.component.CustomSingleAgreementDlg;
import air.component.DialogButtonListener;
import air.component.SingleAgreementInfo;

public class UIActivity extends BaseActivity implements DialogInterface.OnKeyListener, MapActivityView {
    public static final int ERROR_CODE_NETWORK = 603;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    public int appMode = 0;
    public boolean isPaused2 = false;
    public boolean isReady = false;
    public boolean foreground = false;
    public boolean isBackground = false;
    public Intent pendingIntent;
    public MmcLogger mmcAdapter = null;
    public MapAdapter mapAdapter = null;
    public ControlSmr controlSmr = null;
    public PowerManager.WakeLock wakeLock;
    public MainLayerAdapter mainLayer = null;
    public static boolean guideDisplayed;
    public static UIActivity instance;
    public static final int REQUEST_CODE_999 = 999;
    public static final int REQUEST_CODE_993 = 993;
    public static final int REQUEST_CODE_602 = 602;

    public static final int MSG_CODE_35 = 35;
    public static final int MSG_CODE_37 = 37;
    public static final int MSG_CODE_995 = 995;

    public RelativeLayout insetContainer;
    public IntroLayer introLayer;
    public NoticeBottomLayer noticeBottomLayer;
    public GuideLayer guideLayer;
    public TbtMiniPopup appWidget = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run on every path, or Android throws SuperNotCalledException. That
        // is why the early return still calls it. The same pattern repeats in the other lifecycle
        // callbacks.
        if (redirectIfAutoRunning(true, true)) {
            super.onCreate(savedInstanceState);
            return;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        // In multi-window mode the translucent status flag is not applied.
        if (!isInMultiWindow()) {
            // 상태바 반투명 처리 (FLAG_TRANSLUCENT_STATUS)
            getWindow().addFlags(67108864);
        }
        // Services and the activity reference are registered on the application, and
        // relaunchRequested is reset, before super.onCreate runs.
        AppController appController = (AppController) getApplicationContext();
        appController.initServices();
        appController.setUiActivity(this);
        relaunchRequested = false;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);

        // 첫 진입시 intro 이미지 띄우기
        insetContainer = (RelativeLayout)findViewById(R.id.inset_container);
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

                // The null check makes a repeated callback harmless, because the view is removed
                // only once.
                if (introLayer != null) {
                    insetContainer.removeView(introLayer);
                    introLayer = null;
                }

            }
        });

        // instance is set before the startup checks, so it points at this activity even when the
        // early returns below skip the main layer, the channels and the kill receiver.
        UIActivity.instance = this;
        if (!this.checkStartupReady()) {
            return;
        }
        if (this.isPopupRequest(this.getIntent())) {
            this.exitApp();
            return;
        }

        this.initMainLayer(false);
        this.setVolumeControlStream(AudioPlayer.STREAM_TYPE);
        guideDisplayed = true;

        SocialMediaManager.getInstance().init2(this);

        // Notification channels exist only on API 26+. Recreating an existing channel ID does not
        // change its importance or sound, so the testFlag sound setting only applies when the
        // channel is first created.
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

                if (AppFlags.testFlag) {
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

        uiHandler.sendEmptyMessage(24);

        appWidget = new TbtMiniPopup(getApplicationContext());	// For TBT mini-view

        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            decorView.setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange (int visibility) {
                            // The visibility change is handled later on uiHandler and only while
                            // the MAPS module is active.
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

        // The receiver is registered with LocalBroadcastManager, so only broadcasts sent inside
        // this process can make the app exit.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(killReceiver,
                new IntentFilter("com.pritabex.melvotor.action.task.kill"));
    }

    public BroadcastReceiver killReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            exitApp();
        }
    };

    @Override
    public void onDestroy() {
        if (redirectIfAutoRunning(false, false)) {
            super.onDestroy();
            return;
        }

        HudConnector.getInstance().disconnect();
        try {
            Intent serviceIntent = new Intent(this, ExtraService.class);
            serviceIntent.setAction("com.pritabex.melvotor.action.foreground.stop");
            // From API 26, startForegroundService is used to deliver the stop action. Any
            // exception is swallowed so that super.onDestroy still runs.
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
        // A popup request ends the app before the HISTORY tag or any other extra is read.
        boolean isPopup = isPopupRequest(intent);

        if (isPopup) {
            this.exitApp();
            return;
        }

        if ( intent !=null){
            // The tag is stored even for request_type 325 and for intents that arrive before the
            // UI is ready.
            String tag = intent.getStringExtra("HISTORY");
            NavigationPath.getInstance().setTag(tag);
        }

        // request_type 325 요청은 여기서 처리하지 않음
        if (intent != null && intent.getIntExtra("request_type", 300) == 325) {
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

        // The mini TBT popup shown from onStop is released when the app comes back to the
        // foreground.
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
        setScreenOn(false);
        // Flag 248 is reset here. While it is true, onStop skips the background popup.
        ConfigCache.getInstance().put(119, false);
        isBackground = false;
        ConfigCache.getInstance().put(248, false);
        // foreground holds the result of startLogging, so logging is started once per run and is
        // retried on the next resume if it reported false.
        if (this.mmcAdapter != null && this.foreground == false) {
            this.foreground = this.mmcAdapter.startLogging(null);
        }
        // The map layer is refreshed only after the main UI has been built.
        if (mainLayer != null  &&  isReady) {
            updateMapLayer(false, false);
        }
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
        // Releasing a wake lock that is not held throws, so isHeld() is checked first.
        if (wakeLock != null) {
            if (wakeLock.isHeld())
                wakeLock.release();
        }

        // 최근 목적지 json 파일에 저장
        try {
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

        // Message 15 is dropped so it is not handled while the activity is stopped.
        uiHandler.removeMessages(15);
        this.appMode = 1;
        UIActivity.guideDisplayed = false;

        // The mini popup is shown only when the preference is on (default true), flags 313 and 248
        // are false, and the controller reports both isInBackground and isAppInForeground.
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
            // Camera, microphone, SMS and contacts denials are not counted, so only denials of
            // other permissions reach the dialogs below.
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
                // While this preference is false, the user gets a plain notice. Once it is true,
                // the user must choose between exiting and opening the app settings, and both
                // choices end the app.
                boolean showDisagreePermissionPopup = PreferenceManager2.getInstance().getBoolean("KeyShowDisagreePermissionPopup", false);
                if (!showDisagreePermissionPopup) {
                    ActionDialog permissionDialog = new ActionDialog(this)
                            .setContents("필수 권한을 허용해야\n서비스 이용이 가능합니다.\n권한 요청 시 반드시 허용해주세요.");
                    permissionDialog.backKeyEnabled = false;
                    permissionDialog.setConfirmListener(
                                    view -> {
                                        onDisagreePermissionClick(view);
                                    })
                            .show();
                } else {
                    ActionDialog permissionDialog = new ActionDialog(this)
                            .setContents("필수 권한이 허용되지 않았습니다.\n설정 > 애플리케이션 정보에서\n해당 앱의 권한을 허용해주세요.");
                    // With the back key disabled, the user must pick one of the dialog's buttons.
                    permissionDialog.backKeyEnabled = false;
                    permissionDialog.setButtons("앱 종료", "설정하러 가기")
                            .setButtonListener(new DialogButtonListener() {
                                @Override
                                public void onNegative(@NonNull View buttonView) {
                                    exitApp();
                                }

                                @Override
                                public void onPositive(@NonNull View buttonView) {
                                    try {
                                        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.pritabex.melvotor"));
                                        startActivity(i);
                                    } catch (Exception e) {
                                    }
                                    exitApp();
                                }
                            })
                            .show();
                }
            }
        }
        else if (REQUEST_CODE_993 == requestCode) {
            int length = permissions.length;

            // Empty results mean the request was interrupted, so no toast is shown.
            if (length < 1) {
                return;
            }
            // The first granted RECORD_AUDIO entry ends the method, and the toast appears only
            // when it was denied or absent.
            for (int i = 0; i < length; i++) {
                if (permissions[i].equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
            }

            Toast.makeToast(this, this.getString(R.string.disable_voice_recognize_permission)).show();
        }
        else if (992 == requestCode) {
            int length = permissions.length;
            if (length < 1) {
                return;
            }
            for (int i = 0; i < length; i++) {
                if (permissions[i].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Setting the config flag and notifying one-tap mode happen right away.
                        // The TTS message is posted to the main looper, so listeners receive it
                        // after the mode change.
                        ConfigCache.getInstance().put(135, true);
                        AppMessage m = new AppMessage();
                        m.update = 3;
                        m.type = MessageCode.DP_MSG_ONE_TAP_MODE;
                        notifyListeners(m);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                AppMessage m = new AppMessage();
                                m.update = 6;
                                m.type = MessageCode.MAIN_MSG_AI_READ_TTS;
                                m.message = UIActivity.this.getString(R.string.ai_tts_message_bbx_off);
                                m.value = 1;
                                notifyListeners(m);
                            }
                        });
                        return;
                    }
                }
            }

            Toast.makeToastWithDuration(this, this.getString(R.string.ai_toast_message_bbx_permission_revoked), 1).show();
        }
        else if (991 == requestCode) {
            int length = permissions.length;

            if (length < 1) {
                return;
            }

            // The toast appears only when READ_SMS was denied or not part of the result.
            for (int i = 0; i < length; i++) {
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
            Toast.makeToastWithDuration(this, this.getString(R.string.ai_toast_message_sms_permission_revoked), 1).show();
        } else if (988 == requestCode) {
            int length = permissions.length;

            if (length < 1) {
                return;
            }

            for (int i = 0; i < length; i++) {
                if (permissions[i].equalsIgnoreCase(Manifest.permission.READ_CONTACTS)) {
                    // Granted contacts access clears the list through RouteCoreUtil2 and returns
                    // without showing the toast.
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        RouteCoreUtil2.clearCctvOtherList();
                        return;
                    }
                }
            }
            Toast.makeToastWithDuration(this, this.getString(R.string.disable_retrieve_contacts), 1).show();
        } else if (100 == requestCode) {
            // An empty result is ignored. Any single denial shows the settings dialog and skips
            // the Bluetooth setup.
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
                    hudDialog.backKeyEnabled = false;
                    hudDialog.setButtons("취소", "설정하기")
                            .setButtonListener(new DialogButtonListener() {
                                @Override
                                public void onNegative(@NonNull View buttonView) {
                                    // do nothing
                                }

                                @Override
                                public void onPositive(@NonNull View buttonView) {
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
                // Auto-connect settings are loaded only when enableBluetooth() reports success.
                if (HudConnector.getInstance().enableBluetooth()) {
                    HudConnector.getInstance().loadAutoConnectSettings();
                }
            }
        }

    }

    @Override
    public void showStepIndex(int n) {
        DrivingRC.getInstance().setStepIndex(0, false);
        ConfigCache.getInstance().put(133, true);
        ConfigCache.getInstance().put(114, 5);
        NaviStatusManager.getInstance().setRequestedStatus(AppState.RE_ROUTE_PLAN_START);
        // A pending auto-reroute timer is cancelled so it cannot start a second reroute after this
        // one.
        if (TimerManager.getInstance().isScheduled(TimerId.AUTO_REROUTE_START)) {
            TimerManager.getInstance().cancelTimer(TimerId.AUTO_REROUTE_START);
        }
    }

    public final void onDismissClick(View view) {
        this.exitApp();
    }

    public final void onCancelClick(View view) {
        this.exitApp();
    }

    @Override
    public void runPendingAction() {
        handlePendingAction();
    }

    /**
     * The method returns at once. When there is no network, the dialog stays open and the
     * broadcast receiver continues the flow later through message 26.
     */
    public final boolean checkNetworkConnected() {
        boolean connected = InaviUtils.isNetworkConnectedWith(this);
        if (!connected) {
            ActionDialog dialog = new ActionDialog(this)
                    .setContents("네트워크에 연결되어 있지 않습니다.\n연결 시 자동으로 진행됩니다.");
            dialog.backKeyEnabled = false;
            ActionDialog networkDialog = dialog.setConfirmListener(
                            view -> {
                                UIActivity.this.onRetryClick(view);
                            });
            // 네트워크 연결 시 팝업을 닫고 진행
            networkDialog.setReceiver(new BroadcastReceiver() {
                public boolean handled = false;

                @Override
                public void onReceive(Context context, Intent intent) {
                    // CONNECTIVITY_ACTION can arrive several times. The handled flag and the
                    // isShowing check make the dismissal and message 26 happen at most once.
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
        // The same toast covers three cases in order: muted in the app preferences, a guide volume
        // of 0, and a system stream volume of 0.
        if (AppPrefs.isNaviVolumeMuted()) {
            Toast.makeToast(this, this.getString(R.string.mute_msg)).show();
        } else if (VoiceGuideManager.getInstance().getVolume() == 0) {
            Toast.makeToast(this, this.getString(R.string.mute_msg)).show();
        } else {
            AudioManager audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            // When AudioManager is unavailable, the stream volume check is skipped.
            if (audio == null)
                return;
            if (audio.getStreamVolume(AudioPlayer.STREAM_TYPE) == 0) {
                Toast.makeToast(this, this.getString(R.string.mute_msg)).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int meta, KeyEvent keyEvent) {
        try {
            // The volume keys are consumed here and change the layout mode by -1 or +1 instead of
            // reaching super.onKeyDown.
            if (meta == KeyEvent.KEYCODE_VOLUME_DOWN) {
                this.setLayoutMode(-1);
                return true;
            }
            if (meta == KeyEvent.KEYCODE_VOLUME_UP) {
                this.setLayoutMode(1);
                return true;
            }
        } catch (Exception e) {
            // If setLayoutMode throws, the key is still consumed so it does not fall through to
            // the default handling.
            return true;
        }
        return super.onKeyDown(meta, keyEvent);
    }

    @Override
    public boolean onKeyUp(int meta, KeyEvent keyEvent) {
        AudioManager audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        if (meta == KeyEvent.KEYCODE_VOLUME_DOWN || meta == KeyEvent.KEYCODE_VOLUME_UP) {
            // Without a guide layer, volume key-ups report unhandled.
            if (this.guideLayer == null)
                return false;
            // At zero stream volume, the key-up is consumed.
            if (audioManager.getStreamVolume(AudioPlayer.STREAM_TYPE) == 0) {
                return true;
            }
        }
        return super.onKeyUp(meta, keyEvent);
    }

    @Nullable
    @Override
    public Dialog createDialog(@Nullable Function3<? super CustomSingleAgreementDlg, ? super Boolean, ? super Boolean, Unit> onDialogDismiss) {
        // The secondary text is left empty when the third-party offer option is already checked.
        // The same flag is also passed to SingleAgreementInfo.
        boolean isSettingClause3rdOfferChecked = PreferenceManager2.getInstance().getBoolean("keyClause3rdOfferOption", false);
        CharSequence descriptionText = "";
        if (!isSettingClause3rdOfferChecked) {
            descriptionText = getText(R.string.fortune_confirm_birthday_sub);
        }
        SingleAgreementInfo singleAgreementInfo = new SingleAgreementInfo(getText(R.string.fortune_confirm_birthday_main), descriptionText, "예", "나중에", isSettingClause3rdOfferChecked);
        Dialog customSingleAgreementDlg = new CustomSingleAgreementDlg(this, singleAgreementInfo, onDialogDismiss);
        // The dialog is shown here, so callers receive one that is already visible.
        customSingleAgreementDlg.show();
        return customSingleAgreementDlg;
    }
}
