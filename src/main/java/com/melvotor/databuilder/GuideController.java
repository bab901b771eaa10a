/*
 * Starts and stops guidance by driving the map view, the guidance engine, the DrivingRC singleton,
 * a config cache, a reroute timer and display messages, all reached through a
 * DrivingMessageHandler. startGuide loads the current route bytes into the map, the guidance
 * engine and the route table, rebuilds driving info, then redraws the start, goal, goal-around and
 * via flags and returns a status code. stopGuide tears that state down in two overlapping blocks
 * chosen by its mode. Both methods read and write shared singletons, so DrivingRC must already
 * hold the route to show, and both end by clearing route cache 0.
 */
package com.melvotor.databuilder;

import android.graphics.Point;

import com.melvotor.activities.map.adapter.RemainTimeCalculator;
import com.melvotor.activities.map.adapter.MapController2;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.congestion.CongestionManager;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.map.MapView2;
import com.melvotor.adapter.mmc.MmcLogger;
import com.melvotor.adapter.onair.OnAirManager;
import com.melvotor.adapter.route.RPoint;
import com.melvotor.adapter.route.RouteCacheAccess;
import com.melvotor.adapter.route.data.RouteLink;
import com.melvotor.core.NaviThread;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;
import com.pritabex.melvotor.AppConstants;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.DrivingMessageHandler;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;
import com.pritabex.melvotor.UIActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideController {

    /**
     * Mode values for stopGuide. They share the integers 0 to 3 with the startGuide modes below,
     * so MODE_START equals MODE_RESUME and MODE_REROUTE equals MODE_DETOUR, and no check tells the
     * two sets apart.
     */
    public static int MODE_NONE = 0;
    public static int MODE_START = 1;
    public static int MODE_REROUTE = 2;
    public static int MODE_VIA = 3;

    /**
     * Mode values for startGuide. MODE_ROUTE_REFRESH takes an early path. MODE_DEFAULT and
     * MODE_RESUME load stored driving info, while the others reset it for a reroute. Every value
     * but MODE_DEFAULT also clears cached guidance values and arms the reroute timer.
     */
    public static int MODE_DEFAULT = 0;
    public static int MODE_RESUME = 1;
    public static int MODE_DETOUR = 2;
    public static int MODE_ARRIVAL = 3;
    public static int MODE_ROUTE_REFRESH = 4;
    public static int MODE_TRAFFIC = 5;
    public static int MODE_SETTINGS = 6;
    public static int MODE_MAP = 7;
    public static int MODE_EXIT = 8;

    /**
     * Returns 0 when guidance starts and -1 for MODE_ROUTE_REFRESH. It returns -3 when DrivingRC
     * has no route data, -4 when no guide buffer can be made from the route core, and -6 when
     * Guidance.setRouteFile returns false.
     */
    public static int startGuide(DrivingMessageHandler messageHandler, int mode) {
        NaviThread coreHolder = messageHandler.coreHolder;
        MmcLogger mmcManager = messageHandler.mmcManager;
        MapView2 mapView = messageHandler.mapView;
        MapController2 driveScreen = messageHandler.driveScreen;

        // Route refresh only repaints traffic onto the existing route and returns -1 before any
        // map or route state is touched. The two config flags are set only when the side-menu
        // traffic preference is on.
        if (mode == MODE_ROUTE_REFRESH) {
            Guidance.setTrafficInfo(DrivingRC.getInstance().getTrafficData());
            mapView.setRouteLineColor(DrivingRC.getInstance().getTrafficColors());

            if (!PreferenceManager2.getInstance().getBoolean("keySideMenuTraffic", false)) {
                return -1;
            }

            ConfigCache.getInstance().put(238, true);
            ConfigCache.getInstance().put(239, true);

            return -1;
        }

        ConfigCache.getInstance().put(219, true);

        // This is the same traffic-preference check as the refresh path, here setting the two
        // flags for a full start.
        if (PreferenceManager2.getInstance().getBoolean("keySideMenuTraffic", false)) {
            ConfigCache.getInstance().put(238, true);
            ConfigCache.getInstance().put(239, true);
        }

        driveScreen.startDriveMode();

        // Every non-default mode resets these four cached values to -1 before the new route is
        // loaded; stopGuide's first block resets the same four keys.
        if (mode != MODE_DEFAULT) {
            ConfigCache.getInstance().put(104, -1);
            ConfigCache.getInstance().put(105, -1);
            ConfigCache.getInstance().put(111, -1);
            ConfigCache.getInstance().put(106, -1);
        }

        // The map is cleared and the guidance route file dropped before the route data is checked.
        // A -3 or -4 return therefore leaves the map with no route drawn and no route file loaded.
        mapView.removeAllRouteLine();
        mapView.onMapResume();

        mapView.hideGuideView();
        mapView.lockMap();
        mapView.clearRoadEvents();
        mapView.clearRoute();
        Guidance.clearRouteFile();

        // The raw route bytes feed the map polyline and the route table, while the guide buffer
        // built from the route core feeds the guidance engine.
        byte[] route = DrivingRC.getInstance().getRouteData();
        byte[] routeFileBuffer = RouteCoreUtil2.getGuideBuffer(DrivingRC.getInstance().getRouteCore());

        if (route == null) {
            return -3;
        }

        if (routeFileBuffer == null) {
            return -4;
        }

        // 0 for the recommended route, 1 for any other route type
        int frguType = 0;
        if (!DrivingRC.getInstance().getRouteCode().equalsIgnoreCase("recommendation")) {
            frguType = 1;
        }

        if (!Guidance.setRouteFile(routeFileBuffer, DrivingRC.getInstance().getTrafficData(), false, frguType)) {
            return -6;
        }

        Guidance.setSmartVvmsInfo(DrivingRC.getInstance().getSmartVvms());

        // Turn indexes are read from Guidance only after setRouteFile has accepted the buffer.
        mapView.setRawPosition(route, DrivingRC.getInstance().getTrafficColors());
        mapView.setRouteTurnIndex(Guidance.getTurnRtblIndexes());

        int routeLength = route.length;
        // The route table is cleared, then refilled with the full byte length of the same route
        // bytes the map received.
        mmcManager.clearRouteTable();
        mmcManager.setRouteTable(route, routeLength);

        // The previous route is saved before initRerouteDrivingInfo runs below for the same non-default
        // modes.
        if (mode != MODE_DEFAULT) {
            DrivingRC.getInstance().savePrevRouteCore();
        }

        // The link list is read before driving info is loaded or reset below, and this same
        // reference is what makeDrivingInfo receives.
        ArrayList<RouteLink> routeLinks = DrivingRC.getInstance().getRouteLinks();

        // Default and resume unlock the map, delete the passed-tollgate file and reload saved
        // driving info. Every other mode keeps the map locked and calls initRerouteDrivingInfo
        // instead.
        if (mode == MODE_RESUME || mode == MODE_DEFAULT) {
            mapView.unlockMap();
            Guidance.deletePassedTollgateFile();
            DrivingRC.getInstance().loadDrivingInfo();
        } else {
            DrivingRC.getInstance().initRerouteDrivingInfo();
        }

        DrivingRC.getInstance().makeDrivingInfo(0, routeLinks, null, false, 0);

        // Replans through the core guide controller, then sets its cacheCleared flag.
        com.melvotor.core.GuideController.replanRoute();
        com.melvotor.core.GuideController.cacheCleared = true;

        // Remaining-time and congestion speed estimates restart for the new route in every mode.
        RemainTimeCalculator.getInstance().reset();
        CongestionManager.getInstance().resetSpeeds();

        // Non-default modes reset five more cached values: three flags become false and two values
        // become -1.
        if (mode != MODE_DEFAULT) {
            ConfigCache.getInstance().put(101, false);
            ConfigCache.getInstance().put(130, false);
            ConfigCache.getInstance().put(220, false);
            ConfigCache.getInstance().put(221, -1);
            ConfigCache.getInstance().put(222, -1);
        }

        // Any pending reroute timer is cancelled first, so at most one is scheduled afterwards.
        // Default mode leaves none, and other modes arm a new one on the core thread's handler,
        // with TimerId.FIVE_MINUTES given for both timing arguments.
        if (TimerManager.getInstance().isScheduled(TimerId.AUTO_REROUTE_START)) {
            TimerManager.getInstance().cancelTimer(TimerId.AUTO_REROUTE_START);
        }

        if (mode != MODE_DEFAULT) {
            TimerManager.getInstance().schedule2(TimerId.AUTO_REROUTE_START, TimerId.FIVE_MINUTES, TimerId.FIVE_MINUTES,
                    coreHolder.getHandler());
        }

        driveScreen.setNightMode(false);
        driveScreen.setMapListener(MainMessageType.MMC_MSG_GUIDE_DRIVE);

        // Sends DP_MSG_SETCURRENT_ON with zeroed values, then restores the view mode saved under
        // LAST_DP_VIEW_MODE_INFO.
        MainMessage cpmOnMsg = new MainMessage();
        cpmOnMsg.msgType = MainMessage.MSG_DISPLAY;
        cpmOnMsg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
        cpmOnMsg.value1 = 0;
        cpmOnMsg.value2 = 0;
        UIActivity.notifyListeners(cpmOnMsg);

        int viewMode = PathUtils.readViewModeInfo(PrefKeys.PreferenceKey.LAST_DP_VIEW_MODE_INFO.getValue()).value;

        MainMessage viewModeMsg = new MainMessage();
        viewModeMsg.msgType = MainMessage.MSG_DISPLAY;
        viewModeMsg.code = MainMessageType.DP_MSG_VIEWMODE;
        viewModeMsg.value1 = viewMode;
        viewModeMsg.value2 = 0;
        viewModeMsg.value3 = 0;
        UIActivity.notifyListeners(viewModeMsg);

        // clear the start, goal, goal-around and via flags before setting the new ones
        MainMessage startFlagMsg = new MainMessage();
        // One message object is reused for the eight sends that follow. A field not reassigned
        // keeps what the previous send left, so the value3 of 1 set here still applies to the goal
        // and via sends unless a listener changes it.
        startFlagMsg.msgType = MainMessage.MSG_DISPLAY;
        startFlagMsg.code = MainMessageType.DP_MSG_SET_START_FLAG;
        startFlagMsg.value1 = 0;
        startFlagMsg.value2 = 0;
        startFlagMsg.value3 = 1;
        UIActivity.notifyListeners(startFlagMsg);

        startFlagMsg.msgType = MainMessage.MSG_DISPLAY;
        startFlagMsg.code = MainMessageType.DP_MSG_SET_GOAL_FLAG;
        startFlagMsg.value1 = 0;
        startFlagMsg.value2 = 0;
        UIActivity.notifyListeners(startFlagMsg);

        startFlagMsg.msgType = MainMessage.MSG_DISPLAY;
        startFlagMsg.code = MainMessageType.DP_MSG_SET_GOAL_AROUND_FLAG;
        startFlagMsg.value1 = 0;
        startFlagMsg.value2 = 0;
        startFlagMsg.value3 = 1;
        UIActivity.notifyListeners(startFlagMsg);

        startFlagMsg.msgType = MainMessage.MSG_DISPLAY;
        // Via flags are cleared by slot index in value4, covering slots 0 to 4. These are the same
        // indexes the via loop below assigns from list position.
        startFlagMsg.code = MainMessageType.DP_MSG_SET_VIA_FLAG;
        startFlagMsg.value1 = 0;
        startFlagMsg.value2 = 0;
        startFlagMsg.value4 = 0;
        UIActivity.notifyListeners(startFlagMsg);

        startFlagMsg.msgType = MainMessage.MSG_DISPLAY;
        startFlagMsg.code = MainMessageType.DP_MSG_SET_VIA_FLAG;
        startFlagMsg.value1 = 0;
        startFlagMsg.value2 = 0;
        startFlagMsg.value4 = 1;
        UIActivity.notifyListeners(startFlagMsg);

        startFlagMsg.msgType = MainMessage.MSG_DISPLAY;
        startFlagMsg.code = MainMessageType.DP_MSG_SET_VIA_FLAG;
        startFlagMsg.value1 = 0;
        startFlagMsg.value2 = 0;
        startFlagMsg.value4 = 2;
        UIActivity.notifyListeners(startFlagMsg);

        startFlagMsg.msgType = MainMessage.MSG_DISPLAY;
        startFlagMsg.code = MainMessageType.DP_MSG_SET_VIA_FLAG;
        startFlagMsg.value1 = 0;
        startFlagMsg.value2 = 0;
        startFlagMsg.value4 = 3;
        UIActivity.notifyListeners(startFlagMsg);

        startFlagMsg.msgType = MainMessage.MSG_DISPLAY;
        startFlagMsg.code = MainMessageType.DP_MSG_SET_VIA_FLAG;
        startFlagMsg.value1 = 0;
        startFlagMsg.value2 = 0;
        startFlagMsg.value4 = 4;
        UIActivity.notifyListeners(startFlagMsg);

        // The start, goal and goal-around points all come from DrivingRC, and each may be null;
        // the code below handles every such case.
        Point sp = DrivingRC.getInstance().getStartPosition();
        Point gp = DrivingRC.getInstance().getLastPosition();
        Point virtual_point = DrivingRC.getInstance().getDestAroundVertex();

        int mapPosX = 0;
        int mapPosY = 0;

        // Only the start point goes through GeoCoordinateConverter. A null start sends the flag at
        // (0, 0) with value3 set to 0.
        if (sp != null) {
            mapPosX = (int) GeoCoordinateConverter.toRegionX(sp.x);
            mapPosY = (int) GeoCoordinateConverter.toRegionY(sp.y);
        }

        MainMessage msgDpStartPos = new MainMessage();
        msgDpStartPos.msgType = MainMessage.MSG_DISPLAY;
        msgDpStartPos.code = MainMessageType.DP_MSG_SET_START_FLAG;
        msgDpStartPos.value1 = mapPosX;
        msgDpStartPos.value2 = mapPosY;
        msgDpStartPos.value3 = 0;
        UIActivity.notifyListeners(msgDpStartPos);

        int vpx = 0;
        int vpy = 0;
        boolean useVirtual = false;

        // The goal-around point is used only when both of its coordinates are positive. The
        // assignments inside the test short-circuit, so if x is not positive, vpy is never read.
        // The region coordinates are truncated to int before use, and when this branch runs the
        // guide line is drawn to this point instead of to the goal.
        if (virtual_point != null && (vpx = virtual_point.x) > 0 && (vpy = virtual_point.y) > 0) {
            double aroundX = (int) GeoCoordinateConverter.toRegionX(vpx);
            double aroundY = (int) GeoCoordinateConverter.toRegionY(vpy);

            MainMessage msgDpAroundPos = new MainMessage();
            msgDpAroundPos.msgType = MainMessage.MSG_DISPLAY;
            msgDpAroundPos.code = MainMessageType.DP_MSG_SET_GOAL_AROUND_FLAG;
            msgDpAroundPos.value1 = (int) aroundX;
            msgDpAroundPos.value2 = (int) aroundY;
            msgDpAroundPos.value3 = 0;

            useVirtual = true;
            UIActivity.notifyListeners(msgDpAroundPos);
            mapView.getMapController().lineTo(aroundX, aroundY);
            mapView.getMapController().lineVisible(true);
        }

        int goalX = 0;
        int goalY = 0;

        if (gp != null) {
            // The goal x is scaled by 1.2 and truncated while y is kept as is. For example, gp
            // (1001, 500) gives goalX 1201 and goalY 500. A null goal sends (0, 0).
            goalX = (int) (gp.x * 1.2);
            goalY = gp.y;
        }

        MainMessage msgDpGoalPos = new MainMessage();
        msgDpGoalPos.msgType = MainMessage.MSG_DISPLAY;
        msgDpGoalPos.code = MainMessageType.DP_MSG_SET_GOAL_FLAG;
        msgDpGoalPos.value1 = goalX;
        msgDpGoalPos.value2 = goalY;
        // value3 is 1 when a goal-around flag was placed. The line to the goal is drawn only when
        // it was not, so exactly one line target is set.
        msgDpGoalPos.value3 = useVirtual ? 1 : 0;
        UIActivity.notifyListeners(msgDpGoalPos);

        if (!useVirtual) {
            mapView.getMapController().lineTo(goalX, goalY);
            mapView.getMapController().lineVisible(true);
        }

        List<RPoint> viaPoints = DrivingRC.getInstance().getViaPoints(true);

        // Each via point gets a flag in the slot equal to its list position, with x scaled by 1.2
        // as for the goal. For example, a getRegSrchRpX of 500 gives value1 600. A null or empty
        // list sends none.
        if (viaPoints != null && !viaPoints.isEmpty()) {
            for (int i = 0; i < viaPoints.size(); i++) {
                RPoint point = viaPoints.get(i);

                MainMessage viaMsg = new MainMessage();
                viaMsg.msgType = MainMessage.MSG_DISPLAY;
                viaMsg.code = MainMessageType.DP_MSG_SET_VIA_FLAG;
                viaMsg.value1 = (int) (point.getRegSrchRpX() * 1.2);
                viaMsg.value2 = point.getRegSrchRpY();
                viaMsg.value4 = i;
                UIActivity.notifyListeners(viaMsg);
            }
        }

        // The car-group and volume-button displays are refreshed, and route cache 0 is cleared,
        // before 0 is returned.
        MainMessage msgCar = new MainMessage();
        msgCar.msgType = MainMessage.MSG_DISPLAY;
        msgCar.code = MainMessageType.DP_MSG_CAR_GROUP_STATE;
        UIActivity.notifyListeners(msgCar);

        MainMessage msgVolume = new MainMessage();
        msgVolume.msgType = MainMessage.MSG_DISPLAY;
        msgVolume.code = MainMessageType.DP_MSG_UPDATE_VOLUME_BTN;
        UIActivity.notifyListeners(msgVolume);

        RouteCacheAccess routeCache = new RouteCacheAccess(0);
        routeCache.clear();

        return 0;
    }

    /**
     * Runs up to two blocks depending on mode. MODE_NONE and MODE_START run both, MODE_REROUTE
     * runs only the first and MODE_VIA only the second. Any other value runs neither, leaving just
     * the test-flag write, the car-state message and the cache clear.
     */
    public static void stopGuide(DrivingMessageHandler messageHandler, int mode) {
        ConfigCache config = ConfigCache.getInstance();

        // When AppConstants.testFlag is set, start, reroute and via stops also write "0" under key
        // 326.
        if (AppConstants.testFlag) {
            if (mode == MODE_START || mode == MODE_REROUTE || mode == MODE_VIA) {
                config.put(326, "0");
            }
        }

        // The first block unloads the route from the route table and from guidance before stopping
        // driving. stopDriving's second argument is true only for MODE_NONE, and its third only
        // for MODE_REROUTE.
        if (mode == MODE_NONE || mode == MODE_START || mode == MODE_REROUTE) {
            messageHandler.mmcManager.clearRouteTable();
            Guidance.clearRouteFile();
            Guidance.clearTurnInfo();

            DrivingRC.getInstance().stopDriving(true, mode == MODE_NONE, mode == MODE_REROUTE);
            DrivingRC.getInstance().deletePrevRouteCore();

            // Only a start stop resets the on-air voice state.
            if (mode == MODE_START) {
                OnAirManager.getInstance().resetVoiceState();
            }

            // The reroute timer that startGuide arms is cancelled here if it is still pending.
            if (TimerManager.getInstance().isScheduled(TimerId.AUTO_REROUTE_START)) {
                TimerManager.getInstance().cancelTimer(TimerId.AUTO_REROUTE_START);
            }

            // These reset route-related cache entries to fixed values, including the four keys
            // that startGuide sets to -1 on a non-default start.
            config.put(102, false);
            config.put(104, -1);
            config.put(105, -1);
            config.put(111, -1);
            config.put(106, -1);
            config.put(114, 3);
            config.put(115, false);
            config.put(116, false);
            config.put(151, -1);
            config.put(150, "");
            config.put(152, 0);

            MainMessage cpmOnMsg = new MainMessage();
            cpmOnMsg.msgType = MainMessage.MSG_DISPLAY;
            cpmOnMsg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
            cpmOnMsg.value1 = 0;
            cpmOnMsg.value2 = 0;
            UIActivity.notifyListeners(cpmOnMsg);

            // The layer comes from key 249, with 12 as the default. The stored value must be an
            // Integer, or the cast throws ClassCastException.
            int currentLayer = (Integer) ConfigCache.getInstance().get(249, 12);
            messageHandler.mapView.setMapLayer(currentLayer, false);

            int viewMode = PathUtils.readViewModeInfo(PrefKeys.PreferenceKey.LAST_DP_VIEW_MODE_INFO.getValue()).value;

            MainMessage viewModeMsg = new MainMessage();
            viewModeMsg.msgType = MainMessage.MSG_DISPLAY;
            viewModeMsg.code = MainMessageType.DP_MSG_VIEWMODE;
            viewModeMsg.value1 = viewMode;
            viewModeMsg.value2 = 0;
            viewModeMsg.value3 = 0;
            UIActivity.notifyListeners(viewModeMsg);

            messageHandler.mapView.removeAllRouteLine();
            messageHandler.mapView.onMapResume();

            // This is the same map teardown as in startGuide, plus stopMapUpdate. Afterwards the
            // car icon follows the current GPS status, and the guide line that startGuide drew is
            // hidden.
            messageHandler.mapView.hideGuideView();
            messageHandler.mapView.lockMap();
            messageHandler.mapView.clearRoadEvents();
            messageHandler.mapView.clearRoute();
            messageHandler.mapView.stopMapUpdate();

            char currentGpsStatus = messageHandler.mmcManager.getGpsStatus();
            messageHandler.mapView.setCarType(currentGpsStatus);
            messageHandler.mapView.getMapController().lineVisible(false);
            messageHandler.driveScreen.setMapListener(MainMessageType.MMC_MSG_GUIDE_DRIVE);

            // The navi status is set to AppState.GUIDE, and the stored guide start, end and
            // arrival times are removed.
            NaviThread.setNaviStatus(AppState.GUIDE);

            PreferenceManager2.getInstance().remove("keyGuideStartTime");
            PreferenceManager2.getInstance().remove("keyGuideEndTime");
            PreferenceManager2.getInstance().remove("keyGuideArrivalTime");

            // A reroute keeps its view angle and key 132. MODE_NONE and MODE_START reset them
            // here, and MODE_VIA does the same in the second block, so only a reroute keeps the
            // angle.
            if (mode != MODE_REROUTE) {
                config.put(132, false);
                messageHandler.mapView.getMapController().viewAngle(0);
            }
        }

        // The second block resets driving info and clears the map flags through the handler's own
        // dispatchMessage rather than the UIActivity listeners. These messages set no coordinates,
        // only type, code and, for via, the slot index.
        if (mode == MODE_NONE || mode == MODE_START || mode == MODE_VIA) {
            DrivingRC.getInstance().initDrivingInfo();
            config.put(130, false);

            messageHandler.driveScreen.setNightMode(false);

            // clear the start, goal, goal-around and via flags
            MainMessage msgStart = new MainMessage();
            msgStart.msgType = MainMessage.MSG_DISPLAY;
            msgStart.code = MainMessageType.DP_MSG_SET_START_FLAG;
            messageHandler.dispatchMessage(msgStart);

            MainMessage msgGoal = new MainMessage();
            msgGoal.msgType = MainMessage.MSG_DISPLAY;
            msgGoal.code = MainMessageType.DP_MSG_SET_GOAL_FLAG;
            messageHandler.dispatchMessage(msgGoal);

            MainMessage msgAround = new MainMessage();
            msgAround.msgType = MainMessage.MSG_DISPLAY;
            msgAround.code = MainMessageType.DP_MSG_SET_GOAL_AROUND_FLAG;
            messageHandler.dispatchMessage(msgAround);

            // msgVia is reused for the five via slots, with only value4 changing between sends.
            MainMessage msgVia = new MainMessage();
            msgVia.msgType = MainMessage.MSG_DISPLAY;
            msgVia.code = MainMessageType.DP_MSG_SET_VIA_FLAG;
            msgVia.value4 = 0;
            messageHandler.dispatchMessage(msgVia);

            msgVia.msgType = MainMessage.MSG_DISPLAY;
            msgVia.code = MainMessageType.DP_MSG_SET_VIA_FLAG;
            msgVia.value4 = 1;
            messageHandler.dispatchMessage(msgVia);

            msgVia.msgType = MainMessage.MSG_DISPLAY;
            msgVia.code = MainMessageType.DP_MSG_SET_VIA_FLAG;
            msgVia.value4 = 2;
            messageHandler.dispatchMessage(msgVia);

            msgVia.msgType = MainMessage.MSG_DISPLAY;
            msgVia.code = MainMessageType.DP_MSG_SET_VIA_FLAG;
            msgVia.value4 = 3;
            messageHandler.dispatchMessage(msgVia);

            msgVia.msgType = MainMessage.MSG_DISPLAY;
            msgVia.code = MainMessageType.DP_MSG_SET_VIA_FLAG;
            msgVia.value4 = 4;
            messageHandler.dispatchMessage(msgVia);

            // Key 323 is set true for every mode that reaches this block.
            config.put(323, true);

            if (mode == MODE_VIA) {
                config.put(132, false);
                messageHandler.mapView.getMapController().viewAngle(0);
            }

            // A via stop disables the buttons, turns tracking off with 12 and clears the drive
            // screen's route. None and start stops enable both buttons instead.
            if (messageHandler.driveScreen != null) {
                if (mode == MODE_VIA) {
                    messageHandler.driveScreen.setButtonsEnabled(false, false);
                    messageHandler.driveScreen.setTrackingMode(false, 12);
                    messageHandler.driveScreen.clearRoute();
                } else {
                    messageHandler.driveScreen.setButtonsEnabled(true, true);
                }
            }
        }

        // Every call, whatever its mode, ends by refreshing the car-group display and clearing
        // route cache 0.
        MainMessage msgCar = new MainMessage();
        msgCar.msgType = MainMessage.MSG_DISPLAY;
        msgCar.code = MainMessageType.DP_MSG_CAR_GROUP_STATE;
        UIActivity.notifyListeners(msgCar);

        RouteCacheAccess routeCache = new RouteCacheAccess(0);
        routeCache.clear();
    }
}
