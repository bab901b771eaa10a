/*
 * Runs the navigation guidance pass for each position update. processGuideProc hands the latest
 * map-match result and GPS reading to Guidance. The other process* methods turn Guidance's turn,
 * lane, camera and route results into sounds, downloads, map icons, UI panels, HUD output and
 * driving bookkeeping. Much of the coordination goes through CoreConfigAdapter keys used as
 * one-shot flags that one method sets and another reads or clears, such as 130 (set by
 * processGuideEnd, read by processMapUI), 101, 118 and 134. Static fields (the cached cross-view
 * and VR info and the ReTryCnt counters) are shared by every instance and persist between calls,
 * so throttling and redraw suppression count calls rather than time.
 */
package com.melvotor.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.melvotor.FBLog.FBLogMgr;
import com.melvotor.activities.map.adapter.TimeManager;
import com.melvotor.activities.map.adapter.views.TWFriend;
import com.melvotor.activities.map.adapter.views.TWTrafficColorBar;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.configs.CoreConfigHelper;
import com.melvotor.adapter.crossview.CrossViewInfo;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.NaviRoadInfo;
import com.melvotor.adapter.guide.NaviVvmsInfo;
import com.melvotor.adapter.guide.data.LinkRecord;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.NaviDownLoadInfo;
import com.melvotor.adapter.guide.data.NaviHighwayInfo;
import com.melvotor.adapter.guide.data.NaviLaneInfo;
import com.melvotor.adapter.guide.data.NaviSafeInfo;
import com.melvotor.adapter.guide.data.NaviTurnInfo;
import com.melvotor.adapter.guide.data.NaviVRInfo;
import com.melvotor.adapter.location.CurLocPoint;
import com.melvotor.adapter.location.CurLocationAdapter;
import com.melvotor.adapter.map.DayNight;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.adapter.route.RCBarLinkTrf;
import com.melvotor.adapter.route.ROtherInfoOption;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.TWRouteCoreUtil;
import com.melvotor.adapter.route.data.RouteLinkTable;
import com.melvotor.adapter.toll.NaviDriveTimeMgr;
import com.melvotor.adapter.toll.NaviTollInfo;
import com.melvotor.adapter.toll.NaviTollinfoMgr;
import com.melvotor.databuilder.voice.AudioPlayer;
import com.melvotor.databuilder.voice.VoiceManager;
import com.melvotor.kt.NaviKTHUDAdapter;
import com.melvotor.utils.GPSModeInfo;
import com.melvotor.utils.NaviGeo;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.timer.NaviTimer;
import com.melvotor.utils.timer.TimerId;
import com.pritabex.melvotor.AirMainDefine;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.CommonDef;
import com.pritabex.melvotor.M_NaviDataController;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.UIActivity;
import com.tw.quavato.AdminManager;
import com.tw.cydavan.remote.mapmatch.GPSInfo;
import com.tw.cydavan.remote.mapmatch.MMCInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Guidance-stage behaviour built on BaseStatusObj; it uses inherited fields such as m_adtMapUI,
 * m_DisplayAdapter, m_MMCAdapter and m_actyParent, which many methods here, including static ones,
 * dereference without a null check.
 */
public class BaseStatusObjGuide extends BaseStatusObj {
    /**
     * One GPSModeInfo instance is reused by every call to broadCastGPSModeInfo; it is
     * reinitialised, refilled and published under the same tag each time.
     */
    private static GPSModeInfo gpsModeInfo = new GPSModeInfo();
    /**
     * Set to true by forceUIUpdate, which forceHideVolatileTBT also calls.
     */
    protected static boolean m_bForceRedraw = false;
    protected static int m_nUIMsgSendCnt = 0;

    /**
     * Non-null once a delayed switch to drive mode has been scheduled; processMapUI schedules only
     * while it is null and drops it once drive mode is active, so at most one delayed switch is
     * posted per stretch outside drive mode.
     */
    private Handler delayHandler = null;

    /**
     * Feeds the map-match result and GPS reading into Guidance and runs one guidance step; both
     * setters are called before guideProc, and the key 117 value is passed to both the GPS setter
     * and the step. Always returns true.
     */
    protected boolean processGuideProc(MMCInfo mmcInfo, GPSInfo gpsInfo) {
        boolean simulating = (boolean) CoreConfigAdapter.GetInstance().Get(117, false);

        Guidance.setMMCInfo(mmcInfo);
        Guidance.setGPSInfo(gpsInfo, simulating);
        Guidance.guideProc(simulating);
        return true;
    }

    /**
     * Side effects of guidance for one update: throttled HUD and region-name updates, a simulation
     * cut-off, toll-cost guidance, sound and resource downloads, and, only outside simulation with
     * a route core, toll accumulation and via-point passage. linkRecord and mmcInfo are
     * dereferenced without null checks on the HUD and via paths.
     */
    protected void processGuide(NaviTurnInfo turnInfo, NaviTurnInfo nextInfo, NaviCameraInfo camInfo, NaviLaneInfo laneInfo, MMCInfo mmcInfo, GPSInfo gpsInfo, boolean bShowTBT, int left_nDistance, int nZoomType, LinkRecord linkRecord) {

        // ReTryCnt2 throttles the HUD: at or below 0 the HUD is sent and the counter reset to 2,
        // otherwise it is decremented. Starting from 0, sends happen on calls 1, 4, 7 and so on,
        // once every three calls.
        if (ReTryCnt2 <= 0) {
            int roadSpec = linkRecord.GetRoadSpec();
            int roadtype = linkRecord.GetRoadType();
            SendExternHUDService(nZoomType, turnInfo, nextInfo, camInfo, laneInfo, roadSpec, roadtype, mmcInfo.cLinkInfo);
            ReTryCnt2 = 2;
        } else {
            ReTryCnt2--;
        }

        // Same pattern with a reset of 10: the region name for position type 1 is recalculated on
        // call 1, then on call 12, once every eleven calls.
        if (ReTryCnt10 <= 0) {
            CurLocPoint curLoc = CurLocationAdapter.getInstance().getCurPosition(1);
            AdminManager.GetInstance().CalcRegionName(curLoc.x, curLoc.y);
            ReTryCnt10 = 10;
        } else {
            ReTryCnt10--;
        }

        boolean simulating = (boolean) CoreConfigAdapter.GetInstance().Get(117, false);
        // In simulation the rest is skipped when the matcher's simulate position reports 100, or
        // when the current turn has guide code 0x3C or above and lies under 30 away; code 0x3C at
        // distance 29 returns, at 30 it continues.
        if (simulating) {
            if(m_MMCAdapter.getSimulatePos() == 100)  return;

            if (turnInfo != null) {
                int tbtType = turnInfo.GetGuideCode();
                int nDistance = turnInfo.GetTurnDist();
                if (tbtType >= 0x3C && nDistance < 30)
                    return;
            }
        }

        // A toll-cost guide is issued when either the current or the next turn has guide code 43;
        // nTurnIndex stays -1 without a current turn, and that value is what GetNextNearTollInfo
        // receives with the remaining distance.
        boolean curHasTollGate = false;
        boolean nextHasTollGate = false;
        int nTurnIndex = -1;

        if (turnInfo != null) {
            curHasTollGate = (turnInfo.GetGuideCode() == 43);
            nTurnIndex = turnInfo.GetTurnIndex();
        }
        if (nextInfo != null) {
            nextHasTollGate = (nextInfo.GetGuideCode() == 43);
        }

        if (curHasTollGate || nextHasTollGate) {
            NaviTollinfoMgr tollMgr = DrivingRC.getInstance().getTollInfo();
            if (tollMgr != null) {
                NaviTollInfo tollInfo = tollMgr.GetNextNearTollInfo(nTurnIndex, left_nDistance);
                if (tollInfo != null)
                    Guidance.setTollCostGuide(tollInfo.GetPay(), tollInfo.GetAccuracy(), tollInfo.GetTollExCost());
            }
        }
        //안내 음성
        guideSoundProc();
        //안내음성, 확대도, 조감도 다운로드
        guideInfoDownLoadProc(DayNight.get().isNight());

        // 고속도로 요금누적 로직
        if (simulating)
            return;

        // From here on only non-simulated driving with a route core; the Accumulate result for the
        // remaining distance is added to the paid fee only when positive.
        if (DrivingRC.getInstance().hasRouteCore()) {
            NaviTollinfoMgr tollMgr = DrivingRC.getInstance().getTollInfo();
            if (tollMgr != null) {
                int nAddCost = tollMgr.Accumulate(left_nDistance);
                if (nAddCost > 0) {
                    DrivingRC.getInstance().addPaidTollFee(nAddCost);
                }
            }

            // 경유지 통과 처리
            String rid = DrivingRC.getInstance().getRouteId();
            List<RPoint> viaList;
            viaList = DrivingRC.getInstance().getViaPoints(false);
            // Via points are checked only with a non-empty route id and a non-empty via list.
            if (!TextUtils.isEmpty(rid) && viaList != null && !viaList.isEmpty()) {
                boolean via = false;
                for (RPoint rPoint : viaList) {
                    // A via point counts as reached when the matcher is on its exact map and link
                    // (status 1, both ids positive) or when GetDist scaled by 1000 and truncated
                    // is 100 or less; 0.0995 gives 99 and passes, 0.1012 gives 101 and does not.
                    boolean onLink = rPoint.getMapid() > 0 && rPoint.getLinkid() > 0 && mmcInfo.status == 1 && mmcInfo.mapid == rPoint.getMapid() && mmcInfo.linkid == rPoint.getLinkid();
                    int dist = (int) (NaviGeo.GetDist(mmcInfo.lon, mmcInfo.lat, rPoint.getLon(), rPoint.getLat()) * 1000);
                    if(onLink || dist <= 100) {
                        // The PASG log is sent only outside log-drive mode, but the point is
                        // marked passed either way.
                        if(!m_MMCAdapter.isLogDrive()) {
                            m_actyParent.sendArriveNearbyLog("PASG", rPoint, rid);
                        }
                        rPoint.setViaPassed(true);
                        via = true;
                    }
                }
                // The previous route core is saved once after the loop if any via point was marked
                // in this pass.
                if (via) {
                    DrivingRC.getInstance().savePrevRouteCore();
                }
            }
        }
    }

