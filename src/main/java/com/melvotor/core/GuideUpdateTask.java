/*
 * Runs the main guidance step at a reduced rate. Every call counts pollCounter down. When it
 * reaches zero, the task reloads the map-matching request and result, pushes them into location
 * state, and fetches turn, camera and lane guidance. That guidance then goes through
 * processLocation, turn vibration, view mode, arrival and reroute checks, and finally
 * fillGpsModeInfo. Separately, a nonzero UIActivity.pendingState triggers
 * onPositionUpdate(AppState.UI) on every call, whatever the counter says.
 */
package com.melvotor.core;

import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.data.GuideBlock;
import com.melvotor.adapter.guide.data.LinkAttribute;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.TurnInfo;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.UIActivity;

public class GuideUpdateTask extends GuideController {
    /**
     * Starting at 5, the counter runs 5→4→3→2→1→0, so the full update happens on the sixth call.
     * It is reset to 5 after each update, giving one update per six calls.
     */
    public int pollCounter = 5;

    public GuideUpdateTask() {
        super(0);
    }

    @Override
    public void run() {
        if (UIActivity.pendingState != 0) {
            onPositionUpdate(AppState.UI);
        }
        if (pollCounter <= 0) {
            pollCounter = 5;
            // Both records are read together, so updateLocationInfo and every later step work from
            // the same matched fix.
            MapMatchRequest ma = NaviCore.mmcAdapter.getActiveGpsRecord();
            MapMatchResult mr = NaviCore.mmcAdapter.getActiveMmcRecord();
            //매칭 정보를 위치 정보에 반영
            updateLocationInfo(mr, ma);
            boolean isDriving = DrivingRC.getInstance().hasRouteCore();
            //Map Matching된 정보가 경로 이탈에 해당하는지의 여부
            boolean isDeviate = Guidance.isReRoute();
            //서비스에서 각 변수로 받아옴
            TurnInfo turnInfo = Guidance.getTurnInfo();
            TurnInfo nextTurnInfo = Guidance.getNextTurnInfo();
            NaviCameraInfo camInfo = Guidance.getCamInfo();
            GuideBlock laneInfo = Guidance.getLaneInfo();
            Guidance.loadMrLinkRecordCopy(camInfo.getSMapId(), camInfo.getSLinkId());
            LinkAttribute recMr = Guidance.loadMrLinkRecordCopy(mr.mapId, mr.linkId);
            // ma.month is clamped at zero, then integer-divided by ten: 57 gives 5, 9 gives 0 and
            // -3 gives 0. The same value feeds processLocation, checkReroute and fillGpsModeInfo.
            int kdh = ma.month <= 0 ? 0 : ma.month / 10;
            int currNodeIdx = getRouteIndex(mr.mapId, mr.linkId, mr.vertexIndex);
            //TBT 정보, 카메라 정보, 차선 정보를 반영
            processLocation(turnInfo, nextTurnInfo, camInfo, laneInfo, mr, ma, isDriving, currNodeIdx, kdh, recMr);

            boolean changeOil = Guidance.isCameraPassed(camInfo);
            int exVer = camInfo.getExtraA();
            // Any nonzero extra value counts here. The hasFlag(exVer, 4) test below checks a
            // single flag instead.
            boolean isSpeedCam = exVer != 0;

            // 턴유도 진동 처리
            vibrateOnTurn(recMr.getKind(), changeOil, hasFlag(exVer, 4));

            //현재 GUI 모드 전달
            sendViewMode();
            //목적지 도착 여부
            checkDestinationArrival(turnInfo, nextTurnInfo, isDriving);
            //도착이 아니면 경로 이탈 처리
            if (!handleArrival(isDriving)) {
                // This only runs when handleArrival returns false, so an arrival skips deviation
                // handling for this cycle.
                checkReroute(turnInfo, recMr, mr, ma, isDriving, isDeviate, kdh);
            }
            fillGpsModeInfo(turnInfo, camInfo, recMr, isSpeedCam, kdh);
        } else {
            // The counter only decrements on skipped cycles.
            --pollCounter;
        }
    }

}
