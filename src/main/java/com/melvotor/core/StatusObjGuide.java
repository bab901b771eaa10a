/*
 * Performs one cycle of guidance work for the GUIDE state, called once per cycle by the main loop.
 * It reads GPS and map-matching data from the inherited MMC adapter and looks up the camera and
 * current link records. It then runs the inherited steps in a fixed order: guidance, camera sound,
 * view mode, near-goal check, guide end, then driving or arrival messages, display, throttled UI
 * refresh, optional GPS broadcast and map drawing. Turn, next-turn, lane and VMS data are fetched
 * only when a route exists and are passed on as null otherwise.
 */
package com.melvotor.core;

import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.configs.CoreConfigHelper;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.NaviVvmsInfo;
import com.melvotor.adapter.guide.data.LinkRecord;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.NaviLaneInfo;
import com.melvotor.adapter.guide.data.NaviTurnInfo;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.UIActivity;
import com.tw.cydavan.remote.mapmatch.GPSInfo;
import com.tw.cydavan.remote.mapmatch.MMCInfo;

public class StatusObjGuide extends BaseStatusObjGuide {

    int uiMsgSendLimit = 3;
    int gpsBroadcastPeriod = 5;

    /**
     * Countdown for the paired GPS broadcast. It starts at 0, so the first paired cycle broadcasts
     * at once.
     */
    private int gpsBroadcastCounter = 0;


