/*
 * Runs the navigation core as a fixed-rate loop on its own worker thread. The constructor resets
 * the shared StatusManager and creates one state object per handled state. StartiNavi stores the
 * adapters, hands them to BaseStatusObj and creates the thread without starting it, startINavi
 * starts it, and StopiNavi interrupts it. run waits for map setup, posts the initial view-mode
 * message, arms the NaviTimer timers and requests GUIDE. Each cycle then reads the current state,
 * runs the matching object, promotes any requested state, passes it to Guidance and the map
 * adapter, and sleeps. A state set during a cycle is therefore only dispatched on the next cycle.
 */
package com.melvotor.core;

import android.os.Handler;
import android.os.Looper;

import com.melvotor.activities.map.adapter.MapUIAdapter;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.configs.UserConfigAdapter;
import com.melvotor.adapter.crossview.NaviCrossViewAdapter;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.mmc.MMCAdapter;
import com.melvotor.adapter.vr.NaviVRViewAdapter;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.timer.NaviTimer;
import com.melvotor.utils.timer.TimerId;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.UIActivity;
import com.tw.quavato.AdminManager;

import unnamed.MainHandler;

/*
 * 이 클래스는 iNavi의 심장에 해당하는 부분이다. iNavi에서 Event가 발생할때마다
 * 현재의 Status를 체크하여 현재의 Phase에 맞는 모듈로 Event를 전달하여 줌으로써
 * 현재의 Phase에 맞는 처리가 될수 있도록 하여 준다.
 * iNavi의 Status 전환이 필요한 경우 현재의 Phase 처리 모듈안에서 다른 Phase의 
 * Status로 변경하면 다음의 사이클부터 변경된 Phase의 모듈안에서 처리를 하게 된다. 
 */
public class NaviMainThread implements Runnable {
    //현재의 애플리케이션 Status
    StatusObjGuide statusGuide = null;
    StatusObjUI statusUI = null;
    StatusObjRPResult statusRoutePlanResult = null;
    StatusObjMapMove statusMapMove = null;
    StatusObjRPStart statusRoutePlanStart = null;
    StatusObjReRPStart statusReRoutePlanStart = null;
    StatusObjSimul statusSimul = null;
    //iNavi 애플리케이션의 메인 thread
    Thread workerThread;
    //iNavi 에서 사용하는 각종 Manager의 Adapter 객체 
    public MMCAdapter mmcAdapter = null;
    public MapAdapter mapAdapter = null;
    NaviCrossViewAdapter crossViewAdapter = null;
    NaviVRViewAdapter vrViewAdapter = null;
    private MapUIAdapter mapUIAdapter = null;

    //애플리케이션의 UI Activity
    UIActivity activity = null;
    //전체 메인 쓰레드 Sleep Msec 
    public int nSleepTime = 1000 / 5;
    /**
     * Read only by ProcessExtApp in the EXT_APP state; the loop sets it back to null after each
     * call, so a stored message is handled at most once.
     */
    private MainMessage extMessage = null;
    /**
     * Remembers whether the route menu was visible in MAP_MOVE on the previous cycle, so the GUIDE
     * to MAP_MOVE change notice is sent only on the cycle the menu appears.
     */
    private boolean routeMenuWasVisible = false; // Local tracking for status change detection
    /**
     * Set by setRotate from any thread and cleared by the loop after one initData call.
     */
    private boolean rotateRequested = false; // Request StatusObj re initData

    /**
     * Guards startINavi against a second start; StopiNavi clears it.
     */
    private boolean started = false;

    private String lastRegionName = "";

    private int counter = 0;

    /**
     * Built on the main looper and passed to every NaviTimer.MakeTimer call in run.
     */
    Handler timerHandler;

    public NaviMainThread(UIActivity activity) {
        super();
        timerHandler = new MainHandler(this,
                Looper.getMainLooper());

        // Init sets both the requested and the current state to READY, so the loop dispatches
        // nothing until run requests GUIDE and a refreshStatus promotes it.
        StatusManager.getInstance().Init();
        this.activity = activity;
        if (statusGuide == null)
            statusGuide = new StatusObjGuide();
        if (statusUI == null)
            statusUI = new StatusObjUI();
        if (statusRoutePlanResult == null)
            statusRoutePlanResult = new StatusObjRPResult();
        if (statusMapMove == null)
            statusMapMove = new StatusObjMapMove();
        if (statusRoutePlanStart == null)
            statusRoutePlanStart = new StatusObjRPStart();
        if (statusReRoutePlanStart == null)
            statusReRoutePlanStart = new StatusObjReRPStart();
        if (statusSimul == null)
            statusSimul = new StatusObjSimul();
    }

