package com.pritabex.melvotor;

import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import androidx.core.content.ContextCompat;
import com.melvotor.activities.map.adapter.MapGuideController;
import com.melvotor.activities.search.view.SearchResultView;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.map.DayNightManager;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.map.MapView2;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.servicegate.data.PopupItem;
import com.melvotor.adapter.servicegate.data.ServiceGateConfig;
import com.melvotor.appwidget.TbtMiniPopup;
import com.melvotor.core.NaviThread;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.databuilder.voice.VoiceGuideManager;
import com.melvotor.download.DownloadManager;
import com.melvotor.download.DownloadResultCodes;
import com.melvotor.download.MapDataUpdater;
import com.melvotor.download.data.DownloadInfo;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.PermissionHelper;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import air.component.ActionDialog;

/**
 * Activity hosting the map and guidance screens. Its static helpers drive map data checks,
 * downloads and voice prompts, and report results to the handler they are given as message codes.
 */
public class UIActivity extends BaseActivity implements DialogInterface.OnKeyListener, MapActivityView {

    /**
     * Starts true, which means the optional permission groups are not requested until this is
     * cleared.
     */
    public static boolean isAppVisible = true;
    public static final int MSG_LOAD_LOCAL_DATA = 13;
    public static final int MSG_RETRY_LOAD = 17;
    public static final int ERROR_CODE_D = -68;
    public static final int ERROR_CODE_E = -69;
    public static final int REQUEST_CODE_PRIMARY = 19840716;
    public static final int REQUEST_CODE_SECONDARY = 19840717;
    public static boolean isLocationReadyFlag;
    public static final int MSG_STATE_22 = 22;
    public static HashMap<String, Boolean> featureFlags;
    /**
     * Time of the last type 3 prompt in milliseconds, shared across instances for the 10 s
     * throttle.
     */
    public static long lastTapTime;
    /**
     * Time of the last type 4 prompt in milliseconds, shared across instances for the 1 s
     * throttle.
     */
    public static long lastLocationTime;
    public static final int MSG_FILE_NOT_FOUND = 30;
    public static final int MSG_SHOW_ROUTE = 34;
    public static final int MSG_CODE_35 = 35;
    public static final int MSG_BASE_102 = 102;
    public static final int REQUEST_CODE_999 = 999;
    public static final int MSG_OK = 0;
    public static final int ERROR_CODE_NETWORK = 603;
    public static final int MODE_OFF = 0;
    public static final int MODE_TWO = 2;
    public static final int REQUEST_CODE_993 = 993;
    public static final int FLAG_THREE = 3;
    public static boolean guideDisplayed;
    public static boolean viewsInitialized;
    public static DrivingMessageHandler pendingListener;
    public static final int MSG_CODE_10 = 10;
    public static MapActivityView sCallback;
    public AudioManager.OnAudioFocusChangeListener audioFocusListener;
    public Intent pendingIntent;
    public boolean mIsTTSAvailable = false;
    public MapAdapter mapAdapter = null;
    public MapGuideController mapController = null;
    public String currentPath = "";
    public TbtMiniPopup appWidget = null;
    public int audioFocusState = 0;
    public AudioFocusRequest audioFocusRequest = null;

