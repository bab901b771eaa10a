/*
 * Runs one route-guidance cycle per call, driven by the navigation thread while the committed
 * state is GUIDE. It reads the GPS and map-match records once and gathers camera and link data
 * from Guidance. Only while a route is active does it also gather turn, lane, message-sign and
 * signal data. These pass through the inherited helpers to the map view. When arrival ends, a
 * route-plan arrival message is broadcast; otherwise a reroute check runs. The heavier view and
 * list refresh runs on every fourth call, counted down through routeState.
 */
package com.melvotor.core;

import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.NaviNotiInfo;
import com.melvotor.adapter.guide.NaviVvmsInfo;
import com.melvotor.adapter.guide.NotificationType;
import com.melvotor.adapter.guide.NaviTrafficLightStatusInfo;
import com.melvotor.adapter.guide.data.GuideBlock;
import com.melvotor.adapter.guide.data.LinkAttribute;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.TurnInfo;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.UIActivity;
import com.tw.cydavan.remote.mapmatch.MapMatchRequest;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;

public class GuideRouteTask extends GuideController {
    public int minRetryCount = 3;
    public int maxRetryCount = 5;
    public int retryCountdown = 0;

    @Override
    public void run() {
        // A nonzero pending UI state first calls onPositionUpdate with GUIDE, before this cycle
        // reads the records.
        if (UIActivity.pendingState != 0) {
            onPositionUpdate(AppState.GUIDE);
        }

        // Both records are read once here and reused by every later step, so all outputs of one
        // cycle describe the same fix.
        MapMatchRequest mmRequest = NaviCore.mmcAdapter.getActiveGpsRecord();
        MapMatchResult mmResult = NaviCore.mmcAdapter.getActiveMmcRecord();
        updateLocationInfo(mmResult, mmRequest);

        Guidance.updateLightSignalInfo();
        if (Guidance.getBusLaneInfo().getMaxX() == 1) {
            NaviCore.mapActivityAdapter.hideRoute();
        }

        boolean drivingStatus = DrivingRC.getInstance().hasRouteCore();
        boolean rerouteFlag = Guidance.isReRoute();
        NaviNotiInfo notiInfo = Guidance.getNotiInfo();

        TurnInfo info = null;
        TurnInfo infoExt = null;
        GuideBlock laneInfo = null;
        NaviVvmsInfo vvmsInfo = null;
        NaviTrafficLightStatusInfo lightSignal = null;

        // Without an active route these five stay null, and the helpers below receive null for
        // them.
        if (drivingStatus) {
            info = Guidance.getTurnInfo();
            infoExt = Guidance.getNextTurnInfo();
            laneInfo = Guidance.getLaneInfo();
            vvmsInfo = Guidance.getVvmsNotice();
            lightSignal = Guidance.getLightSignalInfo();
        }

        NaviCameraInfo cameraInfo = Guidance.getCamInfo();
        Guidance.loadMrLinkRecordCopy(cameraInfo.getSMapId(), cameraInfo.getSLinkId());
        LinkAttribute linkMR = Guidance.loadMrLinkRecordCopy(mmResult.mapId, mmResult.linkId);
        boolean surrendered = isMapReady();
        int linkKind = linkMR.getKind();

        // The request's month field, integer-divided by 10, is used as the speed limit: zero or
        // negative gives 0, and 605 gives 60.
        int spdLimit = mmRequest.month <= 0 ? 0 : mmRequest.month / 10;
        int routeIndex = getRouteIndex(mmResult.mapId, mmResult.linkId, mmResult.vertexIndex);

        processLocation(info, infoExt, cameraInfo, laneInfo, mmResult, mmRequest, drivingStatus, routeIndex, spdLimit, linkMR);

        boolean isOilChanged = Guidance.isCameraPassed(cameraInfo);
        int cameraCode = cameraInfo.getExtraA();
        // Any nonzero extra code counts as a camera; the marker and voice flags are tested on that
        // same code.
        boolean cameraPresent = cameraCode != 0;
        boolean showMarker = hasFlag(cameraCode, 2);
        boolean voiceFlag = hasFlag(cameraCode, 4);

        vibrateOnTurn(linkKind, isOilChanged, voiceFlag);
        sendViewMode();

        boolean isReached = checkDestinationArrival(info, infoExt, drivingStatus);

        // NONE is used when there is no notification info, so updateRouteView never receives a
        // null type.
        NotificationType notiType = NotificationType.NONE;
        if (notiInfo != null) notiType = notiInfo.getType();

        NaviCore.mapActivityAdapter.updateRouteView(drivingStatus, showMarker, notiType, spdLimit, vvmsInfo);

        // Once arrival handling reports an end, the reroute check is skipped and a route-plan
        // arrival message goes to the UI listeners instead.
        boolean arrivalEnded = handleArrival(drivingStatus);
        if (!arrivalEnded) {
            checkReroute(info, linkMR, mmResult, mmRequest, drivingStatus, rerouteFlag, spdLimit);
        } else {
            MainMessage msg = new MainMessage();
            msg.msgType = MainMessage.MSG_RP;
            msg.code = MainMessageType.RP_MSG_ROUTEPLAN_ARRIVAL;
            UIActivity.notifyListeners(msg);
        }

        // Guide state is not updated at all while config flag 227 is set.
        if (!ConfigFlags.isConfigKey227()) {
            updateGuideState(info, cameraInfo, laneInfo, lightSignal,
                    linkMR, surrendered, spdLimit,
                    cameraPresent, drivingStatus);
        }

        // After a reset to 3, the next three calls only decrement (to 2, 1, 0), and the call that
        // finds 0 refreshes, so refresh happens every fourth call. An ended arrival or a cleared
        // cache forces the refresh at once.
        if (routeState > 0 && !arrivalEnded && !cacheCleared) {
            routeState -= 1;
        } else {
            routeState = 3;

            // A cleared cache also drops the cross-view cache and current road before the refresh;
            // the flag is then reset so later calls count down again.
            if (cacheCleared) {
                crossCache = null;
                currentRoad = null;
            }
            cacheCleared = false;

            updateGuideView(info, infoExt, cameraInfo, laneInfo, vvmsInfo, notiInfo, lightSignal,
                    linkMR, mmResult, mmRequest, spdLimit, drivingStatus,
                    rerouteFlag, surrendered, isReached,
                    arrivalEnded);

            int lowBits = linkMR.getLowBits();
            // lowBits is replaced by 1 when it isn't 1 and matchType is 1. For example, lowBits 3
            // with matchType 1 gives 1.
            updateGuideList(lowBits != 1 && mmResult.matchType == 1 ? 1 : lowBits, drivingStatus);
        }

        // While config key 119 is true, GPS mode info is filled when the countdown is at or below
        // 0, which also sets it to 5. The next five calls only decrement it, so info is filled on
        // every sixth call.
        if ((Boolean) ConfigCache.getInstance().get(119, Boolean.FALSE)) {
            if (retryCountdown <= 0) {
                retryCountdown = 5;
                fillGpsModeInfo(info, cameraInfo, linkMR, cameraPresent, spdLimit);
            } else retryCountdown -= 1;
        }

        loadOptionFlag(drivingStatus);
        logDrivingState();
        updateRouteOptions(drivingStatus);

        int level = (int) NaviCore.mapAdapter.getMapController().getMapLevel();
        NaviCore.mapActivityAdapter.setTrackingMode(drivingStatus, level);

        NaviCore.mapAdapter.setMapPadding(401);
    }

    public final void loadOptionFlag(boolean drivingStatus) {
        ((Boolean) ConfigCache.getInstance().get(102, Boolean.FALSE)).booleanValue();
    }

    public GuideRouteTask() {
        super(0);
    }
}
