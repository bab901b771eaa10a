/*
 * Turns MainMessage events into actions on the navigation screen, the map view, the simulation and
 * log recorder, the shared route state in DrivingRC, and app timers and dialogs. dispatchMessage
 * picks a handler family by message type, and each family compares the message code and calls one
 * action method. Several actions build new messages and either pass them straight back into
 * dispatchMessage or queue them through UIActivity.sendMessage to run later. State is shared
 * mostly through numbered ConfigCache keys and preferences, while the handler itself keeps the
 * last start and goal flag positions, the last group display state and the open RTM popup.
 */
package com.pritabex.melvotor;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.melvotor.FBLog.FBLogMgr;
import com.melvotor.activities.aircash.ActyAirCash;
import com.melvotor.activities.map.adapter.FragActyRecentDestList;
import com.melvotor.activities.map.adapter.MapController2;
import com.melvotor.activities.route.RouteConstants2;
import com.melvotor.activities.route.TWGroupVerifyShareLocationActivity;
import com.melvotor.activities.route.TWRouteActivity;
import com.melvotor.activities.search.ActySearchEntry;
import com.melvotor.activities.setting.ActyAirSettingMain;
import com.melvotor.activities.setting.ActySettingWebView;
import com.melvotor.activities.setting.GuideConfig;
import com.melvotor.activities.traffic.TrafficCctvListActivity;
import com.melvotor.activities.userpoints.ActyUserPoint;
import com.melvotor.activities.userpoints.ViewPositionActivity;
import com.melvotor.adapter.cctv.CCTVAdapter;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.configs.CoreConfigHelper;
import com.melvotor.adapter.configs.UserConfigAdapter;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.data.LinkAttribute;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.log.RouteCodes;
import com.melvotor.adapter.map.MapView2;
import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.adapter.onair.OnAirManager;
import com.melvotor.adapter.orda.OrdaManager;
import com.melvotor.adapter.route.OilInfo;
import com.melvotor.adapter.route.PointType;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.route.RouteCodeDef;
import com.melvotor.adapter.search.data.cctv.CCTVObj;
import com.melvotor.adapter.servicegate.ServiceGateCache;
import com.melvotor.adapter.trafficinfo.data.CctvDetailObj;
import com.melvotor.adapter.trafficlight.TrafficLightManager;
import com.melvotor.adapter.userpoints.UserPointManager;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.core.NaviThread;
import com.melvotor.databuilder.GuideController;
import com.pritabex.melvotor.RouteIntentHelper;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.databuilder.voice.VoicePlayer;
import com.melvotor.socialmedia.SocialMediaManager;
import com.melvotor.socialmedia.data.TWUnitedLoginInfo;
import com.melvotor.utils.InAppReviewHelper;
import com.melvotor.utils.CustomTypefaceSpan;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.NaviFileUtil;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.timer.TimerManager;
import com.melvotor.utils.timer.TimerId;
import com.pritabex.melvotor.map.MapController;
import com.tw.quavato.AddressResolver;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;
import com.tw.cynebex.NUserPoint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import air.component.ActionDialog;
import air.component.ClickCallback;
import air.component.DialogButtonListener;
import air.component.DialogDismissListener;

public class DrivingMessageHandler {
    /**
     * Source of the navigation screen (getNaviScreen) used for toasts, dialogs and activity
     * launches. Some handlers check this field and getNaviScreen() for null before use, but many
     * dereference both directly, so those paths need a live screen.
     */
    public NaviThread coreHolder;
    /**
     * Map view that receives display changes. When it is null, handleDisplayMessage ignores every
     * display code and still returns true; other families call it without a check.
     */
    public MapView2 mapView;
    /**
     * Simulation and log recorder. When it is null, handleMmcMessage ignores every MMC code, but
     * the activity launchers below call mmcManager.isRunning() without a check to fill their
     * logDrive extra, so they need it non-null.
     */
    public MmcLogger mmcManager;
	/**
	 * Drive screen controller used for map listeners, panels and refreshes. Only the delayed
	 * runnables in forceStopBbx and startBlackBox check it for null before use.
	 */
	public MapController2 driveScreen;
	
	/**
	 * Last start flag position in map coordinates, written by setStartFlag; 0,0 means no start
	 * flag is set. isSamePosition compares a new goal against these two values.
	 */
	public int startX = 0;
    public int startY = 0;
    /**
     * Last goal flag position, written by setGoalFlag; 0,0 means no goal flag is set.
     * isSamePosition compares a new start against these two values.
     */
    public int goalX = 0;
    public int goalY = 0;
    /**
     * Group display state last sent to the map controller by setGroupState, in the range 0 to 3.
     * The controller is only called again when the newly computed state differs from this value.
     */
    public int groupState = 0;

    public String pendingMessage = null;
    
    /**
     * RTM popup that is currently open, or null. showRtmPopup refuses to open a second one while
     * it is set, and the popup's confirm and dismiss listeners both reset it to null.
     */
    public ActionDialog popup = null;

    /**
     * Stores the four collaborators exactly as given, without null checks; each handler family
     * guards only the references it needs, as described on the fields.
     */
    public DrivingMessageHandler(final NaviThread coreHolder,
                                  final MmcLogger mmcManager,
                                  final MapView2 mapView,
                                  final MapController2 driveScreen) {
        this.coreHolder = coreHolder;
        this.mmcManager = mmcManager;
        this.mapView = mapView;
        this.driveScreen = driveScreen;
    }

    /**
     * Requests a new route plan from the current route: key 133 is set and key 114 becomes 8
     * before the status change to RE_ROUTE_PLAN_START. The via deletions follow the same steps but
     * write 1 into key 114. Static, so startPrevRouteGuide can call it from a delayed runnable
     * that holds no handler state.
     */
    public static void startRerouteFromPlan() {
        ConfigCache.getInstance().put(133, Boolean.TRUE);
        ConfigCache.getInstance().put(114, 8);
        NaviStatusManager.getInstance().setRequestedStatus(AppState.RE_ROUTE_PLAN_START);

        // A pending automatic reroute is cancelled because this request replaces it; otherwise the
        // AUTO_REROUTE_START timer could start a second reroute after this one.
        TimerManager timerManager = TimerManager.getInstance();
        if (timerManager.isRunning(TimerId.AUTO_REROUTE_START)) {
            TimerManager.getInstance().cancelTimer(TimerId.AUTO_REROUTE_START);
        }
    }

    /**
     * Starts the arrival guide with the given audio manager; a null manager skips the guide
     * entirely instead of passing null on.
     */
    public static void notifyArrival(AudioManager manager) {
        if (manager != null) {
            OnAirManager.ADTagType.ARRIVAL.startGuide(true, manager);
        }
    }

    /**
     * Entry point for every message. A null message returns false and an unknown message type
     * returns true, so a false result always comes from a handler that refused its message.
     * Handlers call this method again synchronously, for example to hide progress or to turn a
     * route cancel into RP_MSG_ROUTEPLAN_CANCEL, so a nested call finishes before the outer
     * handler continues.
     */
    public boolean dispatchMessage(MainMessage msg) {
        if (msg == null) return false;

        MainMessageType msgCode = msg.getCode();
        int msgType = msg.getMsgType();

        // The message type selects the handler family; each family then compares the code, so a
        // code sent with the wrong type is silently ignored.
        switch (msgType) {
            case MainMessage.MSG_MMC:
                return handleMmcMessage(msg, msgCode);
            case MainMessage.MSG_GUIDANCE:
                return handleGuidanceMessage(msg, msgCode);
            case MainMessage.MSG_DISPLAY:
                return handleDisplayMessage(msg, msgCode);
            case MainMessage.MSG_RP:
                return handleRoutePlanMessage(msg, msgCode);
            case MainMessage.MSG_MAIN:
                return handleMainMessage(msg, msgCode);
            case MainMessage.MSG_EXT_APP:
                return handleRunTypeMessage(msg);
            default:
                return true;
        }
    }

    /**
     * Handles requests that carry a RUN_TYPE in their extras. Every run type is refused with a
     * toast and false while key 117 marks a simulated drive. A missing bundle or RUN_TYPE returns
     * false, 1009 is accepted with no action, and an unrecognised run type returns false.
     */
    private boolean handleRunTypeMessage(MainMessage msg) {
        if ((Boolean) ConfigCache.getInstance().get(117, Boolean.FALSE)) {
            if (coreHolder != null && coreHolder.getNaviScreen() != null) {
                coreHolder.getNaviScreen().showToast(
                        coreHolder.getNaviScreen().getString(R.string.not_allow_on_simulstatus));
            }
            return false;
        }

        Bundle bundle = msg.getExtras();
        if (bundle == null) return false;

        int runType = bundle.getInt("RUN_TYPE", -1);
        if (runType == -1) return false;

        // Any open dialog is dismissed once RUN_TYPE is known, before the value is matched, so
        // even an unknown run type closes it.
        if (coreHolder != null && coreHolder.getNaviScreen() != null) {
            coreHolder.getNaviScreen().dismissActiveDialog();
        }

        // Run type 1001 starts a route. With a goal RPoint under KEY_RPOINT the route is drawn
        // from RPoints, where the start and the via list may be null; otherwise
        // startRouteFromBundle parses start and goal coordinates from the bundle.
        // KEY_DIRECT_GUIDE_START is forwarded as the previous-route flag in the first case and as
        // the already-requested flag in the second. showRouteConfirmDialog reuses this branch by
        // rewriting RUN_TYPE to 1001.
        if (runType == 1001) {
            RPoint startPoint = (RPoint) bundle.getParcelable("KEY_START_RPOINT");
            RPoint goalPoint = (RPoint) bundle.getParcelable("KEY_RPOINT");
            ArrayList viaPoints = bundle.getParcelableArrayList("KEY_VIA_RPOINTS");
            boolean directGuideStart = bundle.getBoolean("KEY_DIRECT_GUIDE_START");
            boolean needPoiId = bundle.getBoolean("KEY_NEED_POIID_TO_ROUTEPOINTS");
            if (goalPoint != null) {
                return startRouteWithPoints(goalPoint, startPoint, viaPoints, directGuideStart, needPoiId);
            }
            return startRouteFromBundle(msg, directGuideStart);
        }
        // The remaining run types map one to one onto action methods, and each returns that
        // method's result.
        if (runType == 1002) return openKeywordSearch(msg);
        if (runType == 1003) return openMainMenu(msg);
        if (runType == 1004) return showRouteConfirmDialog(msg);
        if (runType == 1005) return showUrlDialog(msg);
        if (runType == 1016) return showNoticeDialog(msg);
        if (runType == 1017) return showCiDialog(msg);
        if (runType == 1006) return showInfoDialog(msg);
        if (runType == 1007) return cancelRoute(msg);
        if (runType == 1008) return setMute(msg);
        if (runType == 1009) return true;
        if (runType == 1010) return openRecentDestList(msg);
        if (runType == 1011) return openUserPointActivity(msg);
        if (runType == 1012) return showPositionDest(msg);
        if (runType == 1013) return goToHomeGoal();
        if (runType == 1014) return goToOftenGoal();
        if (runType == 1015) return startLoginResult(msg);
        return false;
    }