    // Check the safe guide data version and extract it when it is outdated
    public static void checkSafeGuideData(MapActivityView mapActivityView, Handler handler) {
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }
        String assetVersion = FileUtil.readGuidePointVersion();
        String newVersion = downloadInfo.getGp_info().getGp_ver();
        // Identical, non-empty versions skip extraction and report success as 11 with arg1 0. An
        // empty local version always falls through to extraction.
        if (!TextUtils.isEmpty(assetVersion) && TextUtils.equals(assetVersion, newVersion)) {
            Message message = Message.obtain();
            message.what = 11;
            message.arg1 = 0;
            handler.sendMessage(message);
            return;
        }
        mapActivityView.refreshUi();
        // Without an extract path this returns after refreshUi and sends no result message.
        if (TextUtils.isEmpty(downloadInfo.getGp_info().getGp_extractPath())) {
            return;
        }
        new MapDataUpdater().extractMapData(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // showProgress runs for every callback, before the result is inspected.
                mapActivityView.showProgress();
                // A null result is handled like a generic failure: a dialog that Back cannot
                // close, plus message 37.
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
                    // A missing safe guide URL is not treated as an error. It reports the same
                    // 11/0 success as an up-to-date version.
                    if (what == DownloadResultCodes.ErrorCode.SafeGuideUrlNotFound.getCode()) {
                        Message message1 = Message.obtain();
                        message1.what = 11;
                        message1.arg1 = 0;
                        handler.sendMessage(message1);
                        return;
                    }
                    // FileNotFound is forwarded as message 30, with the code in arg1, instead of
                    // showing the dialog.
                    if (what == DownloadResultCodes.ErrorCode.FileNotFound.getCode()) {
                        Message message1 = Message.obtain();
                        message1.what = 30;
                        message1.arg1 = what;
                        handler.sendMessage(message1);
                        return;
                    }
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
        LocationInfo currentLocation = LocationManager2.getInstance().getCurrentLocation(1);
        DownloadInfo mapDownloadInfo = DownloadManager.getInstance().getDownloadInfo();
        // Return codes: -1 means no download info, -67 means no usable map URL, -66 means the map
        // view reported an error, and 0 means ready.
        if (mapDownloadInfo == null) {
            return -1;
        }
        String smdcUrl = mapDownloadInfo.getMap_info().getSmdcUrl();
        String aeroUrl = mapDownloadInfo.getAeroInfo().getAero_url();
        // A URL of a single character is treated as absent.
        if (smdcUrl != null && smdcUrl.length() > 1) {
            boolean hasLocalMapData = hasMapData();
            String storagePath1 = PathUtils.getStoragePath(PrefKeys.StoragePathKey.ETC.getValue());
            String storagePath2 = PathUtils.getStoragePath(PrefKeys.StoragePathKey.MAPDATA.getValue());
            String storagePath3 = PathUtils.getStoragePath(PrefKeys.StoragePathKey.AERO.getValue());
            ServiceGateConfig serviceGateConfig = ServiceGateCache.getInstance().getData();
            String someUrl1 = serviceGateConfig.getDp_event_url();
            String someUrl2 = serviceGateConfig.getCtt_idx_url();
            String someUrl3 = serviceGateConfig.getCtt_speed_url();
            String someFlag = serviceGateConfig.getDp_flag();
            boolean isTutorialCompleted = PreferenceManager2.getInstance().getBoolean("keyTutorialCompleted", false);
            // An active lifecycle counts as a completed tutorial, so the theme reset below is
            // skipped.
            if (AppController.isLifecycleActive()) {
                isTutorialCompleted = true;
            }
            int currentTheme = AppPrefs.getSpecialMapTheme();
            // Before the tutorial is completed, special themes 1 to 3 fall back to theme 0.
            if (!isTutorialCompleted && currentTheme == 1) {
                AppPrefs.setSpecialMapTheme(0);
            } else if (!isTutorialCompleted && currentTheme == 2) {
                AppPrefs.setSpecialMapTheme(0);
            } else if (!isTutorialCompleted && currentTheme == 3) {
                AppPrefs.setSpecialMapTheme(0);
            }
            mapView.getMapController().setDPI(displayDpi);
            mapView.showPoi(mapActivityView, storagePath2, storagePath1, smdcUrl, someUrl1, someUrl2, someUrl3,
                    currentLocation.x, currentLocation.y, hasLocalMapData, someFlag, storagePath3, aeroUrl,
                    1, false);
            // On failure the map view is left unconfigured, and PathUtils.mapView is not assigned.
            if (mapView.getErrCode() != 0) {
                return -66;
            }
            mapView.getMapController().setCTTWidth(8);
            int carTypeIndex = PreferenceManager2.getInstance().getInt("keyMySetCarImage", 0);
            mapView.getMapController().carGroup(carTypeIndex);
            // Car type 8 is used where it is dark at the current position, and 4 otherwise.
            mapView.getMapController().carType(DayNightManager.getInstance().isDarkAtCurrentPosition() ? 8 : 4);
            mapView.getMapController().setGroupState(0);
            // The view is configured but kept hidden. Making it visible is left to the caller.
            mapView.setVisibility(View.GONE);
            if (mapActivityView.getResources().getBoolean(R.bool.isTablet)) {
                mapView.getMapController().setCarScale(1.1f);
            } else {
                mapView.getMapController().setCarScale(MapAdapter.getCarSizeScale());
            }
            PathUtils.mapView = mapView;
            return 0;
        }
        return -67;
    }

