/*
 * Runs one map-move cycle on every call. It marks the state MAP_MOVE, updates location and
 * traffic-light data, and gathers guidance. Turn, lane, VVMS and light-signal data are fetched
 * only while DrivingRC has a route core; otherwise they stay null. Location processing, vibration,
 * view mode, arrival and reroute steps follow, and an arrival message goes to UI listeners when
 * handleArrival reports true. The shared routeState and cacheCleared fields limit how often
 * updateGuideView runs, and pollCounter does the same for fillGpsModeInfo. The car marker, padding
 * and tracking mode are refreshed last.
 */
package com.melvotor.core;

import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.NaviNotiInfo;
import com.melvotor.adapter.guide.NaviVvmsInfo;
import com.melvotor.adapter.guide.NaviTrafficLightStatusInfo;
import com.melvotor.adapter.guide.data.GuideBlock;
import com.melvotor.adapter.guide.data.LinkAttribute;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.TurnInfo;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.map.MapAdapter;
import com.melvotor.utils.GeoCoordinateConverter;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.UIActivity;

//MapMove 상태 처리
public class MapMoveTask extends GuideController {

    /**
     * The counter starts at 0, so with config key 119 on, fillGpsModeInfo runs on the first call.
     * After that, the reset to 5 gives runs on calls 1, 7, 13 and so on. The counter does not move
     * while key 119 is off.
     */
    public int pollCounter = 0;

    public MapMoveTask() {
        super(0);
    }

    @Override
    public void run() {
        // Map Move 상태로 변경
        onPositionUpdate(AppState.MAP_MOVE);
        MapMatchResult mr = NaviCore.mmcAdapter.getActiveMmcRecord();
        boolean isDriving = DrivingRC.getInstance().hasRouteCore();
        MapMatchRequest ma = NaviCore.mmcAdapter.getActiveGpsRecord();
        //LocationManager로 부터 받은 위치 정보를 반영
        updateLocationInfo(mr, ma);
        //서비스에 차량의 신호등 정보를 등록
        Guidance.updateLightSignalInfo();
        //Map Matching된 정보가 경로 이탈에 해당하는지의 여부
        boolean isDeviate = Guidance.isReRoute();
        NaviNotiInfo clearRouteFile = Guidance.getNotiInfo();
        // Without a route, these nulls are passed on to processLocation, checkDestinationArrival,
        // checkReroute and updateGuideView.
        TurnInfo turnInfo = null;
        TurnInfo nextTurnInfo = null;
        GuideBlock laneInfo = null;
        NaviVvmsInfo updateVvms = null;
        NaviTrafficLightStatusInfo lightSignalInfo = null;
        //주행 중이면 아래 내용을 변수에 할당
        if (isDriving) {
            turnInfo = Guidance.getTurnInfo();
            nextTurnInfo = Guidance.getNextTurnInfo();
            laneInfo = Guidance.getLaneInfo();
            updateVvms = Guidance.getVvmsNotice();
            lightSignalInfo = Guidance.getLightSignalInfo();
        }
        //서비스에서 카메라 정보
        NaviCameraInfo camInfo = Guidance.getCamInfo();
        //매칭된 링크와 카메라 링크의 정보
        LinkAttribute recMr = Guidance.loadMrLinkRecordCopy(mr.mapId, mr.linkId);
        Guidance.loadMrLinkRecordCopy(camInfo.getSMapId(),
                camInfo.getSLinkId());
        // mapOnly is computed before the guidance steps and only reaches updateGuideView.
        boolean mapOnly = isMapReady();
        int attr = recMr.getKind();
        int kdh = ma.month <= 0 ? 0 : ma.month / 10;
        int currNodeIdx = getRouteIndex(mr.mapId, mr.linkId, mr.vertexIndex);
        processLocation(turnInfo, nextTurnInfo, camInfo, laneInfo, mr, ma, isDriving, currNodeIdx, kdh, recMr);
        boolean changeOil = Guidance.isCameraPassed(camInfo);
        int exVer = camInfo.getExtraA();
        boolean isSpeedCam = exVer != 0;
        // 턴유도 진동 처리
        vibrateOnTurn(attr, changeOil, hasFlag(exVer, 4));
        //현재 GUI 모드 전달
        sendViewMode();
        //목적지 도착 여부
        boolean isArrive = checkDestinationArrival(turnInfo, nextTurnInfo, isDriving);
        // isGPS is true only when the arrival branch ran this call. It is passed as the last
        // argument of updateGuideView.
        boolean isGPS = false;
        if (!handleArrival(isDriving)) {
            //경로 이탈 처리 및 재탐색 로직 수행
            checkReroute(turnInfo, recMr, mr, ma, isDriving, isDeviate, kdh);
        } else {
            //도착 안내 메시지 전송
            MainMessage pmGuide = new MainMessage();
            pmGuide.msgType = MainMessage.MSG_RP;
            pmGuide.code = MainMessageType.RP_MSG_ROUTEPLAN_ARRIVAL;
            UIActivity.notifyListeners(pmGuide);
            isGPS = true;
        }
        //routeState 주기마다, 또는 cacheCleared 시에 안내 정보 갱신
        if (routeState > 0 && !cacheCleared) {
            routeState--;
        } else {
            routeState = 3;
            //cacheCleared가 true 면 crossCache 와 currentRoad를 초기화 시킨다
            if (cacheCleared) {
                crossCache = null;
                currentRoad = null;
            }
            // Reset after use, so the forced refresh happens only once.
            cacheCleared = false;
            //Guide 정보 반영
            updateGuideView(turnInfo, nextTurnInfo, camInfo, laneInfo, updateVvms, clearRouteFile,
                    lightSignalInfo, recMr, mr, ma, kdh, isDriving, isDeviate, mapOnly,
                    isArrive, isGPS);
        }
        //설정이 켜져 있으면 6회마다 정보 갱신
        if ((boolean) ConfigCache.getInstance().get(119, false)) {
            if (pollCounter <= 0) {
                pollCounter = 5;
                fillGpsModeInfo(turnInfo, camInfo, recMr, isSpeedCam, kdh);
            } else {
                pollCounter--;
            }
        }
        //맵 이동 처리 중이면 현재 위치로 자차 위치 갱신
        if (NaviCore.mapAdapter.getMapMoveProcessStatus() != 0) {
            // The one-element arrays act as out-parameters that pixelToLonLat fills.
            double[] pxLon = new double[1];
            double[] pxLat = new double[1];
            // The current location's pixel position plus its offsets is converted to longitude and
            // latitude. The car is placed there with the location's angle converted through
            // toMapAngle, plus its link, vertex, speed and timestamp.
            LocationInfo li = LocationManager2.getInstance().getCurrentLocation(2);
            GeoCoordinateConverter.pixelToLonLat(li.offsetX + li.x, li.y + li.offsetY, pxLon, pxLat);
            NaviCore.mapAdapter.setCarPosition(pxLon[0], pxLat[0],
                    MapAdapter.toMapAngle(li.angle), 1, li.mapId, li.linkId, li.vertexIndex, li.speed, li.timestamp);
        }
        // Padding of 404 is applied only when this config flag is on.
        if (ConfigFlags.isConfigKey227())
            NaviCore.mapAdapter.setMapPadding(400 + 4);
        int mapLevel = (int) NaviCore.mapAdapter.getMapController().getMapLevel();
        // Tracking mode is updated on every call from the driving state and the current map level
        // truncated to int.
        NaviCore.mapActivityAdapter.setTrackingMode(isDriving, mapLevel);
    }
}