    /**
     * Always returns true, whatever the called action does, so a failed main action cannot be
     * detected through dispatchMessage.
     */
    private boolean handleMainMessage(MainMessage msg, MainMessageType msgCode) {
        if (msgCode == MainMessageType.MAIN_MSG_USERCONFIG_LOAD) {
            loadUserConfig(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_GROUP_ROUTE_PLAN_CANCEL_NEXT) {
            setGroupPlanCancelNext(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_GROUP_CHECK_CLOUD_NEXT) {
            setGroupCheckCloud(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_SIMULATE_DRIVE_CANCEL) {
            cancelSimulateDrive(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_ROUTE_CANCEL) {
            cancelRouteSearch(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_START_ROUTE_DIRECT_GOAL) {
            startDirectGoal(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_EVENT_RP) {
            // Route plan event: value1 selects the flag to clear (1 clears key 225, 2 key 244, 3
            // key 309), and value2 0 additionally sets key 304 for event 3. Any other value1
            // changes no key. Example: value1 3 with value2 0 sets 309 false and 304 true; with
            // value2 1 only 309 is cleared.
            int event = msg.getValue1();
            if (msg.getValue2() == 0) {
                if (event == 1) {
                    ConfigCache.getInstance().put(225, Boolean.FALSE);
                } else if (event == 2) {
                    ConfigCache.getInstance().put(244, Boolean.FALSE);
                } else if (event == 3) {
                    ConfigCache.getInstance().put(309, Boolean.FALSE);
                    ConfigCache.getInstance().put(304, Boolean.TRUE);
                }

                // Both branches hide progress by dispatching MAIN_MSG_SHOW_PROGRESS with value1 0,
                // which reaches toggleProgress synchronously before this handler returns.
                MainMessage progressMessage = new MainMessage();
                progressMessage.msgType = MainMessage.MSG_MAIN;
                progressMessage.code = MainMessageType.MAIN_MSG_SHOW_PROGRESS;
                progressMessage.value1 = 0;
                dispatchMessage(progressMessage);
            } else {
                if (event == 1) {
                    ConfigCache.getInstance().put(225, Boolean.FALSE);
                } else if (event == 2) {
                    ConfigCache.getInstance().put(244, Boolean.FALSE);
                } else if (event == 3) {
                    ConfigCache.getInstance().put(309, Boolean.FALSE);
                }

                MainMessage progressMessage = new MainMessage();
                progressMessage.msgType = MainMessage.MSG_MAIN;
                progressMessage.code = MainMessageType.MAIN_MSG_SHOW_PROGRESS;
                progressMessage.value1 = 0;
                dispatchMessage(progressMessage);
            }
        } else if (msgCode == MainMessageType.MAIN_MSG_NEW_ACTIVITY) {
            newActivity(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_AUDIO_STATUS) {
            setAudioStatus(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_START_GUIDE_TIMER) {
            startGuideTimer(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_SHOW_PROGRESS) {
            toggleProgress(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_APP_RESTART) {
            restartApp(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_SHOW_STORE_NOT_FOUND_POPUP) {
            showStoreNotFoundPopup();
        } else if (msgCode == MainMessageType.MAIN_MSG_SIMUL_TO_GUIDE) {
            stopSimulation(msg);
            startRouteGuide(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_REFRESH_TOP_BAR_BADGE) {
            refreshTopBarBadge();
        } else if (msgCode == MainMessageType.MAIN_MSG_CCTV_FORM_MAP_PIN) {
            // The extras bundle is read without a null check, so this code must arrive with a
            // bundle; only a non-null "cctv" parcelable is shown on the map.
            if (msg.getExtras().getParcelable("cctv") != null) {
                showCctvOnMap((CCTVObj) msg.getExtras().getParcelable("cctv"));
            }
        } else if (msgCode == MainMessageType.MAIN_MSG_SHOW_RTM_POPUP) {
            showRtmPopup(msg.getStr1());
        } else if (msgCode == MainMessageType.MAIN_MSG_REFRESH_EXTERNAL_STORAGE) {
            refreshExternalStorage();
        } else if (msgCode == MainMessageType.MAIN_MSG_CHANGE_GPS_STATUS_SHOW_TOAST) {
            showGpsToast(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_CHANGE_VMS_SHOW_TOAST) {
            showVmsToast(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_SHOW_VOLUME_DIALOG) {
            showVolumeDialog();
        } else if (msgCode == MainMessageType.MAIN_MSG_VOLUME_UP ||
                msgCode == MainMessageType.MAIN_MSG_VOLUME_DOWN) {
            adjustVolume(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_VOLUME_SET) {
            setVolume(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_AI_SET_HOME_OFTEN) {
            showHomeOftenSetting(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_AI_NEAREST_CCTV) {
            showNearestCctv(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_AI_READ_TTS) {
            readAiTts(msg);
        } else if (msgCode == MainMessageType.MAIN_MSG_UPDATE_OTHER_INFO) {
            updateOtherInfo();
        } else if (msgCode == MainMessageType.MAIN_MSG_EXPIRE_AGENT_AUTH_TOKEN) {
            showTokenExpired(msg);
        }
        return true;
    }

    /**
     * Returns the result of the two guide starters, which are false when the extras or the
     * RouteCore are missing; every other guidance code, known or not, returns true.
     */
    private boolean handleGuidanceMessage(MainMessage msg, MainMessageType msgCode) {
        if (msgCode == MainMessageType.GUIDANCE_MSG_START_ROUTE_GUIDE) {
            return startRouteGuide(msg);
        } else if (msgCode == MainMessageType.GUIDANCE_MSG_START_PREV_ROUTE_GUIDE) {
            return startPrevRouteGuide(msg);
        } else if (msgCode == MainMessageType.GUIDANCE_MSG_DELETE_PASSED_TOLL_FILE) {
            deletePassedTollFiles();
        } else if (msgCode == MainMessageType.GUIDANCE_APPLY_GUIDE_FUN_ALERT_OPT) {
            Guidance.applyFunAlertOption();
        } else if (msgCode == MainMessageType.GUIDANCE_APPLY_GUIDE_OPT_BY_PREFERENCE) {
            Guidance.applySafeInfoOptions();
        } else if (msgCode == MainMessageType.GUIDANCE_APPLY_CAM_ONLY_GUIDE_OPT_BY_PREFERENCE) {
            Guidance.applyCamOnlyOption();
        } else if (msgCode == MainMessageType.GUIDANCE_APPLY_GUIDE_USER_OIL_OPT) {
            Guidance.applyOilOption();
        } else if (msgCode == MainMessageType.GUIDANCE_MSG_CAM_VERSION) {
            showCamVersion();
        } else if (msgCode == MainMessageType.GUIDANCE_MSG_PREPARE_TRAFFIC_LIGHT_GUIDANCE) {
            prepareTrafficLight();
        }
        return true;
    }

    /**
     * Returns the route-existence answer for RP_MSG_IS_ROUTE_EXIST and true for every other code,
     * including unknown ones, so only that query can yield false here.
     */
    private boolean handleRoutePlanMessage(MainMessage msg, MainMessageType msgCode) {
        if (msgCode == MainMessageType.RP_MSG_ROUTEPLAN_CANCEL) {
            routeCancel(msg);
        } else if (msgCode == MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA0) {
            deleteVia0(msg);
        } else if (msgCode == MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA1) {
            deleteVia1(msg);
        } else if (msgCode == MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIA) {
            deleteVia(msg);
        } else if (msgCode == MainMessageType.RP_MSG_ROUTEPLAN_N_DEL_VIAS) {
            deleteAllVias(msg);
        } else if (msgCode == MainMessageType.RP_MSG_ROUTEPLAN_ARRIVAL) {
            routeArrival(msg);
        } else if (msgCode == MainMessageType.RP_MSG_ROUTEPLAN_CLOSE_ARRIVAL) {
            closeArrival(msg);
        } else if (msgCode == MainMessageType.RP_MSG_RE_ROUTEPLAN_FINISH) {
            routePlanFinish(msg);
        } else if (msgCode == MainMessageType.RP_MSG_IS_ROUTE_EXIST) {
            return isRouteExist(msg);
        } else if (msg.getCode() == MainMessageType.RP_MSG_RE_ROUTEPLAN_OPTIMAL) {
            routeOptimal(msg);
        }
        return true;
    }

    /**
     * Returns false only when a log drive, logging or a simulation start is refused; all other MMC
     * codes, and every code while mmcManager is null, return true.
     */
    private boolean handleMmcMessage(MainMessage msg, MainMessageType msgCode) {
        if (mmcManager != null) {
            if (msgCode == MainMessageType.MMC_MSG_LOGDRIVE) {
                return logDriveToggle(msg);
            } else if (msgCode == MainMessageType.MMC_MSG_LOG_LOGGING) {
                return logLoggingToggle(msg);
            } else if (msgCode == MainMessageType.MMC_MSG_SIMULATE_DRIVE_START) {
                return startSimulateDrive(msg);
            } else if (msgCode == MainMessageType.MMC_MSG_SIMULATE_DRIVE_FINISH) {
                simulateDriveFinish(msg);
            } else if (msgCode == MainMessageType.MMC_MSG_SIMULATE_DRIVE_SPEED_DEC) {
                simulateSpeedDec(msg);
            } else if (msgCode == MainMessageType.MMC_MSG_SIMULATE_DRIVE_SPEED_INC) {
                simulateSpeedInc(msg);
            } else if (msgCode == MainMessageType.MMC_MSG_SIMULATE_DRIVE_PAUSE) {
                pauseSimulateDrive(msg);
            } else if (msgCode == MainMessageType.MMC_MSG_SIMULATE_DRIVE_RESUME) {
                resumeSimulateDrive(msg);
            } else if (msgCode == MainMessageType.MMC_MSG_SIMULATE_DRIVE_POS_CHANGE) {
                simulateDrivePosChange(msg);
            } else if (msgCode == MainMessageType.MMC_MSG_SIMULATE_DRIVE_GET_PAUSE) {
                getPauseState(msg);
            } else if (msgCode == MainMessageType.MMC_MSG_SIMULATE_DRIVE_SET_INDEX) {
                setSimulateIndex(msg);
            }
        }
        return true;
    }

    /**
     * Of the flag setters only setStartFlag and setGoalFlag can return false, when start and goal
     * coincide; that is the only way this family returns false.
     */
    private boolean handleDisplayMessage(MainMessage msg, MainMessageType msgCode) {
        if (mapView != null) {
            if (msgCode == MainMessageType.DP_MSG_FIRST_MAP_MOVE_NOTI) {
                onFirstMapMove(msg);
            } else if (msgCode == MainMessageType.DP_MSG_APPLY_CTT) {
                applyTraffic(msg);
            } else if (msgCode == MainMessageType.DISPLAY_MSG_ZOOMIN) {
                onZoomIn(msg);
            } else if (msgCode == MainMessageType.DP_MSG_CHANGE_FORCE_REROUTE) {
                changeForceReroute(msg);
            } else if (msgCode == MainMessageType.DP_MSG_ONE_TAP_MODE) {
                oneTapMode(msg);
            } else if (msgCode == MainMessageType.DP_MSG_VIEWMODE) {
                onViewModeChange(msg);
            } else if (msgCode == MainMessageType.DP_MSG_SETCURRENT_ON) {
                returnToGuideMode(msg);
            } else if (msgCode == MainMessageType.DP_MSG_SETCURRENT_ON_BY_BUTTON) {
                resetCurrentPosition(msg);
            } else if (msgCode == MainMessageType.DP_MSG_MOVE_MAP) {
                moveMap(msg);
            } else if (msgCode == MainMessageType.DP_MSG_SET_START_FLAG) {
                if (!setStartFlag(msg)) return false;
            } else if (msgCode == MainMessageType.DP_MSG_SET_GOAL_FLAG) {
                if (!setGoalFlag(msg)) return false;
            } else if (msgCode == MainMessageType.DP_MSG_SET_GOAL_AROUND_FLAG) {
                if (!setGoalAroundFlag(msg)) return false;
            } else if (msgCode == MainMessageType.DP_MSG_SET_VIA_FLAG) {
                if (!setViaFlag(msg)) return false;
            } else if (msgCode == MainMessageType.DP_MSG_SET_ENABLE_MAP_TOUCH) {
                setEnableMapTouch(msg);
            } else if (msgCode == MainMessageType.DP_MSG_GET_MAP_ANGLE) {
                getMapAngle(msg);
            } else if (msgCode == MainMessageType.DP_MSG_SET_MAP_ANGLE) {
                setMapAngle(msg);
            } else if (msgCode == MainMessageType.DP_MSG_SET_MAP_LEVEL) {
                setMapLevel(msg);
            } else if (msgCode == MainMessageType.DP_MSG_ZOOM_TO_FIT) {
                zoomToFit();
            } else if (msgCode == MainMessageType.DP_MSG_SET_VISIBLE_BBX_BTN) {
                showBbxButton();
            } else if (msgCode == MainMessageType.DP_MSG_SET_BBX_PREIVEW_ON) {
                showBbxPreview();
            } else if (msgCode == MainMessageType.DP_MSG_UPDATE_VOLUME_BTN) {
                updateVolumeButton();
            } else if (msgCode == MainMessageType.DP_MSG_CHANGE_TYPE_REMAIN_TIME) {
                toggleRemainTime();
            } else if (msgCode == MainMessageType.DP_MSG_SET_CAR_IMAGE) {
                setCarImage(msg);
            } else if (msgCode == MainMessageType.DP_MSG_SET_FONT_SIZE) {
                setFontSize(msg);
            } else if (msgCode == MainMessageType.DP_MSG_SET_VIEW_MODE) {
                setMapGuideCoordinate(msg);
            } else if (msgCode == MainMessageType.DP_MSG_FORCE_STOP_BBX) {
                // forceStopBbx only posts a delayed panel update, so the storage toast below
                // appears before the ETA panel is shown.
                forceStopBbx(msg);
                coreHolder.getNaviScreen().showToast(
                        coreHolder.getNaviScreen().getString(R.string.not_enought_storage_bbx));
            } else if (msgCode == MainMessageType.DP_MSG_HIDE_BBX_PREVIEW) {
                // nothing to do for this message
            } else if (msgCode == MainMessageType.DP_MSG_START_BBX) {
                startBlackBox(msg);
            } else if (msgCode == MainMessageType.DP_MSG_STOP_BBX) {
                stopBlackBox(msg);
            } else if (msgCode == MainMessageType.DP_MSG_DRAW_FLOATING) {
                // The floating-draw message is handed to the screen unchanged; nothing is read
                // from it here.
                coreHolder.getNaviScreen().onAppMessage(msg);
            } else if (msgCode == MainMessageType.DP_MSG_BACKKEY_ON_SIMUL) {
                driveScreen.release();
            } else if (msgCode == MainMessageType.DP_MSG_CHANGE_ROUTE_LINE_COLOR) {
                // Route line colour: index 0 means traffic colouring (colour type 2 and the
                // preference set true); any other index selects a fixed colour from
                // GuideConfig.ROUTE_COLORS with the dim colour, so the index must lie within that
                // array. Example: value1 2 stores false, sets colour type 0 and draws with
                // ROUTE_COLORS[2]. returnToGuideMode applies the same rule from saved preferences.
                int colorIdx = msg.getValue1();
                if (colorIdx == 0) {
                    AppPrefs.setRouteTrafficTypeShown(true);
                    mapView.getMapController().setRouteColorType(0, 2);
                } else {
                    AppPrefs.setRouteTrafficTypeShown(false);
                    mapView.getMapController().setRouteColorType(0, 0);
                    mapView.setCurRouteLineColor(
                            GuideConfig.ROUTE_COLORS[colorIdx],
                            R.color.inv_color_route_dim);
                }
            } else if (msgCode == MainMessageType.DP_MSG_CAR_GROUP_ALLOW_FRIEND) {
                groupAllowFriend(msg);
            } else if (msgCode == MainMessageType.DP_MSG_CAR_GROUP_STATE) {
                setGroupState(msg);
            } else if (msgCode == MainMessageType.DP_MSG_SAFE_DRIVE_MODE) {
                safeDriveMode(msg);
            } else if (msgCode == MainMessageType.DP_MSG_CHANGE_MAP_STYLE) {
                setMapStyle(msg);
            }
        }
        return true;
    }

    public final boolean alwaysTrue(MainMessage ignored) {
        return true;
    }

    public final void doNothing() {
    }

    /**
     * Resets the drive screen view on the first map-move notice; the message content is not read.
     */
    public final void onFirstMapMove(final MainMessage msg) {
        driveScreen.resetView();
    }

    /**
     * Shows or hides the traffic layer from keySideMenuTraffic. With traffic on and a route
     * present, RTM and CCTV icons are redrawn from DrivingRC. During a reroute they are left
     * alone and keys 238 and 239 are set instead. With traffic off or no route, both icon sets are
     * cleared.
     */
    public final void applyTraffic(final MainMessage msg) {
        boolean isTraffic = PreferenceManager2.getInstance().getBoolean("keySideMenuTraffic", false);
        MapController mapController = mapView.getMapController();
        // Without a map controller nothing changes at all, not even the icon clearing, because
        // this return comes before visibleCTT.
        if (mapController == null) return;

        mapController.visibleCTT(isTraffic);
        if (isTraffic && DrivingRC.getInstance().hasRouteCore()) {
            // While DrivingRC reports canRequestOtherInfo(), the icons are not redrawn here; the
            // two keys are set and the icons on the map stay as they were.
            if (DrivingRC.getInstance().canRequestOtherInfo()) {
                ConfigCache.getInstance().put(238, Boolean.TRUE);
                ConfigCache.getInstance().put(239, Boolean.TRUE);
            } else {
                mapView.clearRtmMapIcon();
                mapView.setRtmMapIcon(DrivingRC.getInstance().getRoadEvents());
                mapView.clearCCTVMapIcon();
                mapView.setCCTVMapIcon(DrivingRC.getInstance().getCctvList());
            }
        } else {
            mapView.clearCCTVMapIcon();
            mapView.clearRtmMapIcon();
        }
    }

    /**
     * Zoom levels above 14 are ignored; others redraw only while the state is MAP_MOVE. Example:
     * value1 15 returns at once, value1 14 in MAP_MOVE calls updateMap.
     */
    public final void onZoomIn(final MainMessage msg) {
        if (msg.getValue1() > 14)
            return;

        if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.MAP_MOVE)
            mapView.updateMap();
    }


    /**
     * Restarts the automatic reroute timer with PERIOD_REROUTE_MINUTE as both the first delay and
     * the repeat period, delivering its ticks to the core thread's handler. Cancelling first keeps
     * only one instance of the timer running. The message is then passed to the drive screen's
     * event listener.
     */
    public final void changeForceReroute(final MainMessage msg) {
        TimerManager timerManager = TimerManager.getInstance();
        if (timerManager.isRunning(TimerId.AUTO_REROUTE_START)) {
            TimerManager.getInstance().cancelTimer(TimerId.AUTO_REROUTE_START);
        }
        int delay = TimerId.PERIOD_REROUTE_MINUTE;
        TimerManager.getInstance().start(TimerId.AUTO_REROUTE_START, delay, delay,
                coreHolder.getHandler());
        driveScreen.setOnEventListener(msg);
    }

    /**
     * Only redraws the map in MAP_MOVE; in any other state this message changes nothing here.
     */
    public final void onViewModeChange(final MainMessage msg) {
        if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.MAP_MOVE) {
            mapView.updateMap();
        }
    }

    /**
     * Rebuilds oil, EV, CCTV and RTM icons from DrivingRC. The positive-coordinate filter
     * only decides whether the fuel-price step runs. When no station has X > 0 and Y > 0,
     * Guidance keeps its previous oil list.
     */
    private void applyOtherInfo() {
        List<OilInfo> oilInfoList = DrivingRC.getInstance().getOilInfos();
        if (oilInfoList != null && oilInfoList.size() > 0) {
            // Stations with a non-positive X or Y only count toward this size check; the price
            // loop below walks the full list.
            List<OilInfo> filteredList = new ArrayList<OilInfo >(oilInfoList.size());

            for (OilInfo oilInfo : oilInfoList) {
                if (oilInfo.getDpx() > 0 && oilInfo.getDpy() > 0) {
                    filteredList.add(oilInfo);
                }
            }

            if (filteredList.size() > 0) {
                ArrayList<OilInfo> sortedOilInfoList = new ArrayList<>();
                // keySetMyOil chooses which price must be positive: 0 uses getGprice, 1 getDprice,
                // 2 getLprice and 3 getHgprice. Any other value adds no station, which keeps
                // Guidance's previous list. Example: index 1 with stations whose getDprice is 0,
                // 1500 and 1600 gives a list of two.
                final int oilIdx = PreferenceManager2.getInstance().getInt("keySetMyOil", 0);
                for (OilInfo oilInfo : oilInfoList) {
                    if (oilInfo.getOildata() == null) continue;
                    // An exception from one station's price data skips only that station; the loop
                    // goes on with the next one.
                    try {
                        switch (oilIdx) {
                            case 0:
                                if (oilInfo.getOildata().getGprice() > 0) {
                                    sortedOilInfoList.add(oilInfo);
                                }
                                break;
                            case 1:
                                if (oilInfo.getOildata().getDprice() > 0) {
                                    sortedOilInfoList.add(oilInfo);
                                }
                                break;
                            case 2:
                                if (oilInfo.getOildata().getLprice() > 0) {
                                    sortedOilInfoList.add(oilInfo);
                                }
                                break;
                            case 3:
                                if (oilInfo.getOildata().getHgprice() > 0) {
                                    sortedOilInfoList.add(oilInfo);
                                }
                                break;
                        }
                    } catch (Exception e) {

                    }
                }

                // An empty result leaves Guidance's previous oil list in place.
                if (sortedOilInfoList.size() > 0) {
                    Guidance.setOilInfo(sortedOilInfoList);
                }
            }
        }

        // Both icon sets are cleared before redrawing, so turning traffic off removes them on the
        // next refresh. CCTV icons need the traffic preference, while RTM icons are also drawn in
        // MAP_MOVE with traffic off.
        boolean isTraffic = PreferenceManager2.getInstance().getBoolean("keySideMenuTraffic", false);
        mapView.clearCCTVMapIcon();
        if (isTraffic) mapView.setCCTVMapIcon(DrivingRC.getInstance().getCctvList());

        mapView.clearRtmMapIcon();
        if (isTraffic || NaviStatusManager.getInstance().getCurrentStatus() == AppState.MAP_MOVE)
            mapView.setRtmMapIcon(DrivingRC.getInstance().getRoadEvents());

        // Oil icons use the full DrivingRC list, not the price-filtered list handed to Guidance,
        // and EV icons are cleared before being set again.
        mapView.clearEvcStationIcons();
        mapView.setOilMapIcon(DrivingRC.getInstance().getOilInfos(), true);
        mapView.setEvcStationMapIcon(DrivingRC.getInstance().getCurEvcList());
    }
    
    /**
     * Runs applyOtherInfo on the UI thread because it changes map icons; getNaviScreen() must be
     * non-null when this is called.
     */
    public final void updateOtherInfo() {
        coreHolder.getNaviScreen().runOnUiThread(this::applyOtherInfo);
    }

    /**
     * Enabled starts driving guidance with the current GPS status. Disabled zooms to level 12 with
     * 800 as the second argument, clears key 132, resets the map to a flat angle and restores the
     * car icon for the GPS status, the same steps logDriveToggle uses when a log drive stops. The
     * drive screen route is cleared in both cases.
     */
    public final void safeDriveMode(final MainMessage msg) {
        boolean isSafeDrive = msg.isEnabled();

        if (isSafeDrive) {
            com.melvotor.core.GuideController.startDriving(mmcManager.getGpsStatus());
        } else {
            // These steps run in this order: zoom, key 132, map state reset, then angle and car
            // type, so the reset cannot undo the zero angle.
            mapView.getMapController().setMapLevel(12, 800);

            ConfigCache.getInstance().put(132, Boolean.FALSE);
            mapView.resetMapState();
            mapView.getMapController().viewAngle(0);
            mapView.setCarType(mmcManager.getGpsStatus());
        }
        driveScreen.clearRoute();
    }

    /**
     * Returns the map to following the vehicle, in guidance or in simulation. The one-tap timer
     * calls it with a null message. Keys 117 and 143 are read once at the start, so the final
     * resume decision uses the simulation and pause state from when the return began.
     */
    public final void returnToGuideMode(final MainMessage msg) {
        // A pending automatic return is cancelled so the timer cannot run this method a second
        // time.
        TimerManager returnTimer = TimerManager.getInstance();
        if (returnTimer.isRunning(TimerId.RETURN_GUIDE_MODE)) {
            TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
        }
        boolean isSimulateDrive = (Boolean) ConfigCache.getInstance().get(117, Boolean.FALSE);
        boolean bWasPause =  (Boolean) ConfigCache.getInstance().get(143, Boolean.FALSE);

        if (isSimulateDrive) {
            NaviStatusManager.getInstance().setRequestedStatus(AppState.SIMUL_DRIVE);
        } else {
            NaviStatusManager.getInstance().setRequestedStatus(AppState.GUIDE);
        }

        if (mapView != null)
            mapView.setMapPadding(400 + 1);

        // In zoom-to-fit mode, view mode 0 is re-applied through a queued DP_MSG_SET_VIEW_MODE,
        // handled later by setMapGuideCoordinate with 0,0. Key 227 is cleared, and key 320 is set
        // only when automatic level is off.
        if(CoreConfigHelper.isZoomToFit() == true) {
            if (AppPrefs.getViewMode() == 0) {
                MainMessage toggleViewMsg = new MainMessage();
                toggleViewMsg.msgType = MainMessage.MSG_DISPLAY;
                toggleViewMsg.code = MainMessageType.DP_MSG_SET_VIEW_MODE;
                toggleViewMsg.value1 = 0;
                toggleViewMsg.value2 = 0;
                UIActivity.sendMessage(toggleViewMsg);
            }
            ConfigCache.getInstance().put(227, Boolean.FALSE);
            if(AppPrefs.isDspAutoLevelEnabled() == false) {
                ConfigCache.getInstance().put(320, Boolean.TRUE);
            }
        }

        // Panel visibility is posted to the main looper because it touches views.
        // DrivingRC.hasRouteCore() and key 130 are read when the runnable runs, not when it is
        // posted. arg1 228 always hides the panel. Otherwise the panel is hidden when there is
        // neither a route nor a custom menu, and shown in every remaining case. A null msg gives
        // prevMsg -1.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                int prevMsg = -1;
                if(msg !=null){
                    prevMsg = msg.getValue1();
                }


                boolean isDriving = DrivingRC.getInstance().hasRouteCore();
                Boolean isCustomMenu = (Boolean) ConfigCache.getInstance().get(130, false);

                if(prevMsg == 228 ){
                    driveScreen.refreshMap();
                }else if( !isDriving && ! isCustomMenu){
                    driveScreen.refreshMap();
                }else if( isDriving || isCustomMenu){
                    driveScreen.setButtonsEnabled(true, true);

                }

            }
        });
        // The map listener mode follows the simulation flag read at the start of this method.
        if (isSimulateDrive) {
            driveScreen.setMapListener(MainMessageType.MMC_MSG_SIMULATE_DRIVE_START);
        } else {

            driveScreen.setMapListener(MainMessageType.MMC_MSG_GUIDE_DRIVE);

        }
        // History is cleared before the map is re-centred below.
        HistoryMgr.getInstance().Clear();
        // With link zoom enabled, the map is fitted to the current link using the road level at
        // the matched position. The road level is 3 when no link attribute is found.
        // LocationManager2 must return a non-null matched position here. If the fit fails, the view
        // is reset and zoomed to key 249, which defaults to 12.
        if(AppPrefs.isDspAutoLevelEnabled() == true){
            MapMatchResult rcPos = LocationManager2.getInstance().getCurrentPoint();
            MapMatchResult matchedPos = rcPos;
            LinkAttribute cStartLinkAttr = Guidance.loadMrLinkRecordCopy(matchedPos.mapId, matchedPos.linkId);
            int iLinkID = 3;
            if (cStartLinkAttr != null) {
                iLinkID = cStartLinkAttr.getLevel();
            }

            if (!mapView.showLaneInfo(Guidance.getTurnInfo(), iLinkID)) {
                mapView.resetMap();
                int mapZoomLevel = (int) ConfigCache.getInstance().get(249, 12);
                mapView.setDPLevel(mapZoomLevel, false);
            }
        }
        // A running zoom-to-fit animation is cancelled and key 241 cleared so the animation stops
        // before the map is re-centred below.
        TimerManager timerManager = TimerManager.getInstance();
        if(timerManager.isRunning(TimerId.ZOOM_TO_FIT_ANIMATION)){
            TimerManager.getInstance().cancelTimer(TimerId.ZOOM_TO_FIT_ANIMATION);
            ConfigCache.getInstance().put(241, Boolean.FALSE);
        }


        // Dragging is turned off and the map moved to the current MMC position before the map
        // state is reset and guidance is marked for refresh.
        mapView.setMapDrag(false);
        mapView.moveCurrentMMCPos();
        mapView.resetMapState();
        com.melvotor.core.GuideController.markRefresh();
        // Same colour rule as DP_MSG_CHANGE_ROUTE_LINE_COLOR: saved traffic colouring, or a saved
        // colour index of 0, uses colour type 2; any other index picks ROUTE_COLORS with the dim
        // colour.
        if(AppPrefs.isRouteTrafficTypeShown() == true){
            mapView.getMapController().setRouteColorType(0, 2);
        } else {
            int routeLineColor = AppPrefs.getRouteLineColor();
            if(routeLineColor == 0){
                mapView.getMapController().setRouteColorType(0, 2);
            } else {
                mapView.getMapController().setRouteColorType(0, 0);
                mapView.setCurRouteLineColor(
                        GuideConfig.ROUTE_COLORS[routeLineColor], R.color.inv_color_route_dim);
            }
        }
        // Without a route, the icons are left as they are. With a route, RTM and CCTV icons are
        // cleared and redrawn only when the traffic preference is on.
        boolean isDriving = DrivingRC.getInstance().hasRouteCore();
        if(isDriving == true){
            mapView.clearRtmMapIcon();
            mapView.clearCCTVMapIcon();
            boolean isTraffic = PreferenceManager2.getInstance().getBoolean("keySideMenuTraffic", false);
            if (isTraffic == true) {
                mapView.setRtmMapIcon(DrivingRC.getInstance().getRoadEvents());
                mapView.setCCTVMapIcon(DrivingRC.getInstance().getCctvList());
            }
            // Oil and EV icons are redrawn only when isShowingGroup is true for the screen's
            // context.
            if(CoreConfigHelper.isShowingGroup(coreHolder.getNaviScreen().getContext())){
                mapView.clearEvcStationIcons();
                mapView.setOilMapIcon(DrivingRC.getInstance().getOilInfos(), true);
                mapView.setEvcStationMapIcon(DrivingRC.getInstance().getCurEvcList());
            }
        }
        mapView.refreshRoute();
        mapView.refreshOverlay();

        // Simulation resumes only if it was running and not paused when this method started.
        // Example: key 117 true and key 143 false queue MMC_MSG_SIMULATE_DRIVE_RESUME; key 143
        // true leaves it paused.
        if (!isSimulateDrive) return;

        if (bWasPause) return;

        MainMessage simulResume = new MainMessage();
        simulResume.msgType = MainMessage.MSG_MMC;
        simulResume.code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_RESUME;
        UIActivity.sendMessage(simulResume);
    }

    /**
     * One tap on the map restarts the five-second RETURN_GUIDE_MODE timer, so the map returns to
     * guidance five seconds after the last tap. The timer's handler uses the calling thread's
     * looper, so that thread must have one.
     */
    public final void oneTapMode(final MainMessage msg) {
        TimerManager timerManager = TimerManager.getInstance();
        if (timerManager.isRunning(TimerId.RETURN_GUIDE_MODE)) {
            TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
        }
        TimerManager.getInstance().start(TimerId.RETURN_GUIDE_MODE,
                TimerId.FIVE_SECONDS, TimerId.ZERO,
                new Handler(Looper.myLooper()) {
                    @Override
                    public void handleMessage(Message msgTimer) {
                        super.handleMessage(msgTimer);
                        returnToGuideMode(null);
                    }
                });
        // In zoom-to-fit mode the timer is still set, but the listener change and the refresh are
        // skipped.
        if(CoreConfigHelper.isZoomToFit() == true) return;

        driveScreen.setMapListener(MainMessageType.DP_MSG_ONE_TAP_MODE);
        com.melvotor.core.GuideController.markRefresh();
    }

    /**
     * Switches to free map movement and requests MAP_MOVE before the values are stored.
     */
    public final void moveMap(final MainMessage msg) {
        final double dMD = 1.2;
        NaviStatusManager.getInstance().setRequestedStatus(AppState.MAP_MOVE);
        driveScreen.setMapListener(MainMessageType.DP_MSG_MAP_MOVE_MODE);
        // value1 is scaled by 1.2 into key 214 and value2 stored unscaled in key 215. Example:
        // value1 10 stores 12.0 and value2 5 stores 5.0.
        ConfigCache.getInstance().put(214, (float) (msg.getValue1() * dMD));
        ConfigCache.getInstance().put(215, (float) msg.getValue2());

        final MapActivityView activity = coreHolder.getNaviScreen();
        // Without a route the hint toast is shown only while key 148 is still false; the key is
        // set at once, so later moves skip it. The toast is posted to the main looper.
        if (activity != null && !DrivingRC.getInstance().hasRouteCore()
                && !(Boolean) ConfigCache.getInstance().get(148, Boolean.FALSE)) {
            ConfigCache.getInstance().put(148, Boolean.TRUE);

            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.showToast(
                            "지도를 길게 눌러 원하는 위치를\n지정하실 수 있습니다.");
                }
            });
        }
    }

    /**
     * Turns the request into RP_MSG_ROUTEPLAN_CANCEL and dispatches it now, so guidance stops
     * before this returns; that dispatch returns true for this code.
     */
    public final boolean cancelRoute(final MainMessage msg) {
        MainMessage sendMsg = new MainMessage();
        sendMsg.msgType = MainMessage.MSG_RP;
        sendMsg.code = MainMessageType.RP_MSG_ROUTEPLAN_CANCEL;
        sendMsg.enabled = false;

        return dispatchMessage(sendMsg);
    }

    /**
     * Shows the ETA panel half a second later on the main looper; driveScreen is checked for null
     * when the runnable runs, not when it is posted.
     */
    public final void forceStopBbx(final MainMessage msg) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (driveScreen == null) return;

                driveScreen.showEtaPanel();

            }
        }, 500);
    }

    public final void showBbxButton() {
        driveScreen.showEtaPanel();

    }

    public final void showBbxPreview() {
        driveScreen.closeMenu();
    }


    /**
     * The index is set before the position is read, so LocationManager2 receives the fix for the
     * new index.
     */
    public final void setSimulateIndex(final MainMessage msg) {
        mmcManager.setSimulateIndex(msg.getValue1());
        MapMatchResult rcPosModify = mmcManager.getActiveMmcRecord();
        MapMatchRequest acsModify = mmcManager.getActiveGpsRecord();

        LocationManager2.getInstance().updateLocation(rcPosModify, acsModify);
    }

    /**
     * Muted shows 0 of 0. Otherwise the maximum comes from settings and the current level from
     * AudioPlayer.streamType. Without an activity the numbers are left as they were, but the
     * button is still refreshed.
     */
    public final void updateVolumeButton() {
        float maxVol = 0;
        float nowVol = 0;
        if (AppPrefs.isNaviVolumeMuted()) {
            driveScreen.moveCameraTo(0, 0);
        } else if (coreHolder != null && coreHolder.getNaviScreen() != null) {
            AudioManager am = (AudioManager) coreHolder.getNaviScreen().getSystemService(Context.AUDIO_SERVICE);
            maxVol = AppPrefs.getVolume();
            nowVol = am
                    .getStreamVolume(AudioPlayer.streamType);
            driveScreen.moveCameraTo(maxVol, nowVol);
        }

        driveScreen.refreshLayout();

    }

    /**
     * keyDspTime flips between 0 and 1, and any non-zero value becomes 0. Guidance is then marked
     * for refresh so the remaining-time display is redrawn.
     */
    public final void toggleRemainTime() {
        int type = PreferenceManager2.getInstance().getInt("keyDspTime", 0);
        if (type == 0) {
            PreferenceManager2.getInstance().putInt("keyDspTime", 1);
        } else {
            PreferenceManager2.getInstance().putInt("keyDspTime", 0);
        }
        com.melvotor.core.GuideController.markRefresh();
    }

    /**
     * value1 is the car image group index, passed to the map view unchanged.
     */
    public final void setCarImage(final MainMessage msg) {
        int carIdx = msg.getValue1();

        mapView.setCarImageGroup(carIdx);
    }

    /**
     * Maps value1 to a font scale: 0 gives 0.84, 1 gives 1 and 2 gives 1.3; any other value keeps
     * the initial 1.
     */
    public final void setFontSize(final MainMessage msg) {
        int fontIdx = msg.getValue1();
        float fontSize = 1f;
        switch (fontIdx) {
            case 0:
                fontSize = 0.84f;
                break;
            case 1:
                fontSize = 1f;
                break;
            case 2:
                fontSize = 1.3f;
                break;
        }

        mapView.setFontScale(fontSize);
    }

    /**
     * Stops a running log drive or asks to start one. It returns false during simulation and while
     * a log is being recorded. Otherwise it returns true after stopping the drive or showing the
     * start dialog.
     */
    public final boolean logDriveToggle(final MainMessage msg) {
        AppState state = NaviStatusManager.getInstance().getCurrentStatus();
        if (state == AppState.SIMUL_DRIVE) return false;

        // Recording and log driving exclude each other: this refuses while recording, and
        // logLoggingToggle refuses while a log drive runs.
        if (mmcManager.isRecording()) {
            coreHolder.getNaviScreen().showToast("Log 저장중입니다.");
            return false;
        }
        // Stopping clears the log drive, shows a fixed toast, clears key 132 and restores the flat
        // map and the car icon for the GPS status.
        if (mmcManager.isRunning()) {
            mmcManager.setLogRunning(false, "");
            coreHolder.getNaviScreen().showToast("Log Drive Stop");

            ConfigCache.getInstance().put(132, Boolean.FALSE);

            mapView.resetMapState();
            mapView.getMapController().viewAngle(0);
            mapView.setCarType(mmcManager.getGpsStatus());
        } else {
            coreHolder.getNaviScreen().showLogDriveDialog();
        }

        return true;
    }

    /**
     * Offers to start or stop log recording; refused with false during simulation or while a log
     * drive runs. The dialog is shown and true returned before the user answers.
     */
    public final boolean logLoggingToggle(final MainMessage msg) {
        AppState state = NaviStatusManager.getInstance().getCurrentStatus();
        if (state == AppState.SIMUL_DRIVE) return false;

        if (mmcManager.isRunning()) {
            coreHolder.getNaviScreen().showToast("Log 주행중입니다.");
            return false;
        }

        // The recording state is captured when the dialog is built, so the positive button acts on
        // that state even if recording changed while the dialog was open.
        boolean isLogging = mmcManager.isRecording();
        String title = "로그저장을 시작할까요?";
        if (isLogging) {
            title = "로그저장중입니다. 로그저장을 중지 할까요?";
        }

        new ActionDialog(coreHolder.getNaviScreen().getContext())
                .setContents(title)
                .setButtons("아니요", "예")
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onNegativeClick(View v) {
                        // no code here
                    }

                    @Override
                    public void onPositiveClick(View v) {
                        // Both choices hide progress after the recorder call; the negative button
                        // does nothing.
                        if (isLogging) {
                            coreHolder.getNaviScreen().showToast("Log Select Stop");
                            mmcManager.stopLogging();

                            coreHolder.getNaviScreen().hideProgress();
                        } else {
                            coreHolder.getNaviScreen().showToast("Log Select Start");
                            mmcManager.startLogging2();
                            coreHolder.getNaviScreen().hideProgress();
                        }
                    }
                }).show();
        return true;
    }

    /**
     * Starts a simulation from a route bundle. It is refused with a restriction notice when
     * the network is unavailable, and returns false without a bundle. Missing bundle keys
     * become null, 0 or false before reaching DrivingRC. The simulation start event is posted
     * before startSimulation() switches the screen.
     */
    public final boolean startSimulateDrive(final MainMessage msg) {
        // The network check comes first: without a network, showAddress(null) is called and false
        // returned before the extras are read.
        if (!CommonDef.IsNetworkAvailable()) {
            coreHolder.getNaviScreen().showAddress(null);
            return false;
        }

        Bundle bundle = msg.getExtras();
        if (bundle == null) return false;

        // Each value is read with its default, so a missing key gives null, 0 or false on its way
        // to DrivingRC.
        RouteCore routeCore = (RouteCore) bundle.getParcelable(RouteConstants2.extraRouteCore);
        ArrayList routePoints = bundle.getParcelableArrayList(RouteConstants2.extraRouteCoreArray);
        int selectedPath = bundle.getInt(RouteConstants2.extraRouteSelectedIdx, 0);
        int selectedToll = bundle.getInt(RouteConstants2.extraRouteAvoidSchoolSelectedIdx, 0);
        boolean isPrivateRoute = bundle.getBoolean(RouteConstants2.extraRouteAvoidSchoolFlag, false);
        ArrayList passedTollgate = bundle.getParcelableArrayList(RouteConstants2.extraRouteAvoidSchoolCoreArray);
        ConcurrentHashMap directGuideOption = (ConcurrentHashMap) bundle
                .getSerializable(RouteConstants2.extraRouteAvoidSchoolCandidate);

        // DrivingRC is initialised and saved before guidance starts in MODE_DEFAULT, so the guide
        // reads the new route.
        DrivingRC.getInstance().initDrivingRCWithOptions(
        		routeCore,
                routePoints, passedTollgate, selectedPath, selectedToll,
                isPrivateRoute, directGuideOption);

        DrivingRC.getInstance().saveDrivingInfo();

        int directGuideBit = GuideController.MODE_DEFAULT;
        GuideController.startGuide(this, directGuideBit);

        // startSimulation returns true, so with a network and a bundle this method returns true.
        if (!startSimulation()) {
            return false;
        }

        return true;

    }

    /**
     * Starts simulated driving over the route already set in DrivingRC. Key 127 is set to 60
     * to match mmcManager.setSimulateSpeed(60) below. Key 117 is set before the queued messages are
     * handled, so the later returnToGuideMode sees a simulation. The two display messages go
     * through the UIActivity queue and run after this method returns. The state is set to
     * SIMUL_DRIVE last. Always returns true.
     */
    public final boolean startSimulation() {
        ConfigCache.getInstance().put(127, 60);
        ConfigCache.getInstance().put(117, Boolean.TRUE);

        MainMessage startNav = new MainMessage();
        startNav.msgType = MainMessage.MSG_DISPLAY;
        startNav.code = MainMessageType.DP_MSG_SETCURRENT_ON;
        startNav.value1 = 1;
        startNav.value2 = 0;
        UIActivity.sendMessage(startNav);

        // The zoom level comes from key 249, 12 when absent, and is applied immediately instead of
        // through the queue.
        int mapLVL = (int) ConfigCache.getInstance().get(249, 12);
        mapView.setDPLevel(mapLVL, false);
        // The queued view mode message carries the last saved display view mode in value1.
        int viewMode = PathUtils.readViewModeInfo(PrefKeys.PreferenceKey.LAST_DP_VIEW_MODE_INFO.getValue()).value;

        MainMessage toggleViewMsg = new MainMessage();
        toggleViewMsg.msgType = MainMessage.MSG_DISPLAY;
        toggleViewMsg.code = MainMessageType.DP_MSG_VIEWMODE;
        toggleViewMsg.value1 = viewMode;
        toggleViewMsg.value2 = 0;
        toggleViewMsg.value3 = 0;
        UIActivity.sendMessage(toggleViewMsg);

        driveScreen.setMapListener(MainMessageType.MMC_MSG_SIMULATE_DRIVE_START);

        // The recorder starts at position 0 with speed 60 and percentage 100 before simulating is
        // switched on.
        mmcManager.setSimulatePos(0);
        mmcManager.setSimulateSpeed(60);
        mmcManager.setSimulatePercentage(100);
        mmcManager.setSimulating(true);
        NaviStatusManager.getInstance().setRequestedStatus(AppState.SIMUL_DRIVE);

        return true;
    }

    /**
     * Undoes startSimulation. Key 117 is cleared first, so the queued DP_MSG_SETCURRENT_ON with
     * value1 0 reaches returnToGuideMode in its guidance branch. The zoom from key 249 is applied,
     * GUIDE is requested, and key 113 is set last.
     */
    public final void stopSimulation(final MainMessage msg) {
        ConfigCache.getInstance().put(117, Boolean.FALSE);
        mmcManager.setSimulating(false);
        mapView.setRouteReset();

        // This queued message runs after the method returns, when the simulation flags above are
        // already reset.
        MainMessage currentOn = new MainMessage();
        currentOn.msgType = MainMessage.MSG_DISPLAY;
        currentOn.code = MainMessageType.DP_MSG_SETCURRENT_ON;
        currentOn.value1 = 0;
        currentOn.value2 = 0;
        UIActivity.sendMessage(currentOn);

        driveScreen.setMapListener(MainMessageType.MMC_MSG_SIMULATE_DRIVE_FINISH);
        int mapZoomLevel = (int) ConfigCache.getInstance().get(249, 12);
        mapView.setDPLevel(mapZoomLevel, false);
        NaviStatusManager.getInstance().setRequestedStatus(AppState.GUIDE);
        ConfigCache.getInstance().put(113, Boolean.TRUE);
    }

    /**
     * Ends a simulation and reopens the route screen (request 101) with the same route. Route
     * points, passed tollgates and the direct-guide option are copied before stopSimulation()
     * runs, so the intent carries the lists as they were at this moment. The ArrayList and
     * ConcurrentHashMap copy constructors throw on null, so DrivingRC must hold non-null
     * collections here. RouteCore is added only when non-null.
     */
    public final void simulateDriveFinish(final MainMessage msg) {
        RouteCore routeCore = DrivingRC.getInstance().getRouteCore();
        ArrayList routePoints = new ArrayList<>(
                DrivingRC.getInstance().getArrRouteCores());
        ArrayList passedTollGate = new ArrayList<>(
                DrivingRC.getInstance().getAvoidRouteCores());
        ConcurrentHashMap directOption = new ConcurrentHashMap<>(
                DrivingRC.getInstance().getRouteCoreMap());

        // The copies above are taken before this call, so resetting the simulation cannot change
        // what the intent carries.
        stopSimulation(msg);

        // Guidance stops in MODE_NONE after the simulation flags are reset.
        GuideController.stopGuide(this,
                GuideController.MODE_NONE);

        final MapActivityView activity = coreHolder.getNaviScreen();
        // Status becomes GUIDE while the app lifecycle is active and UI otherwise.
        NaviThread.setNaviStatus(
                AppController.isLifecycleActive()
                        ? AppState.GUIDE : AppState.UI);

        Intent intent = TWRouteActivity.createIntent(activity.getContext());
        intent.putParcelableArrayListExtra(RouteConstants2.extraRouteCoreArray, routePoints);
        if (routeCore != null)
            intent.putExtra(RouteConstants2.extraRouteCore, (Parcelable) routeCore);
        intent.putParcelableArrayListExtra(RouteConstants2.extraRouteAvoidSchoolCoreArray, passedTollGate);
        intent.putExtra(RouteConstants2.extraRouteAvoidSchoolCandidate, directOption);

        // The selected index, avoid count and avoid flag are read from DrivingRC after
        // stopSimulation and stopGuide have run.
        intent.putExtra(RouteConstants2.extraRouteSelectedIdx,
                DrivingRC.getInstance().getRouteCountOpt());
        intent.putExtra(RouteConstants2.extraRouteAvoidSchoolSelectedIdx,
                DrivingRC.getInstance().getAvoidCount());
        intent.putExtra(RouteConstants2.extraRouteAvoidSchoolFlag,
                DrivingRC.getInstance().getAvoidFlag());

        RouteIntentHelper.returnIntent(intent);

        activity.startActivityForResult(intent, 101);
    }

    /**
     * Resumes a previous route from the RouteCore in the extras; false without a bundle or a
     * RouteCore. The start is logged with a fixed event name.
     */
    public final boolean startPrevRouteGuide(final MainMessage msg) {
        Bundle bundle = msg.getExtras();
        if (bundle == null) return false;

        RouteCore routeCore = (RouteCore) bundle.getParcelable(RouteConstants2.extraRouteCore);
        if (routeCore == null) return false;

        // Guidance is told to skip first, accepted friends are added before DrivingRC is
        // initialised, the guide starts in MODE_EXIT and stored driving info is loaded afterwards.
        Guidance.setSkipGuidance(true);
        DrivingRC.getInstance().addAcceptedFriends(routeCore);
        DrivingRC.getInstance().initDrivingRC(routeCore);

        int directGuideBit = GuideController.MODE_EXIT;
        GuideController.startGuide(this, directGuideBit);
        DrivingRC.getInstance().loadDrivingInfo();
        com.melvotor.core.GuideController.markRefresh();
        // One second later startRerouteFromPlan requests a new route plan from the loaded state,
        // on the main looper.
        final Handler reRouteHandler = new Handler(Looper.getMainLooper());
        reRouteHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startRerouteFromPlan();
            }
        }, 1000);
        FBLogMgr.getInst().guideStart(DrivingRC.getInstance(),
                "INV_ACT_GUIDE_START_FROM_PREV_AOS");
        return true;
    }

    /**
     * Starts guidance for the RouteCore in the extras; false without a bundle or RouteCore.
     * DrivingRC is initialised and saved before the guide starts in MODE_RESUME.
     */
    public final boolean startRouteGuide(final MainMessage msg) {
        Bundle bundle = msg.getExtras();
        if (bundle == null) return false;

        RouteCore routeCore = (RouteCore) bundle.getParcelable(RouteConstants2.extraRouteCore);
        if (routeCore == null) return false;

        DrivingRC.getInstance().initDrivingRC(routeCore);
        DrivingRC.getInstance().saveDrivingInfo();

        int directGuideBit = GuideController.MODE_RESUME;
        GuideController.startGuide(this, directGuideBit);

        // Route data 10 is loaded only when neither the start-point popup flag (enabled) nor
        // integrated search (value2 1) is set. Example: enabled false and value2 0 load it; value2
        // 1 skips it. An IOException is printed and guidance continues.
        boolean bIsNeedShowStartPointPopup = msg.isEnabled();
        boolean isIntegratedSearch = msg.getValue2() == 1;
        if (bIsNeedShowStartPointPopup == false && isIntegratedSearch == false) {
            try {
                MapActivityView mapActivity = coreHolder.getNaviScreen();
                mapActivity.loadRouteData(10);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The screen's route is cleared only when a screen exists; the earlier loadRouteData call
        // does not check for one.
        final MapActivityView activity = coreHolder.getNaviScreen();

        if (activity != null) {
            activity.clearRoute();
        }

        FBLogMgr.getInst().guideStart(DrivingRC.getInstance(), null);

        // Queues a first-show check of group sharing; groupAllowFriend handles it after this
        // method returns and true is given back.
        MainMessage shareActive = new MainMessage();
        shareActive.msgType = MainMessage.MSG_DISPLAY;
        shareActive.code = MainMessageType.DP_MSG_CAR_GROUP_ALLOW_FRIEND;
        shareActive.enabled = true;
        UIActivity.sendMessage(shareActive);

        return true;
    }

    /**
     * Dismisses the screen's dialog; false when the screen is absent.
     */
    public final boolean openMainMenu(final MainMessage msg) {
        if (this.coreHolder == null
                || this.coreHolder.getNaviScreen() == null) {
            return false;
        }

        this.coreHolder.getNaviScreen().dismissDialog();
        return true;
    }

    /**
     * Opens keyword search with the KEYWORD extra, null when absent, entering type 2 and search
     * type 0 for result 102. The search type travels in a separate bundle merged into the intent
     * extras.
     */
    public final boolean openKeywordSearch(final MainMessage msg) {
        Bundle bundle = msg.getExtras();
        if (bundle == null) return false;

        String keyword = bundle.getString("KEYWORD");

        Intent intent = new Intent(coreHolder.getNaviScreen().getContext(), ActySearchEntry.class);
        intent.putExtra("logDrive", mmcManager.isRunning());
        intent.putExtra("enteringType", 2);
        intent.putExtra("enteringKeyword", keyword);
        Bundle kksBundle = new Bundle();
        kksBundle.putInt("searchType", 0);

        intent.putExtras(kksBundle);
        coreHolder.getNaviScreen().startActivityForResult(intent, 102);
        return true;
    }

    /**
     * Copies every extra from the message first, then sets the fixed keys, so these override
     * same-named extras. Result code 111.
     */
    public final boolean openRecentDestList(final MainMessage msg) {
        Bundle bundle = msg.getExtras();
        if (bundle == null) return false;

        Intent intent = new Intent(coreHolder.getNaviScreen().getContext(),
                FragActyRecentDestList.class);
        intent.putExtras(bundle);
        intent.putExtra("logDrive", mmcManager.isRunning());
        intent.putExtra("request_from", 8);
        intent.putExtra("initSize", 1);
        intent.putExtra("initSelectIndex", 0);
        coreHolder.getNaviScreen().startActivityForResult(intent, 111);
        return true;
    }

    /**
     * A bundle must be present, but only fixed extras are sent to the user point screen, for
     * result 112.
     */
    public final boolean openUserPointActivity(final MainMessage msg) {
        Bundle bundle = msg.getExtras();
        if (bundle == null) return false;

        Intent intent = new Intent(coreHolder.getNaviScreen().getContext(), ActyUserPoint.class);
        intent.putExtra("logDrive", mmcManager.isRunning());
        intent.putExtra("request_type", 314);
        coreHolder.getNaviScreen().startActivityForResult(intent, 112);
        return true;
    }

    /**
     * Converts a destination to map coordinates and opens the position view for result 114, with
     * empty name and address fields and the parking extras passed through.
     */
    public final boolean showPositionDest(final MainMessage msg) {
        Bundle bundle = msg.getExtras();
        if (bundle == null) return false;

        NaviThread core = coreHolder;
        if (core == null) return false;

        MapActivityView activity = core.getNaviScreen();
        if (activity == null) return false;

        // POINT_TYPE 3004 decodes I_CODE_DEST through AddressResolver. Other types parse
        // POINT_DEST_X and POINT_DEST_Y as floats and convert them by type, with -1,-1 when either
        // is missing; a non-numeric string makes Float.parseFloat throw NumberFormatException.
        int poiType = bundle.getInt("POINT_TYPE", -1);
        int[] iPointDestX = new int[1];
        int[] iPointDestY = new int[1];
        int POI_ID_TYPE = 3004;
        if (poiType == POI_ID_TYPE) {
            String iCode = bundle.getString("I_CODE_DEST");
            AddressResolver.getInstance().parseCodeToArrays(iCode, iPointDestX, iPointDestY);
        } else {
            String pointDestX = bundle.getString("POINT_DEST_X");
            String pointDestY = bundle.getString("POINT_DEST_Y");

            float destX;
            float destY;
            if (pointDestX != null && pointDestY != null) {
                destX = Float.parseFloat(pointDestX);
                destY = Float.parseFloat(pointDestY);
            } else {
                destX = -1.0F;
                destY = -1.0F;
            }

            GeoCoordinateConverter.getCoordsByMode(
                    poiType, destX, destY, iPointDestX, iPointDestY);
        }

        String parkingName = bundle.getString("PARKING_NM");
        int parkingRegion = bundle.getInt("PARKING_REGION");
        String parkingId = bundle.getString("PARKING_ID");

        // A destination outside LocationManager2's range returns false without launching anything.
        if (!LocationManager2.isInRange(
                0, iPointDestX[0], iPointDestY[0])) {
            return false;
        }
        Intent intent = new Intent(activity.getContext(), ViewPositionActivity.class);
        intent.putExtra("logDrive", mmcManager.isRunning());
        intent.putExtra("request_from", 1);
        intent.putExtra("request_type", 310);
        intent.putExtra("INIT_POS", 1);
        intent.putExtra("DEST_POS_X", iPointDestX[0]);
        intent.putExtra("DEST_POS_Y", iPointDestY[0]);
        intent.putExtra("NAME", "");
        intent.putExtra("PARKING_NM", parkingName);
        intent.putExtra("PARKING_REGION", parkingRegion);
        intent.putExtra("PARKING_ID", parkingId);
        intent.putExtra("ADDRESS_ROAD", "");
        intent.putExtra("ADDRESS_JIBUN", "");

        activity.startActivityForResult(intent, 114);
        return true;

    }

    /**
     * Routes to the registered home or offers to register one. Returns false only when the home
     * point or the screen is null, and true otherwise, including when the registration dialog is
     * shown.
     */
    public final boolean goToHomeGoal() {
        if (UserPointManager.getInstance().isHomePoint()) {
            NUserPoint point = UserPointManager.getInstance().getHomePoint();
            if (point == null) return false;

            RPoint rPoint = RouteCoreUtil2.createRPointFromPoi(point, PointType.GOAL);
            final MapActivityView activity = coreHolder.getNaviScreen();
            if (activity == null) return false;

            // Key 245 records FAV as the search source before drawRoute runs with only a goal and
            // no start or vias.
            ConfigCache.getInstance().put(245, RouteCodes.SearchSource.FAV.name());
            activity.drawRoute(null, rPoint, null, false);

        } else {
            // Without a home, the positive button opens search for registration with request type
            // 305 and result 102; key 333 is set as soon as the dialog is shown.
            new ActionDialog(coreHolder.getNaviScreen().getContext())
                    .setContents("등록된 집이 없습니다. 등록하시겠습니까?")
                    .setButtons("취소", "등록")
                    .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onNegativeClick(View v) {
                            // no code here
                        }

                        @Override
                        public void onPositiveClick(View v) {
                            int requestCode = 305;
                            MapActivityView activity = coreHolder.getNaviScreen();
                            if (activity != null) {
                                Intent intent = new Intent(
                                        activity.getContext(), ActySearchEntry.class);
                                intent.putExtra("logDrive", mmcManager.isRunning());
                                intent.putExtra("request_from", 4);
                                intent.putExtra("request_type", requestCode);
                                activity.startActivityForResult(intent, 102);
                            }
                        }
                    }).show();
            ConfigCache.getInstance().put(333, Boolean.TRUE);
        }
        return true;
    }

    /**
     * Same flow as goToHomeGoal for the frequent destination, with request type 306 in the
     * registration search.
     */
    public final boolean goToOftenGoal() {
        if (UserPointManager.getInstance().isFavoritePoint()) {
            NUserPoint point = UserPointManager.getInstance().getFavoritePoint();
            if (point == null) return false;

            RPoint rPoint = RouteCoreUtil2.createRPointFromPoi(point, PointType.GOAL);
            final MapActivityView activity = coreHolder.getNaviScreen();
            if (activity == null) return false;

            ConfigCache.getInstance().put(245, RouteCodes.SearchSource.FAV.name());
            activity.drawRoute(null, rPoint, null, false);

        } else {
            new ActionDialog(coreHolder.getNaviScreen().getContext())
                    .setContents("등록된 자주가는곳이 없습니다. 등록하시겠습니까?")
                    .setButtons("취소", "등록")
                    .setButtonListener(new DialogButtonListener() {
                        @Override
                        public void onNegativeClick(View v) {
                            // no code here
                        }

                        @Override
                        public void onPositiveClick(View v) {
                            int requestCode = 306;
                            MapActivityView activity = coreHolder.getNaviScreen();
                            if (activity != null) {
                                Intent intent = new Intent(
                                        activity.getContext(), ActySearchEntry.class);
                                intent.putExtra("logDrive", mmcManager.isRunning());
                                intent.putExtra("request_from", 4);
                                intent.putExtra("request_type", requestCode);
                                activity.startActivityForResult(intent, 102);
                            }
                        }
                    }).show();
            ConfigCache.getInstance().put(333, Boolean.TRUE);
        }
        return true;
    }

    /**
     * Accepts only a TWUnitedLoginInfo under KEY_LOGIN_RESULT; anything else returns false, as do
     * a missing message, bundle or screen.
     */
    public final boolean startLoginResult(final MainMessage msg) {
        if (msg == null) return false;
        if (msg.getExtras() == null) return false;
        if (coreHolder == null || coreHolder.getNaviScreen() == null) return false;

        Bundle bundle = msg.getExtras();
        final MapActivityView activity = coreHolder.getNaviScreen();

        // The extras go to the settings screen with directSetting 3 when signed in and 1 when not,
        // plus the same fixed toast text, for result 125.
        if (bundle.getParcelable("KEY_LOGIN_RESULT") instanceof TWUnitedLoginInfo) {
            boolean isLogined = SocialMediaManager.getInstance().isLoggedIn();

            Intent intent = new Intent(activity.getContext(), ActyAirSettingMain.class);
            if (isLogined) {
                intent.putExtras(bundle);
                intent.putExtra("directSetting", 3);
                intent.putExtra("KEY_TOAST_MSG",
                        "만료된 요청입니다.\n확인 후 다시 시도해주세요.");
            } else {
                intent.putExtras(bundle);
                intent.putExtra("directSetting", 1);
                intent.putExtra("KEY_TOAST_MSG",
                        "만료된 요청입니다.\n확인 후 다시 시도해주세요.");
            }
            activity.startActivityForResult(intent, 125);
            return true;
        }
        return false;
    }

    /**
     * Builds a route search from coordinates in the extras and shows it. Returns false without a
     * bundle, a screen or an in-range destination.
     */
    public final boolean startRouteFromBundle(final MainMessage msg, boolean alreadyRequested) {
        Bundle bundle = msg.getExtras();
        if (bundle == null) {
            return false;
        }

        NaviThread core = this.coreHolder;
        if (core == null) return false;

        MapActivityView activity = core.getNaviScreen();
        if (activity == null) return false;

        // The same one-element arrays receive first the start and then the destination, so the
        // start must be copied out before the destination is decoded.
        int pointType = bundle.getInt("POINT_TYPE", -1);
        int[] pointX = new int[1];
        int[] pointY = new int[1];
        float destX = -1.0F;
        if (pointType == 3004) {
            AddressResolver.getInstance().parseCodeToArrays(bundle.getString("I_CODE_START"), pointX, pointY);
        } else {
            String startXText = bundle.getString("POINT_START_X");
            String startYText = bundle.getString("POINT_START_Y");
            float startPosX;
            float startPosY;
            if (startXText != null && startYText != null) {
                startPosX = Float.parseFloat(startXText);
                startPosY = Float.parseFloat(startYText);
            } else {
                startPosX = -1.0F;
                startPosY = -1.0F;
            }
            GeoCoordinateConverter.getCoordsByMode(pointType, startPosX, startPosY, pointX, pointY);
        }

        // an invalid start position falls back to 0, 0
        int startPosX;
        int startPosY;
        if (LocationManager2.isInRange(0, pointX[0], pointY[0])) {
            startPosX = pointX[0];
            startPosY = pointY[0];
        } else {
            startPosX = 0;
            startPosY = 0;
        }

        // When the destination strings are missing, destX keeps its initial -1 and destY is set to
        // -1 before conversion.
        if (pointType == 3004) {
            AddressResolver.getInstance().parseCodeToArrays(bundle.getString("I_CODE_DEST"), pointX, pointY);
        } else {
            String destXText = bundle.getString("POINT_DEST_X");
            String destYText = bundle.getString("POINT_DEST_Y");
            float destY;
            if (destXText != null && destYText != null) {
                destX = Float.parseFloat(destXText);
                destY = Float.parseFloat(destYText);
            } else {
                destY = -1.0F;
            }
            GeoCoordinateConverter.getCoordsByMode(pointType, destX, destY, pointX, pointY);
        }

        // Unlike the start, a destination out of range ends the request with false.
        if (!LocationManager2.isInRange(0, pointX[0], pointY[0])) {
            return false;
        }

        int destPosX = pointX[0];
        int destPosY = pointY[0];
        int parentId = bundle.getInt("POI_PARENT_ID", -1);
        int childId = bundle.getInt("POI_CHILD_ID", -1);
        int poiId = bundle.getInt("POI_ID", -1);
        String startName = bundle.getString("POI_START_NAME");
        String destName = bundle.getString("POI_DEST_NAME");
        String categoryCode = bundle.getString("CATEGORY_CODE");
        bundle.getString("AIR_ACTION_PACKAGE");
        bundle.getString("AIR_3RD_APP_NAME");
        bundle.getString("AIR_EVENT_URL");
        // saveRecentPoint defaults to true when absent, and alreadyRequested is passed on to
        // showRoute unchanged.
        activity.showRoute(RouteIntentHelper.buildRouteSearchMessage(startName, startPosX, startPosY, destName,
                destPosX, destPosY, poiId, parentId, childId, categoryCode,
                bundle.getBoolean(RouteConstants2.saveRecentPoint, true)), alreadyRequested);
        return true;
    }

    /**
     * Draws a route from RPoints with INTR recorded as the search source in key 245. Returns false
     * only when the screen is absent, and true even while a POI update is still pending.
     */
    public final boolean startRouteWithPoints(final RPoint goal, final RPoint start,
                                         final List<RPoint> viaList, boolean bIsPreviousRoute, boolean bIsNeedPoiId) {
        if (coreHolder == null || coreHolder.getNaviScreen() == null) return false;

        final MapActivityView activity = coreHolder.getNaviScreen();

        // With bIsNeedPoiId the goal's POI is updated first and the route is drawn from the
        // callback, on the calling thread's looper; otherwise it is drawn at once.
        if (bIsNeedPoiId) {
            activity.requestUpdate(goal.getPoiid(), new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message message) {
                    ConfigCache.getInstance().put(245, RouteCodes.SearchSource.INTR.name());
                    activity.drawRoute(start, goal, viaList, bIsPreviousRoute);
                }
            });
        } else {
            ConfigCache.getInstance().put(245, RouteCodes.SearchSource.INTR.name());
            activity.drawRoute(start, goal, viaList, bIsPreviousRoute);
        }

