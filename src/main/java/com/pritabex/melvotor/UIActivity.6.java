package com.pritabex.melvotor;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import com.melvotor.FBLog.AnalyticsLogger;
import com.melvotor.activities.map.adapter.AdvertisementLayer;
import com.melvotor.activities.map.adapter.GuideLayer;
import com.melvotor.activities.map.adapter.ImagePopupLayer;
import com.melvotor.activities.map.adapter.MapGuideController;
import com.melvotor.activities.map.adapter.TopBarLayer;
import com.melvotor.activities.map.adapter.views.MapLayer;
import com.melvotor.activities.map.adapter.views.NoticeBottomLayer;
import com.melvotor.activities.map.adapter.views.TWOverSpeedAlertView;
import com.melvotor.activities.map.adapter.views.mainlayer.TWMainLayerView;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAdapter;
import com.melvotor.activities.map.data.MapClosedListener;
import com.melvotor.adapter.advertisement.AIRAdManager;
import com.melvotor.adapter.advertisement.AirAdSkpManager;
import com.melvotor.adapter.bbx.CameraConfigManager;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.adapter.noticepager.NoticeItem;
import com.melvotor.adapter.recentpositions.RecentDestinations;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.data.BannerItem;
import com.melvotor.adapter.servicegate.data.ServiceGateConfig;
import com.melvotor.appwidget.TbtMiniPopup;
import com.melvotor.databuilder.userpoints.UserPointManager;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.download.DownloadResultCodes;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.ViewUtils;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import air.component.ActionDialog;
import air.component.ClickCallback;
import air.component.CustomVolumeDlg;
import air.component.DialogButtonListener;