    public Handler getTimerHandler() {
        return timerHandler;
    }

    public void setExtMessage(MainMessage msg) {
        extMessage = msg;
    }

    /**
     * Only records the requested state; it becomes current at the loop's next refreshStatus call.
     */
    public static void SetNaviStatus(AppState nStatus) {
        StatusManager.getInstance().setStatus(nStatus);
    }

    /**
     * Must be called before startINavi, because the worker thread is created here. It always
     * returns true.
     */
    public boolean StartiNavi(MMCAdapter mmcAdapter, MapAdapter mapAdapter,
                              NaviCrossViewAdapter crossViewAdapter,
                              NaviVRViewAdapter vrViewAdapter,
                              MapUIAdapter mapUIAdapter) {
        this.mmcAdapter = mmcAdapter;
        this.mapAdapter = mapAdapter;
        this.crossViewAdapter = crossViewAdapter;
        this.vrViewAdapter = vrViewAdapter;
        this.mapUIAdapter = mapUIAdapter;

        // static initializer
        BaseStatusObj.setModule(mmcAdapter, mapAdapter, crossViewAdapter,
                vrViewAdapter, mapUIAdapter, GetParentActivity(), this);

        // Created in the NEW state; startINavi checks for this before calling start.
        workerThread = new Thread(this, "INAVIThreadProc");
        return true;
    }

    /**
     * Returns false only if already started. If StartiNavi has not run, it returns true and starts
     * nothing. A thread that has already run is no longer NEW, so after StopiNavi nothing starts
     * until StartiNavi builds a new thread.
     */
    public boolean startINavi() {
        if (started) return false;
        if (workerThread != null) {
            if (workerThread.getState() == Thread.State.NEW) {
                workerThread.start();
                started = true;
            }
        }
        return true;
    }

    /**
     * Interrupting ends run at the next loop check or at the current sleep, or during the initial
     * wait, before any timers are armed.
     */
    public boolean StopiNavi() {
        if (workerThread != null) {
            workerThread.interrupt();
        }
        started = false;
        return true;
    }


    @Override
    public void run() {
        nSleepTime = 900;
        // Polls every 10 ms until the activity reports that map setup is finished, because the
        // timers and view-mode message below go to the map.
        while (!activity.IsFinishedInitMapFunction()) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }

        Handler viewHande = activity.mHandler;
        viewHande.sendEmptyMessage(2);

        {
            MainMessage msg = new MainMessage();
            msg.setMsgType(3);
            msg.setMsgType(MainMessageType.DP_MSG_VIEWMODE);
            msg.setValue1(2);
            msg.setValue2(1);
            msg.setValue3(0);


            UIActivity.SendNaviMessage(msg);
        }

        // Only a stored value of 1 means night; the default 0, or any other value, means day. In
        // day mode the day/night timer is created only if it is missing, and in night mode it is
        // cancelled.
        boolean isday = PrefManager.getInstance().getInteger("keyNightMode", 0) == 1 ? false : true;

        if (isday) {
            if(!NaviTimer.getInstance().IsExistTimer(TimerId.DAY_NIGHT_TIMER))
                NaviTimer.getInstance().MakeTimer(TimerId.DAY_NIGHT_TIMER, TimerId.PERIOD_None, TimerId.PERIOD_5Sec, getTimerHandler());
        } else {
            NaviTimer.getInstance().CancleTimer(TimerId.DAY_NIGHT_TIMER);
        }

        boolean bDspAutoLevel = PrefManager.getInstance()
                .getBoolean("keyDspAutoLevel", true);

        // Auto-level defaults to on when the key is absent; its timer is made only if missing,
        // otherwise it is cancelled.
        if (bDspAutoLevel) {
            if(!NaviTimer.getInstance().IsExistTimer(TimerId.AUTO_LEVEL_TIMER))
                NaviTimer.getInstance().MakeTimer(TimerId.AUTO_LEVEL_TIMER, TimerId.PERIOD_None, TimerId.PERIOD_1Sec, getTimerHandler());
        } else {
            NaviTimer.getInstance().CancleTimer(TimerId.AUTO_LEVEL_TIMER);
        }

        // 사용자 설정 -> 메모리에 로딩 처리
        UserConfigAdapter.getInstance().InitReadConfig();

        // Each of these timers is cancelled before it is made again, so running this setup a
        // second time leaves a single fresh timer per id.
        if(NaviTimer.getInstance().IsExistTimer(TimerId.MMC_LOG_SEND_PERIOD))
            NaviTimer.getInstance().CancleTimer(TimerId.MMC_LOG_SEND_PERIOD);