    @Override
    public void run() {
        // Map-matching runs only while UIActivity.CUR_STATUS is nonzero, but GPS and MMC info are
        // still read and used below.
        if (UIActivity.CUR_STATUS != 0) {
            processMMC(AppState.GUIDE);
        }

        GPSInfo gpsInfo = this.m_MMCAdapter.GetGPSInfo();
        MMCInfo mmcInfo = this.m_MMCAdapter.GetMMCInfo();
        processGuideProc(mmcInfo, gpsInfo);

        // A bus-lane guide type of 1 adds the bus-only lane drawing on every such cycle.
        if (Guidance.getBusLaneGuideInfo().GetType() == 1) {
            m_adtMapUI.drawBusOnlyLane();
        }

        boolean bIsExistRoute = DrivingRC.getInstance().hasRouteCore();
        boolean bReRoute = Guidance.isReRoute();


        NaviTurnInfo turnInfo = null;
        NaviTurnInfo nextTurnInfo = null;
        NaviLaneInfo laneInfo = null;
        NaviVvmsInfo vvmsInfo = null;
        // Without a route these stay null, and every later step receives nulls for them.
        if (bIsExistRoute) {
            turnInfo = Guidance.getTurnInfo();
            nextTurnInfo = Guidance.getNextTurnInfo();
            laneInfo = Guidance.getLaneInfo();
            vvmsInfo = Guidance.getVvmsInfo();
        }

        NaviCameraInfo camInfo = Guidance.getCamInfo();
        LinkRecord camLinkRec = Guidance.getLinkRecordAlloc(camInfo.GetMapID(),
                camInfo.GetLinkID());
        LinkRecord gpsLinkRec = Guidance.getLinkRecordAlloc(mmcInfo.mapid,
                mmcInfo.linkid);
        boolean bNightMode = IsNightMode();

        int nCurRouteTableIdx = getCurRouteTableIdx(mmcInfo.mapid, mmcInfo.linkid, mmcInfo.reversed);

        // Non-positive speeds become 0; otherwise the value is divided by 10, so a SpeedK of 655
        // gives 65.
        int nCarSpeed = gpsInfo.SpeedK <= 0 ? 0 : gpsInfo.SpeedK / 10;
        // **********************************************************
        // 경로 가이드 처리
        int nRoadSpec = gpsLinkRec.GetRoadSpec();
        processGuide(turnInfo, nextTurnInfo, camInfo, laneInfo, mmcInfo,
                gpsInfo, bIsExistRoute, nCurRouteTableIdx, nCarSpeed, gpsLinkRec);

        boolean bPassedCam = Guidance.isPassedCam(camInfo, camLinkRec.GetRoadType());
        int nCamWarningFlag = camInfo.GetWarning();
        // Any nonzero warning word counts as a warning. The over-speed and section flags come from
        // the same word via checkFlag with 2 and 4.
        boolean bCamWarningExist = nCamWarningFlag != 0;
        boolean bOverSpeedWarning = checkFlag(nCamWarningFlag, 2);
        boolean bSectionCamWarning = checkFlag(nCamWarningFlag, 4);

        // **********************************************************
        // 과속, 구간단속 경고 사운드 처리
        playCamSound(nRoadSpec, bPassedCam, bSectionCamWarning);

        // **********************************************************
        // View mode 처리
        viewModeCheck();

        // **********************************************************
        // 목적지 근처 처리
        boolean bNearGoal = processNearGoal(turnInfo, nextTurnInfo, bIsExistRoute);

        // **********************************************************
        // 과속카메라
        m_adtMapUI.drawOverSpeedWarning(bOverSpeedWarning);

        // Guide 종료 처리
        boolean bGuideEnd = processGuideEnd(bIsExistRoute);

        // Driving messages go out only while the guide has not ended. Each cycle in which
        // processGuideEnd returns true sends an arrival message instead.
        if (!bGuideEnd) {

            // **********************************************************
            // Driving MSG를 보내는 처리
            processForDriving(turnInfo, gpsLinkRec, mmcInfo, gpsInfo,
                    bIsExistRoute, bReRoute, nCarSpeed);
        } else {
            MainMessage naviMsg = new MainMessage();
            naviMsg.setMsgType(4);
            naviMsg.setMsgType(MainMessageType.RP_MSG_ROUTEPLAN_ARRIVAL);

            UIActivity.SendNaviMessage(naviMsg);
        }

        // **********************************************************
        // DP 관련 처리
        if (!CoreConfigHelper.isZoomToFit()) 
        	processDP(turnInfo, camInfo, laneInfo, gpsLinkRec, bNightMode,
            		nCarSpeed, bCamWarningExist, bIsExistRoute);


        // **********************************************************
        // UI 관련 처리
        if ((m_nUIMsgSendCnt > 0) && !bGuideEnd && !this.m_bForceRedraw ) {
            m_nUIMsgSendCnt--;
        } else {
            // The UI refresh runs on one cycle in four: the count goes 3, 2, 1, skipping each
            // time, then at 0 the refresh runs and the count resets to 3. At the default 200 ms
            // this is about every 800 ms. A guide end or forced redraw runs it at once.
            m_nUIMsgSendCnt = 3;

            if(m_bForceRedraw) {
                // On a forced redraw, the cached cross-view and VR info are dropped before
                // processMapUI runs.
                this.m_crossViewInfo = null;
                this.m_vrInfo= null;
            }
            m_bForceRedraw = false;
            processMapUI(turnInfo, nextTurnInfo, camInfo, laneInfo, vvmsInfo,
                    gpsLinkRec, mmcInfo, gpsInfo, nCarSpeed, bIsExistRoute,
                    bReRoute, bNightMode, bNearGoal, bGuideEnd);

            int nCompositeRoadType = gpsLinkRec.GetRoadType();
            // A link with cLinkInfo of 1 is treated as road type 1 for the highway display,
            // whatever its own road type.
            if (nCompositeRoadType != 1 && mmcInfo.cLinkInfo == 1) {
                nCompositeRoadType = 1;
            }
            showHighwayInfo(nCompositeRoadType, bIsExistRoute);
        }

        // Broadcasts GPS mode info (if enabled)
        boolean paired = (Boolean)CoreConfigAdapter.GetInstance().Get(119, Boolean.FALSE);
        if (paired) {
            // Broadcasting resets the counter to 5, which then counts down to 0 over five cycles,
            // so a paired device gets one broadcast every six cycles.
            if (this.gpsBroadcastCounter <= 0) {
                this.gpsBroadcastCounter = 5;
                this.broadCastGPSModeInfo(turnInfo, camInfo, gpsLinkRec, bCamWarningExist, nCarSpeed);
            }
            else  {
                this.gpsBroadcastCounter--;
            }
        }


        boolean navldev = (Boolean)CoreConfigAdapter.GetInstance().Get(102, Boolean.FALSE);

        // **************************************************************
        // 추가 경유좌표 안내 처리
        this.procExtraViaData();

        processRouteOtherInfo(bIsExistRoute);
        m_adtMapUI.drawMapUI(bIsExistRoute);

        m_DisplayAdapter
                .setMapPadding(401);
    }
}
