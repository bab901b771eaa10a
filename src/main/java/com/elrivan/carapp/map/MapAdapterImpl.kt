/*
 * Keeps the car map's state for the navigation screens and passes camera, zoom, padding and
 * route-line calls on to one MapControllerStub. When the given lifecycle reaches ON_CREATE, it
 * registers a surface callback with the host's AppManager. That callback records surface size and
 * DPI and turns the host's scroll and scale gestures into pan and zoom. Car screens drive the
 * adapter through its public helpers (markers, routes, pan and guide mode, layer and style
 * choices), and the navigation core drives it through MapView2. Many MapView2 calls only store a
 * value or call Logger.noop.
 */
package com.elrivan.carapp.map

import android.graphics.Rect
import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.SurfaceCallback
import androidx.car.app.SurfaceContainer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.melvotor.adapter.map.MapView2
import com.melvotor.adapter.route.RouteCore
import com.elrivan.carapp.Logger
import com.elrivan.carapp.manager.CarMapLayerManager
import com.elrivan.carapp.model.Poi
import com.elrivan.carapp.screen.CatePOI
import android.graphics.Point
import android.view.MotionEvent
import com.melvotor.activities.map.adapter.views.TWFriend
import com.melvotor.adapter.guide.data.GuidePointInfo
import com.melvotor.adapter.guide.data.LinkAttribute
import com.melvotor.adapter.guide.data.NaviCameraInfo
import com.melvotor.adapter.guide.data.ChunkBuffer
import com.melvotor.adapter.guide.data.GuideBlock
import com.melvotor.adapter.guide.data.TurnInfo
import com.melvotor.adapter.guide.NaviTrafficLightStatusInfo
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.route.EvcInfo
import com.melvotor.adapter.route.OilInfo
import com.melvotor.adapter.search.data.cctv.CCTVObj
import com.melvotor.adapter.roadevent.data.RoadEvent
import com.pritabex.melvotor.MapActivityView
import com.pritabex.melvotor.map.MapController
import com.pritabex.melvotor.map.mapoverlay.MapIcon
import com.pritabex.melvotor.map.mapoverlay.MapOverlay
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.NavigationView
import com.pritabex.melvotor.Point3
import java.util.ArrayList

/**
 * Stands in for the car map surface: the map that the head unit shows behind the navigation
 * templates. It takes the surface from the host (AppManager surface callback, with scroll and
 * scale gestures as pan and zoom), keeps what the screens ask for (camera, zoom level, POI
 * markers, candidate routes, pan and guide mode, layer/style/gesture/state choices) and hands the
 * camera, zoom and route-line calls to its [MapControllerStub]; it draws nothing itself.
 */