public class UIActivity extends BaseActivity implements DialogInterface.OnKeyListener, MapActivityView {
    public final boolean checkAiVoiceRecPrompt() {
        // The dialog appears only when config 300 is true, the first-show preference is still true
        // and the black box side menu is on. The method returns false on every path, whether or
        // not the dialog was shown.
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
                                    // Only the positive button clears the first-show flag, so
                                    // cancelling lets the prompt appear again next time.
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

    public PowerManager.WakeLock wakeLock;

    public RelativeLayout insetContainer;
    public RelativeLayout bottomLayout;

    public TopBarLayer topBarLayer;
    public NoticeBottomLayer noticeBottomLayer;

    public GuideLayer guideLayer;
    public MapLayer mapLayer;

    public MmcLogger mmcAdapter = null;
    public MapAdapter mapAdapter = null;
    public MapGuideController mapController = null;

    public ImagePopupLayer imagePopupLayer = null;

    public AdvertisementLayer advertisementLayer = null;

    public TWOverSpeedAlertView overSpeedAlertView = null;
    public MainLayerAdapter mainLayer = null;

    public String dataPath = null;
    public String mapDataPath = null;

    public StyledTextHelper dialogHelper = null;
    public ActionDialog activeDialog = null;

    public boolean isPaused = false;
    public boolean isPaused2 = false;

    public boolean isMapsReady = false;

    public static final int MSG_BASE_100 = 100;
    public static final int MSG_BASE_102 = 102;

    public CustomVolumeDlg loadingDialog = null;
    public static final int MSG_CODE_10 = 10;

    public static final int MSG_CODE_991 = 991;
    public static final int MSG_STATE_36 = 36;

    public static final int MSG_CODE_35 = 35;
    public static final int MSG_CODE_37 = 37;

    public static final int REQUEST_CODE_12 = 12;

    public static final int REQUEST_CODE_999 = 999;
    public static final int ERROR_CODE_E = -69;

    @Override
    public int matchMapRoute(MapMatchResult mapMatchResult, MapMatchRequest request) {
        // A null request leaves mapID at -1, so the method returns 36 without reading
        // mapMatchResult.
        int mapID = -1;
        if(request !=null) mapID = request.mapId;

        // Worked example: angle 125 gives 125 / 10 = 12, 12 % 36 = 12, so 36 - 12 = 24. Angle 0
        // gives 36 and angle 355 gives 1. The result stays in 1..36 only for non-negative angles,
        // because Java's % keeps the sign of the dividend.
        int bSThemeType = mapID > 0 ? 36 - (mapMatchResult.angle / 10 % 36) : 36;
        return bSThemeType;
    }

    public static final int REQUEST_CODE_602 = 602;

    public static final int MSG_STATE_21 = 21;

    public static final int MSG_STATE_28 = 28;

    public static final int MSG_CLAUSE_CHECK = 18;

    public static DrivingMessageHandler pendingListener;

    public static final int MODE_TWO = 2;
    public static final int REQUEST_CODE_101 = 101;

    /**
     * findViews must run first, because the controller is built from the layers and the adapter
     * that findViews assigns.
     */
    public final boolean initMapController() {
        findViews();
        mapController = new MapGuideController(this, guideLayer, topBarLayer, mapLayer, overSpeedAlertView, mainLayer, noticeBottomLayer);
        AIRAdManager.INSTANCE.setMainAdLoadedCallback(() -> resumeMapView());

        insetContainer.setFocusableInTouchMode(false);
        return true;
    }

    public static HashMap<String, Boolean> flagCache;

    @Override
    public void restoreState(Bundle bundle, int playState) {
        if(bundle != null) {
            saveUserPoint(playState, bundle, false, 1);
        }
    }

    /**
     * Mode 1 deletes the tm directory only when it already exists as a directory. File.delete does
     * nothing on a directory that still has contents. Mode 0 creates the directory. Any other mode
     * leaves the disk as it is and only re-evaluates the flag below.
     */
    public final void developerMode(int mode) {
        StringBuilder builder = new StringBuilder().append(AppController.storagePath);
        String separator = File.separator;
        String mapDataPath = builder.append(separator).append("inavidata").append(separator).append("tm").toString();

        File file = new File(mapDataPath);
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

        // Config 10 follows the result of hasTmDirectory on the parent inavidata path, not the
        // mode argument.
        if(hasTmDirectory(AppController.storagePath + separator + "inavidata" + separator)){
            ConfigCache.getInstance().put(10, Boolean.TRUE);
            ToastUtil.makeToastWithDuration(this,"Developer Mode", 1).show();
        }
        else {
            ConfigCache.getInstance().put(10, Boolean.FALSE);
            ToastUtil.makeToastWithDuration(this,"User Mode", 1).show();
        }
    }

    /**
     * Returns false when any of the three layers is null, and initActivityState then stops before
     * starting location updates. mapLayer is not part of this check.
     */
    public final boolean bindLayers() {
        if(noticeBottomLayer == null || guideLayer == null || topBarLayer == null) {
            return false;
        }

        noticeBottomLayer.initialize(this, new MapClosedListener() {
            @Override
            public void onClosed() {
                MainLayerAdapter adapter = UIActivity.this.mainLayer;
                // The pending flag is set before the refresh so that refreshCardView sees it.
                adapter.reloadPending = true;
                adapter.refreshCardView();
            }
        });
        guideLayer.initialize(this, mapLayer);

        topBarLayer.bindViews(this);
        return true;
    }

    public final void scheduleAccuracyCheck(boolean singleCheck) {
        if(singleCheck) {
            // With singleCheck, the popup is requested after the timer fires on the main looper.
            // Otherwise the popup is shown at once.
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
        // Any mode other than 0 or 1 falls back to 0 before it is passed to the toast.
        if(mode != 1 && mode != 0) {
            position = 0;
        }

        ToastUtil.makeToastWithDuration(this, message, position).show();
    }

    @Override
    public void hideMenu() {
        // Both values are read once, so the two posted runnables and the insets callback all use
        // the same snapshot.
        final boolean b = isInMultiWindow();
        final int ii = getLayoutMode();
        if(mapLayer != null) {
            runOnUiThread(() -> setMapOption(ii, b));
        }

        if(topBarLayer != null) {
            runOnUiThread(() -> setTopBarOption(ii, b));
        }

        setInsetsListener((left, top, right, bottom) -> updateLayerOnUi(b, left, top, right, bottom));
    }

    public void setMmcEnabled(boolean enabled) {
        mmcAdapter.setEnabled(enabled);
    }

    /**
     * insetContainer must already be set. mapLayer is not looked up here, yet it is passed to
     * bringChildToFront below, so it has to be assigned before this runs.
     */
    public final void findViews() {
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
        mainLayer = new MainLayerAdapter(this, mainLayerView, navigationListener);

        overSpeedAlertView = insetContainer.findViewById(R.id.overSpeedAlertView);

        imagePopupLayer = bottomLayout.findViewById(R.id.imagePopupLayer);
        imagePopupLayer.setUIActivity(this);
        imagePopupLayer.hide();

        advertisementLayer = bottomLayout.findViewById(R.id.appExitAdLayer);
        advertisementLayer.hideAd();
        advertisementLayer.setListener(new AdvertisementLayer.Listener() {

            @Override
            public void onExit(@NonNull AdvertisementLayer.ExitType exitType) {
                if (exitType == AdvertisementLayer.ExitType.APP_EXIT) {
                    exitApp();
                } else if (exitType == AdvertisementLayer.ExitType.ROUTE_CANCEL) {
                    // For a route cancel, the analytics event and the destination log are sent
                    // before listeners get the cancel message.
                    AnalyticsLogger.getInstance().logEvent(DrivingRC.getCancelInfo());

                    sendDestinationLog(false);

                    AppMessage message = new AppMessage();
                    message.msgType = 4;
                    message.code = MessageCode.RP_MSG_ROUTEPLAN_CANCEL;
                    message.enabled = false;
                    notifyListeners(message);
                }
            }
        });
        mapAdapter = bottomLayout.findViewById(R.id.mapAdapter);
        mapAdapter.setVisibility(View.GONE);

        // Each bringChildToFront moves that child to the top, so the last call wins.
        // noticeBottomLayer ends up above mainLayerView, then mapLayer, guideLayer, topBarLayer,
        // imagePopupLayer, and advertisementLayer lowest among these.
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
        // Only the FILE error code gets the install-failure text. Every other code keeps the
        // server-communication text.
        if(errorCode == DownloadResultCodes.ErrorCode.FILE.getCode()) {
            errorMessage = "지도 설치 중 \n오류가 발생하였습니다.\n"
                    + "전원 재부팅 후 재설치를 권장합니다.\n"
                    + "이용에 불편을 드려 죄송합니다.";
        }

        ActionDialog actionDialog = new ActionDialog(this).setContents(errorMessage).setConfirmListener(new ClickCallback() {
            @Override
            public void onClick(View view) {
                // 0 is Activity.RESULT_CANCELED.
                setResult(0);
                finish();
            }
        });
        actionDialog.show();
    }

    @Override
    public boolean isRouteEqual(AppMessage message) {
        // Returns false when no static listener is registered or when the message is null.
        DrivingMessageHandler listener = pendingListener;
        if(listener != null && message != null) {
            return listener.dispatchMessage(message);
        }
        return false;
    }

    @Override
    public void showProgress() {
        // Both views are looked up on the calling thread. The method returns quietly if either one
        // is missing, and only the visibility change is posted to the UI thread.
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

    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public AudioFocusRequest audioFocusRequest = null;

    public int getMmcStatus(int property) {
        return mmcAdapter.getStatus(property, "");
    }

    public Handler delayHandler = new Handler();

    public final void initAdvertising() {
        AirAdSkpManager.initSdk();
        AirAdSkpManager.preloadAds(false);
    }

    public final void showServerErrorDialog() {
        ActionDialog actionDialog = new ActionDialog(this)
                .setContents("서버와 통신이 원활하지 않습니다.\n"
                        + "잠시 후 다시 시도해주세요.");
        // Back press is turned off, so the confirm button, which exits the app, is the way out of
        // this dialog.
        actionDialog.backPressEnabled = false;
        actionDialog.setConfirmListener(view -> exitApp()).show();
    }

    @Override
    public void setMapEnabled(boolean enable) {
        // Cancels a focus release that setSearchEnabled may have scheduled, so the release cannot
        // drop the focus requested here.
        if(delayHandler != null){
            delayHandler.removeCallbacks(abandonFocusTask);
        }

        // Enabling always requests focus. Disabling requests it only when voice auto volume is on.
        if(!enable && !AppPrefs.isVoiceAutoVolumeEnabled()){
            return;
        }

        AudioManager am = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // API 26 and above use an AudioFocusRequest with navigation-guidance attributes and
        // delayed gain. Older versions request transient, duckable focus on the player's stream
        // type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attrs = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();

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
            if(routePlan){
                layer.setVisibleType(AdvertisementLayer.VisibleType.SHOW_ROUTE_CANCEL);
            } else {
                layer.setVisibleType(AdvertisementLayer.VisibleType.SHOW_APP_EXIT);
            }
        }
    }

    public ActionDialog currentDialog;

    public final void applyServiceGateConfig() {
        ServiceGateConfig serviceGateConfig = ServiceGateCache.getInstance().getData();
        // Without cached service gate data the error dialog is shown, and nothing below runs.
        if(serviceGateConfig == null) {
            showServerErrorDialog();
            return;
        }

        disposeMainLayer();

        PreferenceManager2.getInstance().putBoolean2("keyPriterelOpen", serviceGateConfig.getHudOpenType());

        boolean onAir = serviceGateConfig.getOnAIRMode();
        // Config key 10 forces onAir to true, whatever the server sends.
        if(ConfigFlags.isConfigKey10()) {
            onAir = true;
        }
        ConfigCache.getInstance().put(331, onAir);

        boolean blackboxEnabled = false;
        boolean cameraEnabled = flagCache.get("camera");
        // Black box recording needs three things: the camera flag, a bb_flag of "1"
        // (case-insensitive), and a successful prepare. If the camera flag or prepare fails, the
        // side menu preference is cleared.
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

        // When the weekly hide is not in effect, the hidden-index list is cleared, so every banner
        // becomes eligible again.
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
                if (arrIdxHide.contains(idx)) {
                    continue;
                }

                isAdEnabled = TextUtils.equals(banner.getImageBannerParam(), "Y");
                if (isAdEnabled) {
                    // An idx that does not parse maps to -1, so all such banners share one key and
                    // the last image link wins.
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

            // The notice order is random on each call.
            if (items.size() > 1) {
                Collections.shuffle(items);
            }
        }

        noticeBottomLayer.setNoticeItem(items);
        // Notice images are fetched on a separate thread, after the item list has already been
        // handed to the layer.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadNoticeImages(bannerImageUrlIdxMap);
            }
        }).start();

