/*
 * Draws the map through the engine's view once showPoi has initialised it, added the overlays once
 * and set ready. isMapReady requires ready and a clean error code. Car positions from
 * setCarPosition, setLocation, setTrackPosition, setRawPosition and moveCameraTo all go through
 * setCenterAngle. That method stores the car and moves the map with it unless mapMoveStatus shows
 * the user has moved the map; onTab, resetMap and resetMapState return to following the car. Every
 * pin goes through putPin, which registers the bitmap and scales x. The static instance lets
 * refreshMap redraw from anywhere, and setDestory clears it.
 */
package com.melvotor.adapter.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.melvotor.activities.map.adapter.views.TWDrivingRouteTotalActivity;
import com.melvotor.activities.map.adapter.views.TWFriend;
import com.melvotor.adapter.guide.NaviTrafficLightStatusInfo;
import com.melvotor.adapter.guide.RoadInfo;
import com.melvotor.adapter.guide.data.ChunkBuffer;
import com.melvotor.adapter.guide.data.GuideBlock;
import com.melvotor.adapter.guide.data.GuidePointInfo;
import com.melvotor.adapter.guide.data.LinkAttribute;
import com.melvotor.adapter.guide.data.LinkRecord;
import com.melvotor.adapter.guide.data.NaviCameraInfo;
import com.melvotor.adapter.guide.data.NaviLaneInfo;
import com.melvotor.adapter.guide.data.NaviSafeInfo;
import com.melvotor.adapter.guide.data.NaviTurnInfo;
import com.melvotor.adapter.guide.data.TurnInfo;
import com.melvotor.adapter.roadevent.data.RoadEvent;
import com.melvotor.adapter.route.EvcInfo;
import com.melvotor.adapter.route.OilInfo;
import com.melvotor.adapter.search.data.cctv.CCTVObj;
import com.melvotor.cache.BitmapCache;
import com.pritabex.melvotor.AppState;
import com.pritabex.melvotor.MapActivityView;
import com.pritabex.melvotor.NavigationView;
import com.pritabex.melvotor.Point3;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.map.MapController;
import com.pritabex.melvotor.map.MapView;
import com.pritabex.melvotor.map.datatype.PointD;
import com.pritabex.melvotor.map.mapoverlay.MapIcon;
import com.pritabex.melvotor.map.mapoverlay.MapOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's map view (main_stub's mapAdapter): the map engine's view with the app's map
 * operations on it. It keeps the guidance state the core hands it, draws the route pins and the
 * CCTV, road event, fuel and charging station icons on overlays of its own, and moves the car and
 * the map centre as positions come in. Coordinates are the engine's dp coordinates unless a
 * method says otherwise.
 */
public class MapAdapter extends MapView implements MapView2, IMapAdapter {

    /** Marker kinds drawn on route maps (TWDrivingRouteTotalActivity's icons extend it). */
    public static class Base {
    }

    /** A pin put on a route map: its icon and the resource registered for it. */
    public static class RouteMarker extends Base {
        public MapIcon icon;
        public int resource;

        public RouteMarker(MapIcon icon, int resource) {
            this.icon = icon;
            this.resource = resource;
        }
    }

    /** An A/B pin of a route detail section and the resource registered for it. */
    public static class RouteDetailIcon extends Base {
        public MapIcon mapIcon;
        public int resID;

        public RouteDetailIcon(MapIcon mapIcon, int resID) {
            this.mapIcon = mapIcon;
            this.resID = resID;
        }
    }

    /** Scale of the car icon handed to MapController.setCarScale. */
    private static final float CAR_SIZE_SCALE = 1.0f;
    /** The x of a dp coordinate is stretched by this factor on the map (as TWMapUtil does). */
    private static final double X_SCALE = 1.2;
    /**
     * Every pin made by putPin is visible from level 1 to 20.
     */
    private static final int ICON_MIN_LEVEL = 1;
    private static final int ICON_MAX_LEVEL = 20;
    /**
     * setDPLevel clamps every level into 1..20, e.g. 25 becomes 20 and 0 becomes 1.
     */
    private static final int DP_LEVEL_MIN = 1;
    private static final int DP_LEVEL_MAX = 20;

    /**
     * The last constructed adapter; refreshMap draws through it, and setDestory clears it only
     * while it still points at that view.
     */
    private static MapAdapter instance = null;

    /**
     * Bound to the main looper, so requestReload's delayed reload runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The overlays live as long as the view; addOverlays hands them to the controller once.
     */
    private final MapOverlay pointOverlay = new MapOverlay();
    private final MapOverlay cctvOverlay = new MapOverlay();
    private final MapOverlay rtmOverlay = new MapOverlay();
    private final MapOverlay oilOverlay = new MapOverlay();
    private final MapOverlay evcOverlay = new MapOverlay();
    private final MapOverlay groupOverlay = new MapOverlay();
    private final MapOverlay routeDetailOverlay = new MapOverlay();
    /**
     * Members that have a pin, so showMapItem pins each member once and hideMapItem can redraw the
     * rest.
     */
    private final List<TWFriend> mapItems = new ArrayList<>();
    private TWFriend selectedItem = null;
    /**
     * Five via slots; setViaPoint accepts indexes 0 to 4 only.
     */
    private final MapIcon[] viaIcons = new MapIcon[5];
    private MapIcon startIcon = null;
    private MapIcon endIcon = null;
    private MapIcon aroundIcon = null;
    private MapIcon oilSelected = null;

