/*
 * Declares the operations a map view offers the rest of the app. These cover placing friend items,
 * road events, CCTV, charging and fuel icons; drawing, coloring and clearing the route with its
 * start, via and end points; and showing guidance, lane and spot-guide panels. Further calls move
 * and zoom the camera, report state such as view mode, current position and error code, and
 * receive touch input.
 */
package com.melvotor.adapter.map;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.melvotor.activities.map.adapter.views.TWFriend;
import com.melvotor.adapter.guide.data.GuidePointInfo;
import com.melvotor.adapter.guide.data.LinkAttribute;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.ChunkBuffer;
import com.melvotor.adapter.guide.data.GuideBlock;
import com.melvotor.adapter.guide.data.TurnInfo;
import com.melvotor.adapter.guide.NaviTrafficLightStatusInfo;
import com.melvotor.adapter.guide.RoadInfo;
import com.melvotor.adapter.route.EvcInfo;
import com.melvotor.adapter.route.OilInfo;
import com.melvotor.adapter.search.data.cctv.CCTVObj;
import com.melvotor.adapter.roadevent.data.RoadEvent;
import com.pritabex.melvotor.MapActivityView;
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;
import com.pritabex.melvotor.map.mapoverlay.MapOverlay;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.NavigationView;
import com.pritabex.melvotor.Point3;

import java.util.ArrayList;
import java.util.List;

public interface MapView2 {
    /**
     * Takes the whole item list together with the item to treat as selected.
     */
    void setMapItems(List<TWFriend> items, TWFriend selectedItem);

    void showMapItem(TWFriend item);

    void hideMapItem(TWFriend item);

    void clearMapItems();

    void selectMemberZoom(TWFriend item);

    void hideGuideView();

    boolean setGuideVisible(boolean visible);

    void setRoadEvents(RoadEvent[] roadEvents);

    void clearRoadEvents();

    boolean checkGuideChange(TurnInfo turnInfo, LinkAttribute linkAttribute);

    /**
     * Takes nine strings, two floats, two flags and an int, all matched only by position, so
     * callers must keep this exact argument order.
     */
    void showPoi(MapActivityView binding, String first, String second, String third, String fourth, String fifth, String sixth, float x, float y, boolean flag, String seventh, String eighth, String ninth, int value, boolean option);

    boolean isNavigating();

    void animateCamera(int x, int y, boolean animate);

    void stopAnimation();

    void setRouteGuide(RoadInfo roadInfo);

    void hideRoute();

    void setCameraPosition(int x, int y, int z);

    void clearRoute();

    void showGuide(GuideBlock guideBlock, boolean flag);

    void resetMap();

    void setMapSize(int width, int height);

    void setRouteSegments(List<OilInfo> segments, boolean flag);

    boolean isMapReady();

    void startMapUpdate();

    /**
     * Takes a double position, a float angle and scale, and four short values in unnamed
     * positions, so callers must match the order exactly.
     */
    void moveCameraTo(double x, double y, float angle, int mode, short first, short second, short third, float scale, short fourth);

    void stopMapUpdate();

    void resumeMap();

    void setLastUpdateTime(long time);

    void setViewMode(int mode);

    void updateMap();

    void setTrackPosition(int x, int y, int z);

    void setRawPosition(byte[] data, int[] values);

    void showGuidePopup(NaviTrafficLightStatusInfo statusInfo);

    void showDestination(ChunkBuffer buffer);

    void onMapResume();

    void setMapFocus(Point point);

    void reloadMap();

    void setMapOffset(int x, int y);

    void lockMap();

    void unlockMap();

    void setMapBounds(int width, int height);

    void refreshOverlay();

    void setMapStyle(int style);

    void setMapTouchEnabled(boolean enabled);

    void setMapCenter(int x, int y);

    void showRouteSummary(GuidePointInfo guidePointInfo);

    boolean showLaneInfo(TurnInfo turnInfo, int index);

    void showSpotGuide(NaviCameraInfo naviCameraInfo, boolean flag);

    void zoomIn();

    void zoomOut();

    void setMapLayer(int layer, boolean enabled);

    void addOverlayIcon(MapOverlay mapOverlay, MapIcon mapIcon);

    /**
     * getCurViewMode through getVisibility return state. The click handlers that follow take their
     * positions as doubles.
     */
    int getCurViewMode();

    Point3 getCurrentPos();

    Rect getDpRegRectRouteVertex();

    int getErrCode();

    MapController getMapController();

    int getMapMoveProcessStatus();

    String getModuleVer();

    int getVisibility();

    void onClick(double x, double y);

    boolean onInterceptTouchEvent(MotionEvent event);

    void onLongClick(double x, double y);

    void onTab();

    void removeAllRouteLine();

    void setCCTVMapIcon(ArrayList<CCTVObj> cctvList);

    void setCarImageGroup(int group);

    void setCarType(char type);

    void setDestory(boolean destroy, boolean flag);

    void setEvcStationMapIcon(List<EvcInfo> stations);

    void setFontScale(float scale);

    void setMapAngle(int angle);

    void setMapDrag(boolean drag);

    void setMapPadding(int padding);

    void setMapPaddingDirect(int padding);

    void setNaviCtrl(NavigationView naviCtrl);

    void setNaviStatus(AppState status);

    void setRouteLineColor(int[] colors);

    void setRouteTurnIndex(int[] indexes);

    void setRtmMapIcon(ArrayList<RoadEvent> roadEvents);

    void setTheme(int theme);

    void setVisibility(int visibility);

    boolean isActive();

    /**
     * There are two ways to report the car: setLocation takes longitude, latitude, accuracy and
     * altitude, while setCarPosition takes map, link and vertex identifiers with a timestamp.
     */
    void setLocation(double lon, double lat, int direction, int mode, float speed, float accuracy, int status, double altitude, double height);

    void setCarPosition(double x, double y, int angle, int mode, int mapId, int linkId, int vertexIndex, float speed, long timestamp);

    void showIcon(int eventType, int index, int seq);

    // The route, icon and view calls the guidance message handler makes on either map.
    void clearCCTVMapIcon();

    void clearEvcStationIcons();

    void clearRtmMapIcon();

    void moveCurrentMMCPos();

    void refreshRoute();

    void resetMapState();

    void setCurRouteLineColor(int color, int guidedColor);

    void setDPLevel(int level, boolean animate);

    /**
     * End, start, via and goal-around points take integer coordinates, unlike the double
     * coordinates of setCarPosition. setViaPoint also takes the via index.
     */
    void setEndPoint(int x, int y, boolean around);

    void setGoalAroundPoint(int x, int y);

    /**
     * Takes separate modes for the 2D and 3D views.
     */
    void setMapViewMode(int mode2D, int mode3D);

    void setOilMapIcon(List<OilInfo> oilList, boolean clickable);

    void setRouteReset();

    void setStartPoint(int x, int y);

    void setViaPoint(int x, int y, int index);
}
