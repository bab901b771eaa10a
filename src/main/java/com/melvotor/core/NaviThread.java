/*
 * Runs the navigation worker thread. After the map screen reports ready, it schedules periodic
 * timers, requests GUIDE, then loops. Each pass runs the task for the committed app state, commits
 * any requested state, pushes it to guidance and the map, and sleeps loopDelay milliseconds. Timer
 * ticks arrive on a main-looper Handler that acts on each TimerId. initAdapters must run before
 * start, since it publishes the adapters to NaviCore and creates the thread; stop interrupts the
 * thread, ending the loop.
 */
package com.melvotor.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvotor.activities.map.adapter.MapController2;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigLoader;
import com.melvotor.adapter.crossview.CrossViewCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.map.MapView2;
import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.adapter.vr.VideoCache;
import com.melvotor.utils.AppPrefs;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;
import com.tw.quavato.AddressResolver;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.MapActivityView;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.UIActivity;

public class NaviThread implements Runnable {
    public Thread thread;
    public GuideRouteTask guideRouteTask = null;
    public GuideUpdateTask uiTask = null;
    public EmptyTask routeResultTask = null;
    public MapMoveTask mapMoveTask = null;
    public ClearRerouteFlagsTask routePlanTask = null;
    public RouteReplanTask rerouteTask = null;
    public SimulateDriveTask simulDriveTask = null;
    public MapActivityView naviScreen = null;
    public MmcLogger mmcAdapter = null;
    public MapView2 mapAdapter = null;
    public CrossViewCache crossViewAdapter = null;
    public VideoCache vrAdapter = null;
    public MapController2 mapActivityAdapter = null;
    public boolean started = false;

    /**
     * Resets the shared status manager to READY so a new thread starts from a known state; each
     * task is created once here and reused on every pass.
     */
    public NaviThread(MapActivityView naviScreen) {
        NaviStatusManager.getInstance().reset();
        this.naviScreen = naviScreen;
        if (guideRouteTask == null) guideRouteTask = new GuideRouteTask();
        if (uiTask == null) uiTask = new GuideUpdateTask();
        if (routeResultTask == null) routeResultTask = new EmptyTask(0);
        if (mapMoveTask == null) mapMoveTask = new MapMoveTask();
        if (routePlanTask == null) routePlanTask = new ClearRerouteFlagsTask(0);
        if (rerouteTask == null) rerouteTask = new RouteReplanTask(0);
        if (simulDriveTask == null) simulDriveTask = new SimulateDriveTask();
    }

    public MapActivityView getNaviScreen() {
        return naviScreen;
    }

    /**
     * Sleep between loop passes in milliseconds; the loop sets it back to 200 on each normal pass.
     */
    public int loopDelay = 200;
    /**
     * Written by setPendingMessage under this object's lock; the loop clears it only while it is
     * still the message just handled.
     */
    public MainMessage pendingMessage = null;
    /**
     * Set once the GUIDE to MAP_MOVE change message has been sent for the current map-move period.
     */
    public boolean mapMoveActive = false;
    /**
     * Consumed by the loop, which clears the running task's cache once and resets the flag.
     */
    public boolean rerouteRequested = false;

    public static void setNaviStatus(AppState status) {
        NaviStatusManager.getInstance().setRequestedStatus(status);
    }

    public void setLoopDelay(int delay) { loopDelay = delay; }

    /**
     * Pushes the committed state, not the requested one, to Guidance and, once initAdapters has
     * set it, to the map.
     */
    public final void updateMapNaviStatus() {
        AppState status = NaviStatusManager.getInstance().getCurrentStatus();
        Guidance.setAppState(status);

        if (mapAdapter != null) mapAdapter.setNaviStatus(status);
    }



    public String searchText = "";
    public int count = 0;

    public void clearSearchText() {
        searchText = "";
    }

