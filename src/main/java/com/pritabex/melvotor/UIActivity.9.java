package com.pritabex.melvotor;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import com.melvotor.activities.download.FullDownActivity;
import com.melvotor.activities.map.adapter.AdvertisementLayer;
import com.melvotor.activities.map.adapter.GuideLayer;
import com.melvotor.activities.map.adapter.ImagePopupLayer;
import com.melvotor.activities.map.adapter.MapGuideController;
import com.melvotor.activities.map.adapter.TopBarLayer;
import com.melvotor.activities.map.adapter.views.NoticeBottomLayer;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAdapter;
import com.melvotor.activities.route.RouteExtras;
import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.activities.setting.ActyAirSettingMain;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.map.MapView;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.core.NaviThread;
import com.melvotor.kt.HudConnector;
import com.melvotor.utils.AppPreferences;
import com.melvotor.utils.timer.TimerManager;
import com.melvotor.utils.timer.TimerId;
import com.pritabex.melvotor.activity.ActivityInitializer;
import com.pritabex.melvotor.activity.ModuleId;
import com.tw.zaldevel.ControlSmr;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import air.component.ActionDialog;
import air.component.DialogButtonListener;

public class UIActivity extends BaseActivity implements DialogInterface.OnKeyListener, MapActivityView {
    public static long lastTapTime;

    public final static int MSG_STATE_31 = 31;
    public final static int MSG_STATE_33 = 33;
    public final static int MSG_CODE_35 = 35;
    public final static int MSG_STATE_36 = 36;
    public final static int REQUEST_CODE_101 = 101;
    public final static int MSG_BASE_102 = 102;
    public final static int REQUEST_CODE_999 = 999;
    public final static int MODE_ON = 1;
    public final static int MODE_TWO = 2;
    public final static int REQUEST_CODE_993 = 993;
    public final static int MSG_CODE_988 = 988;

    public static MapActivityView sCallback;
    public TopBarLayer topBarLayer;
    public NoticeBottomLayer noticeBottomLayer;
    public GuideLayer guideLayer;

    public boolean isPaused2 = false;
    public boolean isReady = false;
    public boolean isMapsReady = false;

    public MapAdapter mapAdapter = null;
    public MapGuideController mapController = null;
    public NaviThread coreController = null;
    public ImagePopupLayer imagePopupLayer = null;
    public AdvertisementLayer advertisementLayer = null;
    public MainLayerAdapter mainLayer = null;

    public LocationSettingsHelper guideHelper = null;

    /**
     * Holds 0 until the first configuration change records a density.
     */
    public int lastDensityDpi = 0;
    public Toast toast = null;

    public ActivityHandler activityHandler = new ActivityHandler(this);

