/*
 * Bridges navigation guidance callbacks to the map UI. Most MapController2 callbacks either wrap
 * their arguments in an android.os.Message with a numeric code and pass it through send and
 * consumeMessage to the map sub-layer, or store them in the shared GuideUiData snapshot, and
 * several do both. setTrackingMode hands the snapshot to the map view as a single object, and
 * startDriveMode replaces it wholesale. Top bar, main layer and notice layer work is moved onto
 * the activity's UI thread through runOnUi, while applyMainMessage runs directly on the main
 * looper or is posted to the map view. A separate throttle decides when to start an asynchronous
 * coordinate-to-address search, and a main-looper handler writes its result back into the
 * snapshot.
 */
package com.melvotor.activities.map.adapter;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.melvotor.activities.map.adapter.views.TWFriend;
import com.melvotor.activities.map.adapter.views.MapLayer;
import com.melvotor.activities.map.adapter.views.NoticeBottomLayer;
import com.melvotor.activities.map.adapter.views.TWOverSpeedAlertView;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerAction;
import com.melvotor.activities.map.adapter.views.mainlayer.TWMainLayerAdapter;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerEventListener;
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerVisibilityControl;
import com.melvotor.activities.map.data.CoreConfigBundle;
import com.melvotor.activities.map.data.GuideUiData;
import com.melvotor.activities.map.data.LaneSymbol;
import com.melvotor.activities.map.data.TurnSymbol;
import com.melvotor.activities.map.data.ZoomSymbol;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.configs.ConfigFlags;
import com.melvotor.adapter.coordsearch.CoordAddressSearcher;
import com.melvotor.adapter.crossview.CrossViewTile;
import com.melvotor.adapter.driving.DrivingRC;
import com.melvotor.adapter.guide.Guidance;
import com.melvotor.adapter.guide.GuideMode;
import com.melvotor.adapter.guide.NaviNotiInfo;
import com.melvotor.adapter.guide.NaviVvmsInfo;
import com.melvotor.adapter.guide.NotificationType;
import com.melvotor.adapter.guide.RoadInfo;
import com.melvotor.adapter.guide.NaviTrafficLightStatusInfo;
import com.melvotor.adapter.guide.data.HighwayInfo;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.TurnInfo;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.route.RCBarLinkTrf;
import com.melvotor.adapter.route.RouteCore;
import com.melvotor.adapter.route.RouteCoreUtil2;
import com.melvotor.adapter.route.RouteOptions2;
import com.melvotor.adapter.trafficlight.DrawTrafficLightInfo;
import com.melvotor.core.NaviStatusManager;
import com.melvotor.utils.GeoCoordinateConverter;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.ViewUtils;
import com.melvotor.utils.eventprovider.MessageListener;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.MapActivityView;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.UIActivity;
import com.tw.quavato.AddressResolver;
import com.tw.cydavan.remote.mapmatch.MapMatchResult;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Also receives app messages as a MessageListener, and is registered with NaviStatusManager at the
 * end of construction.
 */
public class MapGuideController implements MessageListener, MapController2
{

    public static final int MODE_NONE = 0;
    public static final int MODE_ACTIVE = 1;
    /**
     * Threshold in metres used by isPointMoved; a shift of 49 m counts as not moved, while 50 m or
     * more counts as moved.
     */
    public static final int MIN_MOVE_DISTANCE_M = 50;

    public TopBarLayer topBar;
    public NoticeBottomLayer noticeLayer;
    public MapLayer mapLayer;
    public MapSubLayer mapView;
    public TWOverSpeedAlertView overSpeedAlert;

    public MapActivityView activity;
    public TWMainLayerAdapter mainLayer;

    /**
     * Handler the map sub-layer calls back into; it is installed only by attachLayer, not by the
     * constructor. Visibility follows the main layer, hiding triggers refreshMap, and showing
     * refreshes the main layer's cards.
     */
    public MainLayerVisibilityControl mapEventHandler = new MainLayerVisibilityControl()
    {

        @Override
        public boolean isVisible()
        {
            return isSimulating();
        }

        @Override
        public void hide()
        {
            refreshMap();
        }

        @Override
        public void setVisible(boolean visible)
        {
            // Passes the same flag as both the card-refresh and the mute-registration argument, so
            // setVisible(true) refreshes cards and resets audio state, and setVisible(false) does
            // neither.
            setButtonsEnabled(visible, visible);
        }
    };
    public int lastState = MODE_NONE;
    /**
     * Shared snapshot of guidance UI state; most setters only write into it, and startDriveMode
     * swaps in a fresh instance, which discards every earlier value.
     */
    public GuideUiData guideData = new GuideUiData();