    /**
     * Handles an external route request in EXT_APP; with no message the state falls back to GUIDE.
     * A direct-route request needs a non-null second string and a positive third value. A cancel
     * request broadcasts a cancel message and shows a toast only when a route exists. Those two
     * successful branches set no state, so the next pass finds the message cleared and requests
     * GUIDE, unless another state was requested meanwhile.
     */
    public void handleRouteRequest() {
        if (null == pendingMessage) {
            setNaviStatus(AppState.GUIDE);
            return;
        }

        if (pendingMessage.getCode() == MainMessageType.MAIN_MSG_DIRECT_ROUTE) {
            if (pendingMessage.getStr2() == null || pendingMessage.getValue3() <= 0) {
                setNaviStatus(AppState.GUIDE);
                return;
            }

            String pointName = pendingMessage.getStr1();
            // A name of 2 characters or fewer is looked up from the coordinates, the first value
            // scaled by 1.2 and truncated (1000 becomes 1200). A result that is null or still that
            // short becomes a fixed fallback name.
            if (pointName == null || pointName.length() <= 2) {
                pointName = AddressResolver.getInstance().searchText(
                        (int) (pendingMessage.getValue1() * 1.2),
                        pendingMessage.getValue2());

                if (pointName != null) {
                    if (pointName.length() > 2) pendingMessage.setStr1(pointName);
                    else pendingMessage.setStr1("목적지");
                } else {
                    pendingMessage.setStr1("목적지");
                }
            }


            Guidance.clearRouteFile();

            pendingMessage.getValue1();
            pendingMessage.getValue2();
            pendingMessage.getStr1();
            pendingMessage.getStr2();
            pendingMessage.getValue3();

            ConfigCache.getInstance().put(218, Boolean.FALSE);
        } else if (pendingMessage.getCode() == MainMessageType.MAIN_MSG_ROUTE_CANCEL) {
            if (DrivingRC.getInstance().hasRouteCore()) {

                MainMessage message = new MainMessage();
                message.msgType = MainMessage.MSG_RP;
                message.code = MainMessageType.RP_MSG_ROUTEPLAN_CANCEL;
                message.enabled = false;
                UIActivity.notifyListeners(message);

                naviScreen.showToast("아이나비에 설정된 경로를 취소합니다.");
            } else {
                naviScreen.showToast("설정된 경로가 존재 하지 않습니다.");
                setNaviStatus(AppState.GUIDE);
            }

            return;
        } else {
            setNaviStatus(AppState.GUIDE);
            return;
        }
    }

    /**
     * Publishes the adapters and this object to NaviCore and creates a new, unstarted thread;
     * calling it again replaces the thread.
     */
    public boolean initAdapters(MmcLogger mmc, MapView2 mapView2, CrossViewCache crossViewCache, VideoCache video,
                                MapController2 mapController) {
        mmcAdapter = mmc;
        mapAdapter = mapView2;
        crossViewAdapter = crossViewCache;
        vrAdapter = video;
        mapActivityAdapter = mapController;

        NaviCore.setAdapters(mmcAdapter, mapAdapter, crossViewAdapter, vrAdapter, mapActivityAdapter, getNaviScreen(), this);
        thread = new Thread(this, "INAVIThreadProc");
        return true;
    }

    /**
     * A call while started returns false. Only a thread still in the NEW state is launched, so
     * after stop a new thread must come from initAdapters.
     */
    public boolean start() {
        if (started) return false;

        if (thread != null && thread.getState() == Thread.State.NEW) {
            thread.start();
            started = true;
        }

        return true;
    }

    /**
     * Interrupting ends the ready wait and the main loop, either through the interrupt check or an
     * interrupted sleep.
     */
    public boolean stop() {
        if (thread != null) thread.interrupt();
        started = false;
        return true;
    }