    public static void invokeInitViews(UIActivity activity) {
        activity.initViews();
    }

    public static void dispatchMapDownType(Handler handler) {
        // Load map download type from preferences
        int flag = PreferenceManager2.getInstance().getInt("keyMapDownType", 0);
        // When local map data exists, the type is forced to 2 and marked as a full download,
        // whatever was stored before.
        if (hasMapData()) {
            PreferenceManager2.getInstance().putInt2("keyMapDownType", 2);
            PreferenceManager2.getInstance().putBoolean2("keyIsMapFullDown", true);
            flag = PreferenceManager2.getInstance().getInt("keyMapDownType", 2);
        }
        // Process map download type
        if (flag == 0) {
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
        activity.loadMap();
    }

    public static Intent getPendingIntent(UIActivity activity) {
        return activity.pendingIntent;
    }

    public static void deleteMapDirs() {
        String appDataPath = AppController.appDataPath;
        String separator = File.separator;
        // Removes both the download descriptors and the map data, leaving other app data in place.
        FileUtil.deleteRecursively(appDataPath + separator + "downxml");
        FileUtil.deleteRecursively(AppController.appDataPath + separator + "mapdata");
    }

    // Play a voice prompt; types 3 and 4 are throttled to one per 10 s and 1 s
    public static boolean playVoiceGuide(int type) {
        // A muted or busy player returns before any timestamp is updated, so a skipped prompt does
        // not restart the throttle window.
        if (AppPrefs.isVoiceMuted()) {
            return false;
        }
        if (AudioPlayer.isPlaying) {
            return false;
        }
        if (type == 3) {
            long currentTimeMillis = System.currentTimeMillis();
            // Boundary counts as too soon: with a previous prompt at 0 ms, a call at 10000 ms is
            // rejected and one at 10001 ms plays.
            if (currentTimeMillis - lastTapTime <= 10000L) {
                return false;
            }
            lastTapTime = currentTimeMillis;
        } else if (type == 4) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - lastLocationTime <= 1000L) {
                return false;
            }
            lastLocationTime = currentTimeMillis;
        }
        // Types other than 3 and 4 are never throttled here.
        VoiceGuideManager.getInstance().play(type);
        return true;
    }

    public static void invokeSetNavigationMode(UIActivity activity, boolean enabled) {
        activity.setNavigationMode(enabled);
    }

    public static void verifyMapData(MapActivityView controller, Handler messageHandler) {
        String appDataPath = AppController.appDataPath;
        String separator = File.separator;
        // The leftover mapdata_remove folder is deleted first, even when the download info turns
        // out to be null.
        FileUtil.deleteRecursively(appDataPath + separator + "mapdata_remove");
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }
        // Status "T", in any case, shows the switch dialog. It also sends 36 at once, without
        // waiting for the user to confirm.
        if (downloadInfo.getMap_info().getMap_status().compareToIgnoreCase("T") == 0) {
            new ActionDialog(controller.getContext())
                    .setContents("\ucd5c\uc801\ud654\ub41c \uae38\uc548\ub0b4\ub97c \uc704\ud574 \ubbf8\ub9ac \ubc1b\uc740 \uc9c0\ub3c4\uac00 \uc2e4\uc2dc\uac04 \uc5c5\ub370\uc774\ud2b8 \ub418\ub294 \uc9c0\ub3c4\ub85c \uc804\ud658\ub429\ub2c8\ub2e4.")
                    .setConfirmListener(v -> onMapDownClicked(messageHandler, v)).show();
            messageHandler.sendEmptyMessageDelayed(36, 0L);
            return;
        }
        // With no map data path, all map folders are removed, 13 is sent and the download type is
        // reset to 0.
        if (!TextUtils.isEmpty(FileUtil.getMapDataPath())) {
            String mapVersion = FileUtil.readMapVersion(true);
            // A missing or mismatched version removes only mapdata/mrdata and sends 10. Only a
            // matching version goes on to the safe guide check.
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
        String mapVersion = FileUtil.readMapVersion(true);
        // An unreadable local version wipes the whole mapdata directory and sends 10. This check
        // runs before the download info is looked up.
        if (TextUtils.isEmpty(mapVersion)) {
            FileUtil.deleteRecursively(AppController.appDataPath + separator + "mapdata");
            messageHandler.sendEmptyMessage(10);
            return;
        }
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo();
        if (downloadInfo == null) {
            return;
        }
        // Only the first six characters of the local version are compared, and they may appear
        // anywhere in the server version. For example, a local "123456789" matches a server
        // "X123456". The local version must have at least six characters, or substring throws.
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
        // The running timer is cancelled first, so at most one auto-reroute timer is active.
        if (timerManager.isRunning(timerId)) {
            TimerManager.getInstance().cancel(timerId);
        }
        TimerManager timerManager2 = TimerManager.getInstance();
        int interval = TimerId.FIVE_MINUTES;
        // The same five-minute value is passed for both timing arguments. Ticks go to the route
        // thread's handler.
        timerManager2.start(timerId, interval, interval, routeThread.getHandler());
    }

    public static void invokeStartGuidance(UIActivity activity) {
        activity.startGuidance();
    }

    public static void downloadDefaultMapData(MapActivityView controller, Handler messageHandler) {
        MapDataUpdater mapUpdater = new MapDataUpdater();
        controller.refreshUi();
        controller.stopNavigation();
        // The callback runs on the main looper, so the controller calls and toasts below run on
        // the UI thread.
        mapUpdater.startDownload(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                int downloadCode = msg.what;
                controller.showProgress();
                controller.clearGuidance();
                if (downloadCode == 0) {
                    ToastUtil.makeToastWithDuration(controller.getContext(),
                            "\ucd08\uae30 \ub370\uc774\ud130\ub97c \ub2e4\uc6b4\ub85c\ub4dc \ud558\uc600\uc2b5\ub2c8\ub2e4.",
                            0).show();
                    controller.showProgress();
                    // A successful download is recorded as type 1 and not a full download, which
                    // dispatchMapDownType later maps to message 27.
                    PreferenceManager2.getInstance().putInt2("keyMapDownType", 1);
                    PreferenceManager2.getInstance().putBoolean2("keyIsMapFullDown", false);
                    Message completeMsg = Message.obtain();
                    completeMsg.what = 11;
                    completeMsg.arg1 = 0;
                    messageHandler.sendMessage(completeMsg);
                    return;
                }
                ToastUtil.makeToastWithDuration(controller.getContext(), "\ucd08\uae30 \ub2e4\uc6b4\ub85c\ub4dc \uc2e4\ud328", 0).show();
                Message errorMsg = Message.obtain();
                errorMsg.what = 11;
                // Failure is reported as message 11 with arg1 -107, the same code that
                // downloadInitialMapData uses.
                errorMsg.arg1 = -107;
                messageHandler.sendMessage(errorMsg);
            }
        });
    }

    public static void invokeUpdateUi(UIActivity activity) {
        activity.updateUi();
    }

    public static int getLocationMode(ContextWrapper context) {
        // Returns -1 when the location_mode setting does not exist.
        int result = -1;
        try {
            result = Settings.Secure.getInt(context.getContentResolver(), "location_mode");
        } catch (Settings.SettingNotFoundException e) {
        }
        return result;
    }

    public static String getCurrentPath(UIActivity activity) {
        return activity.currentPath;
    }

    /**
     * The returned path always ends with a separator.
     */
    public static String getAppRootPath(ContextWrapper context) {
        String root = getStorageRoot(context);
        String separator = File.separator;
        return root + separator + context.getString(R.string.app_path_directory_name) + separator;
    }

    public static void invokeProcessSearchIntent(UIActivity activity, Intent intent, SearchResultView resultView,
            boolean fromSearch, String keyword, boolean showResult) {
        activity.processSearchIntent(intent, resultView, fromSearch, keyword, showResult);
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

    public static ArrayList<String> getRequiredPermissions(ContextWrapper context) {
        ArrayList<String> permissions = new ArrayList<>();
        PermissionHelper.addIfNotGranted(context, permissions, "android.permission-group.LOCATION");
        PermissionHelper.addIfNotGranted(context, permissions, "android.permission-group.STORAGE");
        PermissionHelper.addIfNotGranted(context, permissions, "android.permission-group.PHONE");
        PermissionHelper.addIfNotGranted(context, permissions, "android.permission-group.CONTACTS");
        // The notifications group is only requested on API 33 and above.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionHelper.addIfNotGranted(context, permissions, "android.permission-group.NOTIFICATIONS");
        }
        // Camera, microphone and SMS are only added while the app is not visible, and only for
        // features the user has agreed to.
        if (!isAppVisible) {
            if (PreferenceManager2.getInstance().getBoolean("keyAgreeCamera", false)) {
                PermissionHelper.addIfNotGranted(context, permissions, "android.permission-group.CAMERA");
            }
            if (PreferenceManager2.getInstance().getBoolean("keyAgreeAudio", false)) {
                PermissionHelper.addIfNotGranted(context, permissions, "android.permission-group.MICROPHONE");
            }
            if (PreferenceManager2.getInstance().getBoolean("keyAgreeSMS", false)) {
                PermissionHelper.addIfNotGranted(context, permissions, "android.permission-group.SMS");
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
        // Returns null for a missing config, a missing or empty list, or no match.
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
        for (PopupItem popup : popups) {
            String type = popup.getPopup_type();
            // The first entry with a non-empty type matching case-insensitively wins. Entries
            // without a type are skipped.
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
                // Unlike downloadDefaultMapData, success here leaves the stored download type and
                // full-download flag untouched.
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
        return activity.isServiceReady();
    }

    public static String getStorageRoot(ContextWrapper context) {
        String root = null;
        File[] files = ContextCompat.getExternalFilesDirs(context, null);
        // Uses the first external files directory. An empty array or a null first entry falls back
        // to building Android/data/<package>/files under the external storage directory.
        if (files.length > 0) {
            File file = files[0];
            if (file != null) {
                root = file.getAbsolutePath();
            }
        }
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
        // -68 shows the init error and -1 shows a toast with arg1 and then finishes. 0 starts the
        // main screen only when map init has not failed. All other codes are ignored.
        if (what != -68) {
            if (what != -1) {
                if (what == 0 && !isMapInitFailed()) {
                    mapController.initialize(true, true);
                    UIActivity activity = this;
                    // Posting defers showMainScreen until after initialize has returned and the
                    // current message has finished. The Handler is bound to the calling thread's
                    // looper.
                    new Handler().post(() -> activity.showMainScreen());
                }
            } else {
                ToastUtil.makeToastWithDuration(this,
                        "\ub0b4\ube44\uac8c\uc774\uc158 \ucd08\uae30\ud654\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4. ("
                        + appMessage.arg1 + ")", 1).show();
                finish();
            }
        } else {
            showInitError(-68, false);
        }
    }

    public static void setListener(MapActivityView drivingObserver) {
        sCallback = drivingObserver;
    }

    public static boolean invokeHandleIntent(UIActivity activity, Intent intent) {
        return activity.handleIntent(intent);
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
    public static boolean broadcastMessage(AppMessage msg) {
        MapActivityView listener = sCallback;
        // The callback sees every message, including null. Only the pending listener's result is
        // returned.
        if (listener != null) {
            listener.isRouteEqual(msg);
        }
        DrivingMessageHandler driving = pendingListener;
        if (driving != null && msg != null) {
            return driving.dispatchMessage(msg);
        }
        // False when no pending listener is registered or the message is null.
        return false;
    }

    public static void invokeReleaseResources(UIActivity activity) {
        activity.releaseResources();
    }
}