    public MapGuideController(MapActivityView activity, MapSubLayer mapView, TopBarLayer topBar, MapLayer mapLayer, TWOverSpeedAlertView overSpeedAlert, TWMainLayerAdapter mainLayer, NoticeBottomLayer noticeLayer)
    {
        this.mapView = mapView;
        this.topBar = topBar;
        this.noticeLayer = noticeLayer;
        this.mapLayer = mapLayer;
        this.overSpeedAlert = overSpeedAlert;
        // The sub-layer view and the map layer are made visible as soon as the controller is
        // built, before any mode message arrives.
        ViewUtils.setVisibleOrGone(mapView.getView(), true);
        ViewUtils.setVisibleOrGone(this.mapLayer, true);

        //mainLayer 설정
        if (null != this.mainLayer)
        {
            this.mainLayer.setMainLayerEventHandler(null);
        }
        this.mainLayer = mainLayer;

        if (null != this.mainLayer)
        {
            // The listener reacts only to SHOW_MAP; every other main-layer action falls through
            // the switch unhandled.
            this.mainLayer.setMainLayerEventHandler(new MainLayerEventListener()
            {

                @Override
                public void onMainLayerEvent(@NotNull MainLayerAction action, @Nullable Object data)
                {
                    switch (action)
                    {

                    	case SHOW_MAP: //지도보기 버튼 클릭
                        {
                            // Broadcasts two display messages in order, first the set-current
                            // message and then the safe-drive-mode message with enabled set to
                            // true, before clearing cards through refreshMap.
                            MainMessage appMsg = new MainMessage();
                            appMsg.msgType = MainMessage.MSG_DISPLAY;
                            appMsg.code = MainMessageType.DP_MSG_SETCURRENT_ON;
                            UIActivity.notifyListeners(appMsg);

                            MainMessage appMsgDrivingMode = new MainMessage();
                            appMsgDrivingMode.msgType = MainMessage.MSG_DISPLAY;
                            appMsgDrivingMode.code = MainMessageType.DP_MSG_SAFE_DRIVE_MODE;
                            appMsgDrivingMode.enabled = true;
                            UIActivity.notifyListeners(appMsgDrivingMode);

                            refreshMap();
                            break;
                        }
                    }
                }
            });
        }
        this.activity = activity;
        // Runs last so that activity and every view reference are already assigned when
        // NaviStatusManager receives this controller.
        NaviStatusManager.getInstance().postEvent(this);
    }

    /**
     * 차선 안내 심볼 생성
     */
    public static LaneSymbol createLaneSymbol(int laneCount, int distance, boolean isHiPass, boolean equalTurn, int startIdx, byte[] lane, byte[] laneType, byte[] recomm)
    {
        LaneSymbol symbol = new LaneSymbol();
        symbol.setCount(laneCount);
        symbol.setDistance(distance);
        symbol.setIsHipass(isHiPass);
        symbol.setEqualTurn(equalTurn);
        symbol.setRoadType(startIdx);
        symbol.setLaneCode(lane);
        symbol.setLaneType(laneType);
        symbol.setLaneRecomm(recomm);
        return symbol;
    }

    /**
     * Fills the goal and via names from the current route core, or nulls them when there is none.
     * It then sends message 22 to the given controller with either a built TurnSymbol or null, and
     * mirrors the same symbol into the snapshot.
     */
    public static void sendTurnSymbol(MapController2 guide, GuideUiData data, TurnInfo turn, TurnInfo nextTurn, boolean isEscape, int tollCost)
    {
        if (DrivingRC.getInstance().hasRouteCore())
        {
            data.goalName = DrivingRC.getInstance().getGoalName();
            data.goalNewAddr = RouteCoreUtil2.getGoalAddress(DrivingRC.currentRouteCore());
            data.viaName = DrivingRC.getInstance().getViaName(0, true);
        }
        else
        {
            data.goalName = null;
            data.goalNewAddr = null;
            data.viaName = null;
        }

        // With no turn, message 22 carries a null object and the stored turn symbol is cleared,
        // while colorLane keeps its previous value.
        if (null == turn)
        {
            Message msg = Message.obtain();
            msg.what = 22;
            msg.obj = null;
            guide.send(msg);
            data.turnSymbol = null;
        }
        else
        {
            int distance = turn.getDist();
            // 10 을 넘는 거리는 10 을 빼서 표시
            if (distance > 10)
            {
                // Example: a raw distance of 25 is shown as 15 and 11 becomes 1, while 10 or less
                // is shown unchanged.
                distance = distance - 10;
            }

            Message msg = Message.obtain();

            TurnSymbol symbol = new TurnSymbol();
            Point point = turn.getPoint();
            symbol.setGCode(turn.getGCode());
            symbol.setViaOrder(turn.getTollType());

            symbol.setDist(distance);
            // nextTurn is read without a null check here, so callers pass a next turn whenever
            // turn is non-null.
            symbol.setNextGCode(nextTurn.getGCode());
            symbol.setNextDist(nextTurn.getDist());
            symbol.setDirText(turn.arrDirName);
            symbol.setEscape(isEscape);
            symbol.setTollCost(tollCost);
            symbol.setLon(point.x);
            symbol.setLat(point.y);
            symbol.setLaneColor(turn.color);
            symbol.setNextLaneColor(nextTurn.color);
            symbol.setTurnLinkIdx(turn.getIndex());
            symbol.setNextTurnLinkIdx(nextTurn.getIndex());
            symbol.setTurnDescription(turn.fourthName);

            // The same symbol instance goes out in the message and into the snapshot, so a later
            // change to one is seen through the other.
            msg.what = 22;
            msg.obj = symbol;

            guide.send(msg);
            data.turnSymbol = symbol;
            data.colorLane = symbol.getLaneColor();
        }
    }