    /**
     * Reads the current day/night state from DayNight; the initial false is always overwritten.
     */
    protected boolean IsNightMode() {
        //주간,야간모드
        boolean bnight = false;
        bnight = DayNight.get().isNight();
        return bnight;
    }

    /**
     * Map display pass: day/night effect, auto-level only in drive mode, the lane, camera, safety
     * and congestion icons, and finally recentring the map on the current position and heading.
     */
    protected void processDP(NaviTurnInfo turnInfo, NaviCameraInfo camInfo, NaviLaneInfo laneInfo,
                           LinkRecord linkRecord, boolean bnight, int zoomType, boolean bBack, boolean bShowTBT) {

        m_DisplayAdapter.processDayAndNightEffect(bnight);

        if (CoreConfigHelper.isDriveMode()) {
            m_DisplayAdapter.processAutoLevel(turnInfo, linkRecord);
        }

        // The lane icon takes its turn variant only when both lane and turn info exist and their
        // indices are equal.
        boolean bLaneDrawTurn = false;
        if (turnInfo != null) {
            if (laneInfo != null && turnInfo.m_nIndex == laneInfo.m_index)
                bLaneDrawTurn = true;
        }

        m_DisplayAdapter.drawLaneMapIcon(laneInfo, bLaneDrawTurn);
        m_DisplayAdapter.drawCamMapIcon(camInfo, bBack);

        NaviSafeInfo safeInfo = Guidance.getSafeInfo();

        m_DisplayAdapter.drawSafeMapIcon(safeInfo);

        m_DisplayAdapter.drawCongestionMapIcon(Guidance.getCongestionInfo());

        // One-element arrays are output parameters for lonlat2Reg; they are zeroed first so 0.0 is
        // passed on if the call leaves them unwritten.
        double[] lon = new double[1];
        double[] lat = new double[1];

        lon[0] = 0.0;
        lat[0] = 0.0;

        CurLocPoint curMapLoc = CurLocationAdapter.getInstance().getCurPosition(2);
        // Centring uses position type 2 with the fractional restlon/restlat added to the integer
        // x/y before conversion; the heading is converted by MapAdapter before setCenterAngle
        // receives it.
        NaviGeo.lonlat2Reg((double) curMapLoc.x + (double) curMapLoc.restlon, (double) curMapLoc.y + (double) curMapLoc.restlat, lon, lat);
        m_DisplayAdapter.setCenterAngle(lon[0], lat[0], MapAdapter.transformAngleToRegularAngle(curMapLoc.heading), 0,
                curMapLoc.mapid, curMapLoc.linkid, curMapLoc.reversed, curMapLoc.ir, curMapLoc.segment);
    }

    /**
     * Pushes guidance state to the external HUD service only while it is connected; remaining time
     * and distance come from DrivingRC, not from the caller, and a frame is sent only when
     * SetHUDData returns true.
     */
    protected void SendExternHUDService(int nZoomType, NaviTurnInfo turnInfo, NaviTurnInfo nextInfo, NaviCameraInfo camInfo,
                                        NaviLaneInfo laneInfo, int roadSpec, int roadtype, byte CLinkInfo) {
        NaviKTHUDAdapter kthudSrv = NaviKTHUDAdapter.GetInstance();

        if (kthudSrv.ConnectedHUDService()) {
            int left_guiRemainTime = DrivingRC.getInstance().getRemainTime();
            int left_nDistance = DrivingRC.getInstance().getRemainDist();
            // Tracking is reported only for a CLinkInfo of exactly 1; any other byte gives false.
            boolean isTracking = ((CLinkInfo == 1) ? true : false);
            boolean bHud = kthudSrv.SetHUDData(nZoomType, turnInfo, nextInfo, camInfo, Guidance.getSafeInfo(),
                    laneInfo, left_guiRemainTime, left_nDistance, roadSpec, roadtype, isTracking);
            if (bHud) {
                kthudSrv.SendHUD();
            }
        }
    }