        return true;
    }

    /**
     * Pauses the simulation instead of ending it; the simulation flags and the app state stay
     * unchanged.
     */
    public final void cancelSimulateDrive(final MainMessage msg) {
        mmcManager.setSimulatePause(true);
    }

    public final void loadUserConfig(final MainMessage msg) {
        UserConfigAdapter.getInstance().InitReadConfig();
    }

    /**
     * Queues a RUN_TYPE 1003 message, which handleRunTypeMessage later turns into openMainMenu
     * unless a simulation is running.
     */
    public final void sendPendingRunType() {
        MainMessage newRuntypeMsg = new MainMessage();
        newRuntypeMsg.msgType = MainMessage.MSG_EXT_APP;

        Bundle bundle = new Bundle();
        bundle.putInt("RUN_TYPE", 1003);
        newRuntypeMsg.extras = bundle;

        UIActivity.sendMessage(newRuntypeMsg);
    }

    /**
     * A missing IS_MUTE reads as false and unmutes.
     */
    public final boolean setMute(final MainMessage msg) {
        Bundle bundle = msg.getExtras();
        if (bundle == null) return false;

        boolean isMute = bundle.getBoolean("IS_MUTE");
        if (isMute) {
            AudioPlayer.sStopped = true;
        } else {
            AudioPlayer.sStopped = false;
        }
        return true;
    }

    /**
     * Shows a popup from the extras. SUB_TYPE "CI", in any case, selects type 0; other subtypes
     * show plain contents with an inactive positive button. The right label is passed first to
     * setButtons.
     */
    public final boolean showCiDialog(final MainMessage msg) {
        if (coreHolder == null || coreHolder.getNaviScreen() == null) return false;

        BaseBundle bundle = msg.getExtras();
        if (bundle == null) return false;

        String title = bundle.getString("TITLE_POPUP");
        String contents = bundle.getString("CONTENTS_POPUP");
        String lButton = bundle.getString("L_BUTTON_POPUP");
        String rButton = bundle.getString("R_BUTTON_POPUP");

        int type = -1;
        String subType = bundle.getString("SUB_TYPE");
        if (subType.equalsIgnoreCase("CI")) {
            type = 0;
        }
        SpannableString spContent;
        // For type 0 with a title, the text becomes title, a blank line, then contents, with the
        // title in bold. Example: title "Hi" and contents "Go" give "Hi\n\nGo" with the bold span
        // over characters 0 to 2.
        if (type == 0) {
            if (!TextUtils.isEmpty(title)) {
                String msgContent = String.format("%s\n\n%s", title, contents);
                int nTitleIdx = msgContent.indexOf(title);
                int posEnd = (nTitleIdx + title.length());
                spContent = new SpannableString(msgContent);
                spContent.setSpan(
                        new CustomTypefaceSpan(ResourcesCompat.getFont(
                                coreHolder.getNaviScreen().getContext(), R.font.pretendard_bold)),
                        nTitleIdx, posEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spContent = new SpannableString(contents);
            }
        } else {
            spContent = new SpannableString(contents);
        }

        int t = type;
        // The type is copied into an effectively final local above so the listener can read it.
        new ActionDialog(coreHolder.getNaviScreen().getContext())
                .setContents(spContent)
                .setButtons(rButton, lButton)
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onNegativeClick(View v) {
                    }

                    @Override
                    public void onPositiveClick(View v) {
                        // Signed in opens the cash screen for result 227; otherwise the settings
                        // screen opens with directSetting 1 for result 125.
                        if (t == 0) {
                            if (SocialMediaManager.getInstance().isLoggedIn()) {
                                Intent intent = new Intent(coreHolder.getNaviScreen().getContext(),
                                        ActyAirCash.class);
                                coreHolder.getNaviScreen().startActivityForResult(intent, 227);
                            } else {
                                Intent intent = new Intent(coreHolder.getNaviScreen().getContext(),
                                        ActyAirSettingMain.class);
                                intent.putExtra("directSetting", 1);
                                coreHolder.getNaviScreen().startActivityForResult(intent, 125);
                            }
                        }
                    }
                }).show();

        // Key 333 is set once the popup is shown, as in the other popups here.
        ConfigCache.getInstance().put(333, Boolean.TRUE);
        return true;

    }

    /**
     * The positive button opens WEB_URL with an ACTION_VIEW intent when it is not empty; otherwise
     * it does nothing. Returns false without a screen or bundle.
     */
    public final boolean showUrlDialog(final MainMessage msg) {
        if (coreHolder == null || coreHolder.getNaviScreen() == null) return false;

        BaseBundle bundle = msg.getExtras();
        if (bundle == null) return false;

        bundle.getString("TITLE_POPUP");
        String contents = bundle.getString("CONTENTS_POPUP");
        String lButton = bundle.getString("L_BUTTON_POPUP");
        String rButton = bundle.getString("R_BUTTON_POPUP");
        String webUrl = bundle.getString("WEB_URL");

        new ActionDialog(coreHolder.getNaviScreen().getContext())
                .setContents(contents)
                .setButtons(rButton, lButton)
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onNegativeClick(View v) {
                    }

                    @Override
                    public void onPositiveClick(View v) {
                        if (!TextUtils.isEmpty(webUrl)) {
                            coreHolder.getNaviScreen().startActivity(
                                    new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
                        }
                    }
                }).show();

        ConfigCache.getInstance().put(333, Boolean.TRUE);
        return true;
    }

    /**
     * The positive button opens notices in the settings web view for result 108. Key 333 is set
     * once the popup is shown.
     */
    public final boolean showNoticeDialog(final MainMessage msg) {
        if (coreHolder == null || coreHolder.getNaviScreen() == null) return false;

        BaseBundle bundle = msg.getExtras();
        if (bundle == null) return false;

        bundle.getString("TITLE_POPUP");
        String contents = bundle.getString("CONTENTS_POPUP");
        String lButton = bundle.getString("L_BUTTON_POPUP");
        String rButton = bundle.getString("R_BUTTON_POPUP");
        String webUrl = bundle.getString("WEB_URL");

        new ActionDialog(coreHolder.getNaviScreen().getContext())
                .setContents(contents)
                .setButtons(rButton, lButton)
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onNegativeClick(View v) {
                    }

                    @Override
                    public void onPositiveClick(View v) {
                        // A given WEB_URL gets the private and SNS key flags only when
                        // isSameOrigin matches it with the notice list URL. Example: a URL on
                        // another host opens with both flags false.
                        if (!TextUtils.isEmpty(webUrl)) {
                            boolean attachKeys = isSameOrigin(webUrl,
                                    ServiceGateCache.getInstance().getData().getNoticeList_url());
                            Intent intent = new Intent(coreHolder.getNaviScreen().getContext(),
                                    ActySettingWebView.class);
                            intent.putExtra("attach_privatekey", attachKeys);
                            intent.putExtra("attach_snskey", attachKeys);
                            intent.putExtra("attach_curpos", false);
                            intent.putExtra("event_flag", false);
                            intent.putExtra("url", webUrl);
                            coreHolder.getNaviScreen().startActivityForResult(intent, 108);
                        } else {
                            // Without WEB_URL the notice list opens with both keys attached, and
                            // its last index is stored as the last read notice.
                            String noticeListUrl = ServiceGateCache.getInstance().getData().getNoticeList_url();
                            Intent intent = new Intent(coreHolder.getNaviScreen().getContext(),
                                    ActySettingWebView.class);
                            intent.putExtra("attach_privatekey", true);
                            intent.putExtra("attach_snskey", true);
                            intent.putExtra("attach_curpos", false);
                            intent.putExtra("event_flag", false);
                            intent.putExtra("url", noticeListUrl);
                            coreHolder.getNaviScreen().startActivityForResult(intent, 108);
                            int noticeLastIdx = ServiceGateCache.getInstance().getData().getNotice_LastIdx();
                            PreferenceManager2.getInstance().putInt("keySideMenuReadedNoticeNum", noticeLastIdx);
                        }
                    }
                }).show();

        ConfigCache.getInstance().put(333, Boolean.TRUE);
        return true;
    }

    /**
     * Compares scheme and host ignoring case and the port exactly. Uri.getPort() gives -1 when no
     * port is written, so a URL without a port does not match one naming port 443 on the same
     * host. An empty input, or a URL without scheme or host, gives false.
     */
    private static boolean isSameOrigin(String url, String baseUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl)) return false;
        Uri uri = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return scheme != null && host != null
                && scheme.equalsIgnoreCase(base.getScheme())
                && host.equalsIgnoreCase(base.getHost())
                && uri.getPort() == base.getPort();
    }

    /**
     * The positive button writes RUN_TYPE 1001 into the same extras and dispatches the same
     * message again, so the route keys already in the bundle start the route through
     * handleRunTypeMessage, including its simulation check.
     */
    public final boolean showRouteConfirmDialog(final MainMessage msg) {
        if (coreHolder == null || coreHolder.getNaviScreen() == null) return false;

        Bundle bundle = msg.getExtras();
        if (bundle == null) return false;

        bundle.getString("TITLE_POPUP");
        String contents = bundle.getString("CONTENTS_POPUP");
        String lButton = bundle.getString("L_BUTTON_POPUP");
        String rButton = bundle.getString("R_BUTTON_POPUP");

        new ActionDialog(coreHolder.getNaviScreen().getContext())
                .setContents(contents)
                .setButtons(rButton, lButton)
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onNegativeClick(View v) {
                    }

                    @Override
                    public void onPositiveClick(View v) {
                        // run the same message again as a route request
                        bundle.putInt("RUN_TYPE", 1001);
                        dispatchMessage(msg);
                    }
                }).show();

        ConfigCache.getInstance().put(333, Boolean.TRUE);
        return true;
    }

    /**
     * Informational popup: unlike the other popups the left label is passed first, and neither
     * button does anything.
     */
    public final boolean showInfoDialog(final MainMessage msg) {
        if (coreHolder == null || coreHolder.getNaviScreen() == null) return false;

        BaseBundle bundle = msg.getExtras();
        if (bundle == null) return false;

        bundle.getString("TITLE_POPUP");
        String contents = bundle.getString("CONTENTS_POPUP");
        String lButton = bundle.getString("L_BUTTON_POPUP");
        String rButton = bundle.getString("R_BUTTON_POPUP");

        new ActionDialog(coreHolder.getNaviScreen().getContext())
                .setContents(contents)
                .setButtons(lButton, rButton)
                .setButtonListener(new DialogButtonListener() {
                    @Override
                    public void onNegativeClick(View v) {
                    }

                    @Override
                    public void onPositiveClick(View v) {
                    }
                }).show();

        ConfigCache.getInstance().put(333, Boolean.TRUE);
        return true;
    }

    /**
     * Starts a one-shot five-second timer that queues DP_MSG_SETCURRENT_ON, so guidance mode
     * returns after five seconds unless the timer is cancelled first. Handler(Callback) binds to
     * the calling thread's looper.
     */
    public final void startGuideTimer(final MainMessage msg) {
        TimerManager timerService = TimerManager.getInstance();
        if (timerService.isRunning(TimerId.RETURN_GUIDE_MODE)) {
            timerService.cancelTimer(TimerId.RETURN_GUIDE_MODE);
        }

        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                MainMessage msg = new MainMessage();
                msg.msgType = MainMessage.MSG_DISPLAY;
                msg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                UIActivity.sendMessage(msg);
                return true;
            }
        });
        timerService.start(TimerId.RETURN_GUIDE_MODE,
                TimerId.FIVE_SECONDS, TimerId.ZERO, handler);
    }

    /**
     * Shows one RTM popup at a time with the trimmed text. Confirm and dismiss both clear the
     * popup and start the five-second return to guidance.
     */
    public final void showRtmPopup(final String msg) {
        if (TextUtils.isEmpty(msg)) return;

        // An open popup makes later calls do nothing, so a second RTM text is dropped until the
        // first popup is closed.
        if (popup != null) return;

        if (popup == null) {
            popup = new ActionDialog(coreHolder.getNaviScreen().getContext());
        }

        String result = msg.trim();
        popup.setContents(result)
                .setConfirmListener(new ClickCallback() {
                    @Override
                    public void onClick(View v) {
                        DrivingMessageHandler.this.popup = null;
                        TimerManager.getInstance().start(TimerId.RETURN_GUIDE_MODE,
                                TimerId.FIVE_SECONDS, TimerId.ZERO,
                                new Handler(Looper.getMainLooper()) {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        MainMessage appMessage = new MainMessage();
                                        appMessage.msgType = MainMessage.MSG_DISPLAY;
                                        appMessage.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                                        UIActivity.sendMessage(appMessage);
                                    }
                                }
                        );
                    }
                }).setDismissListener(new DialogDismissListener() {
            @Override
            public void onDismiss() {
                DrivingMessageHandler.this.popup = null;
                TimerManager.getInstance().start(TimerId.RETURN_GUIDE_MODE,
                        TimerId.FIVE_SECONDS, TimerId.ZERO,
                        new Handler(Looper.getMainLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                MainMessage appMessage = new MainMessage();
                                appMessage.msgType = MainMessage.MSG_DISPLAY;
                                appMessage.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                                UIActivity.sendMessage(appMessage);
                            }
                        }
                );
            }
        });

        // The return timer is cancelled just before showing, so guidance does not take the map
        // back while the popup is open.
        TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
        popup.show();
    }

    public final void setMapStyle(final MainMessage msg) {
        mapView.resetMapState();
        mapView.setMapStyle(AppPrefs.getSpecialMapTheme());
    }

    /**
     * Places or clears the goal flag from value1 and value2; value3 selects the end point variant
     * (0 draws false, 1 draws true). Any other value3 stores the goal without drawing it.
     */
    public final boolean setGoalFlag(final MainMessage msg) {
        float fPosX = msg.getValue1();
        float fPosY = msg.getValue2();
        int logType = msg.getValue3();
        if (msg.getValue1() == 0 && msg.getValue2() == 0) {
            mapView.setEndPoint(0, 0, false);
            mapView.setEndPoint(0, 0, true);

            goalX = 0;
            goalY = 0;
        } else {
            int iPosXOffset = (int) fPosX;
            int iPosYOffset = (int) fPosY;

            // A goal equal to the start returns false with no change; the message appears only in
            // MAP_MOVE or UI. Example: start 100,200 and goal 100,200 are refused.
            if (isSamePosition(false, iPosXOffset, iPosYOffset)) {
                AppState state = NaviStatusManager.getInstance().getCurrentStatus();
                if (state == AppState.MAP_MOVE || state == AppState.UI) {
                    coreHolder.getNaviScreen().showMessage("출발지와 목적지가 동일합니다 다시 설정하여 주십시요.");
                }
                return false;
            }

            // 0,0 was handled above by clearing both variants and goalX/goalY.
            if (logType == 0) {
                mapView.setEndPoint(iPosXOffset, iPosYOffset, false);
            } else if (logType == 1) {
                mapView.setEndPoint(iPosXOffset, iPosYOffset, true);
            }

            goalX = iPosXOffset;
            goalY = iPosYOffset;
        }
        return true;
    }

    // a new start is compared with the goal, a new goal with the start
    public final boolean isSamePosition(boolean isStart, int CheckedPosX, int CheckedPosY)
    {
        // Example: with goal 30,40, a start of 30,40 gives true and 30,41 gives false.
        if (isStart == true) {
            if (goalX == CheckedPosX && goalY == CheckedPosY) {
                return true;
            }
        } else {
            if (startX == CheckedPosX &&
                    startY == CheckedPosY) {
                return true;
            }
        }
        return false;
    }


    /**
     * Same rules as setGoalFlag for the start: 0,0 clears it, a start equal to the goal is refused
     * with false, otherwise it is drawn and stored.
     */
    public final boolean setStartFlag(final MainMessage msg) {
        float fPosX = msg.getValue1();
        float fPosY = msg.getValue2();
        int iPosXOffset = 0;
        int iPosYOffset = 0;

        if (msg.getValue1() == 0 && msg.getValue2() == 0) {
            mapView.setStartPoint(iPosXOffset, iPosYOffset);

            startX = iPosXOffset;
            startY = iPosYOffset;
        } else {
            iPosXOffset = (int) fPosX;
            iPosYOffset = (int) fPosY;
            if (isSamePosition(true, iPosXOffset, iPosYOffset)) {
                AppState state = NaviStatusManager.getInstance().getCurrentStatus();
                if (state == AppState.MAP_MOVE || state == AppState.UI) {
                    coreHolder.getNaviScreen().showMessage("출발지와 목적지가 동일합니다 다시 설정하여 주십시요.");
                }
                return false;
            }

            mapView.setStartPoint(iPosXOffset, iPosYOffset);

            startX = iPosXOffset;
            startY = iPosYOffset;
        }
        return true;
    }

    /**
     * The around-goal point is drawn without comparison against start or goal and without stored
     * state; 0,0 clears it.
     */
    public final boolean setGoalAroundFlag(final MainMessage msg) {
        float fPosX = (float) msg.getValue1();
        float fPosY = (float) msg.getValue2();

        if (msg.getValue1() == 0 && msg.getValue2() == 0) {
            mapView.setGoalAroundPoint(0, 0);
        } else {
            mapView.setGoalAroundPoint((int) fPosX, (int) fPosY);
        }
        return true;
    }

    /**
     * value4 is the via index passed with the position; 0,0 clears that via. Always returns true.
     */
    public final boolean setViaFlag(final MainMessage msg) {
        float fPosX = msg.getValue1();
        float fPosY = msg.getValue2();
        int via = msg.getValue4();
        if (msg.getValue1() == 0 && msg.getValue2() == 0) {
            mapView.setViaPoint(0, 0, via);
        } else {
            mapView.setViaPoint((int) fPosX, (int) fPosY, via);
        }
        return true;
    }

    /**
     * Only 0 and 1 change touch handling; any other value leaves it as is.
     */
    public final void setEnableMapTouch(final MainMessage msg) {
        if (msg.getValue1() == 0) {
            mapView.setMapTouchEnabled(false);
        } else if (msg.getValue1() == 1) {
            mapView.setMapTouchEnabled(true);
        }
    }

    /**
     * value1 goes unchanged to the drive screen's camera mode.
     */
    public final void setMapLevel(final MainMessage msg) {
        int level = msg.getValue1();
        driveScreen.setCameraMode(level);
    }

    /**
     * Forwards value1 to the drive screen's panel mode; nothing is read back.
     */
    public final void getMapAngle(final MainMessage msg) {
        driveScreen.setPanelMode(msg.getValue1());
    }

    /**
     * Applies the angle to the map and passes the same value to the panel mode.
     */
    public final void setMapAngle(final MainMessage msg) {
        int angle = msg.getValue1();
        mapView.setMapAngle(angle);
        driveScreen.setPanelMode(angle);
    }

    /**
     * A null map view does nothing; otherwise onTab is called.
     */
    private void zoomToFit() {
        if (mapView == null) return;

        mapView.onTab();

    }

    public final void prepareTrafficLight() {
        TrafficLightManager.getInstance().loadTrafficLightList();
    }

    /**
     * value1 and value2 are passed as center coordinates; returnToGuideMode queues this with 0,0.
     */
    public final void setMapGuideCoordinate(final MainMessage msg) {
        int iCenterX = msg.getValue1();
        int iCenterY = msg.getValue2();

        mapView.setMapViewMode(iCenterX, iCenterY);
    }

    /**
     * History is cleared before returnToGuideMode, which clears it again after setting the
     * listener.
     */
    public final void resetCurrentPosition(final MainMessage msg) {
        HistoryMgr.getInstance().Clear();
        returnToGuideMode(msg);
    }


    /**
     * Hides the route summary when a screen exists.
     */
    public final void refreshExternalStorage() {
        MapActivityView activity = coreHolder.getNaviScreen();
        if (activity != null) {
            activity.hideRouteSummary();
        }

    }

    /**
     * Removes all vias and requests a reroute like startRerouteFromPlan, but with 1 in key 114
     * instead of 8. deleteVia, deleteVia0 and deleteVia1 repeat the same steps after their own
     * removal.
     */
    public final void deleteAllVias(final MainMessage msg) {
        DrivingRC.getInstance().clearVia();

        ConfigCache.getInstance().put(133, Boolean.TRUE);
        ConfigCache.getInstance().put(114, 1);
        NaviStatusManager.getInstance().setRequestedStatus(AppState.RE_ROUTE_PLAN_START);

        TimerManager timerManager = TimerManager.getInstance();
        if (timerManager.isRunning(TimerId.AUTO_REROUTE_START)) {
            TimerManager.getInstance().cancelTimer(TimerId.AUTO_REROUTE_START);
        }
    }

    /**
     * arg1 is the via index passed to DrivingRC.
     */
    public final void deleteVia(final MainMessage msg) {
        DrivingRC.getInstance().removeVia(msg.getValue1(), false);

        ConfigCache.getInstance().put(133, Boolean.TRUE);
        ConfigCache.getInstance().put(114, 1);
        NaviStatusManager.getInstance().setRequestedStatus(AppState.RE_ROUTE_PLAN_START);

        TimerManager timerManager = TimerManager.getInstance();
        if (timerManager.isRunning(TimerId.AUTO_REROUTE_START)) {
            TimerManager.getInstance().cancelTimer(TimerId.AUTO_REROUTE_START);
        }
    }

    /**
     * Removes via 0 with the same false flag deleteVia passes, then requests the reroute.
     */
    public final void deleteVia0(final MainMessage msg) {
        DrivingRC.getInstance().removeVia(0, false);

        ConfigCache.getInstance().put(133, Boolean.TRUE);
        ConfigCache.getInstance().put(114, 1);
        NaviStatusManager.getInstance().setRequestedStatus(AppState.RE_ROUTE_PLAN_START);

        TimerManager timerManager = TimerManager.getInstance();
        if (timerManager.isRunning(TimerId.AUTO_REROUTE_START)) {
            TimerManager.getInstance().cancelTimer(TimerId.AUTO_REROUTE_START);
        }

    }

    /**
     * Removes via 1, then requests the reroute in the same way.
     */
    public final void deleteVia1(final MainMessage msg) {
        DrivingRC.getInstance().removeVia(1, false);

        ConfigCache.getInstance().put(133, Boolean.TRUE);
        ConfigCache.getInstance().put(114, 1);
        NaviStatusManager.getInstance().setRequestedStatus(AppState.RE_ROUTE_PLAN_START);

        TimerManager timerManager = TimerManager.getInstance();
        if (timerManager.isRunning(TimerId.AUTO_REROUTE_START)) {
            TimerManager.getInstance().cancelTimer(TimerId.AUTO_REROUTE_START);
        }

    }

    /**
     * Mirrors DrivingRC.hasRouteCore(); handleRoutePlanMessage returns this for
     * RP_MSG_IS_ROUTE_EXIST.
     */
    public final boolean isRouteExist(final MainMessage msg) {
        boolean bIsRouteExist = DrivingRC.getInstance().hasRouteCore();
        if (bIsRouteExist == false) return false;
        return true;
    }


    /**
     * The config flag is set before the screen check, so it is recorded even without a screen; the
     * prompt is built on the UI thread.
     */
    public final void showTokenExpired(final MainMessage msg) {
        MapActivityView activity = coreHolder.getNaviScreen();
        ConfigFlags.setConfigKey322();
        if (activity == null) return;
        activity.runOnUiThread(() -> showRestartPrompt(activity, msg));
    }

    /**
     * The title comes from str1, empty when null. Confirm and dismiss both lead to restartApp.
     */
    private void showRestartPrompt(final MapActivityView activity, final MainMessage msg) {
        String title = "";
        if (msg.getStr1() != null) {
            title = msg.getStr1();
        }
        new ActionDialog(activity.getContext())
                .setContents(title)
                .setConfirmListener(new ClickCallback() {
                    @Override
                    public void onClick(View v) {
                        restartAppOnView(msg, v);
                    }
                })
                .setDismissListener(() -> restartApp(msg))
                .setConfirmButton("재시작")
                .show();
    }

    public final void restartAppOnView(final MainMessage msg, View v) {
        restartApp(msg);
    }

    /**
     * value1 1 marks the speech as recognised; speak is posted to the main looper with that flag.
     */
    public final void readAiTts(final MainMessage msg) {
        boolean isRecognized = false;
        if (msg.getValue1() == 1) {
            isRecognized = true;
        }
        msg.getStr1();

        boolean finalIsRecognized = isRecognized;
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            VoicePlayer.getInstance().speak(finalIsRecognized);
        });
    }

    /**
     * Shows live CCTV near the current route. Guidance fills up to two ids, with -1 meaning
     * none. An empty or null list does nothing. Without any id, a TTS message is queued instead
     * (arg1 1).
     */
    public final void showNearestCctv(final MainMessage msg) {
        Bundle bundle = msg.getExtras();
        if (bundle == null) {
            return;
        }
        NaviThread core = this.coreHolder;
        if (core == null) {
            return;
        }
        final MapActivityView activity = core.getNaviScreen();
        if (activity == null) {
            return;
        }
        ArrayList cctvList = bundle.getParcelableArrayList("cctvData");
        if (cctvList != null && !cctvList.isEmpty()) {
            ArrayList<String> ids = new ArrayList<>();
            int size = cctvList.size();
            int[] nearestIds = {-1, -1};
            // Guidance writes up to two ids into nearestIds, leaving -1 where it finds none.
            Guidance.getArrangeLinks(cctvList, nearestIds);
            int index = 0;
            // Only ids of 0 or more are kept, in order, as strings.
            for (int i = 0; i < 2; i++) {
                int nearestId = nearestIds[i];
                if (nearestId >= 0) {
                    ids.add(Integer.toString(nearestId));
                }
            }
            if (!ids.isEmpty()) {
                activity.showProgress();
                String firstId = ids.get(0);
                String cctvName;
                // Searches the list for the first kept id to name the request; null entries are
                // skipped and no match leaves the name empty.
                while (true) {
                    if (index >= size) {
                        cctvName = "";
                        break;
                    }
                    CCTVObj cctv = (CCTVObj) cctvList.get(index);
                    if (cctv != null) {
                        String cctvId = cctv.getId();
                        cctvName = cctv.getName();
                        if (TextUtils.equals(cctvId, firstId)) {
                            break;
                        }
                    }
                    index++;
                }
                // The suffix is added only when there are two ids and a name. Example: ids 12 and
                // 34 with entry 12 named A give "A 주변 CCTV"; a single id gives just "A".
                String title = !TextUtils.isEmpty(cctvName) && ids.size() > 1
                        ? cctvName + " 주변 CCTV" : cctvName;
                // Failure hides progress and toasts a no-result or agent error message on the UI
                // thread.
                CCTVAdapter.getInstance().requestDetail(title, ids, new CCTVAdapter.OnResult() {
                    @Override
                    public void onFailure(boolean isNoResult) {
                        activity.hideProgress();
                        final String errorMessage = activity.getString(isNoResult
                                ? R.string.traffic_cctv_no_result_message
                                : R.string.traffic_cctv_agent_error_message);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.makeToast(activity.getContext(), errorMessage).show();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String resultTitle, ArrayList<CctvDetailObj> resultList) {
                        activity.hideProgress();
                        // On success the return timer is cancelled so guidance does not take over
                        // while the list is open; result 130.
                        TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
                        Intent intent = new Intent(activity.getContext(), TrafficCctvListActivity.class);
                        intent.putExtra("title", resultTitle);
                        intent.putExtra("data", resultList);
                        activity.startActivityForResult(intent, 130);
                    }
                });
                return;
            }
            // Reached when no id was kept: the no-CCTV text is queued for speech with value1 1,
            // which readAiTts treats as recognised.
            MainMessage ttsMessage = new MainMessage();
            ttsMessage.msgType = MainMessage.MSG_MAIN;
            ttsMessage.code = MainMessageType.MAIN_MSG_AI_READ_TTS;
            ttsMessage.str1 = this.coreHolder.getNaviScreen().getString(R.string.ai_tts_message_traffic_no_cctv);
            ttsMessage.value1 = 1;
            UIActivity.sendMessage(ttsMessage);
        }
    }

    public final void showStoreNotFoundPopup() {
        coreHolder.getNaviScreen().setMapZoom(986 + 8);
    }

    /**
     * Only for a UIActivity screen, AudioManager.ADJUST_SAME (0) is passed to setLayoutMode on the
     * UI thread.
     */
    public final void showVolumeDialog() {
        final MapActivityView activity = coreHolder.getNaviScreen();
        if(activity == null){
            return;
        }
        if(activity instanceof UIActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.setLayoutMode(AudioManager.ADJUST_SAME);
                }
            });
        }
    }

    /**
     * value1 goes to setMapMode on the UI thread, only for a UIActivity screen.
     */
    public final void setVolume(final MainMessage msg) {
        final int volume = msg.getValue1();
        final MapActivityView activity = coreHolder.getNaviScreen();
        if(activity == null){
            return;
        }
        if(activity instanceof UIActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.setMapMode(volume);
                }
            });
        }
    }

    /**
     * Up gives 1 and down -1, the values of AudioManager.ADJUST_RAISE and ADJUST_LOWER, passed to
     * setLayoutMode on the UI thread for a UIActivity screen only.
     */
    public final void adjustVolume(final MainMessage msg) {
        final int direction = (msg.getCode() == MainMessageType.MAIN_MSG_VOLUME_UP) ? 1 : -1;
        final MapActivityView activity = coreHolder.getNaviScreen();
        if(activity == null){
            return;
        }
        if(activity instanceof UIActivity){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.setLayoutMode(direction);
                }
            });
        }
    }

    /**
     * When another screen opens, the return timer is cancelled so it does not fire behind it, and
     * UI state is requested.
     */
    public final void newActivity(final MainMessage msg) {
        if (coreHolder == null) {
            return;
        }
        TimerManager timerManager = TimerManager.getInstance();
        if (timerManager.isRunning(TimerId.RETURN_GUIDE_MODE)) {
            TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
        }
        NaviStatusManager.getInstance().setRequestedStatus(AppState.UI);
    }

    /**
     * arg1 1 applies guidance audio mute. Otherwise media mute is applied only while OnAirManager
     * is inactive.
     */
    public final void setAudioStatus(final MainMessage msg) {
        boolean mute = msg.isEnabled();
        if(msg.getValue1() == 1){
            coreHolder.getNaviScreen().setMapEnabled(mute);
        }else if(OnAirManager.getInstance().getMediaStarted() == false){
            coreHolder.getNaviScreen().setSearchEnabled(mute);
        }
    }

    /**
     * value1 1 shows progress and any other value hides it, which is why the synthetic progress
     * messages in this class use 0.
     */
    public final void toggleProgress(MainMessage msg) {
        if(msg.getValue1() == 1){
            coreHolder.getNaviScreen().showProgress();
        }else{
            coreHolder.getNaviScreen().hideProgress();
        }
    }

    /**
     * Copies the recorder's pause state into key 142.
     */
    public final void getPauseState(final MainMessage msg) {
        boolean isPause = mmcManager.isSimulatePaused();

        if (isPause) {
            ConfigCache.getInstance().put(142, true);
        } else {
            ConfigCache.getInstance().put(142, false);
        }
    }

    /**
     * Only an unpaused simulation is paused and key 142 set; a second pause does nothing.
     */
    public final void pauseSimulateDrive(final MainMessage msg) {
        com.melvotor.core.GuideController.markRefresh();
        boolean isPause = mmcManager.isSimulatePaused();

        if (!isPause) {
            mmcManager.setSimulatePause(true);

            ConfigCache.getInstance().put(142, Boolean.TRUE);
        }
    }

    /**
     * Resume always unpauses and clears key 142; a position of exactly 100 is reset to 0 first.
     * Example: position 100 becomes 0, position 40 stays.
     */
    public final void resumeSimulateDrive(final MainMessage msg) {
        com.melvotor.core.GuideController.markRefresh();
        mmcManager.setSimulatePause(false);
        if (mmcManager.getSimulatePos() == 100) {
            mmcManager.setSimulatePos(0);
        }
        ConfigCache.getInstance().put(142, Boolean.FALSE);
    }

    /**
     * Same as setSimulateIndex but by position, pushing the resulting fix to LocationManager2.
     */
    public final void simulateDrivePosChange(final MainMessage msg) {
        mmcManager.setSimulatePos(msg.getValue1());
        MapMatchResult rcPosModify = mmcManager.getActiveMmcRecord();
        MapMatchRequest acsModify = mmcManager.getActiveGpsRecord();

        LocationManager2.getInstance().updateLocation(rcPosModify, acsModify);
    }

    /**
     * The new speed from value1 goes to the recorder and to key 127, which startSimulation set to
     * 60; increase below does the same.
     */
    public final void simulateSpeedDec(final MainMessage msg) {
        mmcManager.setSimulateSpeed(msg.getValue1());
        ConfigCache.getInstance().put(127, msg.getValue1());
    }

    public final void simulateSpeedInc(final MainMessage msg) {
        mmcManager.setSimulateSpeed(msg.getValue1());
        ConfigCache.getInstance().put(127, msg.getValue1());
    }

    /**
     * str1 is shown as a long notification with an empty second line.
     */
    public final void showVmsToast(final MainMessage msg) {
        coreHolder.getNaviScreen().showNotification(msg.getStr1(), "", Toast.LENGTH_LONG);
    }

    /**
     * Posted to the main looper; an empty str1 or a missing screen shows nothing.
     */
    public final void showGpsToast(MainMessage msg) {
        final MapActivityView activity = coreHolder.getNaviScreen();
        if (activity == null) return;
        if (TextUtils.isEmpty(msg.getStr1())) return;

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.showToast(msg.getStr1());
            }
        });
    }

    /**
     * Finishes a reroute. With reason 0, errCode chooses the guide mode: 0, 2, 7 and 10 give
     * arrival, 3 detour, 4 map, 5 and 9 traffic, 6 settings, 8 exit, anything else 0. Example:
     * errCode 5 starts MODE_TRAFFIC with no notice.
     */
    public final void routePlanFinish(final MainMessage msg) {
        int reason = msg.getValue1();
        int errCode = msg.getValue2();
        if (reason == 0) {
            int guideBit;
            if (errCode != 0) {
                switch (errCode) {
                    case 2:
                    case 10:
                        guideBit = GuideController.MODE_ARRIVAL;
                        break;
                    case 3:
                        guideBit = GuideController.MODE_DETOUR;
                        break;
                    case 4:
                        guideBit = GuideController.MODE_MAP;
                        break;
                    case 5:
                    case 9:
                        guideBit = GuideController.MODE_TRAFFIC;
                        break;
                    case 6:
                        guideBit = GuideController.MODE_SETTINGS;
                        break;
                    case 7:
                        guideBit = GuideController.MODE_ARRIVAL;
                        break;
                    case 8:
                        guideBit = GuideController.MODE_EXIT;
                        break;
                    default:
                        guideBit = 0;
                        break;
                }
            } else {
                guideBit = GuideController.MODE_ARRIVAL;
            }

            int directGuideBit = guideBit;
            GuideController.startGuide(this, directGuideBit);

            // Codes 2 and 10 also show a traffic notice and load route data 8, ignoring an
            // IOException; code 6 reports whether a motorcycle route was found.
            if (errCode == 2 || errCode == 10) {
                try {
                    MapActivityView mapActivity = coreHolder.getNaviScreen();
                    String alertMessage = "교통정보를 반영해";
                    String guideMessage = "새로운 경로로 안내해드립니다.";
                    mapActivity.showNotification(alertMessage, guideMessage, Toast.LENGTH_LONG);
                    coreHolder.getNaviScreen().loadRouteData(8);
                } catch (IOException e) {
                }
            } else if (errCode == 6) {
                if (DrivingRC.getInstance().getMotorCycleNoWay()) {
                    coreHolder.getNaviScreen().showNotification(
                            "이륜차 운행이 가능한 경로가 없습니다.",
                            "",
                            Toast.LENGTH_LONG);
                } else {
                    coreHolder.getNaviScreen().showNotification(
                            "선택하신 경로로 안내합니다.",
                            "",
                            Toast.LENGTH_LONG);
                }
            }
        } else if (errCode == 6) {
            // A non-zero reason only reports errCode 6, chosen by the last selected route option;
            // other options show nothing.
            final String routeOption = RouteCodeDef.getLastSelectedOpt();
            switch (routeOption) {
                case "motorcycle":
                    coreHolder.getNaviScreen().showNotification(
                            "이륜차 운행이 가능한 경로가 없습니다.",
                            "",
                            Toast.LENGTH_LONG);
                    break;
                case "real_traffic_freeroad":
                    coreHolder.getNaviScreen().showNotification(
                            "무료 운행이 가능한 경로가 없습니다.",
                            "",
                            Toast.LENGTH_LONG);
                    break;
            }
        }

        // Every path ends by hiding progress through a synchronous dispatch and setting GUIDE.
        MainMessage progressMsg = new MainMessage();
        progressMsg.msgType = MainMessage.MSG_MAIN;
        progressMsg.code = MainMessageType.MAIN_MSG_SHOW_PROGRESS;
        progressMsg.value1 = 0;
        dispatchMessage(progressMsg);
        NaviThread.setNaviStatus(AppState.GUIDE);
    }

    /**
     * Starts guidance in MODE_ROUTE_REFRESH.
     */
    public final void routeOptimal(final MainMessage msg) {
        int directGuideBit = GuideController.MODE_ROUTE_REFRESH;
        GuideController.startGuide(this, directGuideBit);
    }

    /**
     * Stops guidance in MODE_START.
     */
    public final void routeCancel(final MainMessage msg) {
        msg.isEnabled();
        GuideController.stopGuide(this, GuideController.MODE_START);
    }

    /**
     * Stops guidance in MODE_REROUTE, then offers the Orda popup or a review and may schedule the
     * arrival guide.
     */
    public final void routeArrival(final MainMessage msg) {
        int directGuideBit = GuideController.MODE_REROUTE;
        GuideController.stopGuide(this, directGuideBit);

        final MapActivityView activity = coreHolder.getNaviScreen();
        final AudioManager mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        // The Orda popup shows when the service flag is on and the stored day differs from today's
        // day of month; otherwise a review is requested. Only the day number is compared. Example:
        // stored 5, today 6 shows the popup with 6.
        if (activity.getActivity() != null) {
            boolean hasOrdaFlag = ServiceGateCache.getInstance().getData().getOrdaFlag();
            int preDay = PreferenceManager2.getInstance().getInt("KeyOrdaPopupShowDay", -1);
            int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            boolean bIsNewOrdaDay = preDay != nowDay;

            if (hasOrdaFlag && bIsNewOrdaDay) {
                OrdaManager ordaManager = new OrdaManager();
                ordaManager.showPopup(activity.getActivity(), nowDay);
            } else {
                InAppReviewHelper.requestReview(activity.getActivity());
            }
        }

        // With key 331 set, the arrival guide starts two seconds later using the audio manager
        // read above.
        boolean bIsSettingNotAddGasStation = (boolean) ConfigCache.getInstance().get(331, Boolean.FALSE);
        if (bIsSettingNotAddGasStation) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                notifyArrival(mAudioManager);
            }, 2 * 1000);
        }

    }

    /**
     * Stops guidance in MODE_VIA.
     */
    public final void closeArrival(final MainMessage msg) {
        int directGuideBit = GuideController.MODE_VIA;
        GuideController.stopGuide(this, directGuideBit);

    }

    /**
     * Deletes every passed_tollgate file with extension bin found by NaviFileUtil; a null array
     * does nothing and delete results are ignored.
     */
    public final void deletePassedTollFiles() {
        final String FILE_NAME = "passed_tollgate";
        final String FILE_EXT = "bin";
        File[] files = NaviFileUtil.LoadDirFile(FILE_NAME, FILE_EXT);
        if (files == null) return;

        if (files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    /**
     * Opens group location sharing for result 149 during group driving with at least one friend;
     * skipped in simulation.
     */
    public final void groupAllowFriend(final MainMessage msg) {
        if ((Boolean) ConfigCache.getInstance().get(117, Boolean.FALSE)) {
            return;
        }

        if (DrivingRC.getInstance().isGroupDriving()) {
            boolean bFirstShow = msg.isEnabled();

            boolean isSameState = DrivingRC.getInstance().isGroupLeader();

            // A first show is skipped when this user is the group leader. Example: first show as
            // leader returns; a later call with two friends opens it with firstshow false.
            if (bFirstShow == true && isSameState == true) return;
            int usableState = 0;
            usableState = DrivingRC.getInstance().getFriendCount(false);
            if (usableState > 0) {
                Intent intent = new Intent(coreHolder.getNaviScreen().getContext(),
                        TWGroupVerifyShareLocationActivity.class);
                intent.putExtra("firstshow", bFirstShow);
                coreHolder.getNaviScreen().startActivityForResult(intent, 149);
            }
        }
    }

    /**
     * value1 0 selects request type 305, otherwise 306, the same codes as goToHomeGoal and
     * goToOftenGoal; extras are restored into a UIActivity screen only.
     */
    public final void showHomeOftenSetting(final MainMessage msg) {
        MapActivityView dp = coreHolder.getNaviScreen();
        if (dp == null) return;

        if (dp instanceof UIActivity) {
            Bundle bundle = msg.getExtras();
            int requestType = msg.getValue1() == 0 ? 305 : 306;
            if (bundle != null) {
                dp.restoreState(bundle, requestType);
            }
        }
    }

    /**
     * Key 121 is set to 1; setGroupCheckCloud writes 2.
     */
    public final void setGroupPlanCancelNext(final MainMessage msg) {
        ConfigCache.getInstance().put(121, 1);
    }

    public final void setGroupCheckCloud(final MainMessage msg) {
        ConfigCache.getInstance().put(121, 2);
    }

    /**
     * Computes the group icon state, skipped during simulation. 0 means no route, no group driving
     * or no friends; 3 the first group drive with friends; 2 waiting friends; 1 otherwise.
     */
    public final void setGroupState(final MainMessage msg) {
        boolean isSimulatedDriving = (boolean) ConfigCache.getInstance().get(117, Boolean.FALSE);
        if (isSimulatedDriving) {

            return;
        }

        final MapController mapController = mapView.getMapController();
        if (mapController == null) return;

        boolean isGuideDriving = DrivingRC.getInstance().hasRouteCore();
        if (!isGuideDriving) {
            mapController.setGroupState(0);
            groupState = 0;
            ConfigCache.getInstance().put(325, Boolean.FALSE);
            return;
        }

        // Key 325, set by the first-time case, blocks later updates until a call without a route
        // clears it.
        boolean isShowFirstGroupPopup = (boolean) ConfigCache.getInstance().get(325, Boolean.FALSE);
        if (isShowFirstGroupPopup) {
            return;
        }

        int userSelect = 0;
        if (DrivingRC.getInstance().isGroupDriving()) {
            int usableState =
                    DrivingRC.getInstance().getFriendCount(
                            false);
            if (usableState > 0) {
                int prevPopupState = PreferenceManager2.getInstance().getInt("KEY_GROUP_DRIVE_FIRST", 1);
                if (prevPopupState == 1) {
                    PreferenceManager2.getInstance().putInt("KEY_GROUP_DRIVE_FIRST", 0);
                    ConfigCache.getInstance().put(325, Boolean.TRUE);
                    userSelect = 3;
                } else if (DrivingRC.getInstance().hasWaitingFriends()) {
                    userSelect = 2;
                } else {
                    userSelect = 1;
                }
            }
        }

        // The controller is called only on change; entering state 2 also sets animation count 10.
        // Example: 1 to 2 sets count 10 and state 2; 2 to 2 does nothing.
        if (groupState != userSelect) {
            if (userSelect == 2) {
                mapController.setAniCnt(10);
            }
            mapController.setGroupState(userSelect);
            groupState = userSelect;
        }
    }

    /**
     * Needs key 135 and the keySideMenuBlackBox preference; then shows the ETA panel half a second
     * later.
     */
    public final void startBlackBox(final MainMessage msg) {
        final boolean isSupportedBlackBox = (Boolean) ConfigCache.getInstance().get(135, Boolean.FALSE);
        if (!isSupportedBlackBox) return;

        boolean alreadyOn = PreferenceManager2.getInstance().getBoolean(
                "keySideMenuBlackBox", false);
        if (!alreadyOn) return;

        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (driveScreen == null) return;

                driveScreen.showEtaPanel();

            }
        }, 500);
    }

    public final void stopBlackBox(final MainMessage msg) {
        final boolean isSupportedBlackBox = (Boolean) ConfigCache.getInstance().get(135, Boolean.FALSE);
        if (!isSupportedBlackBox) return;

        PreferenceManager2.getInstance().getBoolean(
                "keySideMenuBlackBox", false);
    }

    /**
     * Toggles key 324, switches Guidance's camera directory to match, and toasts the server and
     * local camera versions on the UI thread.
     */
    public final void showCamVersion() {
        boolean isShow = (boolean) ConfigCache.getInstance().get(324, Boolean.FALSE);
        ConfigCache.getInstance().put(324, !isShow);
        Guidance.changeDirToCamVer(!isShow);

        int serverVersion = Guidance.getCamServerVersion();
        int localVersion = Guidance.getCamFileVersion();
        coreHolder.getNaviScreen().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.makeToast(coreHolder.getNaviScreen().getContext(),
                        "Svr : " + serverVersion + ", Local : " + localVersion).show();
            }
        });
    }

    /**
     * Calls resetSearch on the screen; showRestartPrompt routes its confirm and dismiss here.
     */
    public final void restartApp(MainMessage msg) {
        coreHolder.getNaviScreen().resetSearch();
    }

    /**
     * value1 is passed as the step index.
     */
    public final void startDirectGoal(final MainMessage msg) {
        int value = msg.getValue1();
        coreHolder.getNaviScreen().showStepIndex(value);
    }

    /**
     * Clears the drive screen overlay.
     */
    public final void refreshTopBarBadge() {
        driveScreen.clearOverlay();
    }

    /**
     * Acts only in GUIDE or MAP_MOVE: with a route it shows the cancel dialog, without one a
     * message. Other states ignore the request.
     */
    public final void cancelRouteSearch(final MainMessage msg) {
        AppState state = NaviStatusManager.getInstance().getCurrentStatus();
        if (state == AppState.GUIDE || state == AppState.MAP_MOVE) {
            if (DrivingRC.getInstance().hasRouteCore()) {
                coreHolder.getNaviScreen().showCancelRouteDialog();
            } else {
                coreHolder.getNaviScreen().showMessage("탐색된 경로가 없습니다.");
            }
        }
    }

    /**
     * Requests live detail for one CCTV pin and opens the list for result 135.
     */
    public final void showCctvOnMap(final CCTVObj cctv) {
        if (cctv == null) {
            return;
        }
        if (this.coreHolder == null) {
            return;
        }
        final MapActivityView activity = this.coreHolder.getNaviScreen();
        if (activity == null) {
            return;
        }
        activity.showProgress();
        // The state at request time is passed along as BUNDLE_KEY_RESTORE_NAVI_STATUS.
        AppState state = NaviStatusManager.getInstance().getCurrentStatus();
        ArrayList<String> ids = new ArrayList<>();
        ids.add(String.valueOf(cctv.getId()));
        CCTVAdapter.getInstance().requestDetail(cctv.getName(), ids, new CCTVAdapter.OnResult(){
            @Override
            public void onFailure(boolean isNoResult) {
                activity.hideProgress();
                final String errorMessage;
                if (isNoResult) {
                    errorMessage = activity.getString(R.string.traffic_cctv_no_result_message);
                } else {
                    errorMessage = activity.getString(R.string.traffic_cctv_agent_error_message);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.makeToast(activity.getContext(), errorMessage).show();
                    }
                });
            }

            @Override
            public void onSuccess(String cctvName, ArrayList<CctvDetailObj> resultList) {
                activity.hideProgress();
                TimerManager.getInstance().cancelTimer(TimerId.RETURN_GUIDE_MODE);
                Intent intent = new Intent(activity.getContext(), TrafficCctvListActivity.class);
                // A single result with a non-empty getNosun() supplies the title; otherwise the
                // name from the callback is used.
                if (resultList != null && resultList.size() == 1 && !TextUtils.isEmpty(resultList.get(0).getNosun())) {
                    intent.putExtra("title", resultList.get(0).getNosun());
                } else {
                    intent.putExtra("title", cctvName);
                }
                intent.putExtra("data", resultList);
                intent.putExtra("BUNDLE_KEY_RESTORE_NAVI_STATUS", state);
                activity.startActivityForResult(intent, 135);
            }
        });
    }
}