    /**
     * Returns the resolver's address as first and a detail name as second. The detail name is the
     * current road name only while a route exists, and is blanked for three generic names or for
     * the map-match conditions checked below.
     */
    public static Pair<String, String> getCurrentAddressPair()
    {
        String address = AddressResolver.getInstance().getResult();
        String pointName = "";

        // 현재 경로 안내에 사용된 상세명칭이 있을 경우 주소 대신 상세명칭을 보여준다.
        if (DrivingRC.getInstance().hasRouteCore())
        {
            String roadName = Guidance.getCurrentRoadNameText();
            // An empty or null road name leaves pointName as the empty string.
            if (!TextUtils.isEmpty(roadName))
            {
                // "일반도로", "국도", "지방도"는 도로명이 아니므로, 표기하지 않는다.
                if (roadName.equalsIgnoreCase("\uc77c\ubc18\ub3c4\ub85c")
                        || roadName.equalsIgnoreCase("\uad6d\ub3c4")
                        || roadName.equalsIgnoreCase("\uc9c0\ubc29\ub3c4"))
                {
                    roadName = "";
                }

                pointName = roadName;
            }
        }

        boolean isTunnel = false;
        boolean isBridge = false;
        Object objReg = ConfigCache.getInstance().get(110, 0);
        int region = (int) objReg;
        // Without a current map-match point both flags stay false and the road name is kept.
        MapMatchResult mapMatchPoint = LocationManager2.getInstance().getCurrentPoint();
        if (mapMatchPoint != null)
        {
            // A match type of 2 or a facility type of 1 clears the detail name, whatever road name
            // was found above.
            isTunnel = mapMatchPoint.matchType == 2;
            isBridge = mapMatchPoint.facilityType == 1;
        }
        if (isTunnel || isBridge)
        {
            pointName = "";
        }
        return new Pair<>(address, pointName);
    }

    @Override
    public void showGuideView(NaviTrafficLightStatusInfo trafficLightStatusInfo)
    {
        guideData.trafficLightStatusInfo = trafficLightStatusInfo;
    }

    @Override
    public void updateCarPosition(int lat, int lon, boolean isNavi, boolean isSimulation)
    {
        // Latitude and longitude travel as message 32 in a bundle, under the keys PASSEDDIST1 and
        // PASSEDDIST2 as they stand, along with the navigation and simulation flags.
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putInt("PASSEDDIST1", lat);
        bundle.putInt("PASSEDDIST2", lon);
        bundle.putBoolean("ISDRAW", isNavi);
        bundle.putBoolean("ISREFRESH", isSimulation);
        msg.what = 32;
        msg.setData(bundle);

        send(msg);
    }

    @Override
    public synchronized boolean isLayerVisible(int layerId)
    {
        return false;
    }

    @Override
    public void setZoomLevel(int curLinkIdx, int linkCnt)
    {
        guideData.curLinkIdx = curLinkIdx;
        guideData.linkCnt = linkCnt;
    }

    @Override
    public void clearOverlay()
    {
    }

    @Override
    public void resetView()
    {
        Message msg = Message.obtain();
        msg.what = 64;

        send(msg);
    }

    @Override
    public MapSubLayer getMapView()
    {
        return mapView;
    }

    @Override
    public void setGuideItems(List<HighwayInfo> guideItems)
    {
        guideData.highwayInfoArray = guideItems;
    }

    @Override
    public boolean isSimulating()
    {
        // Simulation state is read purely from whether the main layer's view is visible; with no
        // main layer it reports false.
        return null != mainLayer && mainLayer.getMainLayerView().isLayerVisible();
    }

    @Override
    public void showCrossView(CrossViewTile tile, int onlyRemoveCross)
    {
        // A null tile sends message 29 without data and forgets the stored zoom symbol.
        if (null == tile)
        {
            Message msg = Message.obtain();
            msg.what = 29;

            send(msg);
            guideData.zoomSymbol = null;
        }
        else
        {

            // A tile is shown only when the flag lies in 1..350; for example 350 is sent but 0 or
            // 351 sends nothing and keeps the previous zoom symbol.
            if (0 < onlyRemoveCross && onlyRemoveCross <= 350)
            {
                Bundle bundle = new Bundle();
                ZoomSymbol symbol = new ZoomSymbol();
                symbol.setZoomData(tile.getData());
                symbol.setIEGId(tile.getKey());
                symbol.setVertex(tile.getPoints());
                bundle.putParcelable("symbol", symbol);

                Message msg = Message.obtain();
                msg.what = 29;
                msg.setData(bundle);

                guideData.zoomSymbol = symbol;
                send(msg);
            }

        }
    }

    @Override
    public void refreshMap()
    {
        // All view work is deferred to the UI thread; if activity is null, runOnUi drops the whole
        // refresh.
        runOnUi(() -> {
            // The top bar is hidden only while guidance is active, meaning a route exists, flag
            // 132 is set, or arrival info is stored.
            if (!isGuideIdle())
            {
                topBar.hideTopBar();
            }

            // 지도가 사라지거나 돌아올 때 전체 종류의 카드 뷰를 한 번 치워준다.
            if (null != mainLayer)
            {
                mainLayer.clearMainLayerAsync();
            }
            if (null != noticeLayer)
            {
                noticeLayer.close(NoticeBottomLayer.NoticeCloseType.OutClose);
            }

            // Runs after the cards are cleared, so the top bar reads the main layer's visibility
            // after the clear has been requested.
            topBar.setShowingMainLayer(isSimulating());
        });
    }