    /**
     * 네트워크 오류 다이얼로그에서 "다시시도" 버튼
     */
    public final void onRetryClick(View view) {
        // Retrying with a network connection posts message 26; without one, the dialog is just
        // closed.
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

        // DEVELLOG 1 and 2 broadcast a logging message and then fall through to the shared
        // handling below. 3 only refreshes the map and returns.
        if (requestCode == 105 && resultCode == 201 && data != null) {

            int develLog = data.getIntExtra("DEVELLOG", 0);

            if (develLog == 1) {
                MainMessage msg = new MainMessage();
                msg.msgType = 1;
                msg.code = MainMessageType.MMC_MSG_LOG_LOGGING;
                UIActivity.notifyListeners(msg);
            } else if (develLog == 2) {
                MainMessage msg = new MainMessage();
                msg.msgType = 1;
                msg.code = MainMessageType.MMC_MSG_LOGDRIVE;
                UIActivity.notifyListeners(msg);
            } else if (develLog == 3) {
                updateMapView();
                return;
            }
        }

        // Voice search results always end here. None of the shared result handling below runs for
        // request 115.
        if (requestCode == 115) {
            if (resultCode == RESULT_OK) {
                String useText = "";
                ArrayList<String> matches = data.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS);
                // A null result list leaves useText empty, so no search screen is opened.
                if (matches != null)
                    useText = matches.get(0);
                if (!TextUtils.isEmpty(useText)) {
                    Intent intentSearch = new Intent(this, ActySearchEntry.class);
                    intentSearch.putExtra("ExistRoute", DrivingRC.getInstance().hasExistRoute());
                    intentSearch.putExtra("logDrive", isGuidanceActive());
                    intentSearch.putExtra("enteringType", 3);
                    intentSearch.putExtra("enteringKeyword", useText);
                    startActivityForResult(intentSearch, 102);
                }
            }
            return;
        }
        // Request 135 is left out here because its own branch below sends the set-current message
        // for result 201 and handles 202 differently. Without this check, 135 with 201 would send
        // the message twice.
        if ((resultCode == 202 || resultCode == 201) && requestCode != 135) {
            sendSetCurrentMessage();
        }
        if (resultCode == 202 || resultCode == 201 || resultCode == 203 || resultCode == 219 || resultCode == 220 || resultCode == 100) {
            // These results re-enable the map UI. With config 130 or key 132 set, the whole layer
            // is updated; otherwise only the buttons are re-enabled.
            boolean controlBar = (Boolean) ConfigCache.getInstance().get(130, Boolean.FALSE);
            boolean naviPath = ConfigFlags.isConfigKey132();
            if (controlBar || naviPath) {
                updateMapLayer(false, true);
            } else {
                mapController.setButtonsEnabled(true, true);
            }
        }