        // Stored SNS preferences are cleared when the user is logged in and the server's login
        // info is "F".
        if (SocialMediaManager.getInstance().isLoggedIn() && TextUtils.equals(serviceGateConfig.getLoginInfo(), "F")) {
            SocialMediaManager.getInstance().clearSnsPreferences();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // User points load off the main thread. The toast is posted back to the UI thread,
                // and message 1 is sent whatever the load result.
                int loadState = loadUserPoints(UIActivity.this);
                if(loadState == UserPointManager.RESULT_FAILURE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.makeToastWithDuration(UIActivity.this, getString(R.string.userpoint_sync_complete), 1).show();
                        }
                    });
                }

                uiHandler.sendEmptyMessage(1);
            }
        }).start();
    }

    public void refreshBottomNotice() {
        // Config 333 true suppresses the bottom notice entirely.
        if((Boolean) ConfigCache.getInstance().get(333, Boolean.FALSE)) {
            return;
        }
        else {
            // Auto-scroll starts for a non-empty notice list when the notices changed or the
            // weekly hide is not active.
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
        // The partial wake lock is acquired with no timeout, so it stays held until it is
        // released.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName());
        wakeLock.acquire();

        ConfigCache.getInstance().put(141, Boolean.FALSE);
        ConfigCache.getInstance().put(139, Boolean.TRUE);
        ConfigCache.getInstance().put(140, Boolean.TRUE);
        ConfigCache.getInstance().put(132, Boolean.FALSE);

        dialogHelper = new StyledTextHelper(this);
        dialogHelper.setContext(this);

        PathUtils.init(this);
        createAppDirectories();
        // This passes the current mapDataPath and dataPath fields, which start as null.
        PathUtils.initDataPaths(mapDataPath, dataPath);
        RecentDestinations.getInstance().load();
        // A failed bind returns before location updates start and before message 16 is sent.
        if(!bindLayers()) {
            return;
        }

        startLocationUpdates();
        uiHandler.sendEmptyMessage(16);
    }

    @Override
    public void setSearchEnabled(boolean enabled) {
        if(!enabled && !AppPrefs.isVoiceAutoVolumeEnabled()) {
            return;
        }

        if(delayHandler != null) {
            // The focus release is delayed by 1100 ms, and a setMapEnabled call within that window
            // cancels it.
            delayHandler.postDelayed(abandonFocusTask, 1100L);
        }
    }

    public final void showUpdateErrorDialog(int errorState, boolean isFinished) {
        String msg;
        // Only the FileNotFound code gets the install-failure text. Other codes get a restart
        // message whose wording depends on isFinished. Every message ends with the code in
        // parentheses.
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
                setPrimaryDialog(UIActivity.this, dialog.setConfirmListener(view -> {
                    // When the download has finished, confirming resets the search. Otherwise it
                    // exits the app.
                    if(isFinished) {
                        resetSearch();
                    }
                    else {
                        exitApp();
                    }
                }));

                // This shows currentDialog rather than the local dialog.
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
}