    @Override
    public void handleMapMessage(Message msg)
    {
        // Only message 2 is handled, and it is forwarded to handleSystemMessage, which then looks
        // at arg1.
        switch (msg.what)
        {
            case 2:
                handleSystemMessage(msg);
                break;
        }
    }

    @Override
    public void setTrackingMode(boolean isNavi, int zoomLevel)
    {
        if (null != topBar)
        {
            // A day/night value never set through applyViewOptions is treated as false.
            topBar.setDayNight(null == guideData.isNight ? Boolean.FALSE : guideData.isNight);
        }

        Message msg = Message.obtain();
        msg.what = 66;
        // The map level and layout fields are refreshed only when a map view exists; otherwise the
        // values already in the snapshot are sent.
        if (null != mapView)
        {
            guideData.mapLevel = zoomLevel;
            guideData.mapUiMode = mapView.getLayoutMode();
            guideData.isRouteMenuVisible = mapView.isExpanded();
        }

        guideData.configBundle = CoreConfigBundle.fromPrefs(PreferenceManager2.getInstance(), false);
        guideData.isExistRoute = isNavi;
        // The message carries the snapshot object itself, so later setter calls change what the
        // receiver sees unless startDriveMode has replaced it.
        msg.obj = guideData;
        send(msg);
    }

    @Override
    public void stopNavigation()
    {
        // Stopping navigation resets the layout to mode 0 through the same path as a guide-drive
        // mode switch.
        setMapListener(MainMessageType.MMC_MSG_GUIDE_DRIVE);
    }