    /**
     * Runs on the main looper, so timer actions happen on the UI thread rather than the worker;
     * msg.obj must be a TimerId.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TimerId unionObj = (TimerId) msg.obj;

            // This push repeats every tick until NaviCore.resetNaviState cancels the timer on a
            // matched fix.
            if (unionObj == TimerId.MMC_NOTFIX_SET_COORD) {
                if (mmcAdapter == null) return;
                mmcAdapter.sendLocationToEngine();
            } else if (unionObj == TimerId.MMC_LOG_SEND_PERIOD) {
                // Raw data is not logged while recording, simulating or planning a route.
                AppState appState = NaviStatusManager.getInstance().getCurrentStatus();

                if (mmcAdapter == null) return;

                if (mmcAdapter.isRecording()) return;

                if (appState == AppState.SIMUL_DRIVE ||
                        appState == AppState.RE_ROUTE_PLAN_START ||
                        appState == AppState.ROUTE_PLAN_START) return;

                mmcAdapter.logRawData();
            } else if (unionObj == TimerId.AUTO_REROUTE_START) {
                // Auto reroute is flagged under key 115 only with an active route and a remaining
                // distance of at least 500; 499 does nothing.
                if (DrivingRC.getInstance().hasRouteCore() && DrivingRC.getInstance().getRemainDist() >= 500)
                    ConfigCache.getInstance().put(115, Boolean.TRUE);
            } else if (unionObj == TimerId.DAY_NIGHT_TIMER) {
                mapAdapter.stopMapUpdate();
            } else if (unionObj == TimerId.AUTO_LEVEL_TIMER) {
                mapAdapter.clearMapItems();
            } else if (unionObj == TimerId.USER_SETTING_LOG) {
                PreferenceManager2.getInstance().requestSaveSetting(null, null);
            } else if (unionObj == TimerId.GUIDE_VOICE_FOR_BLUETOOTH) {
                ConfigCache.getInstance().put(226, Boolean.TRUE);
            }
        }
    };

    public Handler getHandler() {
        return handler;
    }

    /**
     * Synchronized with the block in run that clears pendingMessage, so a message set during
     * handling is kept.
     */
    public synchronized void setPendingMessage(MainMessage msg) {
        pendingMessage = msg;
    }

    public void setRerouteRequested(boolean flag) {
        rerouteRequested = flag;
    }

    public void refreshMmc() {
        mmcAdapter.setSimulatePause(true);
    }

    /**
     * Sends the view-mode display message, then starts or stops two map timers from the
     * preferences. Night mode 1 cancels the day/night timer; otherwise it runs every five seconds
     * starting now. Auto level runs every second when enabled. The isScheduled checks keep a
     * repeat call from scheduling a timer twice.
     */
    public final void startUiTimers() {
        MainMessage message;

        message = new MainMessage();
        message.msgType = MainMessage.MSG_DISPLAY;
        message.code = MainMessageType.DP_MSG_VIEWMODE;
        message.value1 = 2;
        message.value2 = 1;
        message.value3 = 0;
        UIActivity.notifyListeners(message);

        // 자동 주야간 모드
        if (AppPrefs.getNightMode() == 1) {
            TimerManager.getInstance().cancelTimer(TimerId.DAY_NIGHT_TIMER);
        } else {
            TimerManager tm = TimerManager.getInstance();
            TimerId id = TimerId.DAY_NIGHT_TIMER;

            if (!tm.isScheduled(id)) {
                TimerManager.getInstance().schedule2(id, TimerId.ZERO, TimerId.FIVE_SECONDS, getHandler());
            }
        }

        if (AppPrefs.isDspAutoLevelEnabled()) {
            TimerManager tm = TimerManager.getInstance();
            TimerId id = TimerId.AUTO_LEVEL_TIMER;

            if (!tm.isScheduled(id)) {
                TimerManager.getInstance().schedule2(id, TimerId.ZERO, TimerId.ONE_SECOND, getHandler());
            }
        } else {
            TimerManager.getInstance().cancelTimer(TimerId.AUTO_LEVEL_TIMER);
        }
    }