        // Request 226 does not return here and goes on to the handling below.
        if (requestCode == 226 && data != null) {
            boolean possibleTryOpen = data.getBooleanExtra("possibleTryOpen", true);
            mainLayer.setMainLayerFlags(possibleTryOpen, false);
        }
        if (requestCode == 995) {
            return;
        } else if (requestCode == 998) {
            // On API 26 and above, the restart waits 600 ms. Below that, the delay is 0 and the
            // restart is only posted to the next turn of the main looper.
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
            // Without a network, the reply to request 996 is dropped and no message is sent.
            if (!checkNetworkConnected()) {
                return;
            }
            uiHandler.sendEmptyMessage(18);
            return;
        } else if (requestCode == 997) {
            if (resultCode == RESULT_OK) {
                requestRequiredPermissions();
            } else if (resultCode == RESULT_CANCELED) {
                dismissDialog();
            } else if (resultCode == 201) {
                resetSearch();
            }
            return;
        } else if (requestCode == 110) {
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

        if (requestCode == 141 && data.getBooleanExtra("restart", false)) {
            MainMessage msg = new MainMessage();
            msg.msgType = 6;
            msg.code = MainMessageType.MAIN_MSG_APP_RESTART;
            notifyListeners(msg);
            return;
        }
        if (requestCode == 142) {
            if (!AppPreferences.getInstance().getBoolean("keyAgreeContacts", false)) {
                AppPreferences.getInstance().putBoolean("keyIsFirstShowAIVoiceCall", false);
            }

            // Request 142 updates the AI voice call flag before the restart check, so the flag is
            // saved even when the app restarts.
            if (data.getBooleanExtra("restart", false)) {
                MainMessage msg = new MainMessage();
                msg.msgType = 6;
                msg.code = MainMessageType.MAIN_MSG_APP_RESTART;
                notifyListeners(msg);
                return;
            }
        }
        if (requestCode == 26) {
            uiHandler.sendEmptyMessage(10);
            return;
        }
        if (resultCode == 206) {
            MainMessage msg = new MainMessage();
            msg.msgType = 4;
            msg.code = MainMessageType.RP_MSG_ROUTEPLAN_CANCEL;
            msg.enabled = false;
            notifyListeners(msg);
            return;
        }

        if (resultCode == 207) {
            if (data == null) {
                return;
            }

            RouteCore route = data.getParcelableExtra(RouteExtras.extraRouteCore);
            if (route == null) {
                return;
            }
            // The simulation flag becomes mode 1, otherwise 0. In the non-simulation branch below,
            // value2 is therefore always 0.
            int mode = data.getBooleanExtra(RouteExtras.extraIsSimulation, false) ? 1 : 0;

            if (mode != 0) {
                int rtIdx = data.getIntExtra(RouteExtras.extraRouteSelectedIdx, 0);
                ArrayList<RouteCore> routes = data.getParcelableArrayListExtra(RouteExtras.extraRouteCoreArray);
                boolean isUsedSLCSPathData = data.getBooleanExtra(RouteExtras.extraRouteAvoidSchoolFlag, false);
                int ascSel = data.getIntExtra(RouteExtras.extraRouteAvoidSchoolSelectedIdx, 0);
                ArrayList<RouteCore> ascPathData = data.getParcelableArrayListExtra(RouteExtras.extraRouteAvoidSchoolCoreArray);

                HashMap<String, String> appliedPolygonIds = (HashMap<String, String>) data.getSerializableExtra(RouteExtras.extraRouteAvoidSchoolCandidate);
                // The avoid-school candidates are copied into a ConcurrentHashMap before they go
                // into the bundle.
                ConcurrentHashMap<String, String> ascTypes = new ConcurrentHashMap<String, String>(appliedPolygonIds);

                MainMessage msg = new MainMessage();
                msg.msgType = 1;
                msg.code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_START;
                msg.value1 = 1;
                Bundle extras = new Bundle();
                extras.putParcelable(RouteExtras.extraRouteCore, route);
                extras.putParcelableArrayList(RouteExtras.extraRouteCoreArray, routes);
                extras.putParcelableArrayList(RouteExtras.extraRouteAvoidSchoolCoreArray, ascPathData);
                extras.putInt(RouteExtras.extraRouteSelectedIdx, rtIdx);
                extras.putInt(RouteExtras.extraRouteAvoidSchoolSelectedIdx, ascSel);
                extras.putBoolean(RouteExtras.extraRouteAvoidSchoolFlag, isUsedSLCSPathData);
                extras.putSerializable(RouteExtras.extraRouteAvoidSchoolCandidate, ascTypes);

                msg.extras = extras;
                notifyListeners(msg);
            } else {
                // The plan option returned by the route is stored under the second key only when
                // it differs from the saved one, whose default is "recommendation".
                String optionType = AppPreferences.getInstance().getString("keyRoutePlanOpt", "recommendation");
                if (!route.getOptiontype().equals(optionType)) {
                    AppPreferences.getInstance().putString("keyRoutePlanOpt1", route.getOptiontype());
                }

                // The requested status is set before the start-guide message is broadcast, so
                // listeners see ROUTE_PLAN_RESULT when they handle it.
                NaviStatusManager.getInstance().setRequestedStatus(AppState.ROUTE_PLAN_RESULT);

                MainMessage msg = new MainMessage();
                msg.msgType = 2;
                msg.code = MainMessageType.GUIDANCE_MSG_START_ROUTE_GUIDE;
                msg.value1 = 0;
                msg.value2 = mode;
                Bundle extras = new Bundle();
                extras.putParcelable(RouteExtras.extraRouteCore, route);
                msg.extras = extras;
                notifyListeners(msg);
            }

            // When the guide layer is missing, this return also skips the request-code handling
            // further down. When it is present, execution goes on to that handling after the
            // refresh.
            if (guideLayer == null) {
                return;
            }

            guideLayer.refresh();
            showMuteWarning();

        } else if (requestCode == 35) {
            if (resultCode == 209) {
                AppPreferences.getInstance().putInt("keyMapDownType", 1);
                AppPreferences.getInstance().putBoolean("keyIsMapFullDown", false);
                Message msg = Message.obtain();
                msg.what = 11;
                msg.arg1 = 0;
                uiHandler.sendMessage(msg);
            } else if (resultCode == 210) {
                Intent i = new Intent();
                i.putExtra("down_type", 1);
                i.putExtra("from", 0);
                i.setClass(this, FullDownActivity.class);
                // The full download result comes back as request 36 and is handled by the branch
                // below.
                startActivityForResult(i, 36);
            } else if (resultCode == RESULT_CANCELED) {
                dismissDialog();
            }
        } else if (requestCode == 36) {
            ControlSmr ctrlSmr = PathUtils.getSmrControl();
            MapView mapView = PathUtils.mapService;
            if (resultCode == RESULT_OK) {
                if (ctrlSmr != null) {
                    ctrlSmr.RunStart(true);
                }
                AppPreferences.getInstance().putBoolean("keyIsMapFullDown", true);
                resetSearch();
            } else if (resultCode == RESULT_CANCELED) {
                if (ctrlSmr != null) {
                    ctrlSmr.RunStart(false);
                }
                // A cancelled full download with download type 0 (also the default) reopens the
                // map download. Otherwise the search is reset only when the download was opened
                // with "from" 0.
                if (AppPreferences.getInstance().getInt("keyMapDownType", 0) == 0) {
                    openMapDownload();
                } else if (data != null && data.getIntExtra("from", 0) == 0) {
                    resetSearch();
                }
            }
            return;
        } else if (requestCode == 143) {
            Set<String> notiListeners = NotificationManagerCompat.getEnabledListenerPackages(this);
            // AI voice call is switched off unless this package is among the enabled notification
            // listeners; a null set counts as not enabled.
            if (notiListeners == null || !notiListeners.contains(getPackageName())) {
                AppPreferences.getInstance().putBoolean("keyAiVoiceCallOnoff", false);
            }
            return;
        } else if (requestCode == 135) {
            if (resultCode == 202) {
                try {
                    Serializable obj = data.getSerializableExtra("BUNDLE_KEY_RESTORE_NAVI_STATUS");
                    // Only a value that really is an AppState is applied. Any failure reading the
                    // extra is ignored, and the timer below is still scheduled.
                    if (obj instanceof AppState) {
                        NaviStatusManager.getInstance().setRequestedStatus((AppState) obj);
                    }
                } catch (Exception ignore) {
                }
                // The DP_MSG_SETCURRENT_ON broadcast is delayed five seconds through the
                // RETURN_GUIDE_MODE timer. onBackPressed cancels that same timer when the user
                // returns earlier.
                TimerManager.getInstance().schedule(TimerId.RETURN_GUIDE_MODE, TimerId.FIVE_SECONDS, TimerId.ZERO, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);

                        MainMessage msgs = new MainMessage();
                        msgs.msgType = 3;
                        msgs.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                        UIActivity.notifyListeners(msgs);
                    }
                });
            } else if (resultCode == 201) {
                sendSetCurrentMessage();
            }
        } else if (requestCode == 149) {
            MainMessage msgs = new MainMessage();
            msgs.msgType = 3;
            msgs.code = MainMessageType.DP_MSG_CAR_GROUP_STATE;
            UIActivity.notifyListeners(msgs);

            DrivingRC.getInstance().savePrevRouteCore();
        } else if (requestCode == 233) {
            if (resultCode == RESULT_CANCELED) {
                ActionDialog dialog = new ActionDialog(this)
                        .setMessage("\ud574\ub2f9 \uae30\ub2a5\uc744 \uc0ac\uc6a9\ud558\uc2dc\ub824\uba74\n\uc124\uc815 \uba54\ub274\uc5d0\uc11c \uad8c\ud55c\uc744 \ud5c8\uc6a9\ud574 \uc8fc\uc138\uc694");
                dialog.wrap = false;
                dialog.setButtons("\ucde8\uc18c", "Bluetooth \uc124\uc815").setListener(new DialogButtonListener() {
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
                HudConnector.getInstance().loadAutoConnectSettings();
            }
        } else {

            // Any request code not handled above ends up here. Without a core controller, a
            // request dialog is shown and nothing else runs.
            if (coreController == null) {
                showRequestDialog(5, true);
                return;
            }
            if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.UI) {
                mapAdapter.reloadMap();
                // Config 117 selects SIMUL_DRIVE; otherwise the status returns to GUIDE.
                NaviThread.setNaviStatus(((Boolean) ConfigCache.getInstance().get(117, Boolean.FALSE)).booleanValue() ? AppState.SIMUL_DRIVE : AppState.GUIDE);
            }
        }

        // Request code 0 skips this block and goes straight to the broadcast at the end. Of the
        // nonzero codes, only 114 and 101 fall through to that broadcast; every other path in this
        // block returns first.
        if (requestCode != 0) {

            // For request 111, every result refreshes the map layer. Result 202 broadcasts
            // set-current only when "close" is true (the default), while 201 always broadcasts.
            if (requestCode == 111) {
                if (resultCode == 202) {

                    updateMapLayer(false, true);

                    if (data != null && data.getBooleanExtra("close", true)) {
                        MainMessage msg = new MainMessage();
                        msg.msgType = 3;
                        msg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                        msg.value1 = 1;
                        msg.value2 = 1;
                        UIActivity.notifyListeners(msg);
                    }
                } else if (resultCode == 201) {

                    updateMapLayer(false, true);

                    MainMessage msg = new MainMessage();
                    msg.msgType = 3;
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

                // These codes close the main layer. The saved search state is kept only for
                // results 219 and 220.
                if (requestCode == 125 || requestCode == 144 || requestCode == 230 || requestCode == 105) {
                    if (requestCode == 105 || requestCode == 230) {
                        topBarLayer.hideTopBar();
                    }
                    disposeMainLayer();

                    if (resultCode != 219 && resultCode != 220) {
                        AppPreferences.getInstance().setSearchState(null, null);
                    }

                    if (requestCode == 144) {
                        showAiVoiceCallDialog();
                    }
                }

                if (resultCode == 205) {
                    dismissDialog();
                } else if (resultCode == 201) {
                    if (requestCode == 140) {
                        updateAiVoiceCall(false);
                    }
                } else if (resultCode == 208) {
                    Intent intent = new Intent(this, ActyAirSettingMain.class);
                    intent.putExtra("directSetting", 1);

                    // Result 208 reopens settings under request 125, so its result comes back
                    // through this same branch.
                    startActivityForResult(intent, 125);
                } else if (resultCode == 212 || resultCode == 204) {
                    if (data != null) {
                        resetSearch();
                    }
                } else if (resultCode == 216) {
                    setSplitMode(0);
                } else if (resultCode == 215) {
                    setSplitMode(1);
                } else if (resultCode == 217) {
                    confirmVoiceDataToggle();
                } else {
                    MainMessage msg = new MainMessage();
                    msg.msgType = 3;
                    msg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                    msg.value1 = 1;
                    msg.value2 = 1;
                    UIActivity.notifyListeners(msg);

                    if (requestCode == 140) {
                        updateAiVoiceCall(false);
                    }
                    // Request 102 returns before the notice refresh and before config 141 is set.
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
        msg.msgType = 3;
        msg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
        // Only result 228 is passed on in value1; any other result leaves value1 at its default.
        if (resultCode == 228) {
            msg.value1 = 228;
        }
        UIActivity.notifyListeners(msg);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the activity is ready and while the progress area is showing.
        if (!isReady) {
            return;
        }

        View v = findViewById(R.id.progressArea);
        if (v != null && v.getVisibility() == View.VISIBLE) {
            return;
        }
        // Each press closes only the topmost open overlay, in this order: image popup, notice,
        // then advertisement.
        if (imagePopupLayer != null && imagePopupLayer.isOpened()) {
            imagePopupLayer.hide();
            return;
        }
        if (noticeBottomLayer != null && noticeBottomLayer.isOpened()) {
            noticeBottomLayer.closeWithType(NoticeBottomLayer.NoticeCloseType.OutClose);
            return;
        }
        if (advertisementLayer != null && advertisementLayer.isOpened()) {
            advertisementLayer.hideAd();
            // After the advertisement closes, a visible guide layer is hidden after five seconds.
            if (guideLayer != null && guideLayer.isVisible()) {
                guideLayer.hideWithDelay(TimerId.FIVE_SECONDS);
            }

            return;
        }
        // With config 117 set, back handling is left to the simulation listeners and nothing below
        // runs.
        boolean simulationAvailable = (Boolean) ConfigCache.getInstance().get(117, Boolean.FALSE);
        if (simulationAvailable) {
            MainMessage msg = new MainMessage();
            msg.msgType = 3;
            msg.code = MainMessageType.DP_MSG_BACKKEY_ON_SIMUL;
            UIActivity.notifyListeners(msg);
            return;
        }
        boolean isSimulationGuide = mapController.isSimulating();

        AppState currentNaviStatus = NaviStatusManager.getInstance().getCurrentStatus();

        // Back while the map is moved by hand returns to the current position at once. The
        // five-second RETURN_GUIDE_MODE timer, if pending, is cancelled so it does not fire a
        // second return later.
        if (!isSimulationGuide && currentNaviStatus == AppState.MAP_MOVE) {
            if (TimerManager.getInstance().isRunning(TimerId.RETURN_GUIDE_MODE)) {
                TimerManager.getInstance().cancel(TimerId.RETURN_GUIDE_MODE);
            }
            MainMessage msg = new MainMessage();
            msg.msgType = 3;
            msg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
            UIActivity.notifyListeners(msg);
            return;
        }
        ToastHelper.dismissToast();
        if ((Boolean) ConfigCache.getInstance().get(130, Boolean.FALSE)) {
            if (guideLayer != null) {
                guideLayer.refreshMainPanel();
            }
            return;
        }
        // A tag of the form "x|y" puts the text after the first "|" back as the route: "a|b" gives
        // route "b" and "a|" gives an empty route. A "|" at index 0 is ignored. The tag is always
        // cleared, and back goes no further.
        String tag = NavigationPath.getInstance().getTag();
        if (tag != null) {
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

        if (!isBackAvailable()) {
            return;
        }
        if (currentNaviStatus == AppState.MAP_MOVE || currentNaviStatus == AppState.GUIDE || currentNaviStatus == AppState.READY) {
            if (simulationAvailable) {
                return;
            }
            // Outside simulation, back stops guidance when a route exists and otherwise only
            // re-enables the map buttons. During simulation it stops guidance with false.
            if (!isSimulationGuide) {
                if (DrivingRC.getInstance().hasExistRoute()) {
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
        // lastDensityDpi is 0 until the first call, so the first change never counts as a density
        // change. Later, a change from 420 to 480 does.
        boolean densityChanged = prevDensityDpi != 0 && newConfig.densityDpi != prevDensityDpi;
        lastDensityDpi = newConfig.densityDpi;

        int orientation = newConfig.orientation;
        // The layout is rotated only for landscape or portrait. A NullPointerException from the
        // rotate or reload call is swallowed so the rest of this handler still runs.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE
                || orientation == Configuration.ORIENTATION_PORTRAIT) {
            boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
            try {
                onRotateLayout(isLandscape, densityChanged);
                ensureMapReload();
            } catch (NullPointerException NPE) {
            }
        }

        if (isMapsReady) {
            // The view angle and map level are reset only once the MAPS module is initialized.
            if (ActivityInitializer.isInitialized(ModuleId.MAPS)) {
                applyMaxViewAngle();
                resetMapLevel();
            }

            MapGuideController mapController = this.mapController;
            if (mapController != null) {
                mapController.onConfigurationChanged(newConfig);
            }
        }

        // The map layer is refreshed on every configuration change, whether or not the maps are
        // ready.
        updateMapLayer(false, true);
    }

}