    /**
     * Refreshes the guidance widgets for one update: turn panel, camera, route detail and status
     * bar, VMS, lanes, route info bar, speed, blackbox start, drive-mode entry, zoom view, arrival
     * info and address. Many widgets are drawn only in GUIDE or SIMUL_DRIVE, and gpsInfo is
     * dereferenced without a null check in the speed and car-type steps.
     */
    protected void processMapUI(NaviTurnInfo turnInfo, NaviTurnInfo nextInfo, NaviCameraInfo camInfo, NaviLaneInfo laneInfo, NaviVvmsInfo vvmsInfo,
                                LinkRecord linkRecord, MMCInfo mmcInfo, GPSInfo gpsInfo, int heading, boolean bShowTBT, boolean isDraw,
                                boolean isRouteInfoClick, boolean isRealMapBackground, boolean isTrcAndBgAndOnNoti) {

        // -1 goes to drawTurn when there is no turn or no toll manager, the same value used when
        // the turn panel is cleared.
        int nTollPay = -1;

        if (turnInfo != null) {
            NaviTollinfoMgr tollMgr = DrivingRC.getInstance().getTollInfo();
            if(tollMgr != null) {
                nTollPay = tollMgr.GetNextNearTollPay(turnInfo.GetTurnIndex());
            }
        }

        AppState status = StatusManager.getInstance().getStatus();

        // The turn panel needs both current and next turn; if either is missing it is cleared with
        // nulls, an empty direction name and no toll.
        if (turnInfo != null && nextInfo != null) {
            String arrDirName = turnInfo.GetArrDirName();
            m_adtMapUI.drawTurn(turnInfo, nextInfo, arrDirName, isDraw, nTollPay);
        } else {
            m_adtMapUI.drawTurn(null, null, "", false, -1);
        }

        int roadSpec = linkRecord != null ? linkRecord.GetRoadSpec() : 0;

        if (camInfo != null && linkRecord != null) {
            if (status == AppState.GUIDE || status == AppState.SIMUL_DRIVE) {
                // For a camera of type 0 the safety info type decides what is drawn: for the three
                // listed type characters a new NaviCameraInfo carrying only that type replaces the
                // guidance camera, otherwise the camera itself is drawn.
                if (camInfo.GetType() == 0) {
                    char nSafeCamType = Guidance.getSafeInfo().GetType();
                    if(nSafeCamType != 'e' && nSafeCamType != 'v'&& nSafeCamType != '\u00cb'	){
                        m_adtMapUI.drawCamera(camInfo, linkRecord.GetRoadType(), roadSpec);
                    }else{
                        NaviCameraInfo camInfoByPass = new NaviCameraInfo();
                        camInfoByPass.SetCamType(nSafeCamType);
                        m_adtMapUI.drawCamera(camInfoByPass, linkRecord.GetRoadType(), roadSpec);
                    }
                } else {
                    m_adtMapUI.drawCamera(camInfo, linkRecord.GetRoadType(), roadSpec);
                }
            }
        }
        CrossViewInfo curCrossViewInfo = null;
        if (bShowTBT) {
            // Group-driving updates run only in the foreground, in screen-off background, or with
            // the keyGuideBackgroundPopup preference on (default true), and never in SIMUL_DRIVE;
            // plain background with the preference off skips them.
            boolean isOnAO = PrefManager.getInstance().getBoolean("keyGuideBackgroundPopup", true);
            boolean isOnNoti = !AppController.getInstance().isBackground() || AppController.getInstance().isScreenOffBackground() || isOnAO;
            boolean isDContinuities = isOnNoti && status != AppState.SIMUL_DRIVE;
            // 그룹주행 중.
            if (isDContinuities && DrivingRC.getInstance().isGroupDriving()) {
                DrivingRC.getInstance().newFriendGDriveAllowList();
                DrivingRC.getInstance().checkGroupDrivingUpdate(m_actyParent, true, null);

                MainMessage message = new MainMessage();
                message.setMsgType(3);
                message.setMsgType(MainMessageType.DP_MSG_CAR_GROUP_STATE);
                UIActivity.SendNaviMessage(message);
            }
            // A null road-info list clears the route detail instead of drawing an empty list.
            NaviRoadInfo[] naviRoadInfo = Guidance.getRoadInfoList();
            if (naviRoadInfo == null) {
                m_adtMapUI.drawRouteDetail(null);
            } else {
                m_adtMapUI.drawRouteDetail(Arrays.asList(naviRoadInfo));
            }

            drawStatusBar(mmcInfo);
            m_adtMapUI.drawVMSFromGD(vvmsInfo);
        } else {
            // Without turn-by-turn display the VMS panel is cleared, and the route detail and
            // status bar are not redrawn in this call.
            m_adtMapUI.drawVMSFromGD(null);
        }

        // Lanes are drawn only in GUIDE or SIMUL_DRIVE; with bShowTBT off the lane count is forced
        // to 0 while distance and codes still pass, and the lane is flagged as the turn's lane
        // when its index equals the turn index.
        if (laneInfo != null && (status == AppState.GUIDE || status == AppState.SIMUL_DRIVE)) {
            int numOfLane = 0;
            if (bShowTBT) {
                numOfLane = (int) laneInfo.GetLaneNum();
            }
            m_adtMapUI.drawLane(numOfLane, laneInfo.GetDistance(), laneInfo.GetHighPass() == 1,
                    turnInfo != null && laneInfo.GetIndex() == turnInfo.GetTurnIndex(), linkRecord != null ? linkRecord.GetRoadType() : -1,
                    laneInfo.GetLaneCode(), laneInfo.GetLaneType(), laneInfo.GetLaneRecomm());
        } else {
            m_adtMapUI.drawLane(0, 0, false, false, -1, null, null, null);
        }

        drawRouteInfoBar(roadSpec);

        // drawSpeed receives the heading argument in SIMUL_DRIVE or with GPS status 'A', -1
        // otherwise, and 0 without a link record.
        if (linkRecord != null) {
            int nSpeed = 0;
            if (status == AppState.SIMUL_DRIVE || gpsInfo.Status == (byte) 'A') {
                nSpeed = heading;
            } else {
                nSpeed = -1;
            }
            m_adtMapUI.drawSpeed(nSpeed, isRouteInfoClick);
        } else {
            m_adtMapUI.drawSpeed(0, isRouteInfoClick);
        }

        // With TBT shown and heading above 7, the remaining-time speed state in TimeManager is
        // reinitialised on every such call.
        if (bShowTBT && heading > 7) {
            TimeManager.getInstance().SetRemainTimeSpeedInit();
        }

        // Blackbox start is attempted only while neither key 117 nor key 134 is set; setting 134
        // before posting makes it a one-time trigger until something clears key 134.
        if (!(boolean) CoreConfigAdapter.GetInstance().Get(117, false) &&
                !(boolean) CoreConfigAdapter.GetInstance().Get(134, false)) {
            // Preferences are read on the calling thread and captured by the runnable that calls
            // bbxAction on the main looper.
            boolean alwaysRec = PrefManager.getInstance().getBoolean("keyBbxAlwaysRec", false);
            boolean blackboxSideMenu = PrefManager.getInstance().getBoolean("keySideMenuBlackBox", false);
            // 1.길 안내 중 시작. / 2.속도 30km/h 초과
            if (DrivingRC.getInstance().hasRouteCore() || heading > 30) {
                CoreConfigAdapter.GetInstance().Set(134, true);

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        BlackboxManager_S.GetInstance().bbxAction(alwaysRec, blackboxSideMenu);
                    }
                });
            }
        }

        // viewMode 0 gates the view-angle handling in both the immediate and the delayed
        // drive-mode switch.
        int viewMode = PrefManager.getInstance().getInteger("keyViewMode", 0);
        if (!CoreConfigHelper.isDriveMode()) {
            // With a route core, drive mode is entered at once: key 132 set, day/night refreshed,
            // car type taken from GPS status, and the layout chosen by key 117 (simulate-start
            // when set, guide otherwise).
            if (DrivingRC.getInstance().hasRouteCore()) {
                CoreConfigAdapter.GetInstance().Set(132, true);
                m_DisplayAdapter.needDayNight();
                m_DisplayAdapter.setCarType(gpsInfo.Status);
                m_adtMapUI.enterDriveMode();

                if ((boolean) CoreConfigAdapter.GetInstance().Get(117, false)) {
                    m_adtMapUI.changeLayout(MainMessageType.MMC_MSG_SIMULATE_DRIVE_START);
                } else
                    m_adtMapUI.changeLayout(MainMessageType.MMC_MSG_GUIDE_DRIVE);

                if(viewMode == 0) {
                    // The view angle comes from key 228, with 120 as default.
                    int angle = (int) CoreConfigAdapter.GetInstance().Get(228, 120);
                    m_DisplayAdapter.getMapController().viewAngle(angle);
                }
            } else {
                // Without a route, a heading value of 20 or more schedules drive mode after 5000
                // ms; the null check stops a second schedule while one is pending, and below 20
                // only the car type is updated.
                if (heading >= 20) {
                    if (delayHandler == null) {
                        // 일정 속도 이상 주행이 유지되면 5초 후 주행 화면으로 전환
                        delayHandler = new Handler(Looper.getMainLooper());
                        // The delayed switch writes 120 into key 228 rather than applying an
                        // angle; viewMode and gpsInfo are the values captured from this call.
                        delayHandler.postDelayed(() -> {
                            CoreConfigAdapter.GetInstance().Set(132, true);
                            m_adtMapUI.enterDriveMode();
                            if (viewMode == 0) {
                                m_DisplayAdapter.setCarType(gpsInfo.Status);
                                CoreConfigAdapter.GetInstance().Set(228, 120);
                            }
                        }, 5000L);
                    }
                } else {
                    m_DisplayAdapter.setCarType(gpsInfo.Status);
                }
            }
        } else {
            // Once drive mode is active the handler reference is dropped, so a later delayed
            // switch can be scheduled again after leaving drive mode.
            m_DisplayAdapter.setCarType(gpsInfo.Status);
            delayHandler = null;
        }

        if (status == AppState.GUIDE || status == AppState.SIMUL_DRIVE) {
            int nTurnDist = 0;
            if (turnInfo != null) {
                nTurnDist = turnInfo.GetTurnDist();
            }
            // With key 312 set no cross view is looked up and drawZoomPictureData receives null,
            // which hides the zoom view.
            boolean isOnlyViewZoomWhenGuideOFF = (boolean) CoreConfigAdapter.GetInstance().Get(312, false);

            if (isOnlyViewZoomWhenGuideOFF) {
                curCrossViewInfo = null;
            } else {
                curCrossViewInfo = getCrossViewInfo(turnInfo, isRouteInfoClick);
            }

            drawZoomPictureData(curCrossViewInfo, nTurnDist);
        }

        // Arrival info shows once processGuideEnd has set key 130, and never in simulation.
        boolean isStartedReqVao = (boolean) CoreConfigAdapter.GetInstance().Get(130, false);
        boolean isSimul = (boolean) CoreConfigAdapter.GetInstance().Get(117, false);
        if (isStartedReqVao && !isSimul) {
            m_adtMapUI.drawArrivalInfo(true);
        } else {
            m_adtMapUI.drawArrivalInfo(false);
        }

        // Key 113 is cleared whenever it is found set; the value read is used only for that.
        boolean isAddrPopup = (boolean) CoreConfigAdapter.GetInstance().Get(113, false);

        if (isAddrPopup) {
            CoreConfigAdapter.GetInstance().Set(113, false);
        }

        // Drive mode shows the region name; otherwise the full address, with availability taken
        // from whether the parent activity's MMC module succeeded.
        if (CoreConfigHelper.isDriveMode()) {
            m_adtMapUI.drawRegion();
        } else {
            boolean FAvilable = GetParentActivity().IsMMCModuleSuccess();
            m_adtMapUI.drawFullAddr(FAvilable);
        }

        // The GPS logging indicator follows the matcher's logging state and is skipped without a
        // matcher.
        if (m_MMCAdapter != null) {
            boolean bLogging = m_MMCAdapter.IsLogging();
            m_adtMapUI.setIsLoggingGPS(bLogging);
        }
    }

    /**
     * Decides whether the car is near the goal and, outside simulation, records arrival once per
     * route. Returns false at once with bShowTBT off; otherwise turnInfo and nextInfo must both be
     * non-null.
     */
    protected boolean processNearGoal(NaviTurnInfo turnInfo, NaviTurnInfo nextInfo, boolean bShowTBT) {
        boolean ret = false;
        if (!bShowTBT) {
            return ret;
        }
        CoreConfigAdapter adapter = CoreConfigAdapter.GetInstance();
        int curTurnDist = turnInfo.GetTurnDist();
        int nextTurnDist = nextInfo.GetTurnDist();

        ret = Guidance.isNearGoal(turnInfo.GetGuideCode(),
                curTurnDist, nextInfo.GetGuideCode(), nextTurnDist);

        // In simulation the near-goal result is returned with no logging or flag changes.
        boolean simulating = (boolean) CoreConfigAdapter.GetInstance().Get(117, false);
        if (simulating)
            return ret;

        RPoint goal = DrivingRC.getInstance().getGoalPoint();

        String rid = DrivingRC.getInstance().getRouteId();
        if (!TextUtils.isEmpty(rid) && ret && goal != null) {
            // The DEST log is sent only while key 101 is unset, outside log drive, and when the
            // route id differs, ignoring case, from key 327; setting 101 afterwards stops repeats
            // on later updates.
            boolean isSimple = (boolean) adapter.Get(101, false);
            if (!isSimple && !m_MMCAdapter.isLogDrive()) {
                String arrivalrid = (String) adapter.Get(327, "");
                boolean isEqual = arrivalrid.equalsIgnoreCase(rid);
                if (!isEqual) {
                    // Arrival time is stored as whole seconds since the epoch in text; 12345678 ms
                    // becomes "12345".
                    long tick = System.currentTimeMillis();
                    String tickStr = String.valueOf(tick / 1000);
                    PrefManager.getInstance().setString("keyGuideArrivalTime", tickStr);
                    m_actyParent.sendArriveNearbyLog("DEST", goal, rid);
                    adapter.Set(101, true);
                }
            }
            // Key 220 is set whenever the route id is non-empty, a goal exists and the car is near
            // it, even if the log above was skipped.
            boolean on = true;
            CoreConfigAdapter.GetInstance().Set(220, on);
        }
        return ret;
    }

    /**
     * Asks Guidance whether guidance has ended and, if so, logs the end, resets turn info and sets
     * key 130. In simulation returns false without consulting Guidance.
     */
    protected boolean processGuideEnd(boolean isNearGoal) {
        boolean isGE = false;
        boolean simulating = (boolean) CoreConfigAdapter.GetInstance().Get(117, false);
        if (simulating)
            return isGE;

        isGE = Guidance.isEndGuidance(isNearGoal);
        if (isGE) {
            DrivingRC drivingRC = DrivingRC.getInstance();
            FBLogMgr.getInst().guideEnd(drivingRC);

            if (!m_MMCAdapter.isLogDrive()) {
                String rid = drivingRC.GetRID();
                // The goal notify log goes out only when key 328 differs from the route id,
                // ignoring case; afterwards key 101 is cleared, which lets processNearGoal log
                // DEST again.
                String sent_arrive_log_rid = (String) CoreConfigAdapter.GetInstance().Get(328, "");
                boolean isEqual = sent_arrive_log_rid.equalsIgnoreCase(rid);
                if (!isEqual) {

                    m_actyParent.sendGoalNotifyLog(rid);
                    boolean off = false;
                    CoreConfigAdapter.GetInstance().Set(101, off);
                }
            }
            // Turn info is reset on every detected end, after the logging.
            Guidance.initTurnInfo();

            // Setting 130 is what makes processMapUI draw arrival info on later passes.
            boolean isStartedReqVao = (boolean) CoreConfigAdapter.GetInstance().Get(130, false);
            if (!isStartedReqVao) {
                CoreConfigAdapter.GetInstance().Set(130, true);
            }
        }
        return isGE;
    }

    /**
     * Starts a reroute when its conditions hold and records driving progress; does nothing without
     * a current turn.
     */
    protected void processForDriving(NaviTurnInfo turnInfo, LinkRecord linkRecord, MMCInfo mmcInfo, GPSInfo gpsInfo, boolean isNearGoal, boolean onTunnel, int status) {
        if (turnInfo == null)
            return;

        int turnDistance = turnInfo.GetTurnDist();
        int turnIndex = turnInfo.GetTurnIndex();

        // Reroute checks need a valid position: positive lon, lat and map id and a non-negative
        // link id.
        if(mmcInfo.lon > 0 && mmcInfo.lat > 0 && mmcInfo.linkid >= 0 && mmcInfo.mapid > 0) {
            boolean isNetwork = CommonDef.IsNetworkAvailable();
            boolean isExpire = CoreConfigHelper.isAgentTokenExpired();
            boolean isReRoute = (boolean) CoreConfigAdapter.GetInstance().Get(115, false);

            boolean isIndoorState = mmcInfo.nCurRoadMMState == 2;
            boolean isTunnelState = mmcInfo.cLinkInfo == 1;
            boolean isCellPositioning = mmcInfo.status == 2;

            // Reroute is considered only with network available, an unexpired agent token, and the
            // matcher not in indoor state (nCurRoadMMState 2), tunnel (cLinkInfo 1) or cell
            // positioning (status 2).
            if (!isExpire && isNetwork && !isIndoorState && !isTunnelState && !isCellPositioning) {
                // Two reroute paths: onTunnel with a positive status gives reason 3 in key 114;
                // otherwise key 115 with isNearGoal, outside simulation, gives reason 2. Both set
                // RE_ROUTE_PLAN_START, skip guidance and clear 115 so the request is consumed
                // once.
                if (onTunnel && status > 0) {
                    StatusManager.getInstance().setStatus(AppState.RE_ROUTE_PLAN_START);
                    boolean skip = true;
                    Guidance.skipGuidance(skip);
                    isReRoute = false;
                    CoreConfigAdapter.GetInstance().Set(115, isReRoute);
                    CoreConfigAdapter.GetInstance().Set(114, 3);
                } else {
                    if (isReRoute && isNearGoal) {
                        if (!(boolean) CoreConfigAdapter.GetInstance().Get(117, false)) {
                            StatusManager.getInstance().setStatus(AppState.RE_ROUTE_PLAN_START);
                            boolean skip = true;
                            Guidance.skipGuidance(skip);
                            isReRoute = false;
                            CoreConfigAdapter.GetInstance().Set(115, isReRoute);
                            CoreConfigAdapter.GetInstance().Set(114, 2);
                        }
                    }
                }
            }
        }
        // Drive info is saved only with onTunnel false; saveDriveInfo receives isNearGoal as its
        // first argument and returns early when it is false.
        if (!onTunnel) {
            saveDriveInfo(isNearGoal, mmcInfo, getCurRouteTableIdx(mmcInfo.mapid, mmcInfo.linkid, mmcInfo.reversed));
        }
    }

    /**
     * Requests extra route information on a new link, using config keys as one-shot request flags
     * read into getCCTV, getRouteOilFillStation and the others.
     */
    protected void processRouteOtherInfo(boolean bNewLink) {
        // Without a new link only keys 219, 239 and 238 are cleared; 317 and 316 stay set until
        // the next new link.
        if (!bNewLink) {
            CoreConfigAdapter.GetInstance().Set(219, false);
            CoreConfigAdapter.GetInstance().Set(239, false);
            CoreConfigAdapter.GetInstance().Set(238, false);
            return;
        }

        boolean getRouteOilFillStation = (boolean) CoreConfigAdapter.GetInstance().Get(219, false);
        boolean getDangerEnv = (boolean) CoreConfigAdapter.GetInstance().Get(239, false);
        boolean getCCTV = (boolean) CoreConfigAdapter.GetInstance().Get(238, false);
        boolean getShelter = (boolean) CoreConfigAdapter.GetInstance().Get(317, false);
        boolean getAccidentPoint = (boolean) CoreConfigAdapter.GetInstance().Get(316, false);
        // All five flags are cleared as soon as they are read, so each is consumed by one new link
        // even when no request goes out for lack of a route id.
        CoreConfigAdapter.GetInstance().Set(219, false);
        CoreConfigAdapter.GetInstance().Set(239, false);
        CoreConfigAdapter.GetInstance().Set(238, false);
        CoreConfigAdapter.GetInstance().Set(317, false);
        CoreConfigAdapter.GetInstance().Set(316, false);

        if (!TextUtils.isEmpty(DrivingRC.getInstance().getRouteId())) {
            if (getRouteOilFillStation || getDangerEnv || getCCTV || getShelter || getAccidentPoint) {
                // The callback ignores the reply and returns true.
                DrivingRC.getInstance().requestOtherInfo(new ROtherInfoOption(getCCTV, getRouteOilFillStation, getRouteOilFillStation, getDangerEnv, false, getShelter, getAccidentPoint), new Handler.Callback() {

                    @Override
                    public boolean handleMessage(Message msg) {
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Shows, keeps or hides the zoom view and keeps m_crossViewInfo matching what is displayed;
     * returns false when it hides the view, true otherwise.
     */
    protected boolean drawZoomPictureData(CrossViewInfo curCrossInfo, int laneDist) {
        // Hidden beyond 350 or without info: laneDist 351 hides, 350 may still draw.
        if (laneDist > 350 || curCrossInfo == null) {
            m_adtMapUI.drawZoomView(null, 0);
            m_crossViewInfo = null;
            return false;
        }
        try {
            // 이전 zoom picture 정보와 비교하여 새로운 줌픽처 정보가 아니면 다시 그리지 않는다.
            if (m_crossViewInfo != null && m_crossViewInfo.getIeg_StringID().equalsIgnoreCase(curCrossInfo.getIeg_StringID())
                    && m_crossViewInfo.getLinkOrder() == curCrossInfo.getLinkOrder()) {
                return true;
            }
            // 새로운 zoom picture 정보 이면서 이미지 데이터가 없을 경우에는 줌픽처를 그리지 않음.
            if (curCrossInfo.getIeg_image_data() == null) {
                m_adtMapUI.drawZoomView(null, 0);
                m_crossViewInfo = null;
                return false;
            }

            // laneDist, the turn distance from the caller, is passed along with the new info,
            // which then becomes the cached entry.
            m_adtMapUI.drawZoomView(curCrossInfo, laneDist);
            m_crossViewInfo = curCrossInfo;
        } catch (RuntimeException e) {
        }
        return true;
    }

    /**
     * Draws the route info bar only with a route core, always with the guide-end flag false;
     * forceRouteInfoUpdate calls drawRouteInfo directly with true.
     */
    protected boolean drawRouteInfoBar(int roadSpec) {
        if (!DrivingRC.getInstance().hasRouteCore()) {
            return false;
        }
        boolean isGuideEndDraw = false;
        m_adtMapUI.drawRouteInfo(roadSpec, isGuideEndDraw);

        return true;
    }

    /**
     * Updates the route progress bar and group members; returns true in every case, including
     * without a route core.
     */
    public boolean drawStatusBar(MMCInfo mmcInfo) {
        try {
            if (!DrivingRC.getInstance().hasRouteCore()) {
                return true;
            }
            float passedDist = DrivingRC.getInstance().getPassedDist();
            float remainDist = DrivingRC.getInstance().getRemainDist();
            // In simulation passed distance is recomputed from the total; total 10000 and
            // remaining 2500 give 7500 passed and a ratio of 75.
            if (CoreConfigHelper.isSimulationMode()) {
                passedDist = DrivingRC.getInstance().getTotalDistance() - remainDist;
            }
            float totalDist = passedDist + remainDist;
            float passedRatio = passedDist / totalDist * 100.0F;
            List<RCBarLinkTrf> colorBarList = TWTrafficColorBar.makeColorMerged(DrivingRC.getInstance().getRouteBarTraffic(),
                    DrivingRC.getInstance().getCalcLinkIdx(), DrivingRC.getInstance().getPassedDistance());
            // Drawing needs a non-negative passed and a positive remaining distance, which also
            // keeps totalDist, the ratio's divisor, above zero.
            if (passedDist >= 0.0F && remainDist > 0.0F) {
                m_adtMapUI.drawRouteBarAir(passedRatio, colorBarList);
                List<TWFriend> twFriends = DrivingRC.getInstance().getAllFriendRouteItems(AppController.getInstance());
                // Group info gets the total distance truncated to int, or is cleared with 0 and
                // null when the friend list is empty.
                if (!twFriends.isEmpty()) {
                    m_adtMapUI.drawGroupInfo((int) totalDist, twFriends);
                } else {
                    m_adtMapUI.drawGroupInfo(0.0F, null);
                }
            }
        } catch (RuntimeException e) {
            // 상태바 갱신 실패는 무시
        }
        return true;
    }

    /**
     * Plays a stored voice memo once the remaining time has fallen to the memo's reference; runs
     * only while key 151 equals 1.
     */
    protected void processAIVoiceMemo() {
        int memoType = (int) CoreConfigAdapter.GetInstance().Get(151, -1);
        if (memoType != 1)
            return;

        int ref = (int) CoreConfigAdapter.GetInstance().Get(152, 0);
        int remainT = DrivingRC.getInstance().getRemainTime();

        // Key 152 is divided by 60000 and the remaining time by 60, both integer division; 152 =
        // 300000 gives 5, so remainT 360 (6) waits and 300 (5) plays.
        if (remainT / 60 > ref / 60 / 1000)
            return;

        // All three memo keys are reset before the empty check, so an empty message still consumes
        // the memo.
        String voiceMsg = (String) CoreConfigAdapter.GetInstance().Get(150, "");
        CoreConfigAdapter.GetInstance().Set(150, "");
        CoreConfigAdapter.GetInstance().Set(151, -1);
        CoreConfigAdapter.GetInstance().Set(152, 0);
        if (TextUtils.isEmpty(voiceMsg))
            return;

        // SetFreeSoundString is posted to the main looper with the message captured from this
        // call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                m_actyParent.SetFreeSoundString(voiceMsg);
            }
        });
    }

    /**
     * Static; draws the highway list only in the foreground with a visible UI and a map UI
     * present, and clears it and returns false unless showAni is true and startAniIdx is exactly
     * 1.
     */
    static boolean showHighwayInfo(int startAniIdx, boolean showAni) {
        if (AppController.getInstance().isBackground())
            return false;

        if (!UIActivity.isAppVisible())
            return false;

        if (m_adtMapUI == null)
            return false;

        if (!showAni || startAniIdx != 1) {
            m_adtMapUI.drawHighwayInfo(null);
            return false;
        }

        // The list comes from Guidance for the current toll manager; null or empty clears the
        // panel.
        NaviHighwayInfo[] naviHighwayInfo = Guidance.getHighwayList(DrivingRC.getInstance().getTollInfo());
        if (naviHighwayInfo == null || naviHighwayInfo.length == 0) {
            m_adtMapUI.drawHighwayInfo(null);
            return false;
        }
        List<NaviHighwayInfo> naviHighwayInfoList = new ArrayList<>();
        Collections.addAll(naviHighwayInfoList, naviHighwayInfo);
        m_adtMapUI.drawHighwayInfo(naviHighwayInfoList);
        return true;
    }

    protected void procExtraViaData() {
        boolean isExistRoute = DrivingRC.getInstance().hasRouteCore();
        boolean isSimul = (boolean) CoreConfigAdapter.GetInstance().Get(117, false);
    }

    /**
     * Queues downloads of guidance resources missing locally: a first pass builds the missing
     * list, a second dispatches it only with network available, so nothing is kept for later when
     * offline.
     */
    protected void guideInfoDownLoadProc(boolean nightmode) {
        NaviDownLoadInfo[] downLoadInfolst = Guidance.getDownloadInfo();
        if (downLoadInfolst == null)
            return;

        int nCount = downLoadInfolst.length;
        if (nCount <= 0)
            return;

        List<NaviDownLoadInfo> downloadList = new ArrayList<NaviDownLoadInfo>(nCount);

        for (int i = 0 ; i < nCount ; i++) {
            NaviDownLoadInfo downinfo = downLoadInfolst[i];
            if (downinfo == null)
                continue;
            // Null entries, empty names and types other than 1 to 4 are dropped.
            String _strName = downinfo.getmBArrName();
            if (!TextUtils.isEmpty(_strName)) {
                // Type 1 names are ';'-separated and checked one by one; "a;b" with only a cached
                // yields one entry for b.
                if (downinfo.getmNID() == 1) { //음성..
                    //캐시에 없는것만 받기위한..
                    StringTokenizer st = new StringTokenizer(_strName, ";");
                    while (st.hasMoreElements()) {
                        String token = st.nextToken();
                        if (!VoiceManager.getInstance().isCache(token)) {
                            NaviDownLoadInfo newInfo = new NaviDownLoadInfo(downinfo.getmNRtblIndex(),
                                    downinfo.getmNID(), token);
                            downloadList.add(newInfo);
                        }
                    }
                } else if (downinfo.getmNID() == 2) { //줌픽처..
                    //이미지 없으면 받기
                    if (!m_ZoomViewAdapter.IsExistFile(_strName)) {
                        NaviDownLoadInfo newInfo = new NaviDownLoadInfo(downinfo.getmNRtblIndex(), downinfo.getmNID(), downinfo.getmBArrName());
                        downloadList.add(newInfo);
                    }
                } else if (downinfo.getmNID() == 3) { //조감도..
                    // Type 3 existence is checked with a day or night suffix ("x" at night checks
                    // "x_N"), but the entry keeps the plain name and the download receives the
                    // night flag.
                    String str = String.format("%s_%s", _strName, (nightmode ? "N" : "D"));
                    if (!m_VRViewAdapter.IsExistFile(str)) {
                        NaviDownLoadInfo newInfo = new NaviDownLoadInfo(downinfo.getmNRtblIndex(), downinfo.getmNID(), downinfo.getmBArrName());
                        downloadList.add(newInfo);
                    }
                } else if (downinfo.getmNID() == 4) { //음성..
                    if (!VoiceManager.getInstance().isCache(_strName)) {
                        NaviDownLoadInfo newInfo = new NaviDownLoadInfo(downinfo.getmNRtblIndex(), downinfo.getmNID(), _strName);
                        downloadList.add(newInfo);
                    }
                }
            }
        }

        if (downloadList.size() > 0) {
            if (CommonDef.IsNetworkAvailable()) {
                // Types 1 and 4 go to the voice downloader, 2 and 3 to the zoom and VR adapters
                // with the night flag.
                for (int i = 0 ; i < downloadList.size() ; i++) {
                    NaviDownLoadInfo newDownInfo = downloadList.get(i);
                    if (newDownInfo == null)
                        continue;

                    if (newDownInfo.getmNID() == 1 || newDownInfo.getmNID() == 4) //음성..
                        VoiceManager.getInstance().DoDirVoiceDownLoad(newDownInfo.getmBArrName());
                    else if (newDownInfo.getmNID() == 2)
                        m_ZoomViewAdapter.DoExtMapDownLoad(newDownInfo, nightmode);
                    else if (newDownInfo.getmNID() == 3)
                        m_VRViewAdapter.DoExtMapDownLoad(newDownInfo, nightmode);
                }
            }
        }
    }

    /**
     * Returns the cross view for a turn within 400 from the cache, an existing file, or null after
     * starting a download; the cache is reused only for an exact, case-sensitive name match with
     * the same link order.
     */
    protected CrossViewInfo getCrossViewInfo(NaviTurnInfo turnInfo, boolean nightmode) {
        if (turnInfo == null)
            return null;

        int turnDist = turnInfo.GetTurnDist();
        String strZoomName = turnInfo.GetArrZoomName();
        // Beyond 400 nothing loads; between 351 and 400 a download may start while
        // drawZoomPictureData still hides the view until 350.
        if(turnDist <= 400) {

            if (strZoomName != null && strZoomName.length() > 0) {
                if (m_crossViewInfo != null) {
                    String curname = m_crossViewInfo.getIeg_StringID();
                    int curidx = m_crossViewInfo.getLinkOrder();
                    if (strZoomName.compareTo(curname) == 0 && curidx == turnInfo.GetLinkOrder())
                        return m_crossViewInfo;
                }

                if (m_ZoomViewAdapter.IsExistFile(strZoomName)) {
                    CrossViewInfo newcrossinfo = m_ZoomViewAdapter.GetExistExtMapInfo(strZoomName, nightmode, turnInfo.GetLinkOrder());
                    if (newcrossinfo != null)
                        return newcrossinfo;
                }

                // A missing file starts a download with retry count 3 and returns null; a later
                // call finds it once the file exists.
                NaviDownLoadInfo downInfo = new NaviDownLoadInfo();
                downInfo.setmBArrName(strZoomName);
                downInfo.setmNRetryCnt(3);
                m_ZoomViewAdapter.DoExtMapDownLoad(downInfo, nightmode);
            }
        }
        return null;
    }

    /**
     * Returns a VR image path, or null after starting a download; a name equal to the cached
     * m_vrInfo name is returned as the plain name.
     */
    protected String getVRPath(NaviVRInfo nvrinfo, boolean nightmode) {
        if (nvrinfo == null)
            return null;

        String fileName = nvrinfo.m_Name;
        if (TextUtils.isEmpty(fileName))
            return null;

        if (m_vrInfo != null && fileName.equals(m_vrInfo.m_Name))
            return fileName;

        // Files carry a day or night suffix ("abc" at night becomes "abc_N"); an empty path from
        // GetExistVRPath falls through to a download.
        String strTemp = String.format("%s_%s", fileName, (nightmode ? "N" : "D"));
        if (m_VRViewAdapter.IsExistFile(strTemp)) {
            strTemp = m_VRViewAdapter.GetExistVRPath(strTemp);
            if (!TextUtils.isEmpty(strTemp))
                return strTemp;
        }

        NaviDownLoadInfo downInfo = new NaviDownLoadInfo();
        downInfo.setmBArrName(fileName);
        downInfo.setmNRetryCnt(3);
        m_VRViewAdapter.DoExtMapDownLoad(downInfo, nightmode);
        return null;
    }

    /**
     * Plays the guidance sound after checking the mute preference, the player stop flag and that
     * the basic sound set is loaded (value above 0).
     */
    protected void guideSoundProc() {
        if (PrefManager.getInstance().getBoolean("KeyMuteNaviVolume", false))
            return;

        if (AudioPlayer.sStopped)
            return;

        int basicSound = VoiceManager.getInstance().isBasicSoundLoaded();
        if (basicSound <= 0) {
            return;
        }

        // Below Jelly Bean with Bluetooth A2DP on, a 3-second timer on the main thread's handler
        // is created once and a mute sound plays once per setting of key 226; without A2DP the
        // timer is cancelled and the mute player stopped.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN && m_actyParent != null && m_mainThread != null) {
            AudioManager audioManager = (AudioManager)(m_actyParent.getSystemService(Context.AUDIO_SERVICE));
            if (audioManager != null && audioManager.isBluetoothA2dpOn()) {
                if (!NaviTimer.getInstance().IsExistTimer(TimerId.GUIDE_VOICE_FOR_BLUETOOTH)) {
                    NaviTimer.getInstance().MakeTimer(TimerId.GUIDE_VOICE_FOR_BLUETOOTH,
                            TimerId.PERIOD_None, TimerId.PERIOD_3Sec, m_mainThread.getTimerHandler());
                }
                if ((boolean) CoreConfigAdapter.GetInstance().Get(226, false)) {
                    CoreConfigAdapter.GetInstance().Set(226, false);
                    VoiceManager.getInstance().playMute();
                }
            } else {
                NaviTimer.getInstance().CancleTimer(TimerId.GUIDE_VOICE_FOR_BLUETOOTH);
                VoiceManager.getInstance().stopMutePlayer();
            }
        }

        // The basic sound value returned above is passed as the index to play.
        Guidance.playSoundIndex(basicSound);
    }

    /**
     * Fills the shared GPSModeInfo with road, speed, camera, position, heading, time and route
     * data and stores it on the parent activity under "GPS_MODE_INFO".
     */
    protected void broadCastGPSModeInfo(NaviTurnInfo turnInfo, NaviCameraInfo camInfo, LinkRecord linkRecord, boolean isOverSpeed, int nSpeed) {
        gpsModeInfo.init();

        int roadSpec = 0;

        if (linkRecord != null) {
            gpsModeInfo.roadType = linkRecord.GetRoadType();
            roadSpec = linkRecord.GetRoadSpec();
        } else {
            gpsModeInfo.roadType = 0;
        }

        gpsModeInfo.bOverSpeed = isOverSpeed;
        if (turnInfo != null)
            gpsModeInfo.directionName = turnInfo.GetArrDirName();

        // A null direction name becomes empty; ';' separators become '/', so "A;B" becomes "A/B".
        if (gpsModeInfo.directionName == null) {
            gpsModeInfo.directionName = "";
        } else {
            if (gpsModeInfo.directionName.length() > 0)
                gpsModeInfo.directionName = gpsModeInfo.directionName.replaceAll(";", "/");
        }

        CurLocationAdapter curLocAdapter = CurLocationAdapter.getInstance();
        MMCInfo mmcInfo = curLocAdapter.getCurMMCInfo();
        GPSInfo curGpsInfo = curLocAdapter.getCurGPSInfo();

        // Speeds below 7 are reported as 0, and roadSpec 3 forces 0 whatever the speed.
        if (nSpeed < 7)
            gpsModeInfo.curSpeed = 0;
        else
            gpsModeInfo.curSpeed = nSpeed;

        if (roadSpec == 3)
            gpsModeInfo.curSpeed = 0;

        if (camInfo != null) {
            gpsModeInfo.camType = camInfo.GetType();
            gpsModeInfo.camDistance = camInfo.GetDistance();
            gpsModeInfo.camSpeedLimit = camInfo.GetSpeedLimit();
        } else {
            gpsModeInfo.camType = 0;
            gpsModeInfo.camDistance = 0;
            gpsModeInfo.camSpeedLimit = 0;
        }

        gpsModeInfo.curPosAddr = CurLocationAdapter.getInstance().GetCurPosAddrName();

        // Position type 0 is used here, unlike types 1 and 2 elsewhere in this class.
        CurLocPoint curmapLoc = CurLocationAdapter.getInstance().getCurPosition(0);
        if (curmapLoc != null) {
            gpsModeInfo.networkCurX = curmapLoc.x;
            gpsModeInfo.NetworkCurY = curmapLoc.y;

            // Outside log drive the car X is network X scaled by 1.2 and truncated (1000 becomes
            // 1200), and the address becomes the region name for that point unless roadSpec is 2
            // or 3.
            if (!m_MMCAdapter.isLogDrive()) {
                gpsModeInfo.carPositionX = (int) ((double) gpsModeInfo.networkCurX * 1.2);
                gpsModeInfo.carPositionY = gpsModeInfo.NetworkCurY;

                if (roadSpec != 3 && roadSpec != 2) {
                    gpsModeInfo.curPosAddr = AdminManager.GetInstance().GetRegionNameRightNow((int) (gpsModeInfo.networkCurX * 1.2), gpsModeInfo.NetworkCurY);
                }
            }
        }

        // mmcInfo and curGpsInfo are fetched only for heading and accuracy.
        int autoHeading = GetParentActivity().GetHeadingInfo(mmcInfo, curGpsInfo);

        gpsModeInfo.isGPSOn = (int) CoreConfigAdapter.GetInstance().Get(110, 0);
        gpsModeInfo.heading = autoHeading;
        gpsModeInfo.nAccuracy = curGpsInfo.nAccuracy;

        int turnGuideCode = 0;
        int turnGuideDistance = 0;

        if (turnInfo != null) {
            turnGuideCode = turnInfo.GetGuideCode();
            turnGuideDistance = turnInfo.GetTurnDist();
        }
        gpsModeInfo.turnGuideCode = turnGuideCode;
        gpsModeInfo.turnGuideDistance = turnGuideDistance;
        gpsModeInfo.crossName = Guidance.getCrossName();

        if (gpsModeInfo.crossName == null)
            gpsModeInfo.crossName = "";

        // Date and time come back through two three-element arrays: year, month, day and hour,
        // minute, second.
        int[] _year = new int[3];
        int[] _time = new int[3];

        NaviDriveTimeMgr.GetInstance().GetCurrentDateAndTime(_year, _time);
        int year = _year[0];
        int month = _year[1];
        int day = _year[2];
        int hour = _time[0];
        int minute = _time[1];
        int second = _time[2];

        // A negative hour or minute falls back to 9:00.
        if (hour < 0 || minute < 0) {
            hour = 9;
            minute = 0;
        }

        if ((hour % 24) < 12 || (hour % 24) == 0)
            hour = hour % 24;
        else
            hour = hour % 24;

        if (hour == 24) hour = 0;

        // hour has been reduced modulo 24 above, so 25 becomes 1.
        gpsModeInfo.year = year;
        gpsModeInfo.month = month;
        gpsModeInfo.day = day;
        gpsModeInfo.hour = (short) hour;
        gpsModeInfo.minute = minute;
        gpsModeInfo.sec = second;

        // Keys 214 and 215 are rounded to the nearest int; a non-float value makes the cast throw
        // ClassCastException and both centres become 0.
        try {
            float centerX = (float) CoreConfigAdapter.GetInstance().Get(214, -1.0f);
            float centerY = (float) CoreConfigAdapter.GetInstance().Get(215, -1.0f);
            gpsModeInfo.mapMoveCenterX = Math.round(centerX);
            gpsModeInfo.mapMoveCenterY = Math.round(centerY);
        }catch (ClassCastException e) {
            e.printStackTrace();
            gpsModeInfo.mapMoveCenterX = 0;
            gpsModeInfo.mapMoveCenterY = 0;
        }

        // Route fields come from DrivingRC with a route core; the destination is written only for
        // a valid goal point and left untouched here otherwise. Without a route all are zero or
        // empty.
        if (DrivingRC.getInstance().hasRouteCore()) {
            RPoint goal = DrivingRC.getInstance().getGoalPoint();
            if (TWRouteCoreUtil.isValidPoint(goal)) {
                gpsModeInfo.destinationX = goal.getRegSrchRpX();
                gpsModeInfo.destinationY = goal.getRegSrchRpY();
            }
            gpsModeInfo.bRouteExist = true;
            gpsModeInfo.RID = DrivingRC.getInstance().getRouteId();
            gpsModeInfo.m_nRemainDistance = DrivingRC.getInstance().getRemainDist();
            gpsModeInfo.m_nRemainTime = DrivingRC.getInstance().getRemainTime();
        } else {
            gpsModeInfo.destinationX = 0;
            gpsModeInfo.destinationY = 0;
            gpsModeInfo.bRouteExist = false;
            gpsModeInfo.RID = "";
            gpsModeInfo.m_nRemainDistance = 0;
            gpsModeInfo.m_nRemainTime = 0;
        }

        m_actyParent.setTagValue("GPS_MODE_INFO", gpsModeInfo);
    }

    /**
     * Rebuilds driving info for the current link and redraws link progress, returning unless the
     * first argument is true; a link record must exist for the matched map and link, since its
     * length is read directly.
     */
    protected void saveDriveInfo(boolean isOnTunnel, MMCInfo mmcInfo, int nCurLinkTBTIdx) {
        if (!isOnTunnel) {
            return;
        }

        ArrayList<RouteLinkTable> curRouteLinkTable = DrivingRC.getInstance().getRouteLinkTable();
        LinkRecord linkRecord = Guidance.getLinkRecordAlloc(mmcInfo.mapid, mmcInfo.linkid);

        DrivingRC.getInstance().makeDrivingInfo(nCurLinkTBTIdx, curRouteLinkTable, mmcInfo, true, linkRecord.GetLength());

        // makeDrivingInfo receives the table even when it is null; only the link info draw is
        // skipped then.
        if (curRouteLinkTable != null)
            m_adtMapUI.drawLinkInfo(nCurLinkTBTIdx, curRouteLinkTable.size());
    }


    /**
     * Chooses the camera sound set: nothing for speaker volume type 3; voice wins over mute,
     * giving set 5, then 4; neither leaves the set unchanged.
     */
    protected void playCamSound(int speakerVolumeType, boolean voice, boolean mute) {

        if (speakerVolumeType != 3) {
            if (voice) {
                m_actyParent.SetSoundSet(5);
            } else if (mute) {
                m_actyParent.SetSoundSet(4);
            }
        }
    }

    /**
     * Returns the route table index for a link, caching the last map id, link id, direction and
     * index in keys 104, 105, 111 and 106 so findLinkIndex runs only when the link changes.
     */
    protected int getCurRouteTableIdx(int mapid, int linkid, int reversed) {
        CoreConfigAdapter configAdapter = CoreConfigAdapter.GetInstance();

        int nCurLinkTBTIdx = (int) configAdapter.Get(106, -1);
        int nbefMapId = (int) configAdapter.Get(104, 0);
        int nbefLinkId = (int) configAdapter.Get(105, -1);
        int nbeflinkReversed = (int) configAdapter.Get(111, -1);

        // Defaults 0, -1, -1 make the first call on any other link do a lookup; an unchanged
        // triple returns the stored index, or -1 if none was stored.
        if (mapid != nbefMapId ||
                linkid != nbefLinkId ||
                reversed != nbeflinkReversed) {
            int nCurLinkTBTIdx0 = (int) configAdapter.Get(106, -1);
            // The stored index is passed as findLinkIndex's last argument; ids and direction are
            // narrowed to short.
            nCurLinkTBTIdx = DrivingRC.getInstance().findLinkIndex((short) mapid, (short) linkid, (short) reversed, nCurLinkTBTIdx0);
            configAdapter.Set(106, nCurLinkTBTIdx);
            configAdapter.Set(104, mapid);
            configAdapter.Set(105, linkid);
            configAdapter.Set(111, reversed);
        }
        return nCurLinkTBTIdx;
    }

    /**
     * Sends one view-mode message to the UI when key 118 is set, then clears the key so each
     * request sends once.
     */
    protected void viewModeCheck() {
        boolean isDriveModeChange = (boolean) CoreConfigAdapter.GetInstance().Get(118, false);
        if (isDriveModeChange) {
            MainMessage message = new MainMessage();
            message.setMsgType(3);
            message.setMsgType(MainMessageType.DP_MSG_VIEWMODE);
            // The mode comes from the LAST_DP_VIEW_MODE_INFO config; value2 1 and value3 0 are
            // fixed.
            int mode = M_NaviDataController.getConfig(AirMainDefine.AIRMAIN_CONFIG_KEY.LAST_DP_VIEW_MODE_INFO.value()).value;
            message.setValue1(mode);
            message.setValue2(1);
            message.setValue3(0);
            UIActivity.SendNaviMessage(message);
            CoreConfigAdapter.GetInstance().Set(118, false);
        }
    }

    /**
     * Cached zoom and VR info shared by all instances; the zoom methods compare against
     * m_crossViewInfo, getVRPath against m_vrInfo, and initData and forceHideVolatileTBT clear
     * both.
     */
    protected static CrossViewInfo m_crossViewInfo;
    protected static NaviVRInfo m_vrInfo;

    /**
     * Static call counters shared by all instances; processGuide uses ReTryCnt2 and ReTryCnt10.
     */
    protected static int ReTryCnt2 = 0;
    protected static int ReTryCnt3 = 0;
    protected static int ReTryCnt5 = 0;
    protected static int ReTryCnt50 = 0;
    protected static int ReTryCnt10 = 0;

    /**
     * Clearing both caches makes the next zoom or VR lookup start fresh instead of reusing the
     * previous entry.
     */
    public void initData() {
        m_crossViewInfo = null;
        m_vrInfo = null;
    }

    /**
     * Recomputes driving info and redraws route info with the guide-end flag true, searching the
     * link index with 0 as last argument instead of getCurRouteTableIdx's cache. Returns false in
     * background or without a route core; needs a link record for the matched link.
     */
    public static boolean forceRouteInfoUpdate() {
        if (AppController.getInstance().isBackground()) {
            return false;
        }
        if (!DrivingRC.getInstance().hasRouteCore()) {
            return false;
        }
        MMCInfo mmcInfo = m_MMCAdapter.GetMMCInfo();
        LinkRecord linkRecord = Guidance.getLinkRecordAlloc(mmcInfo.mapid, mmcInfo.linkid);
        int nCurLinkTBTIdx = DrivingRC.getInstance().findLinkIndex(mmcInfo.mapid, mmcInfo.linkid, (short) mmcInfo.reversed, 0);
        ArrayList<RouteLinkTable> curRouteLinkTable = DrivingRC.getInstance().getRouteLinkTable();
        DrivingRC.getInstance().makeDrivingInfo(nCurLinkTBTIdx, curRouteLinkTable, mmcInfo, true, linkRecord.GetLength());
        int roadSpec = linkRecord.GetRoadSpec();
        m_adtMapUI.drawRouteInfo(roadSpec, true);
        return true;
    }

    /*한번만 UI Draw 를 위한것임*/
    public static void forceUIUpdate() {
        m_bForceRedraw = true; // 반드시 한번은 Draw 해주기 위한..
    }

    /**
     * In landscape only, hides the zoom and VR views, clears both caches and requests a redraw;
     * portrait, no parent or no resources leave everything unchanged.
     */
    public static void forceHideVolatileTBT() {
        if (m_actyParent == null)
            return;

        Resources res = m_actyParent.getResources();
        if (res == null)
            return;

        Configuration configuration = res.getConfiguration();

        boolean isLandScape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (!isLandScape) return;

        m_adtMapUI.drawZoomView(null, 0);
        m_adtMapUI.drawVRView(null);

        // Clearing the caches stops drawZoomPictureData treating the next cross view as already
        // shown.
        m_crossViewInfo = null;
        m_vrInfo = null;
        forceUIUpdate();
    }

    /**
     * True only when every bit of flag is set in source: source 0b0110 with flag 0b0010 is true,
     * with 0b1010 false; a flag of 0 is always true.
     */
    protected boolean checkFlag(int source, int flag) {
        if ((source & flag) == flag) {
            return true;
        }
        return false;
    }
}