    @Override
    public void run() {
        loopDelay = 900;
        // Polls every 10 ms until the maps are ready; an interrupt here returns before any timer
        // is scheduled.
        while (!naviScreen.isMapsReady()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }

        naviScreen.getHandler().sendEmptyMessage(2);

        startUiTimers();
        ConfigLoader.getInstance().syncFromSettings();

        TimerManager tm = TimerManager.getInstance();
        TimerId id = TimerId.MMC_LOG_SEND_PERIOD;

        // Each timer is cancelled before scheduling, leaving one schedule per id: raw log every 30
        // s after 5 s, setting save after 10 s with zero period, coordinate push every 2 s, auto
        // reroute every 5 minutes.
        if (tm.isScheduled(id)) TimerManager.getInstance().cancelTimer(id);
        TimerManager.getInstance().schedule2(id,
				TimerId.FIVE_SECONDS,
				TimerId.THIRTY_SECONDS, getHandler());

        tm = TimerManager.getInstance();
        id = TimerId.USER_SETTING_LOG;

        if (tm.isScheduled(id)) TimerManager.getInstance().cancelTimer(id);
        TimerManager.getInstance().schedule2(id,
				TimerId.TEN_SECONDS,
				TimerId.ZERO, getHandler());

        tm = TimerManager.getInstance();
        id = TimerId.MMC_NOTFIX_SET_COORD;

        if (tm.isScheduled(id)) TimerManager.getInstance().cancelTimer(id);
        TimerManager.getInstance().schedule2(id, TimerId.TWO_SECONDS, TimerId.TWO_SECONDS, getHandler());

        // Only requested here; the first loop pass commits it, so the guide task runs from the
        // second pass.
        NaviStatusManager.getInstance().setRequestedStatus(AppState.GUIDE);

        tm = TimerManager.getInstance();
        id = TimerId.AUTO_REROUTE_START;

        if (tm.isScheduled(id)) TimerManager.getInstance().cancelTimer(id);
        TimerManager.getInstance().schedule2(id, TimerId.FIVE_MINUTES, TimerId.FIVE_MINUTES, getHandler());

        while (!Thread.currentThread().isInterrupted()) {
            // While a background ad should show, the loop only sleeps one second, running no task
            // and committing no state; any exception from that sleep ends the loop.
            if (AppController.getInstance().shouldShowBackgroundAd()) {
                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    break;
                }
            } else {
                AppState currentStatus = NaviStatusManager.getInstance().getCurrentStatus();
                loopDelay = 200;


                // task is set only for the guide, UI, map-move and simulated-drive tasks, so a
                // reroute request stays pending through other states until one of these runs.
                GuideController task = null;
                if (currentStatus == AppState.GUIDE) {
                    task = guideRouteTask;
                    task.run();

                } else if (currentStatus == AppState.UI) {
                    task = uiTask;
                    task.run();

                } else if (currentStatus == AppState.ROUTE_PLAN_RESULT) {
                    routeResultTask.run();

                } else if (currentStatus == AppState.MAP_MOVE) {
                    task = mapMoveTask;
                    task.run();

                } else if (currentStatus == AppState.ROUTE_PLAN_START) {
                    routePlanTask.run();

                } else if (currentStatus == AppState.RE_ROUTE_PLAN_START) {
                    rerouteTask.run();

                } else if (currentStatus == AppState.KEY_SEARCH) {
                } else if (currentStatus == AppState.LOG_DRIVE) {
                } else if (currentStatus == AppState.SIMUL_DRIVE) {
                    task = simulDriveTask;
                    task.run();

                } else if (currentStatus == AppState.EXT_APP) {
                    loopDelay = 200;
                    // The message is captured before handling and cleared only if no other thread
                    // replaced it meanwhile.
                    MainMessage handledMessage = pendingMessage;
                    handleRouteRequest();
                    synchronized (this) {
                        if (pendingMessage == handledMessage) pendingMessage = null;
                    }
                } else if (currentStatus == AppState.MANAGER_ACTIVE) {
                }

                if (task != null) {
                    if (rerouteRequested) {
                        task.clearCache();
                        rerouteRequested = false;
                    }
                }

                boolean mapMoveState = false;
                if (naviScreen != null) {
                    if (naviScreen.getMapController() != null) {
                        mapMoveState = naviScreen.getMapController().isExpanded();
                    }
                }

                // On the first pass in MAP_MOVE with an expanded map controller, a GUIDE to
                // MAP_MOVE message is sent without committing, so a pending request waits one more
                // pass.
                if (currentStatus == AppState.MAP_MOVE && mapMoveState) {
                    if (!mapMoveActive) {
                        NaviStatusManager.getInstance().sendStatusChangeMessage(AppState.GUIDE,
                                AppState.MAP_MOVE);

                        mapMoveActive = true;
                    } else {
                        NaviStatusManager.getInstance().commitStatus();
                    }
                } else {
                    mapMoveActive = false;
                    NaviStatusManager.getInstance().commitStatus();
                }

                // Runs after the commit, so guidance and the map see the new state before the
                // sleep, and the next pass runs its task.
                updateMapNaviStatus();
                try {
                    Thread.sleep(loopDelay);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
    }

}