    private MapActivityView activity = null;
    private NavigationView naviCtrl = null;
    /**
     * Only GUIDE counts as navigating in isNavigating.
     */
    private AppState naviStatus = AppState.READY;
    private boolean overlaysAdded = false;
    private boolean ready = false;
    /**
     * updateMap redraws only while this is true; startMapUpdate and resumeMap set it, and
     * stopMapUpdate clears it.
     */
    private boolean updating = false;
    private boolean locked = false;
    private boolean touchEnabled = true;
    private boolean dragging = false;
    private boolean guideVisible = true;
    private boolean turnVisible = true;
    private boolean night = false;
    /**
     * Starts true so the first processDayAndNightEffect sets a drive theme even when night already
     * matches.
     */
    private boolean dayNightPending = true;
    private int viewMode = 0;
    private int viewMode2D = 0;
    private int viewMode3D = 0;
    /**
     * 0 follows the car; mapMoveStart sets 1 when the user moves the map.
     */
    private int mapMoveStatus = 0;
    /**
     * The level chosen outside the turn zoom; the turn zoom returns to it.
     */
    private int dpLevel = 12;
    /**
     * -1 means no turn zoom is in effect.
     */
    private int autoLevel = -1;
    private int mapPadding = 0;
    private int carType = 0;
    private int theme = MapController.THEME_DAY;
    private long lastUpdateTime = 0L;
    private int[] routeLineColor = null;
    private int curRouteLineColor = 0;
    private int guidedRouteLineColor = 0;
    private int[] routeTurnIndex = null;
    private byte[] routeBuffer = null;
    private RoadInfo roadInfo = null;
    private TurnInfo turnInfo = null;
    private LinkAttribute linkAttribute = null;
    private GuideBlock guideBlock = null;
    private NaviCameraInfo cameraInfo = null;
    private GuidePointInfo pointInfo = null;
    private NaviTrafficLightStatusInfo trafficLightInfo = null;
    private RoadEvent[] roadEvents = null;
    private double carX = 0;
    private double carY = 0;
    private int carAngle = 0;