        NaviTimer.getInstance().MakeTimer(TimerId.MMC_LOG_SEND_PERIOD, TimerId.PERIOD_5Sec, TimerId.PERIOD_30Sec, getTimerHandler());

        if(NaviTimer.getInstance().IsExistTimer(TimerId.USER_SETTING_LOG))
            NaviTimer.getInstance().CancleTimer(TimerId.USER_SETTING_LOG);

        NaviTimer.getInstance().MakeTimer(TimerId.USER_SETTING_LOG, TimerId.PERIOD_10Sec, TimerId.PERIOD_None, getTimerHandler());

        if (NaviTimer.getInstance().IsExistTimer(TimerId.MMC_NOTFIX_SET_COORD))
            NaviTimer.getInstance().CancleTimer(TimerId.MMC_NOTFIX_SET_COORD);

        NaviTimer.getInstance().MakeTimer(TimerId.MMC_NOTFIX_SET_COORD, TimerId.PERIOD_2Sec, TimerId.PERIOD_2Sec, getTimerHandler());

        // Only a request. On the first cycle the current state is still READY, so no branch runs;
        // refreshStatus then makes GUIDE current and sends a READY to GUIDE notice, and the second
        // cycle runs statusGuide.
        StatusManager.getInstance().setStatus(AppState.GUIDE);

        if(NaviTimer.getInstance().IsExistTimer(TimerId.AUTO_REROUTE_START))
            NaviTimer.getInstance().CancleTimer(TimerId.AUTO_REROUTE_START);
        NaviTimer.getInstance().MakeTimer(TimerId.AUTO_REROUTE_START, TimerId.PERIOD_REROUTE_MINUTE, TimerId.PERIOD_REROUTE_MINUTE, getTimerHandler());