class MapAdapterImpl(
    private val carContext: CarContext,
    lifecycle: Lifecycle,
) : MapView2 {

    /**
     * One controller for the adapter's whole life. getMapController hands out this same instance,
     * so callers that zoom through it directly leave mapLevel unchanged.
     */
    private val mapController = MapControllerStub()

    /** Set by the session when the car configuration changes; the next refresh redraws. */
    var configChanged = false

    /** True while the navigation screen shows no route (empty guidance). */
    var emptyState = false

    /**
     * Changed only by setPanMode, restoreGuideMode and onTab. While true, host scroll gestures
     * move the map and getMapMoveProcessStatus reports 1.
     */
    var panMode = false
        private set

    /**
     * Entering pan mode clears this, and only restoreGuideMode (also reached from onTab) sets it
     * back. setPanMode(false) leaves it as it was.
     */
    var guideMode = true
        private set

    /**
     * Kept here because the controller is only told levels. zoomIn, zoomOut and setDPLevel update
     * it before sending, and resetCamera puts it back to DEFAULT_MAP_LEVEL.
     */
    var mapLevel = DEFAULT_MAP_LEVEL
        private set

    /**
     * These five choices are only stored and exposed; this class passes none of them to the
     * controller.
     */
    var mapLayer: DefaultMapLayer = DefaultMapLayer.DEFAULT
        private set
    var mapStyleOverlay: DefaultMapStyle = DefaultMapStyle.DEFAULT
        private set
    var mapGesture: DefaultMapGesture = DefaultMapGesture.DEFAULT
        private set
    var mapState: DefaultMapOptions = DefaultMapOptions.DEFAULT
        private set
    var mapSettings: DefaultMapSettings = DefaultMapSettings.DEFAULT
        private set

    /** POI markers shown on the map and the range of them visible in the list. */
    val poiMarkers = ArrayList<Poi>()
    /**
     * Replaced together with poiMarkers; stays empty when showPoiMarkers gets no category items.
     */
    val categoryMarkers = ArrayList<CatePOI>()
    /**
     * Inclusive range of list positions: startIndex 3 and endIndex 7 give 3..7. An end below the
     * start gives an empty range.
     */
    var visibleMarkerRange: IntRange = IntRange.EMPTY
        private set

    /** Candidate routes drawn on the map and the one selected. */
    val routes = ArrayList<RouteCore>()
    /**
     * -1 means no selection. The index is stored as given, without a check against routes.size.
     */
    var selectedRouteIndex = -1
        private set

    var symbolManager: CarMapLayerManager? = null
        private set

    /**
     * Both isMapReady and isActive report this flag. It is true between the host's
     * surface-available and surface-destroyed calls.
     */
    private var surfaceReady = false
    private var visibleArea: Rect? = null
    private var mapWidth = 0
    private var mapHeight = 0
    /**
     * Last center given to setMapCenter, which resetCamera returns to. moveCameraTo, setLocation
     * and setCarPosition move the controller without updating these.
     */
    private var centerX = 0
    private var centerY = 0
    private var viewMode = 0
    private var mapStyle = 0
    private var touchEnabled = true
    private var locked = false
    private var updating = false
    /**
     * Stamped with wall-clock time by refreshMap, or set directly through setLastUpdateTime.
     */
    private var lastUpdateTime = 0L
    private var guideVisible = false
    private var visibility = 0
    private var naviStatus: AppState? = null
    private var currentPos: Point3? = null
    /**
     * Ids of the enabled map layers. Enabling an id twice stores it once, and disabling an absent
     * id does nothing.
     */
    private val layers = HashSet<Int>()

    /**
     * Given to the host at ON_CREATE; the host calls it for surface changes and gestures.
     */
    private val surfaceCallback = object : SurfaceCallback {
        override fun onSurfaceAvailable(surfaceContainer: SurfaceContainer) {
            // Size and DPI are taken from the container each time a surface appears, so a new
            // head-unit surface replaces the old values.
            surfaceReady = true
            setMapSize(surfaceContainer.width, surfaceContainer.height)
            mapController.setDPI(surfaceContainer.dpi)
        }

        override fun onVisibleAreaChanged(visibleArea: Rect) {
            this@MapAdapterImpl.visibleArea = visibleArea
        }

        override fun onSurfaceDestroyed(surfaceContainer: SurfaceContainer) {
            // Only the flag drops; size, DPI and visible area keep their last values until the
            // next surface.
            surfaceReady = false
        }

        override fun onScroll(distanceX: Float, distanceY: Float) {
            // Scroll moves the map only in pan mode; otherwise the gesture is ignored.
            if (panMode) mapController.move_auto(distanceX, distanceY)
        }

        override fun onScale(focusX: Float, focusY: Float, scaleFactor: Float) {
            // Scale is passed on in any mode and does not change mapLevel, so a later zoomIn steps
            // from the stored level rather than the pinched one.
            mapController.multitouch_auto(scaleFactor)
        }
    }

    init {
        // The surface callback is registered when the lifecycle reaches ON_CREATE. ON_DESTROY only
        // marks the surface as gone.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE ->
                    carContext.getCarService(AppManager::class.java).setSurfaceCallback(surfaceCallback)
                Lifecycle.Event.ON_DESTROY -> surfaceReady = false
                else -> {}
            }
        })
    }

    // ── car screens ──

    fun showPoiMarkers(list: List<Poi>, startIndex: Int, endIndex: Int, categoryItems: List<CatePOI>? = null) {
        // Replaces rather than appends: both lists are cleared before the new items go in.
        // refreshMap at the end stamps the update time.
        poiMarkers.clear()
        poiMarkers.addAll(list)
        categoryMarkers.clear()
        categoryItems?.let { categoryMarkers.addAll(it) }
        visibleMarkerRange = startIndex..endIndex
        refreshMap()
    }

    /**
     * Unlike showPoiMarkers, this does not call refreshMap, so configChanged and lastUpdateTime
     * keep their values.
     */
    fun clearPoiMarkers() {
        poiMarkers.clear()
        categoryMarkers.clear()
        visibleMarkerRange = IntRange.EMPTY
    }

    fun drawRoutes(selectedIndex: Int, routes: List<RouteCore>) {
        // Same as updateRoutes with the arguments in the other order.
        updateRoutes(routes, selectedIndex)
    }

    fun updateRoutes(routes: List<RouteCore>, selectedRouteIndex: Int) {
        // List equality compares elements, so passing the same routes again keeps the list and
        // changes only the selection. Passing this.routes itself does not empty it either, since
        // equal lists skip the clear.
        if (this.routes != routes) {
            this.routes.clear()
            this.routes.addAll(routes)
        }
        this.selectedRouteIndex = selectedRouteIndex
        // The controller is asked to select the line whether or not the list changed.
        mapController.selectRouteLine(selectedRouteIndex)
    }

    fun clearRouteLines() {
        // Reached from hideRoute, clearRoute, resetMap and setDestory alike.
        routes.clear()
        selectedRouteIndex = -1
        mapController.removeAllRouteLine()
    }

    fun resetCamera() {
        // Zooms back with the animation time and recenters on the last setMapCenter point, not on
        // the tracked car position.
        mapLevel = DEFAULT_MAP_LEVEL
        mapController.setMapLevel(mapLevel, ZOOM_ANIMATION_MS)
        mapController.setMapCenter(centerX.toDouble(), centerY.toDouble(), 0)
    }

    fun setPanMode(isInPanMode: Boolean) {
        panMode = isInPanMode
        // Entering pan mode also leaves guide mode; leaving it needs restoreGuideMode.
        if (isInPanMode) guideMode = false
    }

    fun restoreGuideMode() {
        panMode = false
        guideMode = true
    }

    fun initLastDp() {
        mapController.init_last_dp()
    }

    fun applyViewMode(viewMode: Int, angleMode: Int) {
        setViewMode(viewMode)
        // angleMode 1 gives a maximum view angle of 0, any other value 130. setViewMode applies
        // the same split to the current view angle.
        mapController.setMaxViewAngle(if (angleMode == 1) 0 else 130)
    }

    fun updateGuideView() {
        // guideVisible follows emptyState, so emptyState must be set before this is called.
        guideVisible = !emptyState
    }

    fun setSymbolManager(manager: CarMapLayerManager) {
        symbolManager = manager
    }

    fun setMapLayer(layer: DefaultMapLayer) {
        mapLayer = layer
    }

    fun setMapStyle(style: DefaultMapStyle) {
        mapStyleOverlay = style
    }

    fun setMapGesture(gesture: DefaultMapGesture) {
        mapGesture = gesture
    }

    fun setMapState(state: DefaultMapOptions) {
        mapState = state
    }

    fun setMapSettings(settings: DefaultMapSettings) {
        mapSettings = settings
    }

    fun refreshMap() {
        // Only clears configChanged and stamps the time. updateMap, reloadMap, refreshOverlay and
        // showPoiMarkers all end here.
        configChanged = false
        lastUpdateTime = System.currentTimeMillis()
    }

    // ── MapView2 ──

    override fun setMapItems(items: MutableList<TWFriend>?, selectedItem: TWFriend?) {
        Logger.noop()
    }

    override fun showMapItem(item: TWFriend?) {
        Logger.noop()
    }

    override fun hideMapItem(item: TWFriend?) {
        Logger.noop()
    }

    override fun clearMapItems() {
        Logger.noop()
    }

    override fun selectMemberZoom(item: TWFriend?) {
        Logger.noop()
    }

    override fun hideGuideView() {
        guideVisible = false
    }

    override fun setGuideVisible(visible: Boolean): Boolean {
        // Returns whether the value changed: with guideVisible false, setGuideVisible(true)
        // returns true, and a second identical call returns false.
        val changed = guideVisible != visible
        guideVisible = visible
        return changed
    }

    override fun setRoadEvents(roadEvents: Array<RoadEvent>?) {
        Logger.noop()
    }

    override fun clearRoadEvents() {
        Logger.noop()
    }

    override fun checkGuideChange(turnInfo: TurnInfo?, linkAttribute: LinkAttribute?): Boolean {
        return false
    }

    override fun showPoi(binding: MapActivityView?, first: String?, second: String?, third: String?, fourth: String?, fifth: String?, sixth: String?, x: Float, y: Float, flag: Boolean, seventh: String?, eighth: String?, ninth: String?, value: Int, option: Boolean) {
        Logger.noop()
    }

    override fun isNavigating(): Boolean {
        // True only for AppState.GUIDE as last given to setNaviStatus; false before any call,
        // since naviStatus starts null.
        return naviStatus == AppState.GUIDE
    }

    override fun animateCamera(x: Int, y: Int, animate: Boolean) {
        // Moves at once through setMapCenter; the animate flag is not used.
        setMapCenter(x, y)
    }

    override fun stopAnimation() {
        Logger.noop()
    }

    override fun setRouteGuide(roadInfo: RoadInfo?) {
        Logger.noop()
    }

    override fun hideRoute() {
        clearRouteLines()
    }

    override fun setCameraPosition(x: Int, y: Int, z: Int) {
        setMapCenter(x, y)
    }

    override fun clearRoute() {
        clearRouteLines()
    }

    override fun showGuide(guideBlock: GuideBlock?, flag: Boolean) {
        Logger.noop()
    }

    override fun resetMap() {
        // Markers, route lines and camera are reset in that order; the camera returns to the
        // stored center at DEFAULT_MAP_LEVEL.
        clearPoiMarkers()
        clearRouteLines()
        resetCamera()
    }

    override fun setMapSize(width: Int, height: Int) {
        // Also reached from onSurfaceAvailable; setMapBounds stores the same two fields.
        mapWidth = width
        mapHeight = height
    }

    override fun setRouteSegments(segments: MutableList<OilInfo>?, flag: Boolean) {
        Logger.noop()
    }

    override fun isMapReady(): Boolean {
        return surfaceReady
    }

    override fun startMapUpdate() {
        updating = true
    }

    override fun moveCameraTo(x: Double, y: Double, angle: Float, mode: Int, first: Short, second: Short, third: Short, scale: Float, fourth: Short) {
        // Only the position reaches the controller. Angle, scale and the other arguments are
        // dropped, and centerX and centerY are not updated.
        mapController.setMapCenter(x, y, 0)
    }

    override fun stopMapUpdate() {
        updating = false
    }

    override fun resumeMap() {
        updating = true
    }

    override fun setLastUpdateTime(time: Long) {
        lastUpdateTime = time
    }

    override fun setViewMode(mode: Int) {
        viewMode = mode
        // Mode 1 maps to a view angle of 0 and any other mode to 130.
        mapController.viewAngle(if (mode == 1) 0 else 130)
    }

    override fun updateMap() {
        refreshMap()
    }

    override fun setTrackPosition(x: Int, y: Int, z: Int) {
        // Stored for getCurrentPos; the map center does not follow it.
        currentPos = Point3(x, y, z)
    }

    override fun setRawPosition(data: ByteArray?, values: IntArray?) {
        Logger.noop()
    }

    override fun showGuidePopup(statusInfo: NaviTrafficLightStatusInfo?) {
        Logger.noop()
    }

    override fun showDestination(buffer: ChunkBuffer?) {
        Logger.noop()
    }

    override fun onMapResume() {
        updating = true
    }

    override fun setMapFocus(point: Point?) {
        // A null point leaves the center unchanged.
        point?.let { setMapCenter(it.x, it.y) }
    }

    override fun reloadMap() {
        refreshMap()
    }

    override fun setMapOffset(x: Int, y: Int) {
        // x becomes the left padding and y the top padding, both applied with duration 0.
        mapController.setPaddingLeft(x, 0)
        mapController.setPaddingTop(y, 0)
    }

    override fun lockMap() {
        locked = true
    }

    override fun unlockMap() {
        locked = false
    }

    override fun setMapBounds(width: Int, height: Int) {
        mapWidth = width
        mapHeight = height
    }

    override fun refreshOverlay() {
        refreshMap()
    }

    override fun setMapStyle(style: Int) {
        mapStyle = style
    }

    override fun setMapTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    override fun setMapCenter(x: Int, y: Int) {
        centerX = x
        centerY = y
        mapController.setMapCenter(x.toDouble(), y.toDouble(), 0)
    }

    override fun showRouteSummary(guidePointInfo: GuidePointInfo?) {
        Logger.noop()
    }

    override fun showLaneInfo(turnInfo: TurnInfo?, index: Int): Boolean {
        return guideVisible
    }

    override fun showSpotGuide(naviCameraInfo: NaviCameraInfo?, flag: Boolean) {
        Logger.noop()
    }

    override fun zoomIn() {
        // mapLevel is stepped here and then sent, so the two stay in step: from 12, zoomIn sends
        // 13.
        mapLevel += 1
        mapController.setMapLevel(mapLevel, ZOOM_ANIMATION_MS)
    }

    override fun zoomOut() {
        mapLevel -= 1
        mapController.setMapLevel(mapLevel, ZOOM_ANIMATION_MS)
    }

    override fun setMapLayer(layer: Int, enabled: Boolean) {
        // Only the set of layer ids changes; the controller is not told.
        if (enabled) layers.add(layer) else layers.remove(layer)
    }

    override fun addOverlayIcon(mapOverlay: MapOverlay?, mapIcon: MapIcon?) {
        // A null overlay is skipped and the icon argument is not used.
        mapOverlay?.let { mapController.addMapOverlay(it) }
    }

    override fun getCurViewMode(): Int {
        return viewMode
    }

    override fun getCurrentPos(): Point3? {
        return currentPos
    }

    override fun getDpRegRectRouteVertex(): Rect? {
        return null
    }

    override fun getErrCode(): Int {
        return 0
    }

    override fun getMapController(): MapController? {
        return mapController
    }

    override fun getMapMoveProcessStatus(): Int {
        // Derived from panMode: 1 while panning, 0 otherwise.
        return if (panMode) 1 else 0
    }

    override fun getModuleVer(): String? {
        return mapController.dpVersion()
    }

    override fun getVisibility(): Int {
        return visibility
    }

    override fun onClick(x: Double, y: Double) {
        Logger.noop()
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Touches are intercepted only while touch is disabled, that is, after
        // setMapTouchEnabled(false) or setMapDrag(false).
        return !touchEnabled
    }

    override fun onLongClick(x: Double, y: Double) {
        Logger.noop()
    }

    override fun onTab() {
        // Leaves pan mode and returns to guide mode.
        panMode = false
        restoreGuideMode()
    }

    override fun removeAllRouteLine() {
        mapController.removeAllRouteLine()
    }

    override fun setCCTVMapIcon(cctvList: ArrayList<CCTVObj>?) {
        Logger.noop()
    }

    override fun setCarImageGroup(group: Int) {
        mapController.carGroup(group)
    }

    override fun setCarType(type: Char) {
        // The char goes to the controller as its UTF-16 code: 'A' becomes 65.
        mapController.carType(type.code)
    }

    override fun isActive(): Boolean {
        return surfaceReady
    }

    override fun setLocation(lon: Double, lat: Double, direction: Int, mode: Int, speed: Float, accuracy: Float, status: Int, altitude: Double, height: Double) {
        // lon and lat become the map center; direction, speed and the rest are dropped.
        mapController.setMapCenter(lon, lat, 0)
    }

    override fun setCarPosition(x: Double, y: Double, angle: Int, mode: Int, mapId: Int, linkId: Int, vertexIndex: Int, speed: Float, timestamp: Long) {
        mapController.setMapCenter(x, y, 0)
    }

    override fun showIcon(eventType: Int, index: Int, seq: Int) {
        Logger.noop()
    }

    override fun setDestory(destroy: Boolean, flag: Boolean) {
        // Only a true destroy clears markers and routes; unlike resetMap, the camera is left as it
        // is.
        if (destroy) {
            clearPoiMarkers()
            clearRouteLines()
        }
    }

    override fun setEvcStationMapIcon(stations: MutableList<EvcInfo>?) {
        Logger.noop()
    }

    override fun setFontScale(scale: Float) {
        mapController.setFontScale(scale)
    }

    override fun setMapAngle(angle: Int) {
        mapController.setMapAngle(angle)
    }

    override fun setMapDrag(drag: Boolean) {
        touchEnabled = drag
    }

    override fun setMapPadding(padding: Int) {
        // setMapPadding and setMapPaddingDirect both set the bottom padding with duration 0.
        mapController.setPaddingBottom(padding, 0)
    }

    override fun setMapPaddingDirect(padding: Int) {
        mapController.setPaddingBottom(padding, 0)
    }

    override fun setNaviCtrl(naviCtrl: NavigationView?) {
        Logger.noop()
    }

    override fun setNaviStatus(status: AppState?) {
        naviStatus = status
    }

    override fun setRouteLineColor(colors: IntArray?) {
        Logger.noop()
    }

    override fun setRouteTurnIndex(indexes: IntArray?) {
        Logger.noop()
    }

    override fun setRtmMapIcon(roadEvents: ArrayList<RoadEvent>?) {
        Logger.noop()
    }

    override fun setTheme(theme: Int) {
        Logger.noop()
    }

    override fun setVisibility(visibility: Int) {
        this.visibility = visibility
    }

    // The guidance handler's route, icon and view calls: the car map keeps the level and draws
    // nothing else.
    override fun setDPLevel(level: Int, animate: Boolean) {
        // animate picks ZOOM_ANIMATION_MS or an immediate jump. mapLevel follows, so a later
        // zoomIn steps from this level.
        mapLevel = level
        mapController.setMapLevel(level, if (animate) ZOOM_ANIMATION_MS else 0)
    }

    override fun clearCCTVMapIcon() = Logger.noop()

    override fun clearEvcStationIcons() = Logger.noop()

    override fun clearRtmMapIcon() = Logger.noop()

    override fun moveCurrentMMCPos() = Logger.noop()

    override fun refreshRoute() = Logger.noop()

    override fun resetMapState() = Logger.noop()

    override fun setCurRouteLineColor(color: Int, guidedColor: Int) = Logger.noop()

    override fun setEndPoint(x: Int, y: Int, around: Boolean) = Logger.noop()

    override fun setGoalAroundPoint(x: Int, y: Int) = Logger.noop()

    override fun setMapViewMode(mode2D: Int, mode3D: Int) = Logger.noop()

    override fun setOilMapIcon(oilList: List<OilInfo>?, clickable: Boolean) = Logger.noop()

    override fun setRouteReset() = Logger.noop()

    override fun setStartPoint(x: Int, y: Int) = Logger.noop()

    override fun setViaPoint(x: Int, y: Int, index: Int) = Logger.noop()
    companion object {
        private const val DEFAULT_MAP_LEVEL = 12
        private const val ZOOM_ANIMATION_MS = 300
    }
}
