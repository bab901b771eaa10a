/*
 * Advances a simulated drive by one step on each run call. It reads the simulation position from
 * mmcAdapter. At position 100, with the simulation not yet paused, it asks for a pause. Otherwise
 * it loads the matched position and guidance data, then runs the location, arrival, route-list,
 * guide-state, guide-view and logging steps. The guide view and guide list refresh only every
 * fourth step, or on the step after cacheCleared is set. Map tracking and padding update on every
 * call, and runSimulateDrive always returns true.
 */
package com.melvotor.core;

import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.NaviNotiInfo;
import com.melvotor.adapter.guide.NaviVvmsInfo;
import com.melvotor.adapter.guide.NaviTrafficLightStatusInfo;
import com.melvotor.adapter.guide.data.GuideBlock;
import com.melvotor.adapter.guide.data.LinkAttribute;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.TurnInfo;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.MainMessageType;

public class SimulateDriveTask extends GuideController {
    public int pollCounter = 0;

    public SimulateDriveTask() {
        super(0);
    }

    //모의 주행 한 단계 진행
    public final boolean runSimulateDrive() {
        DrivingRC.getInstance().getRemainDist();
        //SIMUL_DRIVE로 상태 변경
        onPositionUpdate(AppState.SIMUL_DRIVE);
        //모의 주행 진행 값
        int currPointIdx = NaviCore.mmcAdapter.getSimulatePos();
        // A negative position skips only the display update; the step itself still proceeds.
        if (currPointIdx >= 0) {
            NaviCore.mapActivityAdapter.setDisplayState(currPointIdx);
        }
        boolean isDriving = DrivingRC.getInstance().hasRouteCore();
        // At progress 100, a simulation not yet paused is paused instead of stepped. Map level and
        // padding are still updated below.
        if (currPointIdx == 100 && !NaviCore.mmcAdapter.isSimulatePaused()) {
            NaviCore.mapActivityAdapter.setMapListener(MainMessageType.MMC_MSG_SIMULATE_DRIVE_PAUSE);
        } else {
            //Key value를 -1로 설정
            ConfigCache.getInstance().put(121, -1);
            //MapMatchRequest 객체 반환
            MapMatchRequest maMatchRequest = NaviCore.mmcAdapter.getActiveGpsRecord();
            //MapMatchResult 객체 반환
            MapMatchResult mapMatchResult = NaviCore.mmcAdapter.getActiveMmcRecord();
            //위치 정보 업데이트
            updateLocationInfo(mapMatchResult, maMatchRequest);
            //수신한 신호등 정보를 반영
            Guidance.updateLightSignalInfo();
            boolean isReroute = Guidance.isReRoute();
            NaviTrafficLightStatusInfo lightSignalInfo = Guidance.getLightSignalInfo();
            TurnInfo turnInfo = Guidance.getTurnInfo();
            TurnInfo nextTurnInfo = Guidance.getNextTurnInfo();
            NaviCameraInfo naviCameraInfo = Guidance.getCamInfo();
            GuideBlock laneInfo = Guidance.getLaneInfo();
            NaviVvmsInfo updateVvms = Guidance.getVvmsNotice();
            NaviNotiInfo clearRouteFile = Guidance.getNotiInfo();
            LinkAttribute recMr = Guidance.loadMrLinkRecordCopy(mapMatchResult.mapId, mapMatchResult.linkId);
            boolean mapReady = isMapReady();
            //음수 속도는 0으로
            int kdh = mapMatchResult.speed <= 0 ? 0 : mapMatchResult.speed;
            // Here the value passed as kdh is the matched speed itself, not a value divided by
            // ten: 42 stays 42.
            int currNodeIdx = getRouteIndex(mapMatchResult.mapId, mapMatchResult.linkId, mapMatchResult.vertexIndex);
            //매칭 데이터 처리 및 안내 위치 정보 전달
            processLocation(turnInfo, nextTurnInfo, naviCameraInfo, laneInfo, mapMatchResult, maMatchRequest, isDriving, currNodeIdx, kdh,recMr);

            int exVer = naviCameraInfo.getExtraA();
            boolean isSpeedCam = exVer != 0;
            //현재 GUI 모드 전달
            sendViewMode();
            //목적지 도착 여부
            boolean isArrive = checkDestinationArrival(turnInfo, nextTurnInfo, isDriving);

            //이동 경로 리스트 업데이트
            updateRouteList(isDriving, mapMatchResult, currNodeIdx);

            // updateGuideState runs on every stepped call, unlike updateGuideView.
            updateGuideState(turnInfo, naviCameraInfo, laneInfo, lightSignalInfo, recMr, mapReady, kdh, isSpeedCam, isDriving);

            // The counter runs 3, 2, 1, 0, giving a refresh every fourth step. cacheCleared forces
            // one early refresh and drops crossCache and currentRoad first.
            if (routeState > 0 && !cacheCleared) {
                routeState--;
            } else {
                routeState = 3;
                if (cacheCleared) {
                    crossCache = null;
                    currentRoad = null;
                }
                cacheCleared = false;
                updateGuideView(turnInfo, nextTurnInfo, naviCameraInfo, laneInfo, updateVvms, clearRouteFile, lightSignalInfo, recMr, mapMatchResult, maMatchRequest, kdh, isDriving, isReroute, mapReady, isArrive, false);
                int guideIdx = recMr.getLowBits();
                // The guide index comes from the link's low bits unless matchType is 1. Low bits
                // of 3 give 3 with matchType 0, but 1 with matchType 1.
                if (guideIdx != 1 && mapMatchResult.matchType == 1) {
                    guideIdx = 1;
                }
                //가이드 리스트 업데이트
                updateGuideList(guideIdx, isDriving);
            }
            //주행 경로 로깅
            logDrivingState();

            // Route options are updated after logging on every stepped call.
            updateRouteOptions(isDriving);
        }
        // This runs after both branches, so a pausing call still refreshes tracking and padding.
        int mi = (int) NaviCore.mapAdapter.getMapController().getMapLevel();
        NaviCore.mapActivityAdapter.setTrackingMode(isDriving, mi);
        // Padding of 401 is applied unconditionally on every call.
        NaviCore.mapAdapter.setMapPadding(400 + 1);
        return true;
    }

    @Override
    public void run() {
        runSimulateDrive();
    }
}