        while (!Thread.currentThread().isInterrupted()) {
            //현재의 Status를 얻어온다.
            AppState nCurStatus = StatusManager.getInstance().getStatus();


            // Set only for GUIDE, UI, MAP_MOVE and SIMUL_DRIVE, the states whose object supports
            // initData for the rotation restart.
            BaseStatusObjGuide baseStatusGuide = null;
            //현재의 Status에 따라서 작업할 Status 변수 지정한다.
            nSleepTime = 1000 / 5;

            if (nCurStatus == AppState.GUIDE) {
                baseStatusGuide = statusGuide;

                statusGuide.run();
            } else if (nCurStatus == AppState.UI) {
                baseStatusGuide = statusUI;

                statusUI.run();
            } else if (nCurStatus == AppState.ROUTE_PLAN_RESULT) {
                statusRoutePlanResult.run();
            } else if (nCurStatus == AppState.MAP_MOVE) {
                baseStatusGuide = statusMapMove;

                statusMapMove.run();
            } else if (nCurStatus == AppState.ROUTE_PLAN_START) {
                statusRoutePlanStart.run();
            } else if (nCurStatus == AppState.RE_ROUTE_PLAN_START) {
                statusReRoutePlanStart.run();
            } else if (nCurStatus == AppState.KEY_SEARCH) {

            } else if (nCurStatus == AppState.LOG_DRIVE) {

            } else if (nCurStatus == AppState.SIMUL_DRIVE) {
                baseStatusGuide = statusSimul;

                statusSimul.run();
            } else if (nCurStatus == AppState.EXT_APP) {
                nSleepTime = 1000 / 5;

                ProcessExtApp();
                // Cleared even when ProcessExtApp returned early, so the next EXT_APP cycle sees
                // null and requests GUIDE.
                extMessage = null;
            } else if (nCurStatus == AppState.MANAGER_ACTIVE) {

            }

            // One-time StatusObj restart on screen rotation
            if (baseStatusGuide != null && rotateRequested) {
                // Runs only in a state that sets baseStatusGuide; otherwise the flag stays set
                // until such a state runs.
                baseStatusGuide.initData();
                rotateRequested = false;
            }

            // Refresh current status
            boolean isVisible = activity != null && activity.getM_layerGuide() != null
                    && activity.getM_layerGuide().isRouteMenuVisible();
            // On the first visible cycle, this sends a GUIDE to MAP_MOVE notice directly and skips
            // refreshStatus, so a pending request is applied one cycle later. Later visible cycles
            // refresh as usual.
            if ((nCurStatus == AppState.MAP_MOVE) && isVisible) {
                if (!routeMenuWasVisible) {
                    StatusManager.getInstance().ChnagedNotify(AppState.GUIDE, AppState.MAP_MOVE);
                    routeMenuWasVisible = true;
                } else {
                    StatusManager.getInstance().refreshStatus();
                }
            } else {
                // Resetting here means the notice is sent again the next time the menu appears in
                // MAP_MOVE.
                routeMenuWasVisible = false;
                StatusManager.getInstance().refreshStatus();
            }

            // Pass the refreshed status to the guidance and map modules
            nCurStatus = StatusManager.getInstance().getStatus();
            Guidance.setNaviStatus(nCurStatus);
            if (mapAdapter != null) {
                mapAdapter.setNaviStatus(nCurStatus);
            }

            // 지정된 크기 만큼 Sleep 한다.
            try {
                Thread.sleep(nSleepTime);
            } catch (InterruptedException e) {
                // Sleep clears the interrupt flag when it throws, so the loop exits here instead
                // of relying on the while check.
                break;
            }
        }
    }

    /**
     * Handles the external request stored by setExtMessage. It can validate and prepare a
     * direct-route destination, or cancel the current route. Every early return leaves the
     * requested state unchanged; the loop then clears extMessage, and the next EXT_APP cycle falls
     * through to the GUIDE request at the end.
     */
    public void ProcessExtApp() {
        MainMessageType nMsgType;
        String strTemp = null;

        if (extMessage != null) {
            nMsgType = extMessage.getMsgType();

            if (nMsgType == MainMessageType.MAIN_MSG_DIRECT_ROUTE) {
                // A missing Str2 is checked before Value3, so when both are bad only the category
                // message is shown.
                if (extMessage.getStr2() == null) {
                    // category code is not exist
                    strTemp = String.format("No Category Code...");
                } else if (extMessage.getValue3() <= 0) {
                    // POI ID is not exist
                    strTemp = String.format("No POI ID...");
                }

                if (strTemp != null) {
                    activity.NotifySimpleMessage(strTemp);
                    return;
                }

                strTemp = extMessage.getStr1();
                // A name of two characters or fewer is replaced. Value1 is scaled by 1.2 for the
                // region lookup, so 1000 becomes 1200. A result longer than two characters is
                // used; otherwise the fixed fallback name is stored.
                if (strTemp == null || strTemp.length() <= 2) {
                    strTemp = null;

                    AdminManager adminManager = AdminManager.GetInstance();
                    strTemp = adminManager.GetRegionNameRightNow(
                            (int) (extMessage.getValue1() * 1.2), extMessage
                                    .getValue2());

                    if (strTemp != null) {
                        if (strTemp.length() > 2) {
                            extMessage.setStr1(strTemp);
                            strTemp = null;
                        } else
                            extMessage.setStr1("목적지");
                    } else {
                        extMessage.setStr1("목적지");
                    }
                }

                Guidance.clearGuideBuffer();

                extMessage.getValue1();
                extMessage.getValue2();
                extMessage.getStr1();
                extMessage.getStr2();
                extMessage.getValue3();
                CoreConfigAdapter.GetInstance().Set(218, Boolean.FALSE);
                return;
            } else if (extMessage.getMsgType() == MainMessageType.MAIN_MSG_ROUTE_CANCEL) {
                // With a route present, this sends a cancel message with enabled set to false and
                // tells the user. Without a route, it only shows a notice and falls through to the
                // GUIDE request.
                if (DrivingRC.getInstance().hasRouteCore()) {
                    MainMessage msg = new MainMessage();

                    msg.setMsgType(4);
                    msg.setMsgType(MainMessageType.RP_MSG_ROUTEPLAN_CANCEL);

                    msg.setEnabled(false);

                    UIActivity.SendNaviMessage(msg);

                    String szMessage = "아이나비에 설정된 경로를 취소합니다.";

                    activity.NotifySimpleMessage(szMessage);
                    return;

                } else {
                    String szMessage = "설정된 경로가 존재 하지 않습니다.";

                    activity.NotifySimpleMessage(szMessage);
                }
            }
        }

        // Reached when extMessage is null, when the type matches neither case, or when a cancel
        // finds no route.
        SetNaviStatus(AppState.GUIDE);
    }

    public void simulateCancelNoAuto() {
        // mmcAdapter is null until StartiNavi runs, so this must be called after it.
        mmcAdapter.setSimulatePause(true);
    }

    public void InitLastRegionName() {
        lastRegionName = "";
    }

    public UIActivity GetParentActivity() {
        return activity;
    }

    public void SetMainThreadSleepTime(int nTime) {
        this.nSleepTime = nTime;
    }

    public void setRotate(boolean rotated) {
        // Only sets the flag; initData runs later on the worker thread.
        rotateRequested = rotated;
    }
}