    @Override
    public void setMapListener(MainMessageType nMode)
    {
        // On the main thread the mode is applied at once; on any other thread it is posted to the
        // map view's queue and runs later.
        if (Looper.myLooper() == Looper.getMainLooper())                // main Thread 에서 호출된 경우
        {
            applyMainMessage(nMode);
        }
        else                                                             // sub Thread 에서 호출된 경우
        {
            final View mapView = this.mapView.getView();
            // If the sub-layer has no view, a mode switch requested from a background thread is
            // dropped.
            if (mapView != null)
            {
                mapView.post(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        applyMainMessage(nMode);
                    }
                });
            }
        }
    }

    @Override
    public void showNavigationEvent(NaviVvmsInfo v, NaviNotiInfo n)
    {

        guideData.vmsInfo = v;
        guideData.notiInfo = n;
    }

    @Override
    public void showMessage(String message)
    {
        Message msg = Message.obtain();
        msg.what = 50;
        msg.obj = message;

        // Calls consumeMessage directly instead of send; both end at the same dispatch.
        consumeMessage(msg);
    }

    @Override
    public void showTurnGuide(NaviCameraInfo camInfo, int roadDesc, int roadSpec)
    {

        // 카메라 도로 타입
        Message msg = Message.obtain();

        // The caller's camera info object is modified in place before it is sent as message 23 and
        // stored.
        camInfo.setRoadType(roadDesc);
        camInfo.setExtraB(roadSpec);

        msg.what = 23;
        msg.obj = camInfo;

        send(msg);

        guideData.camInfo = camInfo;
        guideData.roadSpec = roadSpec;
        guideData.nRoadType = roadDesc;
    }

    @Override
    public void showBannerGuide(boolean isReady, GuideMode nType, String onAirKeys, int playTimeMs)
    {
        this.guideData.isAdReady = isReady;
        this.guideData.adStartType = nType;
        this.guideData.onAirId = onAirKeys;
        this.guideData.playTime = playTimeMs;
    }

    @Override
    public void setDisplayState(int nState)
    {

        Message msg = Message.obtain();
        msg.what = 60;
        msg.arg1 = nState;

        send(msg);

        // The same state value is sent as message 60 in arg1 and stored as the simulation
        // percentage.
        guideData.simulPercent = nState;
    }

    @Override
    public void setNightMode(boolean isNight)
    {
        // The boolean travels boxed in obj of message 53 in both branches.
        if (isNight)
        {
            Message msg = Message.obtain();
            msg.what = 53;
            msg.obj = true;

            send(msg);

            if (null != mapView)
            {
                // Setting arrival info here makes isGuideIdle report false until
                // setNightMode(false) clears it.
                guideData.destArrivalInfo = GuideLayer.getDrivingInfo();
            }
        }
        else
        {
            Message msg = Message.obtain();
            msg.what = 53;
            msg.obj = false;

            send(msg);

            guideData.destArrivalInfo = null;
        }
    }

    @Override
    public void showTrafficLights(List<DrawTrafficLightInfo> list, String nodeId)
    {
        this.guideData.trafficLightUiData = list;
        this.guideData.curNodeId = nodeId;
    }

    @Override
    public void startDriveMode()
    {
        // A new snapshot replaces the old one before message 67 is sent, so any object already
        // delivered by setTrackingMode keeps the old values.
        guideData = new GuideUiData();

        Message msg = Message.obtain();
        msg.what = 67;

        send(msg);

        if (null != overSpeedAlert)
        {
            overSpeedAlert.clearFlood();
        }
    }

    @Override
    public void handleSystemMessage(Message msg)
    {
        // Only arg1 200 is handled; it expects a bundle holding the previous and current AppState
        // under PREV and CUR.
        switch (msg.arg1)
        {
            case 200:
            {
                AppState previous = (AppState) msg.getData().getSerializable("PREV");
                AppState current = (AppState) msg.getData().getSerializable("CUR");

                // No change of state means nothing to do; this break leaves the switch.
                if (previous == current)
                {
                    break;
                }

                // Entering MAP_MOVE switches the map into move mode unless the previous state was
                // UI.
                if (current == AppState.MAP_MOVE && previous != AppState.UI)
                {
                    setMapListener(MainMessageType.DP_MSG_MAP_MOVE_MODE);
                }
            }
            break;
        }
    }

    @Override
    public void setGuideVisible(boolean visible)
    {
        guideData.isLoggingGps = visible;
    }

    @Override
    public void showAddress(String address)
    {
        // An empty or null address sends message 25 with no bundle; otherwise the text is attached
        // under VR_PATH.
        if (TextUtils.isEmpty(address))
        {
            Message msg = Message.obtain();
            msg.what = 25;

            send(msg);
        }
        else
        {
            Bundle bundle = new Bundle();
            bundle.putString("VR_PATH", address);

            Message msg = Message.obtain();
            msg.what = 25;
            msg.setData(bundle);

            send(msg);
        }
    }

    @Override
    public void setCompassVisible(boolean visible)
    {
        Message msg = Message.obtain();
        msg.what = 37;
        msg.obj = visible;

        send(msg);
    }

    @Override
    public void closeMenu()
    {
        Message msg = Message.obtain();
        msg.what = 59;
        send(msg);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    }

    @Override
    public void release()
    {
        // Releasing resets only the map sub-layer; the other views and the address handler are
        // left as they are.
        if (null != mapView)
        {
            mapView.reset();
        }
    }

    @Override
    public void setMapMode(int mapMode)
    {
        isLayerVisible(mapMode);
    }

    @Override
    public void hideRoute()
    {

        Message msg = Message.obtain();
        msg.what = 63;

        send(msg);
    }

    @Override
    public void updateRouteView(boolean isShow, boolean isWarning, NotificationType speedInfo, int speed, NaviVvmsInfo vvmsInfo)
    {
        Message msg = Message.obtain();
        msg.what = 62;
        // The warning flag goes boxed in obj of message 62, and the over-speed view receives the
        // full set of arguments directly.
        msg.obj = isWarning;

        send(msg);

        if (null != overSpeedAlert)
        {
            overSpeedAlert.update(isShow, isWarning, speedInfo, speed, vvmsInfo);
        }
    }

    @Override
    public void setPanelMode(int level)
    {
        guideData.mapAngle = level;
    }

    @Override
    public void updateLaneImages(int laneCount, int distance, boolean isHiPass, boolean equalTurn, int roadType, byte[] lane, byte[] laneType, byte[] recomm)
    {
        Message msg = Message.obtain();
        LaneSymbol symbol = createLaneSymbol(laneCount, distance, isHiPass, equalTurn, roadType, lane, laneType, recomm);
        msg.what = 21;
        msg.obj = symbol;

        send(msg);

        // The lane symbol sent as message 21 is also kept in the snapshot as the same instance.
        guideData.laneSymbol = symbol;
    }

    /**
     * Synchronized dispatch shared by send, showMessage and setOnEventListener. Only the listed
     * codes reach the map sub-layer's handleMessage2, any other code is dropped silently (for
     * example 65 is ignored while 66 is forwarded), and the method returns false in every case.
     */
    @Override
    public synchronized boolean consumeMessage(Message msg)
    {

        switch (msg.what)
        {
            case 1:
            case 2:
            case 6:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 35:
            case 37:
            case 41:
            case 46:
            case 48:
            case 49:
            case 50:
            case 51:
            case 53:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 66:
            case 67:
                // mapView is used without a null check, so any listed code sent before a sub-layer
                // is attached or after it is cleared would fail here.
                mapView.handleMessage2(msg);
                break;
        }

        return false;
    }

    /**
     * Idle means no route core, flag 132 off, and no destination arrival info stored; any one of
     * them makes guidance active.
     */
    public final boolean isGuideIdle()
    {
        boolean isExistRoute = DrivingRC.getInstance().hasRouteCore();
        boolean isBFindingRoma = ConfigFlags.isConfigKey132();
        boolean isBArrivedDest = guideData.destArrivalInfo != null;

        return !isExistRoute && !isBFindingRoma && !isBArrivedDest;
    }

    @Override
    public void setPoiList(List<RoadInfo> routeDetailItems)
    {
        this.guideData.routeDetailItems = routeDetailItems;
    }

    @Override
    public void attachLayer(MapSubLayer mapView, MapLayer mapLayer)
    {

        // The handler is detached from the old sub-layer before the swap so the old view no longer
        // calls back into this controller.
        if (null != this.mapView)
        {
            this.mapView.setTwMapMainEventHandler(null);
        }

        this.mapView = mapView;
        // The new sub-layer must be non-null, because the handler is installed on it without a
        // check.
        this.mapView.setTwMapMainEventHandler(this.mapEventHandler);

        this.mapLayer = mapLayer;
    }

    public final void setAddressInfo(@NotNull String text, @NotNull String detail)
    {
        Message msg = Message.obtain();
        // Only the first text is sent as message 51, with arg1 0; the detail string is kept solely
        // in the snapshot as roadName.
        msg.what = 51;
        msg.obj = text;
        msg.arg1 = 0;
        send(msg);

        this.guideData.regionName = text;
        this.guideData.roadName = detail;
    }

    @Override
    public void showLoading()
    {

        // Resolves the address and road detail from getCurrentAddressPair and pushes them through
        // setAddressInfo.
        Pair<String, String> addrPair = getCurrentAddressPair();
        setAddressInfo(addrPair.first, addrPair.second);

    }

    @Override
    public void showRouteSummary(float percentOfDist, List<RCBarLinkTrf> linkColorList)
    {
        this.guideData.percentOfDist = percentOfDist;
        this.guideData.linkColorList = linkColorList;

    }

    @Override
    public void applyViewOptions(int mode, boolean isArrivalTime, boolean isShowStartPoint)
    {

        // The mode goes in arg1 and the second flag becomes arg2 as 1 or 0 in message 19.
        Message msg = Message.obtain();
        msg.what = 19;
        msg.arg1 = mode;
        msg.arg2 = isArrivalTime ? 1 : 0;

        send(msg);

        this.guideData.nSpeed = mode;
        this.guideData.isNight = isArrivalTime;
        this.guideData.shadowArea = isShowStartPoint;
    }

    /**
     * Synchronises top bar visibility with the map layout. It returns early if the main layer, top
     * bar or map view is missing, and it only toggles the bar when its current state differs from
     * the wanted one.
     */
    @Override
    public void clearRoute()
    {

        if (null == mainLayer || null == topBar)
        {
            return;
        }

        boolean isTopBarActive = topBar.isTopBarVisible();

        if (null == mapView)
        {
            return;
        }

        int layerMode = mapView.getLayoutMode();
        switch (layerMode)
        {
            // Layouts 1 and 2: an expanded map hides the top bar and a collapsed map shows it.
            case 1:
            case 2:

                if (mapView.isExpanded())
                {
                    if (isTopBarActive)
                    {
                        topBar.hideTopBar();
                    }
                }
                else
                {
                    if (!isTopBarActive)
                    {
                        topBar.showTopBar(true);
                    }
                }
                break;

            // Layout 0: the bar is shown when guidance is idle or the main layer is visible;
            // otherwise an active bar is hidden.
            case 0:
                if (isGuideIdle())
                {
                    topBar.showTopBar(true);
                }
                else if (isSimulating())
                {
                    topBar.showTopBar(true);
                }
                else if (isTopBarActive)
                {
                    topBar.hideTopBar();
                }
                break;
            // Any other layout, for example 3, 4 or 5 set by applyMainMessage, hides a visible top
            // bar.
            default:

                if (isTopBarActive)
                {
                    topBar.hideTopBar();
                }
        }
    }

    /**
     * 상단의 MainLayer 갱신
     *
     * @param needRefreshCard
     * @param needToRegistMute
     */
    public final void refreshMainLayer(boolean needRefreshCard, boolean needToRegistMute)
    {
        // Does nothing unless the top bar, main layer and notice layer all exist.
        if (null == this.topBar || null == this.mainLayer || null == this.noticeLayer)
        {
            return;
        }

        if (needRefreshCard)
        {
            // When the main layer is hidden, the top bar is shown and the main layer receives the
            // notice layer's open state as its login state.
            if (!mainLayer.getMainLayerView().isLayerVisible())
            {
                topBar.showTopBar(false);
                this.mainLayer.setLoginState(noticeLayer.isOpened());
            }

            if (needToRegistMute)
            {
                // Posts a further UI-thread task, so the card refresh runs after this method
                // returns.
                setAudioState(false, true);
            }
        }

        topBar.setShowingMainLayer(this.isSimulating());
    }

    @Override
    public void moveCameraTo(float lat, float lon)
    {
        guideData.isVolumeMute = (0 == lat) || (0 == lon);
    }

    @Override
    public void setRouteVisible(boolean isVisible)
    {
        guideData.isShowCrossWalkView = isVisible;
    }

    @Override
    public void resumeMap()
    {
    }


    /**
     * 좌표 이동이 충분히 큰지 여부 반환
     *
     * @param newPoint  최신좌표
     * @param prevPoint 이전좌표
     * @return 좌표 변동이 충분하면 {@code true}를 반환, 그렇지 않다면 {@code false} 반환
     */
    public final boolean isPointMoved(Point newPoint, Point prevPoint)
    {

        // Longitudes are scaled by 1.2 before conversion while latitudes are not. The two pixel
        // points are passed to a great-circle distance in km, which is multiplied by 1000 and
        // compared with MIN_MOVE_DISTANCE_M; for example 0.049 km gives 49 m and false, while 0.05
        // km gives 50 m and true.
        int newPixelX = GeoCoordinateConverter.toPixelX(newPoint.x * 1.2F);
        int newPixelY = GeoCoordinateConverter.toPixelY(newPoint.y);

        int oldPixelX = GeoCoordinateConverter.toPixelX(prevPoint.x * 1.2F);
        int oldPixelY = GeoCoordinateConverter.toPixelY(prevPoint.y);

        double diff = GeoCoordinateConverter.greatCircleDistanceKm(oldPixelX, oldPixelY, newPixelX, newPixelY);

        return !((diff * 1000) < MIN_MOVE_DISTANCE_M);

    }

    /**
     * Maps each mode message to a visibility and layout change on the sub-layer, then always
     * finishes with clearRoute so the top bar matches the new layout. The two simulate-finish and
     * pause branches only reach that final call.
     */
    public final void applyMainMessage(MainMessageType nMode)
    {
        if (nMode == MainMessageType.MMC_MSG_GUIDE_DRIVE)
        {
            mapView.setVisibility(View.VISIBLE);
            // The stored layout mode is set before the change callback, so code inside
            // onLayoutModeChanged reads the new mode.
            mapView.setLayoutMode(0);
            mapView.onLayoutModeChanged(0);
        }
        else if (nMode == MainMessageType.MMC_MSG_SIMULATE_DRIVE_START)
        {
            mapView.setVisibility(View.VISIBLE);
            mapView.setLayoutMode(3);
            mapView.onLayoutModeChanged(3);
        }
        else if (nMode == MainMessageType.RP_MSG_ROUTEPLAN_FINISH)
        {
            // After route planning finishes, the sub-layer is hidden and the cards are cleared.
            mapView.setVisibility(View.GONE);
            refreshMap();
        }
        else if (nMode == MainMessageType.DP_MSG_MAP_MOVE_MODE)
        {
            refreshMap();
            mapView.setVisibility(View.VISIBLE);

            // Config key 117 selects layout 4 instead of 1 in move mode and 5 instead of 2 in
            // one-tap mode; setLayoutMode is not called in either branch.
            if ((boolean) ConfigCache.getInstance().get(117, false))
            {
                mapView.onLayoutModeChanged(4);
            }
            else
            {
                mapView.onLayoutModeChanged(1);
            }
        }
        else if (nMode == MainMessageType.DP_MSG_ONE_TAP_MODE)
        {
            // 상단뷰 설정 여부에 따라 모드 선택
            if ((boolean) ConfigCache.getInstance().get(117, false))
            {
                mapView.onLayoutModeChanged(5);
            }
            else
            {
                mapView.onLayoutModeChanged(2);
            }

        }
        else if (nMode == MainMessageType.MMC_MSG_SIMULATE_DRIVE_FINISH)
        {
        }
        else if (nMode == MainMessageType.MMC_MSG_SIMULATE_DRIVE_PAUSE)
        {
        }

        clearRoute();
    }

    /**
     * 상단의 MainLayer 버튼 Enable or Disable 설정 함수
     *
     * @param needRefreshCard
     * @param needToRegistMute
     */
    @Override
    public void setButtonsEnabled(boolean needRefreshCard, boolean needToRegistMute)
    {
        // May be called from any thread; the refresh itself always runs through runOnUi.
        runOnUi(() -> refreshMainLayer(needRefreshCard, needToRegistMute));
    }

    public final void runOnUi(Runnable runnable)
    {
        // With no activity the runnable is dropped rather than run on the caller's thread;
        // Activity.runOnUiThread runs it at once when already on the UI thread and posts it
        // otherwise.
        if (null != this.activity)
        {
            this.activity.runOnUiThread(runnable);
        }
    }

    @Override
    public void setOnEventListener(MainMessage msg)
    {

        Message appMsg = Message.obtain();
        appMsg.what = 58;
        // Only getValue1 of the app message is forwarded, as arg1 of message 58.
        appMsg.arg1 = msg.getValue1();

        consumeMessage(appMsg);
    }

    @Override
    public void send(Message message)
    {
        // Every outgoing message ends in consumeMessage's filter, so a new code must be added
        // there to reach the map.
        consumeMessage(message);
    }

    @Override
    public void refreshLayout()
    {

        Message msg = Message.obtain();
        msg.what = 61;

        send(msg);
    }

    @Override
    public void showEtaPanel()
    {

        Message msg = Message.obtain();
        msg.what = 57;

        send(msg);
    }

    @Override
    public void setAudioState(boolean visible, boolean isOnMainThread)
    {

        // Both flags are forwarded to refreshCards on the UI thread; a missing main layer makes
        // this a no-op.
        runOnUi(() -> {

            if (null == mainLayer)
            {
                return;
            }
            mainLayer.refreshCards(visible, isOnMainThread);
        });
    }

    @Override
    public void pauseMap()
    {

        // The cards are cleared, asynchronously on the UI thread, before message 55 is sent
        // synchronously.
        refreshMap();

        Message msg = Message.obtain();
        msg.what = 55;

        send(msg);
    }

    @Override
    public void showRouteDiff(TurnInfo turn, TurnInfo nextTurn, boolean isEscape, int tollCost)
    {
        // Delegates to the static builder with this controller as the sender and the current
        // snapshot as the target.
        sendTurnSymbol(this, guideData, turn, nextTurn, isEscape, tollCost);
    }

    @Override
    public void showHighwayInfo(float fDrivingTotalDist, List<TWFriend> friendList)
    {
        this.guideData.drivingTotalDist = fDrivingTotalDist;
        this.guideData.friendList = friendList;

    }

    @Override
    public void setScaleVisible(int linkIdx, boolean isLinkIdxAry)
    {

        // - 경로 안내 갱신
        Message msg = Message.obtain();
        // Message 26 goes out first; the remaining snapshot fields are filled only when a map view
        // exists.
        msg.what = 26;
        msg.arg1 = linkIdx;
        msg.arg2 = isLinkIdxAry ? 1 : 0;

        send(msg);

        if (null == mapView)
        {
            return;
        }

        // The stored time type comes from the keyIsArrivalTime preference, defaulting to 1 when
        // unset.
        int crossViewFlag = PreferenceManager2.getInstance().getInt("keyIsArrivalTime", 1);
        // getRemainTime supplies remaining time at index 0 and arrival time at index 1.
        int[] timeResult = mapView.getRemainTime();
        int remainingTime = timeResult[0];
        int timeOfArrival = timeResult[1];
        int routeHeight = mapView.computeRouteHeight(linkIdx, isLinkIdxAry);
        int remainDist = DrivingRC.getInstance().getRemainDist();

        this.guideData.timeType = crossViewFlag;
        this.guideData.remainTime = remainingTime;
        this.guideData.arrivalTime = timeOfArrival;
        this.guideData.remainFee = routeHeight;
        this.guideData.remainDist = remainDist;

        RouteCore routeCore = DrivingRC.currentRouteCore();
        // With no route core the label is empty; when the route core reports the avoid-school
        // option a fixed label is used; otherwise the label comes from the route option type.
        String routeLabel = routeCore == null
                ? ""
                : routeCore.getAvoidSchool() ? "\uc2a4\ucfe8\uc874 \uc548\uc2ec\uacbd\ub85c"
                : RouteOptions2.toLabel(routeCore.getOptiontype());
        this.guideData.routeOptionName = routeLabel;
    }

    @Override
    public void setCameraMode(int camMode)
    {
        this.guideData.mapLevel = camMode;
    }

    /**
     * Throttles reverse-geocoding of the current location. A new async search starts when the
     * position moved at least 50 m, when no address is available and more than 10 s passed since
     * the last search, or when the address display preference changed. Otherwise an empty message
     * makes the handler republish the existing address.
     */
    @Override
    public void setLockedOrientation(boolean forceRefresh)
    {
        // The searcher is created lazily on the first call and reused afterwards.
        if (null == addressSearcher)
        {
            addressSearcher = new CoordAddressSearcher();
        }

        LocationInfo locInfo = LocationManager2.getInstance().getCurrentLocation(0);

        int addrState = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0);
        boolean needSearch = isPointMoved(new Point(locInfo.x, locInfo.y), lastPoint);
        String fullAddr = addressSearcher.getFormattedAddress(0 == addrState, 2);
        // Example: with lastSearchTime at 0 the elapsed time far exceeds 10000 ms, so an empty
        // address triggers a search.
        boolean isTimeOver = System.currentTimeMillis() - lastSearchTime > TimeUnit.SECONDS.toMillis(10);

        needSearch = needSearch || (TextUtils.isEmpty(fullAddr) && isTimeOver);        // 10초 동안 주소를 못받았으면 다시 검색
        // lastAddrMode starts at -1 while the preference is at least 0 by default, so the first
        // call always searches.
        needSearch = needSearch || lastAddrMode != addrState;      // 주소 표시 모드가 바뀌었으면 다시 검색
        if (needSearch)
        {
            // The point, time and mode are recorded before the search starts, so calls made while
            // a search is pending compare against this request.
            lastPoint = new Point(locInfo.x, locInfo.y);
            lastSearchTime = System.currentTimeMillis();
            lastAddrMode = addrState;
            // The result is delivered to addressHandler; forceRefresh is passed as 1 or 0.
            addressSearcher.searchByCoordAsync(lastPoint.x, lastPoint.y, addressHandler, forceRefresh ? 1 : 0);
        }
        else
        {
            addressHandler.sendMessage(Message.obtain());
        }
    }

    public CoordAddressSearcher addressSearcher;
    /**
     * Starts at (0, 0), so the first distance check measures from that origin.
     */
    public Point lastPoint = new Point();
    public long lastSearchTime = 0L;
    public int lastAddrMode = -1;
    /**
     * Bound to the main looper, so the address is written into the snapshot on the UI thread,
     * whether the message comes from the search or from the no-search branch.
     */
    public Handler addressHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);

            boolean useLatin = ConfigFlags.isConfigKey132();
            // A preference value of 0 selects the numeric format, matching the check used when
            // deciding to search.
            boolean isNum = PreferenceManager2.getInstance().getInt("keyMySetAddr", 0) == 0;

            String customString = "";
            if (null != addressSearcher)
            {
                customString = addressSearcher.getFormattedAddress(isNum, 2);
            }

            // Falls back to the resolver's address when the searcher has produced nothing or was
            // never created.
            if (TextUtils.isEmpty(customString))
            {
                customString = AddressResolver.getInstance().getResult();
            }
            guideData.fullAddr = customString;
        }
    };

}