    public MapAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A second adapter replaces the first as the target of refreshMap.
        instance = this;
    }

    // ---- angles ----

    /** A compass direction (clockwise from north) as the drawing angle (counter-clockwise). */
    public static int toDrawAngle(int direction) {
        // Example: direction 90 (east) gives 270; direction 0 gives 360, normalised to 0.
        return normalize(360 - direction);
    }

    /** A compass angle (clockwise from north) as the map's angle (counter-clockwise from east). */
    public static int toMapAngle(int angle) {
        // Example: north (0) gives 450, normalised to 90; east (90) gives 360, normalised to 0.
        return normalize(450 - angle);
    }

    /** A GPS bearing in degrees as a whole compass direction. */
    public static int toDirection(float bearing) {
        // Example: 359.6 rounds to 360, then 0; -10 gives 350.
        return normalize(Math.round(bearing));
    }

    /** A map-matched heading (clockwise from north) as the map's angle. */
    public static int transformAngleToRegularAngle(int heading) {
        return toMapAngle(heading);
    }

    private static int normalize(int angle) {
        // Java's % keeps the sign, e.g. -30 % 360 is -30, so 360 is added to give 330.
        int a = angle % 360;
        return a < 0 ? a + 360 : a;
    }

    public static float getCarSizeScale() {
        return CAR_SIZE_SCALE;
    }

    /** Redraws the map view on screen, if there is one. */
    public static void refreshMap() {
        // Does nothing when no view exists or after setDestory has cleared it.
        if (instance != null) {
            instance.updateMap();
        }
    }

    // ---- set-up and life cycle ----

    /**
     * Starts the map engine: mapDataPath and etcPath are local folders, mapUrl the map server,
     * eventUrl/trafficIndexUrl/trafficDataUrl the event and traffic feeds, (x, y) the first
     * centre, aeroPath/aeroUrl the aerial tiles.
     */
    @Override
    public void showPoi(MapActivityView binding, String mapDataPath, String etcPath, String mapUrl, String eventUrl,
                        String trafficIndexUrl, String trafficDataUrl, float x, float y, boolean hasLocalMap,
                        String dpFlag, String aeroPath, String aeroUrl, int aeroCacheSize, boolean emuUrl) {
        // Stored first; onTab starts activities through it, so onTab needs showPoi to have run.
        activity = binding;
        init(mapDataPath, etcPath, aeroPath, mapUrl, aeroUrl, eventUrl, trafficIndexUrl, trafficDataUrl, null,
                "1".equals(dpFlag), true, aeroCacheSize, emuUrl);
        // On an engine error, overlays are not added and ready stays false, so isMapReady stays
        // false.
        if (getErrCode() != ERR_SUCCESS) {
            return;
        }
        addOverlays();
        MapController controller = getMapController();
        // (0, 0) counts as no start centre, and the engine keeps its own.
        if (controller != null && (x != 0 || y != 0)) {
            controller.setMapCenter(x, y, 0);
        }
        ready = true;
    }

    private void addOverlays() {
        MapController controller = getMapController();
        // Guards against adding the overlays twice. Without a controller nothing is added and the
        // flag stays false, so a later call tries again.
        if (overlaysAdded || controller == null) {
            return;
        }
        controller.addMapOverlay(routeDetailOverlay);
        controller.addMapOverlay(oilOverlay);
        controller.addMapOverlay(evcOverlay);
        controller.addMapOverlay(cctvOverlay);
        controller.addMapOverlay(rtmOverlay);
        controller.addMapOverlay(groupOverlay);
        controller.addMapOverlay(pointOverlay);
        overlaysAdded = true;
    }

    @Override
    public boolean isMapReady() {
        // ready alone is not enough; the engine error code is checked on every call.
        return ready && getErrCode() == ERR_SUCCESS;
    }

    public boolean isActive() {
        // Also needs the view visible and the map not locked by lockMap.
        return isMapReady() && getVisibility() == VISIBLE && !locked;
    }

    @Override
    public void resumeMap() {
        // Unlike onMapResume, this also turns redrawing back on.
        onResume();
        updating = true;
    }

    @Override
    public void onMapResume() {
        onResume();
    }

    @Override
    public void startMapUpdate() {
        updating = true;
    }

    @Override
    public void stopMapUpdate() {
        updating = false;
    }

    @Override
    public void updateMap() {
        if (updating) {
            // postInvalidate may be called off the UI thread, so position updates from other
            // threads can redraw.
            postInvalidate();
        }
    }

    @Override
    public void setLastUpdateTime(long time) {
        lastUpdateTime = time;
    }

    /** Reloads the map data after delayMs (after a map data update). */
    public void requestReload(int delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper after delayMs; a second request posts a second reload
                // rather than replacing the first.
                reloadMap();
            }
        }, delayMs);
    }

    @Override
    public void reloadMap() {
        MapController controller = getMapController();
        if (controller != null) {
            controller.init_last_dp();
        }
        // The redraw is asked for even when there is no controller.
        postInvalidate();
    }

    @Override
    public void lockMap() {
        locked = true;
    }

    @Override
    public void unlockMap() {
        locked = false;
    }

    @Override
    public void setNaviCtrl(NavigationView naviCtrl) {
        this.naviCtrl = naviCtrl;
    }

    @Override
    public void setNaviStatus(AppState status) {
        naviStatus = status;
    }

    @Override
    public boolean isNavigating() {
        return naviStatus == AppState.GUIDE;
    }

    @Override
    public String getModuleVer() {
        MapController controller = getMapController();
        // Gives "" while there is no controller.
        return controller == null ? "" : controller.dpVersion();
    }

    // ---- view and camera ----

    @Override
    public void setViewMode(int mode) {
        viewMode = mode;
    }

    @Override
    public int getCurViewMode() {
        return viewMode;
    }

    /** The 2D and 3D view modes the settings chose; the current mode becomes the 2D one. */
    public void setMapViewMode(int mode2D, int mode3D) {
        // Only the 2D mode becomes current; resetMapState returns to it later.
        viewMode2D = mode2D;
        viewMode3D = mode3D;
        viewMode = mode2D;
    }

    public void setDPLevel(int level, boolean animate) {
        // Stored even without a controller, so a later restore of the turn zoom uses it.
        dpLevel = Math.max(DP_LEVEL_MIN, Math.min(DP_LEVEL_MAX, level));
        MapController controller = getMapController();
        if (controller != null) {
            // Without animation the level changes with duration 0.
            controller.setMapLevel(dpLevel, animate ? MapController.ANIMATION_DURATION_DEFAULT : 0);
        }
    }

    @Override
    public void zoomIn() {
        MapController controller = getMapController();
        if (controller != null) {
            // Starts from the controller's current level, truncated, not from dpLevel, e.g. 14.7
            // becomes 15. setDPLevel also makes the new level dpLevel.
            setDPLevel((int) controller.getMapLevel() + 1, true);
        }
    }

    @Override
    public void zoomOut() {
        MapController controller = getMapController();
        if (controller != null) {
            setDPLevel((int) controller.getMapLevel() - 1, true);
        }
    }

    /** Resets the automatic zoom so the next turn sets it again. */
    public void InitAutoLevelRange() {
        autoLevel = -1;
    }

    /**
     * Zooms in while a turn is near: the closer the turn, the higher the level. Returns false
     * when there is no turn to zoom for.
     */
    public boolean ProcessTurnAutoLevel(NaviTurnInfo turnInfo, int roadType) {
        // Without a turn, or with a distance of 0 or less, there is nothing to zoom for.
        if (turnInfo == null || turnInfo.m_nDist <= 0) {
            return false;
        }
        // Example: distance 250 gives 15, 800 gives 14, and 1500 gives -1, so no zoom.
        int level = turnInfo.m_nDist < 300 ? 15 : turnInfo.m_nDist < 1000 ? 14 : -1;
        if (level < 0) {
            return false;
        }
        // The map is only moved when the zoom band changes, so repeated calls in the same band do
        // nothing.
        if (level != autoLevel) {
            autoLevel = level;
            int previous = dpLevel;
            setDPLevel(level, true);
            // setDPLevel overwrote dpLevel with the turn level; restoring it keeps the level to
            // return to. Example: dpLevel 12 and a turn at 250 shows 15 while dpLevel stays 12.
            dpLevel = previous;
        }
        return true;
    }

    public void processAutoLevel(NaviTurnInfo turnInfo, LinkRecord linkRecord) {
        // Only undoes a turn zoom that is in effect; with no turn and no zoom, nothing changes.
        if (!ProcessTurnAutoLevel(turnInfo, 0) && autoLevel != -1) {
            InitAutoLevelRange();
            // Back to the level saved in dpLevel, with animation.
            setDPLevel(dpLevel, true);
        }
    }

    @Override
    public void setMapAngle(int angle) {
        MapController controller = getMapController();
        if (controller != null) {
            controller.setMapAngle(angle);
        }
    }

    @Override
    public void setMapCenter(int x, int y) {
        MapController controller = getMapController();
        if (controller != null) {
            controller.setMapCenter(x, y, 0);
        }
    }

    @Override
    public void setMapFocus(Point point) {
        // A null point leaves the map where it is.
        if (point != null) {
            setMapCenter(point.x, point.y);
        }
    }

    @Override
    public void setMapOffset(int x, int y) {
        MapController controller = getMapController();
        if (controller != null) {
            controller.move_auto(x, y);
        }
    }

    @Override
    public void animateCamera(int x, int y, boolean animate) {
        MapController controller = getMapController();
        if (controller != null) {
            controller.movetopoint(x, y, animate ? MapController.ANIMATION_DURATION_DEFAULT : 0);
        }
    }

    @Override
    public void setCameraPosition(int x, int y, int z) {
        // Centres first, then sets the level without animation.
        setMapCenter(x, y);
        setDPLevel(z, false);
    }

    @Override
    public void moveCameraTo(double x, double y, float angle, int mode, short mapId, short linkId, short reversed,
                             float ir, short segment) {
        // The float angle is rounded, e.g. 44.6 becomes 45. The call moves the car, not only the
        // camera.
        setCenterAngle(x, y, Math.round(angle), mode, mapId, linkId, reversed, ir, segment);
    }

    @Override
    public void stopAnimation() {
        MapController controller = getMapController();
        if (controller != null) {
            // Sets the centre to where it is now with duration 0; with no controller or no centre
            // nothing happens.
            PointD center = controller.getMapCenter();
            if (center != null) {
                controller.setMapCenter(center.x, center.y, 0);
            }
        }
    }

    @Override
    public void setMapSize(int width, int height) {
        // The sizes are not passed on; only a new layout is asked for.
        requestLayout();
    }

    @Override
    public void setMapBounds(int width, int height) {
        setMapSize(width, height);
    }

    @Override
    public void setMapPadding(int padding) {
        mapPadding = padding;
        MapController controller = getMapController();
        if (controller != null) {
            // Padding codes ending in 04, e.g. 4 or 104, put the centre near the bottom; any other
            // code, e.g. 103, centres it.
            controller.mapCenterAlign(padding % 100 == 4 ? MapController.MAPCENTER_ALIGN_BOTTOM
                    : MapController.MAPCENTER_ALIGN_CENTER);
        }
    }

    @Override
    public void setMapPaddingDirect(int padding) {
        mapPadding = padding;
        MapController controller = getMapController();
        if (controller != null) {
            // Unlike setMapPadding, the value goes straight to the controller as bottom padding.
            controller.setPaddingBottom(padding, 0);
        }
    }

    @Override
    public void setMapTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void enableMapTouch(boolean enabled) {
        setMapTouchEnabled(enabled);
    }

    @Override
    public void setMapDrag(boolean drag) {
        dragging = drag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When touch is off, every event is intercepted, so the view's children get none.
        if (!touchEnabled) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onClick(double x, double y) {
        // Any tap, short or long, counts as a user move and stops the map following the car.
        mapMoveStart();
    }

    @Override
    public void onLongClick(double x, double y) {
        mapMoveStart();
    }

    /**
     * The whole route asked for during a drive (the driving menu's whole-route button,
     * DP_MSG_ZOOM_TO_FIT): the map follows the car again behind the whole-route screen, which
     * hands a new route up as a search does (request 102, result 207).
     */
    @Override
    public void onTab() {
        // Follow mode is reset and the map recentred before the whole-route screen opens.
        mapMoveStatus = 0;
        dragging = false;
        moveCurrentMMCPos();
        // activity is set only by showPoi.
        activity.startActivityForResult(new Intent(getContext(), TWDrivingRouteTotalActivity.class)
                .putExtra("logDrive", activity.isGuidanceActive()), 102);
    }

    /** The user moved the map: stop following the car. */
    public void mapMoveStart() {
        mapMoveStatus = 1;
        dragging = true;
    }

    @Override
    public int getMapMoveProcessStatus() {
        return mapMoveStatus;
    }

    /** Centres the map on the car again. */
    public void moveCurrentMMCPos() {
        MapController controller = getMapController();
        // (0, 0) means no car position yet, so nothing moves.
        if (controller != null && (carX != 0 || carY != 0)) {
            controller.setMapCenter(carX, carY, 0);
            controller.setMapAngle(carAngle);
        }
    }

    @Override
    public Point3 getCurrentPos() {
        // The car coordinates are truncated to int, and the angle goes in the third slot.
        return new Point3((int) carX, (int) carY, carAngle);
    }

    @Override
    public void setMapStyle(int style) {
        setTheme(style);
    }

    @Override
    public void setTheme(int theme) {
        this.theme = theme;
        MapController controller = getMapController();
        if (controller != null) {
            controller.selectTheme(theme);
        }
    }

    @Override
    public void setMapLayer(int layer, boolean enabled) {
        MapController controller = getMapController();
        // Only layer 0 is handled, turning traffic data on or off; other layers are ignored.
        if (controller != null && layer == 0) {
            controller.enableTrafficData(enabled);
        }
    }

    @Override
    public void setFontScale(float scale) {
        MapController controller = getMapController();
        if (controller != null) {
            controller.setFontScale(scale);
        }
    }

    // ---- day and night ----

    /** Asks for the day/night theme to be chosen again at the next position. */
    public void needDayNight() {
        dayNightPending = true;
        // Forces the next call through even if DayNight gives the same answer as before.
        processDayAndNightEffect(DayNight.get().isNight());
    }

    public void processDayAndNightEffect(boolean isNight) {
        // Example: after night has been set, another night call does nothing unless needDayNight
        // set the pending flag.
        if (!dayNightPending && isNight == night) {
            return;
        }
        dayNightPending = false;
        night = isNight;
        // Switches to the drive themes, not THEME_DAY, which the field starts with.
        setTheme(isNight ? MapController.THEME_NIGHT_DRIVE : MapController.THEME_DAY_DRIVE);
    }

    // ---- car ----

    @Override
    public void setCarType(char type) {
        // The char is passed on as its numeric code.
        setCarType((int) type);
    }

    /** The car icon for a GPS status or direction kind. */
    public void setCarType(int type) {
        // Kept because every setCarPos call in setCenterAngle passes it.
        carType = type;
        MapController controller = getMapController();
        if (controller != null) {
            controller.carType(type);
        }
    }

    @Override
    public void setCarImageGroup(int group) {
        MapController controller = getMapController();
        if (controller != null) {
            controller.carGroup(group);
        }
    }

    /**
     * The car at (x, y) with its angle on the matched link; the map follows it unless the user
     * has moved the map.
     */
    public void setCenterAngle(double x, double y, int angle, int mode, short mapId, short linkId, short reversed,
                               float ir, short segment) {
        // Stored even without a controller, so moveCurrentMMCPos and getCurrentPos can use them
        // later.
        carX = x;
        carY = y;
        carAngle = angle;
        MapController controller = getMapController();
        if (controller == null) {
            return;
        }
        controller.setCarPos(x, y, angle, carType, mapId, linkId, reversed, segment, ir, false, 0);
        // mode 1 moves the map with the car even after the user has moved the map.
        if (mapMoveStatus == 0 || mode == 1) {
            controller.setMapCenter(x, y, 0);
            controller.setMapAngle(angle);
        }
        // Redraws only while updating is on.
        updateMap();
    }

    /** The car at a map-matched position, the map not being moved by the user. */
    public void setCarPosition(double x, double y, int angle, int mode, int mapId, int linkId, int vertexIndex,
                               float speed, long timestamp) {
        // The int ids are cast to short, so values above 32767 wrap, e.g. 40000 becomes -25536;
        // vertexIndex goes in as the segment.
        setCenterAngle(x, y, angle, mode, (short) mapId, (short) linkId, (short) 0, 0f, (short) vertexIndex);
    }

    /** The GPS position (lon/lat) while guiding. */
    public void setLocation(double lon, double lat, int direction, int mode, float speed, float accuracy, int status,
                            double altitude, double height) {
        // The compass direction is turned into the map's angle first, e.g. north (0) becomes 90.
        setCenterAngle(lon, lat, toMapAngle(direction), mode, (short) 0, (short) 0, (short) 0, 0f, (short) 0);
    }

    @Override
    public void setTrackPosition(int x, int y, int z) {
        // z is used as the car angle.
        setCenterAngle(x, y, z, 0, (short) 0, (short) 0, (short) 0, 0f, (short) 0);
    }

    @Override
    public void setRawPosition(byte[] data, int[] values) {
        // Needs at least three values: x, y and angle; otherwise the call is ignored.
        if (values != null && values.length >= 3) {
            setTrackPosition(values[0], values[1], values[2]);
        }
    }

    // ---- guidance ----

    @Override
    public void hideGuideView() {
        guideVisible = false;
    }

    @Override
    public boolean setGuideVisible(boolean visible) {
        // Returns whether the call changed the state, e.g. true for hiding a visible guide and
        // false for hiding it again.
        boolean changed = guideVisible != visible;
        guideVisible = visible;
        return changed;
    }

    public void setTurnVisible(boolean visible) {
        turnVisible = visible;
    }

    public void setTurnInfo(TurnInfo turnInfo, LinkAttribute linkAttribute) {
        this.turnInfo = turnInfo;
        this.linkAttribute = linkAttribute;
    }

    @Override
    public boolean checkGuideChange(TurnInfo turnInfo, LinkAttribute linkAttribute) {
        // Compares references, so a new object with the same contents still counts as a change.
        return this.turnInfo != turnInfo || this.linkAttribute != linkAttribute;
    }

    public void setGuideBlock(GuideBlock guideBlock, boolean nearTurn) {
        this.guideBlock = guideBlock;
    }

    @Override
    public void showGuide(GuideBlock guideBlock, boolean flag) {
        setGuideBlock(guideBlock, flag);
        // Showing a block also makes the guide visible again after hideGuideView.
        guideVisible = true;
    }

    public void setCameraInfo(NaviCameraInfo cameraInfo, boolean is4kMap) {
        this.cameraInfo = cameraInfo;
    }

    @Override
    public void showSpotGuide(NaviCameraInfo naviCameraInfo, boolean flag) {
        setCameraInfo(naviCameraInfo, flag);
    }

    public void setPointInfo(GuidePointInfo pointInfo) {
        this.pointInfo = pointInfo;
    }

    @Override
    public void showRouteSummary(GuidePointInfo guidePointInfo) {
        setPointInfo(guidePointInfo);
    }

    public void setTrafficLightInfo(NaviTrafficLightStatusInfo info) {
        trafficLightInfo = info;
    }

    @Override
    public void showGuidePopup(NaviTrafficLightStatusInfo statusInfo) {
        setTrafficLightInfo(statusInfo);
    }

    @Override
    public boolean showLaneInfo(TurnInfo turnInfo, int index) {
        // True only when a turn is given and turns are visible.
        return turnInfo != null && turnVisible;
    }

    public void drawLaneMapIcon(NaviLaneInfo laneInfo, boolean drawTurn) {
        postInvalidate();
    }

    public void drawCamMapIcon(NaviCameraInfo camInfo, boolean back) {
        cameraInfo = camInfo;
    }

    public void drawSafeMapIcon(NaviSafeInfo safeInfo) {
        postInvalidate();
    }

    public void drawCongestionMapIcon(ChunkBuffer congestionInfo) {
        postInvalidate();
    }

    @Override
    public void showDestination(ChunkBuffer buffer) {
        postInvalidate();
    }

    /** Icon of a turn event ahead; the engine draws the turn itself. */
    public void showIcon(int eventType, int index, int seq) {
        postInvalidate();
    }

    @Override
    public void setRoadEvents(RoadEvent[] roadEvents) {
        this.roadEvents = roadEvents;
    }

    @Override
    public void clearRoadEvents() {
        roadEvents = null;
    }

    // ---- route ----

    @Override
    public void setRouteGuide(RoadInfo roadInfo) {
        this.roadInfo = roadInfo;
    }

    /** Draws the route line from the route buffer, coloured by traffic. */
    public void setRouteLine(byte[] routeBuffer, int[] trafficColor) {
        // Kept even without a controller or with a null buffer, so refreshRoute can draw it later.
        // A null buffer returns here and leaves any drawn line in place.
        this.routeBuffer = routeBuffer;
        MapController controller = getMapController();
        if (controller == null || routeBuffer == null) {
            return;
        }
        controller.removeAllRouteLine();
        controller.addRouteLine(0, routeBuffer);
        controller.setDriveRoute(0);
        setRouteLineColor(trafficColor);
    }

    @Override
    public void setRouteLineColor(int[] colors) {
        routeLineColor = colors;
        MapController controller = getMapController();
        // Null colours are stored but not sent, so the last colours stay on the line.
        if (controller != null && colors != null) {
            controller.setRouteTrafficColor(0, colors);
        }
    }

    /** The colour of the route ahead and of the part already driven. */
    public void setCurRouteLineColor(int color, int guidedColor) {
        curRouteLineColor = color;
        guidedRouteLineColor = guidedColor;
        MapController controller = getMapController();
        if (controller != null) {
            // color is passed as it is, while guidedColor is treated as a colour resource id and
            // resolved first.
            controller.setRouteColor(0, color, getResources().getColor(guidedColor, null));
        }
    }

    @Override
    public void setRouteTurnIndex(int[] indexes) {
        routeTurnIndex = indexes;
        MapController controller = getMapController();
        if (controller != null && indexes != null) {
            controller.setRouteTurnIndex(0, indexes);
        }
    }

    @Override
    public void setRouteSegments(List<OilInfo> segments, boolean flag) {
        // Segments are drawn as fuel station pins.
        setOilMapIcon(segments, flag);
    }

    public void setRouteReset() {
        MapController controller = getMapController();
        if (controller != null) {
            controller.resetRoute(0);
        }
    }

    @Override
    public void removeAllRouteLine() {
        // With the buffer cleared, a later refreshRoute returns without drawing.
        routeBuffer = null;
        MapController controller = getMapController();
        if (controller != null) {
            controller.removeAllRouteLine();
            controller.lineVisible(false);
        }
    }

    @Override
    public void hideRoute() {
        removeAllRouteLine();
    }

    @Override
    public void clearRoute() {
        // (0, 0) removes each pin, including all five via slots.
        removeAllRouteLine();
        setStartPoint(0, 0);
        setEndPoint(0, 0, false);
        setGoalAroundPoint(0, 0);
        for (int i = 0; i < viaIcons.length; i++) {
            setViaPoint(0, 0, i);
        }
    }

    @Override
    public Rect getDpRegRectRouteVertex() {
        return null;
    }

    // ---- points ----

    private MapIcon putPin(MapOverlay overlay, MapIcon old, int x, int y, int resId) {
        // The old pin is removed first even when the new position is (0, 0).
        if (old != null) {
            overlay.removeMapIcon(old);
        }
        // (0, 0) means no pin, so the caller stores null.
        if (x == 0 && y == 0) {
            return null;
        }
        registerResource(resId);
        // Only x is scaled, e.g. (1000, 500) is drawn at (1200.0, 500).
        MapIcon icon = new MapIcon(x * X_SCALE, y, resId, resId, resId, ICON_MIN_LEVEL, ICON_MAX_LEVEL, false, 0);
        overlay.addMapIcon(icon);
        return icon;
    }

    private void registerResource(int resId) {
        MapController controller = getMapController();
        // Without a controller the bitmap is not registered, but the pin is still added to its
        // overlay.
        if (controller == null) {
            return;
        }
        Bitmap bitmap = BitmapCache.getInstance().getBitmap(getResources(), resId);
        Point anchor = AnchorPoints.anchorPoint(bitmap, 2);
        // No anchor means the resource is not registered.
        if (anchor != null) {
            controller.addResource(resId, bitmap, anchor.x, anchor.y);
        }
    }

    /** The start pin; (0, 0) removes it. */
    public void setStartPoint(int x, int y) {
        startIcon = putPin(pointOverlay, startIcon, x, y, R.drawable.icon_biz_route_start_pos);
    }

    /** The destination pin; (0, 0) removes it. */
    public void setEndPoint(int x, int y, boolean around) {
        endIcon = putPin(pointOverlay, endIcon, x, y, R.drawable.goal);
    }

    /** The pin of a place near the destination; (0, 0) removes it. */
    public void setGoalAroundPoint(int x, int y) {
        aroundIcon = putPin(pointOverlay, aroundIcon, x, y, R.drawable.ic_flag);
    }

    /** Via point number index; (0, 0) removes it. */
    public void setViaPoint(int x, int y, int index) {
        // An index outside 0..4 is ignored, e.g. 5.
        if (index < 0 || index >= viaIcons.length) {
            return;
        }
        viaIcons[index] = putPin(pointOverlay, viaIcons[index], x, y, R.drawable.inv_list_ic_pin);
    }

    // ---- icons ----

    @Override
    public void addOverlayIcon(MapOverlay mapOverlay, MapIcon mapIcon) {
        if (mapOverlay != null && mapIcon != null) {
            mapOverlay.addMapIcon(mapIcon);
        }
    }

    @Override
    public void refreshOverlay() {
        postInvalidate();
    }

    @Override
    public void setCCTVMapIcon(ArrayList<CCTVObj> cctvList) {
        if (cctvList == null) {
            return;
        }
        for (CCTVObj cctv : cctvList) {
            // Pins are added without clearing first, so a second call adds more; clearCCTVMapIcon
            // removes them. Entries at (0, 0) get no pin.
            putPin(cctvOverlay, null, cctv.getX(), cctv.getY(), R.drawable.inv_map_cctv_pin_r);
        }
    }

    public void clearCCTVMapIcon() {
        cctvOverlay.removeAll();
    }

    @Override
    public void setRtmMapIcon(ArrayList<RoadEvent> roadEvents) {
        if (roadEvents == null) {
            return;
        }
        for (RoadEvent event : roadEvents) {
            try {
                // Fractions are truncated, e.g. "127.9" gives 127. A bad or missing value skips
                // only that event.
                int x = (int) Double.parseDouble(event.posX);
                int y = (int) Double.parseDouble(event.posY);
                putPin(rtmOverlay, null, x, y, R.drawable.ic_flag);
            } catch (NumberFormatException | NullPointerException e) {
                // an event without a position is not drawn
            }
        }
    }

    public void clearRtmMapIcon() {
        rtmOverlay.removeAll();
    }

    /** Fuel stations along the route. */
    public void setOilMapIcon(List<OilInfo> oilList, boolean clickable) {
        if (oilList == null) {
            return;
        }
        for (OilInfo oil : oilList) {
            // Like the CCTV pins, these are added on top of earlier calls until clearOilMapIcon.
            putPin(oilOverlay, null, oil.getDpx(), oil.getDpy(), R.drawable.inv_map_gas_pin_g_00);
        }
    }

    public void clearOilMapIcon() {
        oilOverlay.removeAll();
        // The selection is dropped together with the pins, so clearOilPinSelectedState has nothing
        // left to clear.
        oilSelected = null;
    }

    public void clearOilPinSelectedState() {
        if (oilSelected != null) {
            oilOverlay.setSelect(oilSelected, false, true, true);
            oilSelected = null;
        }
    }

    @Override
    public void setEvcStationMapIcon(List<EvcInfo> stations) {
        if (stations == null) {
            return;
        }
        for (EvcInfo evc : stations) {
            putPin(evcOverlay, null, evc.getDpx(), evc.getDpy(), R.drawable.inv_map_evc_pin_multi_n);
        }
    }

    /** Removes the charging station pins (setEvcStationMapIcon's). */
    public void clearEvcStationIcons() {
        evcOverlay.removeAll();
    }

    /** Draws the kept route line again with its colours (after a return to guidance). */
    public void refreshRoute() {
        setRouteLine(routeBuffer, routeLineColor);
    }

    public void clearGroupIcon() {
        groupOverlay.removeAll();
    }

    public void clearRouteDetail() {
        routeDetailOverlay.removeAll();
    }

    /** Everything drawn on the map by this adapter: pins, icons and the route. */
    public void clearMapObjects() {
        // Clears the route and pins first, then each icon overlay, then the group members and
        // their selection.
        clearRoute();
        clearCCTVMapIcon();
        clearRtmMapIcon();
        clearOilMapIcon();
        evcOverlay.removeAll();
        clearGroupIcon();
        clearRouteDetail();
        clearMapItems();
    }

    // ---- group driving members ----

    @Override
    public void setMapItems(List<TWFriend> items, TWFriend selectedItem) {
        // clearMapItems also clears the selection, so the passed selection is set only after the
        // pins are drawn.
        clearMapItems();
        if (items != null) {
            for (TWFriend item : items) {
                showMapItem(item);
            }
        }
        this.selectedItem = selectedItem;
    }

    @Override
    public void showMapItem(TWFriend item) {
        // Skips null, members without a valid location, and members already shown; contains
        // compares with equals.
        if (item == null || !item.hasValidLocation() || mapItems.contains(item)) {
            return;
        }
        mapItems.add(item);
        // The pin stands at the member's registered position, and its icon is not kept.
        putPin(groupOverlay, null, item.getRcFriend().getRegX(), item.getRcFriend().getRegY(),
                R.drawable.inv_list_ic_pin);
    }

    @Override
    public void hideMapItem(TWFriend item) {
        // The pins are not kept per member, so the rest are redrawn from scratch after the overlay
        // is cleared.
        if (item != null && mapItems.remove(item)) {
            List<TWFriend> rest = new ArrayList<>(mapItems);
            setMapItems(rest, selectedItem);
        }
    }

    /** A group member picked for a closer look: shown and centred; null leaves the map as it is. */
    @Override
    public void selectMemberZoom(TWFriend item) {
        selectedItem = item;
        // A member without a valid location is still selected, but the map does not move.
        if (item != null && item.hasValidLocation()) {
            showMapItem(item);
            animateCamera(item.getRcFriend().getRegX(), item.getRcFriend().getRegY(), true);
        }
    }

    @Override
    public void clearMapItems() {
        // Pins, list and selection are cleared together.
        mapItems.clear();
        selectedItem = null;
        groupOverlay.removeAll();
    }

    // ---- reset ----

    @Override
    public void resetMap() {
        // Back to following the car without a turn zoom; the view mode and lock are left as they
        // are.
        mapMoveStatus = 0;
        dragging = false;
        InitAutoLevelRange();
    }

    /** Back to the plain map: no user move, no automatic zoom, the default view mode. */
    public void resetMapState() {
        resetMap();
        // Returns to the 2D mode set by setMapViewMode and unlocks the map.
        viewMode = viewMode2D;
        locked = false;
    }

    @Override
    public void setDestory(boolean destroy, boolean flag) {
        // The static instance is cleared only on a real destroy and only if it is still this view.
        // ready drops on any call, so isMapReady turns false before the engine is torn down.
        if (destroy && instance == this) {
            instance = null;
        }
        ready = false;
        super.setDestory(destroy, flag);
    }

    @Override
    public int getErrCode() {
        return super.getErrCode();
    }
}
