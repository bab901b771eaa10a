/*
 * Declares the contract between the map screen and whatever drives it; there is no implementation
 * here. The calls fall into a few groups: lifecycle (resumeMap, pauseMap, release), Android
 * Message routing (consumeMessage, handleMapMessage, handleSystemMessage, send), camera and
 * display settings, and guidance display calls that take data types from the guide, route,
 * crossview and trafficlight packages. The interface enforces no call order and holds no instance
 * state, so any ordering or sharing between these calls is up to the implementing class.
 */
package com.melvotor.activities.map.adapter;

import android.content.res.Configuration;
import android.os.Message;

import com.melvotor.activities.map.adapter.views.TWFriend;
import com.melvotor.activities.map.adapter.views.MapLayer;
import com.melvotor.adapter.crossview.CrossViewTile;
import com.melvotor.adapter.guide.GuideMode;
import com.melvotor.adapter.guide.NotificationType;
import com.melvotor.adapter.guide.NaviVvmsInfo;
import com.melvotor.adapter.guide.RoadInfo;
import com.melvotor.adapter.guide.NaviTrafficLightStatusInfo;
import com.melvotor.adapter.guide.NaviNotiInfo;
import com.melvotor.adapter.guide.data.HighwayInfo;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.TurnInfo;
import com.melvotor.adapter.route.RCBarLinkTrf;
import com.melvotor.adapter.trafficlight.DrawTrafficLightInfo;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;

import java.util.List;

/**
 * Controls the map screen and the guidance views drawn over it.
 */
public interface MapController2 {
    void attachLayer(MapSubLayer mapSubLayer, MapLayer mapLayer);

    void applyViewOptions(int option, boolean firstFlag, boolean secondFlag);

    void clearOverlay();

    void clearRoute();

    void closeMenu();

    void onConfigurationChanged(Configuration configuration);

    /**
     * This is the only message method that returns a value, and its boolean goes back to the
     * caller. handleMapMessage, handleSystemMessage and send are all void.
     */
    boolean consumeMessage(Message message);

    MapSubLayer getMapView();

    void handleMapMessage(Message message);

    void handleSystemMessage(Message message);

    void hideRoute();

    boolean isLayerVisible(int layer);

    /**
     * Besides consumeMessage, only getMapView, isLayerVisible and isSimulating return a value;
     * every other method in this interface is void.
     */
    boolean isSimulating();

    void moveCameraTo(float x, float y);

    void refreshLayout();

    void refreshMap();

    void release();

    void resetView();

    void resumeMap();

    void send(Message message);

    void setAudioState(boolean firstFlag, boolean secondFlag);

    void setButtonsEnabled(boolean firstFlag, boolean secondFlag);

    void setCameraMode(int mode);

    void setCompassVisible(boolean visible);

    void setDisplayState(int state);

    void setGuideVisible(boolean visible);

    void setGuideItems(List<HighwayInfo> items);

    void setLockedOrientation(boolean locked);

    /**
     * Despite its name, setMapListener takes a MainMessageType value rather than a listener
     * object, just as setOnEventListener takes a MainMessage.
     */
    void setMapListener(MainMessageType messageCode);

    void setMapMode(int mode);

    void setNightMode(boolean nightMode);

    void setOnEventListener(MainMessage appMessage);

    void setPanelMode(int mode);

    void setPoiList(List<RoadInfo> roadInfos);

    void setRouteVisible(boolean visible);

    void setScaleVisible(int scale, boolean visible);

    void setTrackingMode(boolean isTracking, int updateInterval);

    void setZoomLevel(int level, int option);

    void showAddress(String address);

    void showEtaPanel();

    void showCrossView(CrossViewTile crossViewTile, int type);

    void showGuideView(NaviTrafficLightStatusInfo trafficLightStatusInfo);

    void showLoading();

    void showMessage(String message);

    void showRouteDiff(TurnInfo turnInfo, TurnInfo nextTurnInfo, boolean flag, int index);

    void showRouteSummary(float totalDistance, List<RCBarLinkTrf> barLinks);

    void showTurnGuide(NaviCameraInfo naviCameraInfo, int first, int second);

    void showBannerGuide(boolean visible, GuideMode guideMode, String text, int type);

    void pauseMap();

    /**
     * The position arrives as int x and y, whereas moveCameraTo takes float coordinates.
     */
    void updateCarPosition(int x, int y, boolean firstFlag, boolean secondFlag);

    /**
     * Takes three separate byte arrays plus an int count; the interface fixes no relation between
     * count and the lengths of the arrays.
     */
    void updateLaneImages(int first, int second, boolean firstFlag, boolean secondFlag, int count, byte[] firstImage, byte[] secondImage, byte[] thirdImage);

    void updateRouteView(boolean firstFlag, boolean secondFlag, NotificationType notificationType, int index, NaviVvmsInfo naviVvmsInfo);

    void startDriveMode();

    void showNavigationEvent(NaviVvmsInfo naviVvmsInfo, NaviNotiInfo naviNotiInfo);

    void showHighwayInfo(float value, List<TWFriend> items);

    void showTrafficLights(List<DrawTrafficLightInfo> lights, String text);

    void stopNavigation();
}
