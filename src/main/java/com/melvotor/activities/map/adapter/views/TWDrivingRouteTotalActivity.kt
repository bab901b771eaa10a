/*
 * Shows a whole-route summary screen: a map with the active route line, the car, goal and via pins
 * and optional camera, road-event, fuel or charger pins, next to a bottom sheet that lists either
 * the route's road segments (GENERAL mode) or the group-drive friends (GROUP mode). onCreate runs
 * a fixed chain: it picks the mode, lays out the views for the orientation, starts the idle timer,
 * loads the route and map, draws pins, wires listeners and fills the list. List taps, map rotation
 * and the mode toggles all change the shared fields mode, itemFocused, zoomPoints and groupIcons.
 * hideAllAndRefresh then clears any highlight and refits the map to zoomPoints. A seven-second
 * idle timer closes the screen unless an interaction restarts it, and onDestroy tears down every
 * overlay and registered bitmap.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvotor.activities.route.TWMapUtil
import com.melvotor.activities.route.TWGroupVerifyShareLocationActivity
import com.melvotor.activities.route.TWMapPaddingView
import com.melvotor.adapter.cctv.CctvInfoRequester
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.guide.Guidance
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.guide.RoadType
import com.melvotor.adapter.location.LocationInfo
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.map.AnchorPoints
import com.melvotor.adapter.map.DayNightManager
import com.melvotor.adapter.map.MapAdapter
import com.melvotor.adapter.map.applyHighFps
import com.melvotor.adapter.roadevent.RoadEventCache
import com.melvotor.adapter.roadevent.RoadEventKind
import com.melvotor.adapter.roadevent.RoadEventStatus
import com.melvotor.adapter.roadevent.data.RoadEvent
import com.melvotor.adapter.route.EvcInfo
import com.melvotor.adapter.route.OilInfo
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.search.data.cctv.CCTVObj
import com.melvotor.adapter.search.routearound.oil.OilRouteManager
import com.melvotor.cache.BitmapCache
import com.melvotor.common.component.popup.bottom.DeleteListener
import com.melvotor.core.NaviStatusManager
import com.melvotor.download.DownloadManager
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.GeoCoordinateConverter
import com.melvotor.utils.GeometryUtils
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.formatHour
import com.melvotor.utils.formatMinute
import com.melvotor.utils.UnitUtils
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.FontUtils
import com.pritabex.melvotor.PathUtils
import com.pritabex.melvotor.R
import com.pritabex.melvotor.PrefKeys
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.map.MapController
import com.pritabex.melvotor.map.MapView
import com.pritabex.melvotor.map.datatype.PointD
import com.pritabex.melvotor.map.mapoverlay.MapIcon
import com.pritabex.melvotor.map.mapoverlay.MapOverlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import air.component.ActionDialog
import air.component.ClickCallback
import java.lang.ref.WeakReference
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

class TWDrivingRouteTotalActivity : BaseActivity() {
    /**
     * Stored in cctvMap under the formatted pin coordinates, so that a tapped camera icon can be
     * traced back to the camera object it was drawn for.
     */
    data class RouteTotalCCTVIcon(val cctv: CCTVObj)
    /**
     * Stored in rtmMap under the formatted pin coordinates, together with the normal and selected
     * resource ids the pin was built with.
     */
    data class RouteTotalRtmIcon(val event: RoadEvent, val normalResId: Int, val selectedResId: Int) : MapAdapter.Base()

    /**
     * NONE is kept only when there are no friend route items. Otherwise onCreate picks GROUP or
     * GENERAL from config entry 332, and the four toggle handlers switch the mode and write it
     * back.
     */
    enum class RouteTotalMode { NONE, GROUP, GENERAL }
    private val mapView: MapView by lazy { findViewById(R.id.view_driving_route_total_mapview) }
    private val mapController: MapController by lazy { mapView.getMapController() }
    /**
     * Its constraints are rebuilt for each orientation and sheet state. It gets mapView in
     * initMapSetup and loses it again in onDestroy.
     */
    private val mapPaddingView: TWMapPaddingView by lazy { findViewById(R.id.view_driving_route_main_dp_rect) }
    /**
     * The BottomSheetBehavior of this view drives the list sheet: its state decides the recycler
     * height and which floating buttons show.
     */
    private val bottomSheetView: TWBottomSheetRouteDetail by lazy {
        findViewById(R.id.cl_driving_route_total_bottom_sheet)
    }

    private val bottomSheetTop: ConstraintLayout by lazy {
        findViewById(R.id.cl_bottom_sheet_top)
    }
    private val dragImage: ImageView by lazy {
        findViewById(R.id.v_drag_image)
    }
    /**
     * The sheetAllView, detailRouteSheet, allowSheet and groupRouteSheet buttons are used in
     * portrait. allView, detailRouteView, allowView and groupRouteView do the same jobs in
     * landscape.
     */
    private val sheetAllView: ConstraintLayout by lazy {
        findViewById(R.id.cl_driving_route_sheet_all_view)
    }
    private val sheetAllImage: ImageView by lazy {
        findViewById(R.id.iv_driving_route_sheet_all_view)
    }
    private val detailRouteSheet: ConstraintLayout by lazy {
        findViewById(R.id.cl_driving_route_sheet_detail_route_view)
    }
    private val detailRouteSheetImage: ImageView by lazy {
        findViewById(R.id.iv_driving_route_sheet_detail_route_view)
    }
    private val allowSheet: ConstraintLayout by lazy {
        findViewById(R.id.cl_driving_route_sheet_allow_view)
    }
    private val allowSheetImage: ImageView by lazy {
        findViewById(R.id.iv_driving_route_sheet_allow_view)
    }
    private val groupRouteSheet: ConstraintLayout by lazy {
        findViewById(R.id.cl_driving_route_sheet_group_route_view)
    }
    private val groupRouteSheetImage: ImageView by lazy {
        findViewById(R.id.iv_driving_route_sheet_group_route_view)
    }
    private val bottomSheetRecycler: RecyclerView by lazy {
        findViewById(R.id.rc_bottom_sheet_route_detail)
    }
    private val recyclerScroll: NestedScrollView by lazy {
        findViewById(R.id.ns_recycler_scroll)
    }
    /**
     * While the sheet is dragging or settling, this view is stretched to the sheet's height. In
     * every other state its height is zero.
     */
    private val recyclerVisibleView: View by lazy {
        findViewById(R.id.v_recycler_view_visible)
    }
    private val insetContainer: ConstraintLayout by lazy {
        findViewById(R.id.inset_container)
    }
    private val totalBottomView: ConstraintLayout by lazy {
        findViewById(R.id.cl_driving_route_total_bottom_view)
    }
    private val coordinatorBottomSheet: CoordinatorLayout by lazy {
        findViewById(R.id.cd_driving_route_total_bottom_sheet)
    }
    private val totalBackLayout: ConstraintLayout by lazy {
        findViewById(R.id.cl_driving_route_total_back)
    }
    private val totalBackImage: ImageView by lazy {
        findViewById(R.id.iv_driving_route_total_back)
    }
    /**
     * In landscape, the map padding ends at this guideline and the bottom bar and sheet start from
     * it.
     */
    private val mapConnectGuideline: Guideline by lazy {
        findViewById(R.id.gl_driving_route_total_map_connect)
    }
    private val allView: ConstraintLayout by lazy {
        findViewById(R.id.cl_driving_route_all_view)
    }
    private val allViewImage: ImageView by lazy {
        findViewById(R.id.iv_driving_route_all_view)
    }
    private val detailRouteView: ConstraintLayout by lazy {
        findViewById(R.id.cl_driving_route_detail_route_view)
    }
    private val detailRouteViewImage: ImageView by lazy {
        findViewById(R.id.iv_driving_route_detail_route_view)
    }
    private val allowView: ConstraintLayout by lazy {
        findViewById(R.id.cl_driving_route_allow_view)
    }
    private val allowViewImage: ImageView by lazy {
        findViewById(R.id.iv_driving_route_allow_view)
    }
    private val groupRouteView: ConstraintLayout by lazy {
        findViewById(R.id.cl_driving_route_group_route_view)
    }
    private val groupRouteViewImage: ImageView by lazy {
        findViewById(R.id.iv_driving_route_group_route_view)
    }

    private var routeCore: RouteCore? = null
    /**
     * Holds Guidance road infos with MERGE_ROAD entries removed. Set only when initMapSetup
     * succeeds.
     */
    private var roadInfoList: ArrayList<RoadInfo>? = null
    private var startPoint: RPoint? = null
    private var goalPoint: RPoint? = null
    private var viaPoints: List<RPoint>? = null
    /**
     * Holds the box the map fits to in its "whole route" view. buildZoomPoints replaces it, and
     * zoomToZoomPoints reads it after each hideAllAndRefresh.
     */
    private var zoomPoints: Array<PointD> = emptyArray()
    /**
     * Holds the road list built by the sheet view from the route. It is indexed by the list click
     * handler and by updateSheetListCounts.
     */
    private var guideList: List<RoadInfo>? = null
    /**
     * Six overlays are added to the map in drawRoutes and removed in onDestroy. highlightOverlay
     * holds only the pin for the focused list item and is emptied by hideAllAndRefresh.
     */
    private val highlightOverlay = MapOverlay()
    private val pinOverlay = MapOverlay()
    private val cctvOverlay = MapOverlay()
    private val rtmOverlay = MapOverlay()
    private val oilOverlay = MapOverlay()
    private val groupOverlay = MapOverlay()
    private val routeMarkers = mutableListOf<MapAdapter.RouteMarker>()
    /**
     * These icon lists keep every MapIcon that was created, so onDestroy can remove their
     * resources from the map controller. groupIcons is also used to put the friend pins back after
     * groupOverlay.removeAll.
     */
    private val pinIcons = mutableListOf<MapIcon>()
    private val cctvIcons = mutableListOf<MapIcon>()
    private val rtmIcons = mutableListOf<MapIcon>()
    private val oilIcons = mutableListOf<MapIcon>()
    private val groupIcons = mutableListOf<MapIcon>()
    /**
     * The key is String.format("%f%f", x, y) of the pin position. For example x 1200.0 and y 500.0
     * give "1200.000000500.000000". Two pins at the same position leave only the later object.
     */
    private val cctvMap = HashMap<String, RouteTotalCCTVIcon>()
    private val rtmMap = HashMap<String, RouteTotalRtmIcon>()
    /**
     * Hands out resource ids for the generated price and charger-label bitmaps. incrementAndGet
     * makes the first id 20001.
     */
    private val idGenerator = AtomicInteger(20000)
    private var mode = RouteTotalMode.NONE
    private var currentLocation = LocationInfo()
    /**
     * True only while the sheet is fully expanded. onMapAngleChanged reads it so that the portrait
     * "all" button stays hidden over an expanded sheet.
     */
    private var sheetExpanded = false
    /**
     * True while a list item is selected. When the sheet settles, this flag decides whether the
     * map refits or the "all" button comes back.
     */
    private var itemFocused = false
    private var timerActive = false
    /**
     * True when there are two or more friend route items. Only then is the share-location button
     * shown in GROUP mode.
     */
    private var multiGroup = false
    /**
     * Holds the region-coordinate box of the route still ahead, or null. It must be computed
     * before any buildZoomPoints call, because its corners go into the fit.
     */
    private var routeBounds: Rect? = null
    private var logDrive = false
    private var destroyed = false
    /**
     * Passed to oilOverlay.initSelectMapGroup when the fuel pins are built, and flipped on every
     * fuel pin tap.
     */
    private var selectAllOn = true
    private var adapter = DrivingRouteTotalAdapter()

    // Closes the screen when there has been no interaction for seven seconds.
    private val autoHideTimer = object : CountDownTimer(7000, 1000) {
        // Holds the activity only weakly. If the activity has already been collected, onFinish
        // does nothing.
        val activityRef = WeakReference(this@TWDrivingRouteTotalActivity)
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            activityRef.get()?.timerActive = false
            activityRef.get()?.finish()
        }
    }

    /**
     * Order matters here. mode must be set before updateLayoutForOrientation and initMapSetup,
     * which both read it. initMapSetup must run before drawRoutes and setupList, which use
     * routeCore. The map fit posted by hideAllAndRefresh runs only after onCreate returns, so by
     * then it sees the zoomPoints built in initMapSetup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tw_driving_route_total_layout)
        if (insetContainer.isCompactWidth()) insetContainer.scaleViewTree()

        if (DrivingRC.getInstance().getFriendRouteItems(this).isNotEmpty()) {
            // Config entry 332 holds a mode ordinal, with GROUP as the default. A stored 2 gives
            // GENERAL, and 0 (NONE) or any unknown value falls back to GROUP.
            mode = when (ConfigCache.getInstance().get(332, RouteTotalMode.GROUP.ordinal) as Int) {
                RouteTotalMode.GROUP.ordinal -> RouteTotalMode.GROUP
                RouteTotalMode.GENERAL.ordinal -> RouteTotalMode.GENERAL
                else -> RouteTotalMode.GROUP
            }
        }
        multiGroup = DrivingRC.getInstance().getFriendRouteItems(this).size > 1
        updateLayoutForOrientation(resources.configuration.orientation)
        restartAutoHideTimer()

        // The intent extra is read before anything else can use logDrive. Later it is only passed
        // on to the route menu.
        readLogDriveExtra()
        initMapSetup()
        drawRoutes()
        setupClickListeners()
        setupList()
    }
    private fun readLogDriveExtra() {
        logDrive = intent.getBooleanExtra("logDrive", false)
    }
    private fun setupClickListeners() {
        // A single tap on the map closes the screen. The back button goes through onBackPressed.
        totalBackLayout.setDebouncedClickListenerLambda { onBackPressed() }
        mapView.setMapViewTfingerTtapListener { finish() }
        allView.setDebouncedClickListenerLambda { clearGroupSelection(allView) }
        sheetAllView.setDebouncedClickListenerLambda { clearGroupSelection(sheetAllView) }
        // The tap on the sheet's top bar goes to the empty companion handler, so the bar takes
        // taps without any effect.
        bottomSheetTop.setDebouncedClickListenerLambda { onViewClick(it) }
        // Scrolling the list counts as activity. Each change of scroll state restarts the idle
        // timer.
        bottomSheetRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                restartAutoHideTimer()
            }
        })
        totalBottomView.setDebouncedClickListenerLambda { showRouteMenu() }
        detailRouteSheet.setDebouncedClickListenerLambda { onDetailToggle() }
        allowSheet.setDebouncedClickListenerLambda { openShareLocation() }
        groupRouteSheet.setDebouncedClickListenerLambda { onGroupToggle() }
        detailRouteView.setDebouncedClickListenerLambda { onDetailViewToggle() }
        allowView.setDebouncedClickListenerLambda { openShareLocation() }
        groupRouteView.setDebouncedClickListenerLambda { onGroupViewToggle() }
        mapController.setMapAngleChangeListener { onMapAngleChanged(it) }
        cctvOverlay.setMapIconListener { onCctvIconClick(it) }
        rtmOverlay.setMapIconListener { onRtmIconClick(it) }
        oilOverlay.setMapIconListener { onOilIconClick(it) }
        // The same BottomSheetBehavior instance is used in both listeners below.
        val bs = BottomSheetBehavior.from(bottomSheetView)
        bs.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // isTab is true in landscape. It decides which "all" button comes back while an item
                // is focused.
                val isTab = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                updateSheetStateInner(newState, bottomSheet)
                restartAutoHideTimer()
                when (newState) {
                    // A fully expanded sheet covers the map, so all four floating portrait buttons
                    // are hidden. updateSheetModeVisibility brings the mode buttons back once the
                    // sheet drops again.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        sheetExpanded = true
                        sheetAllView.visibility = View.GONE
                        allowSheet.visibility = View.GONE
                        detailRouteSheet.visibility = View.GONE
                        groupRouteSheet.visibility = View.GONE
                    }
                    BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        sheetExpanded = false
                        // Worked numbers: half expanded leaves 80 dp above the map padding and 460
                        // dp below it, and collapsed leaves 60 dp and 200 dp. In both cases 60 dp
                        // stays on each side, and the bottom edge is tied to the top of
                        // totalBottomView.
                        val half = newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                        val topGap = if (half) 80 else 60
                        val bottomGap = if (half) 460 else 200
                        ConstraintSet().apply {
                            clone(insetContainer)
                            val mp = mapPaddingView
                            clear(mp.id)
                            constrainWidth(mp.id, 0.toPx(mp))
                            constrainHeight(mp.id, 0.toPx(mp))
                            setMargin(mp.id, ConstraintSet.TOP, topGap.toPx(mp))
                            setMargin(mp.id, ConstraintSet.START, 60.toPx(mp))
                            setMargin(mp.id, ConstraintSet.END, 60.toPx(mp))
                            setMargin(mp.id, ConstraintSet.BOTTOM, bottomGap.toPx(mp))
                            connect(mp.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                            connect(mp.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                            connect(mp.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                            connect(mp.id, ConstraintSet.BOTTOM, totalBottomView.id, ConstraintSet.TOP)
                            // With nothing focused, the map refits to the whole route. With a
                            // focused item, the map stays on it and only the "all" button for the
                            // current orientation is shown.
                            if (!itemFocused) {
                                hideAllAndRefresh()
                            } else if (isTab) {
                                allView.visibility = View.VISIBLE
                            } else {
                                sheetAllView.visibility = View.VISIBLE
                            }
                            applyTo(insetContainer)
                        }
                        updateSheetModeVisibility()
                    }
                }
            }
        })
        // Sizes are known only after the first layout. This listener applies the current sheet
        // state's recycler sizing once, then removes itself.
        bottomSheetView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                if (v == null) return
                updateSheetStateInner(bs.state, v)
                v.removeOnLayoutChangeListener(this)
            }
        })
    }
    /**
     * All four of routeCore, the traffic data, the core's road infos and the Guidance road infos
     * must be present. If any is missing, an error dialog opens and routeCore stays null, so
     * drawRoutes draws nothing from it and setupList returns early.
     */
    private fun initMapSetup() {
        val drivingRC = DrivingRC.getInstance()
        val core = drivingRC.routeCore
        val infos = Guidance.getRoadInfos()?.toCollection(ArrayList())
        val eng = RouteCoreUtil2.getDpEngineTraffic(core)
        val list = core?.roadInfos
        if (core == null || eng == null || list == null || infos == null) {
            showRouteErrorDialog()
            return
        }
        routeCore = core
        roadInfoList = infos.filterNot { it.type == RoadType.MERGE_ROAD }.toCollection(ArrayList())
        // Read before computeRouteBounds and buildZoomPoints, which both use currentLocation.
        currentLocation = LocationManager2.getInstance().getCurrentLocation(0)
        routeBounds = computeRouteBounds()
        // Each missing path falls back to an empty string, so map init still gets a non-null
        // argument.
        val sUrl = DownloadManager.getInstance().getDownloadInfo()?.map_info?.smdcUrl ?: ""
        val mapDataPath = PathUtils.getStoragePath(PrefKeys.StoragePathKey.MAPDATA.value) ?: ""
        val darkMode = DayNightManager.getInstance().isDarkAtCurrentPosition()
        mapView.init(mapDataPath, "", sUrl, "", "", "", null, false, false, false)
        with(mapController) {
            setAptPoiCollisionIgnored(false)
            // Theme 0 is applied first and then replaced by theme 3 or 2, depending on whether it
            // is dark at the current position.
            selectTheme(0)
            setCTTWidth(6)
            applyHighFps()
            setFontScale(AppPrefs.getFontScale())
            setMaxViewAngle(0)
            if (darkMode) selectTheme(3) else selectTheme(2)
            mapPaddingView.mapView = mapView
        }
        // GENERAL mode never puts friends into the fit. GROUP and NONE include the friends only
        // when this config flag check is true.
        val km = ConfigFlags.isConfigKey318AndNotEmpty(this)
        zoomPoints = if (mode == RouteTotalMode.GENERAL) buildZoomPoints(false) else buildZoomPoints(km)
    }
    /**
     * Draws route slot 0 with its traffic colors, adds the six overlays, places the car, the goal
     * and via pins, and, when there are no friend items, the info pins. It ends by refitting to
     * zoomPoints.
     */
    private fun drawRoutes() {
        val eng = RouteCoreUtil2.getDpEngineTraffic(routeCore)
        mapController.addRouteLine(0, routeCore?.routeBuffer)
        mapController.setRouteTrafficColor(0, eng)
        mapController.setRouteColorType(0, 2)
        mapController.addMapOverlay(highlightOverlay)
        mapController.addMapOverlay(pinOverlay)
        mapController.addMapOverlay(cctvOverlay)
        mapController.addMapOverlay(rtmOverlay)
        mapController.addMapOverlay(oilOverlay)
        mapController.addMapOverlay(groupOverlay)

        startPoint = routeCore?.start
        goalPoint = routeCore?.goal
        viaPoints = routeCore?.via?.toList()
        // The car image setting is passed to carGroup. carType and the car scale are fixed values.
        val carType = PreferenceManager2.getInstance().getInt("keyMySetCarImage", 0)
        mapController.carType(1)
        mapController.setCarScale(0.7f)
        mapController.carGroup(carType)

        // This position is passed to setCarPos. Its x and y are converted to region coordinates,
        // and its angle is converted to a map angle.
        val loc = LocationManager2.getInstance().getCurrentLocation(2)
        mapController.setDriveRoute(0)
        mapController.setCarPos(
            GeoCoordinateConverter.toRegionX(loc.x.toDouble()),
            GeoCoordinateConverter.toRegionY(loc.y.toDouble()),
            MapAdapter.toMapAngle(loc.angle),
            500,
            loc.mapId.toShort(),
            loc.linkId.toShort(),
            loc.distance.toShort(),
            loc.speed.toInt().toShort(),
            loc.accuracy,
            false,
            0
        )

        // Every pin x in this file is multiplied by 1.2 while y is used as is. The goal and via
        // pins follow the same rule.
        goalPoint?.let { g ->
            TWMapUtil.addMapIcon(mapView, g.regSrchRpX * 1.2, g.regSrchRpY, TWMapUtil.MapIconType.END, pinIcons, pinOverlay)
        }
        // The first four via points get VIA1 to VIA4. A fifth or later via point gets VIA5.
        viaPoints?.forEachIndexed { i, p ->
            val t = when (i) { 0 -> TWMapUtil.MapIconType.VIA1; 1 -> TWMapUtil.MapIconType.VIA2; 2 -> TWMapUtil.MapIconType.VIA3; 3 -> TWMapUtil.MapIconType.VIA4; else -> TWMapUtil.MapIconType.VIA5 }
            TWMapUtil.addMapIcon(mapView, p.regSrchRpX * 1.2, p.regSrchRpY, t, pinIcons, pinOverlay)
        }
        goalPoint?.let { g ->
            val total = RouteCoreUtil2.getRouteDurationMillis(routeCore).toInt()
            val hour = total.formatHour(false, false)
            val minute = total.formatMinute(false)
            if (hour == "0" || minute == "0") {
                hour == "0"
            }
            // Centers the map on the goal. The scaled x is truncated to a whole number first.
            mapController.setMapCenter((g.regSrchRpX * 1.2f).toInt().toDouble(), g.regSrchRpY.toDouble(), 0)
        }

        // Info pins are drawn only when there are no friend route items. Camera pins also need the
        // traffic side-menu setting. Fuel pins and charger pins exclude each other through the
        // keySetMyOil setting.
        if (DrivingRC.getInstance().getFriendRouteItems(this).isEmpty()) {
            if (PreferenceManager2.getInstance().getBoolean("keySideMenuTraffic", false)) addCctvIcons(DrivingRC.getInstance().getCctvList())
            addRtmIcons(DrivingRC.getInstance().getRoadEvents())
            addOilIcons(DrivingRC.getInstance().getOilInfos())
            addEvcIcons(DrivingRC.getInstance().getCurEvcList())
        }
        hideAllAndRefresh()
    }
    /**
     * The adapter is attached before the early returns, so the RecyclerView has one even when the
     * route or guide list is missing.
     */
    private fun setupList() {
        bottomSheetRecycler.adapter = adapter
        recyclerScroll.setNestedScrollingEnabled(false)
        val core = routeCore ?: return
        val ch = ArrayList<RouteTotalItem>()
        guideList = bottomSheetView.buildGuideList(core, roadInfoList)
        val list = guideList ?: return
        // With a single guide entry, last is 0 and the i == 0 branch wins, so that entry becomes a
        // first item.
        val last = list.size - 1
        if (DrivingRC.getInstance().getFriendRouteItems(this).isNotEmpty()) {
            when (mode) {
                RouteTotalMode.GROUP -> {
                    // In GROUP mode, each friend gets both a map pin, placed by its list index,
                    // and a list row.
                    DrivingRC.getInstance().getFriendRouteItems(this).forEachIndexed { i, f -> addFriendPin(f, i); ch.add(RouteTotalItem.RouteTotalGroupDrive(f, false)) }
                }
                RouteTotalMode.GENERAL -> {
                    // The first and last entries become end rows with different resource ids.
                    // Middle entries become road rows unless they are MERGE_ROAD.
                    list.forEachIndexed { i, m2 ->
                        if (i == 0) ch.add(RouteTotalItem.RouteTotalFirstEndItem(2131231396, m2.roadName, false))
                        else if (i == last) ch.add(RouteTotalItem.RouteTotalFirstEndItem(2131231316, m2.roadName, false))
                        else if (m2.type != RoadType.MERGE_ROAD) ch.add(RouteTotalItem.RouteTotalGeneralDrive(m2.roadType, m2.roadNumber, m2.roadName, m2.distance, false))
                    }
                }
                else -> {}
            }
        } else {
            list.forEachIndexed { i, m2 ->
                if (i == 0) ch.add(RouteTotalItem.RouteTotalFirstEndItem(2131231396, m2.roadName, false))
                else if (i == last) ch.add(RouteTotalItem.RouteTotalFirstEndItem(2131231316, m2.roadName, false))
                else if (m2.type != RoadType.MERGE_ROAD) ch.add(RouteTotalItem.RouteTotalGeneralDrive(m2.roadType, m2.roadNumber, m2.roadName, m2.distance, false))
            }
        }
        val activity = this
        // Every click restarts the idle timer and raises the sheet before the item is handled:
        // expanded in landscape, half expanded in portrait. The ALLOW_POPUP early return keeps
        // that sheet change.
        adapter.setOnItemClickCallback { index, item, selected, action ->
            activity.restartAutoHideTimer()
            val bs = BottomSheetBehavior.from(bottomSheetView)
            val isTab = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            bs.state = if (isTab) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
            when (item) {
                is RouteTotalItem.RouteTotalGroupDrive -> {
                    // This shows a toast built from the friend's dpName and does nothing else.
                    if (action == DrivingRouteTotalAdapter.ClickAction.ALLOW_POPUP) {
                        ToastUtil.makeToast(activity, "${item.friend.userInfo.dpName} 님이 아직 위치를 허용하지 않아 위치 정보가 없습니다.").show()
                        return@setOnItemClickCallback
                    }
                    // selected true means the item was selected and false means it was deselected.
                    // Deselecting restores every stored friend pin and the full-route zoom.
                    if (selected) {
                        activity.itemFocused = true
                        when (action) {
                            // Needs a valid friend location. The group pins are replaced by this
                            // friend's single alternate pin, then the map fits the start, the
                            // current position, the friend and the remaining route.
                            DrivingRouteTotalAdapter.ClickAction.ZOOM_TO_FIT_NAME -> {
                                if (!item.friend.hasValidLocation()) return@setOnItemClickCallback
                                if (isTab) activity.allView.visibility = View.VISIBLE else activity.sheetAllView.visibility = View.VISIBLE
                                activity.groupOverlay.removeAll()
                                activity.showFriendRoute(item.friend, index)
                                activity.zoomToRoute(item.friend)
                            }
                            // Leaves the pins as they are and fits a fixed-size square around the
                            // friend, or around the current position if the friend declined.
                            DrivingRouteTotalAdapter.ClickAction.EXPAND_ZOOM_TO_FIT -> {
                                if (isTab) activity.allView.visibility = View.VISIBLE else activity.sheetAllView.visibility = View.VISIBLE
                                activity.zoomToFriend(item.friend)
                            }
                            else -> {}
                        }
                    } else {
                        // Restores every stored friend pin, clears the adapter's friend and item
                        // selection, and refits to the whole route.
                        activity.groupOverlay.removeAll()
                        activity.groupIcons.forEach { activity.groupOverlay.addMapIcon(it) }
                        activity.sheetAllView.visibility = View.GONE
                        activity.allView.visibility = View.GONE
                        activity.adapter.clearSelectedFriend()
                        activity.adapter.clearSelection()
                        activity.itemFocused = false
                        activity.hideAllAndRefresh()
                    }
                }
                is RouteTotalItem.RouteTotalGeneralDrive -> {
                    if (selected) {
                        activity.itemFocused = true
                        if (isTab) activity.allView.visibility = View.VISIBLE else activity.sheetAllView.visibility = View.VISIBLE
                        // list is indexed with the adapter position here.
                        TWMapUtil.drawRoutePin(activity.mapView, activity.highlightOverlay, activity.routeMarkers, list[index])
                    } else {
                        activity.itemFocused = false
                        activity.hideAllAndRefresh()
                    }
                }
                is RouteTotalItem.RouteTotalFirstEndItem -> {
                    if (selected) {
                        activity.itemFocused = true
                        if (isTab) activity.allView.visibility = View.VISIBLE else activity.sheetAllView.visibility = View.VISIBLE
                        // The first row zooms to the current position. The last row zooms to the
                        // goal, or to a default RPoint when the route has no goal. Other indexes
                        // do nothing.
                        when (index) {
                            0 -> {
                                val loc = activity.currentLocation
                                TWMapUtil.zoomPosForRouteDetail(activity.mapView, activity.highlightOverlay, activity.routeMarkers, Point(loc.x, loc.y))
                            }
                            last -> {
                                val g = core.goal ?: RPoint()
                                TWMapUtil.zoomPosForRouteDetail(activity.mapView, activity.highlightOverlay, activity.routeMarkers, Point(g.regSrchRpX, g.regSrchRpY))
                            }
                        }
                    } else {
                        activity.itemFocused = false
                        activity.hideAllAndRefresh()
                    }
                }
            }
        }
        // The list is handed to the adapter only after the click callback is set.
        adapter.updateList(ch)
    }


    /**
     * Returns a copy of the selected charger pin bitmap with the label drawn in white,
     * right-aligned and 14 dp above the bottom edge. A trailing "+" is dropped from the text. The
     * right edge of the text sits at the width minus 40 dp for small pins; otherwise it sits at
     * the width minus 18 dp for labels matched by isAc3 and minus 15 dp for others, plus 1 dp in
     * each case.
     */
    private fun createEvcBitmap(resId: Int, label: String, small: Boolean): Bitmap {
        // On a cache miss, the multi-charger pin image is used instead of resource resId.
        val bmp = BitmapCache.getInstance().getBitmap(resources, resId) ?: BitmapFactory.decodeResource(resources, R.drawable.inv_map_evc_pin_multi_s)
        val result = Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(result)
        val p = Paint()
        p.typeface = FontUtils.getLabelTypeface(this)
        p.isAntiAlias = true
        p.color = ContextCompat.getColor(this, R.color.color_white)
        val isAc3 = label.contains("AC3상")
        val baseline = bmp.height - UnitUtils.dpToPx(14.0f, resources)
        val dw = if (small) bmp.width - UnitUtils.dpToPx(40.0f, resources) else bmp.width - UnitUtils.dpToPx(if (isAc3) 18.0f else 15.0f, resources)
        c.drawBitmap(bmp, 0f, 0f, null)
        val end = dw + UnitUtils.dpToPx(1.0f, resources)
        val fontSize = UnitUtils.dpToPx(18.0f, resources)
        p.textSize = fontSize.toFloat()
        var text = label
        if (text.endsWith("+")) text = text.substring(0, text.length - 1)
        // The text's left x is the end position minus its measured width, so the text ends at end.
        c.drawText(text, (end - p.measureText(text).toInt()).toFloat(), baseline.toFloat(), p)
        return result
    }
    /**
     * Returns a copy of the selected fuel pin bitmap with the price in white, right-aligned and 14
     * dp above the bottom edge. The right edge of the text sits at the width minus 15 dp, or minus
     * 40 dp for small pins, and then minus 2 dp more.
     */
    private fun createGasBitmap(resId: Int, price: Int, small: Boolean): Bitmap {
        val b = BitmapCache.getInstance().getBitmap(resources, resId) ?: BitmapFactory.decodeResource(resources, R.drawable.inv_map_gas_pin_g_02_s)
        val bmp = Bitmap.createBitmap(b.width, b.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        val paint = Paint()
        paint.typeface = FontUtils.getPriceTypeface(this)
        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(this, R.color.color_white)
        val y = b.height - UnitUtils.dpToPx(14.0f, resources)
        val x = if (small) b.width - UnitUtils.dpToPx(40.0f, resources) else b.width - UnitUtils.dpToPx(15.0f, resources)
        val fontSize = UnitUtils.dpToPx(18.0f, resources)
        // Groups thousands, so a price of 1689 is drawn as "1,689".
        val text = DecimalFormat("#,###").format(price)
        c.drawBitmap(b, 0f, 0f, null)
        val px = x - UnitUtils.dpToPx(2.0f, resources)
        paint.textSize = fontSize.toFloat()
        c.drawText(text, (px - paint.measureText(text).toInt()).toFloat(), y.toFloat(), paint)
        return bmp
    }
    /**
     * orientation picks the constraint layout, while isTab is read from the current resources. Both are
     * called from onCreate and onConfigurationChanged. At the end, any selection is cleared and
     * the map returns to the full-route zoom.
     */
    private fun updateLayoutForOrientation(orientation: Int) {
        restartAutoHideTimer()
        val isTab = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val dark = DayNightManager.getInstance().isDarkAtCurrentPosition()
        val bs = BottomSheetBehavior.from(bottomSheetView)
        // The back button's background and icon follow the day or night state at the current
        // position, like every themed button below.
        if (dark) {
            totalBackLayout.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
            totalBackImage.setBackgroundResource(2131231409)
        } else {
            totalBackLayout.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
            totalBackImage.setBackgroundResource(2131231407)
        }
        // GENERAL drops the friend pins. GROUP puts back the stored friend pins and always
        // includes the friends in the fit, whatever the config flag checked in initMapSetup says.
        when (mode) {
            RouteTotalMode.GENERAL -> {
                groupOverlay.removeAll()
                zoomPoints = buildZoomPoints(false)
            }
            RouteTotalMode.GROUP -> {
                groupOverlay.removeAll()
                groupIcons.forEach { groupOverlay.addMapIcon(it) }
                zoomPoints = buildZoomPoints(true)
            }
            else -> {}
        }
        // In landscape the sheet is a fixed side panel, so the drag handle is hidden and the
        // recycler is given height 0 tied to the parent bottom, which fills the space left.
        if (isTab) {
            bottomSheetTop.setBackgroundResource(R.color.airre_color_ffffff)
            dragImage.visibility = View.GONE
            (recyclerScroll.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = 0
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                recyclerScroll.layoutParams = this
            }
            // In GROUP mode the detail button shows and the share button shows only with multiple
            // friends. GENERAL shows only the group button. NONE changes nothing.
            when (mode) {
                RouteTotalMode.GROUP -> {
                    if (multiGroup) allowView.visibility = View.VISIBLE
                    detailRouteView.visibility = View.VISIBLE
                    groupRouteView.visibility = View.GONE
                }
                RouteTotalMode.GENERAL -> {
                    allowView.visibility = View.GONE
                    detailRouteView.visibility = View.GONE
                    groupRouteView.visibility = View.VISIBLE
                }
                else -> {}
            }
            if (dark) {
                allView.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                allViewImage.setBackgroundResource(2131231406)
                detailRouteView.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                detailRouteViewImage.setBackgroundResource(2131231423)
                allowView.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                allowViewImage.setBackgroundResource(2131231433)
                groupRouteView.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                groupRouteViewImage.setImageResource(2131231431)
            } else {
                allView.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                allViewImage.setBackgroundResource(2131231405)
                detailRouteView.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                detailRouteViewImage.setBackgroundResource(2131231422)
                allowView.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                allowViewImage.setBackgroundResource(2131231432)
                groupRouteView.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                groupRouteViewImage.setImageResource(2131231430)
            }
        } else {
            // In portrait the drag handle comes back. sheetExpanded is reset because the sheet is
            // set to half expanded below.
            bottomSheetTop.setBackgroundResource(2131231793)
            dragImage.visibility = View.VISIBLE
            sheetExpanded = false
            when (mode) {
                RouteTotalMode.GROUP -> {
                    if (multiGroup) allowSheet.visibility = View.VISIBLE
                    detailRouteSheet.visibility = View.VISIBLE
                    groupRouteSheet.visibility = View.GONE
                }
                RouteTotalMode.GENERAL -> {
                    allowSheet.visibility = View.GONE
                    detailRouteSheet.visibility = View.GONE
                    groupRouteSheet.visibility = View.VISIBLE
                }
                else -> {}
            }
            if (dark) {
                sheetAllView.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                sheetAllImage.setBackgroundResource(2131231406)
                detailRouteSheet.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                detailRouteSheetImage.setBackgroundResource(2131231423)
                allowSheet.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                allowSheetImage.setBackgroundResource(2131231433)
                groupRouteSheet.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_night)
                groupRouteSheetImage.setImageResource(2131231431)
            } else {
                sheetAllView.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                sheetAllImage.setBackgroundResource(2131231405)
                detailRouteSheet.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                detailRouteSheetImage.setBackgroundResource(2131231422)
                allowSheet.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                allowSheetImage.setBackgroundResource(2131231432)
                groupRouteSheet.setBackgroundResource(R.drawable.airre_selector_mapbtn_bg_day)
                groupRouteSheetImage.setImageResource(2131231430)
            }
        }
        // Landscape locks the sheet open with no offset. Portrait lets it be dragged, opens it
        // half expanded and stops full expansion 200 px below the top.
        bs.isDraggable = !isTab
        bs.state = if (isTab) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
        bs.expandedOffset = if (isTab) 0 else 200
        // The 80 dp top and 460 dp bottom padding match the half-expanded values in the sheet
        // callback. The bottom bar is 60 dp tall at the bottom, and the sheet fills the space
        // above it.
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                ConstraintSet().apply {
                    clone(insetContainer)
                    val mp = mapPaddingView
                    clear(mp.id)
                    constrainWidth(mp.id, 0.toPx(mp))
                    constrainHeight(mp.id, 0.toPx(mp))
                    setMargin(mp.id, ConstraintSet.TOP, 80.toPx(mp))
                    setMargin(mp.id, ConstraintSet.START, 60.toPx(mp))
                    setMargin(mp.id, ConstraintSet.END, 60.toPx(mp))
                    setMargin(mp.id, ConstraintSet.BOTTOM, 460.toPx(mp))
                    connect(mp.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(mp.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    connect(mp.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(mp.id, ConstraintSet.BOTTOM, totalBottomView.id, ConstraintSet.TOP)
                    val bottom = totalBottomView
                    clear(bottom.id)
                    constrainWidth(bottom.id, 0.toPx(bottom))
                    constrainHeight(bottom.id, 60.toPx(bottom))
                    connect(bottom.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(bottom.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    connect(bottom.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    val sheet = coordinatorBottomSheet
                    constrainWidth(sheet.id, 0.toPx(sheet))
                    constrainHeight(sheet.id, 0.toPx(sheet))
                    connect(sheet.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(sheet.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    connect(sheet.id, ConstraintSet.BOTTOM, totalBottomView.id, ConstraintSet.TOP)
                    connect(sheet.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    applyTo(insetContainer)
                }
                // The top bar and the collapsed peek height are both 110 dp, so a collapsed sheet
                // shows just the top bar.
                val topParams = bottomSheetTop.layoutParams
                topParams.height = 110.toPx(bottomSheetTop)
                bottomSheetTop.layoutParams = topParams
                bs.peekHeight = 110.toPx(coordinatorBottomSheet)
            }
            // The map padding sits left of the guideline with a 100 dp margin on every side. The
            // bottom bar and the sheet fill the space right of the guideline.
            Configuration.ORIENTATION_LANDSCAPE -> ConstraintSet().apply {
                clone(insetContainer)
                val mp = mapPaddingView
                clear(mp.id)
                constrainWidth(mp.id, 0.toPx(mp))
                constrainHeight(mp.id, 0.toPx(mp))
                setMargin(mp.id, ConstraintSet.TOP, 100.toPx(mp))
                setMargin(mp.id, ConstraintSet.START, 100.toPx(mp))
                setMargin(mp.id, ConstraintSet.END, 100.toPx(mp))
                setMargin(mp.id, ConstraintSet.BOTTOM, 100.toPx(mp))
                connect(mp.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(mp.id, ConstraintSet.END, mapConnectGuideline.id, ConstraintSet.END)
                connect(mp.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                connect(mp.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                val bottom = totalBottomView
                clear(bottom.id)
                constrainWidth(bottom.id, 0.toPx(bottom))
                constrainHeight(bottom.id, 60.toPx(bottom))
                connect(bottom.id, ConstraintSet.START, mapConnectGuideline.id, ConstraintSet.END)
                connect(bottom.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(bottom.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                val sheet = coordinatorBottomSheet
                clear(sheet.id)
                constrainWidth(sheet.id, 0.toPx(sheet))
                constrainHeight(sheet.id, 0.toPx(sheet))
                connect(sheet.id, ConstraintSet.START, mapConnectGuideline.id, ConstraintSet.END)
                connect(sheet.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(sheet.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(sheet.id, ConstraintSet.BOTTOM, totalBottomView.id, ConstraintSet.TOP)
                applyTo(insetContainer)
            }
        }
        // Any selection is dropped after a layout change, and the map refits to the whole route.
        adapter.clearSelectedFriend()
        adapter.clearSelection()
        itemFocused = false
        hideAllAndRefresh()
    }
    /**
     * Skips friends who declined or have no valid location. Callers pass the zero-based list
     * index, so index 0 and any index above 9 share the else resource, while 1 to 9 each get their
     * own.
     */
    private fun addFriendPin(friend: TWFriend, order: Int) {
        if (friend.rcFriend.isDeclined() || !friend.hasValidLocation()) return
        val icon = when (order) {
            1 -> 2131231466
            2 -> 2131231469
            3 -> 2131231472
            4 -> 2131231475
            5 -> 2131231478
            6 -> 2131231481
            7 -> 2131231484
            8 -> 2131231487
            9 -> 2131231490
            else -> 2131231463
        }
        val x = 1.2 * friend.rcFriend.x
        val y = friend.rcFriend.y.toDouble()
        val bmp = BitmapCache.getInstance().getBitmap(resources, icon)
        // The bitmap is registered with the controller only when an anchor is found, but the
        // MapIcon is added either way.
        val anchor = AnchorPoints.anchorPoint(bmp, 2)
        if (anchor != null) mapController.addResource(icon, bmp, anchor.x, anchor.y)
        val m = MapIcon(x, y, icon, -1, -1, 1, 20, true, 0)
        // Kept in groupIcons so the pin can be re-added after groupOverlay.removeAll.
        groupIcons.add(m)
        groupOverlay.addMapIcon(m)
    }
    /**
     * Replaces all group pins with one pin for this friend, using the alternate resource set. The
     * pin is not stored in groupIcons, so the next restore from groupIcons removes it.
     */
    private fun showFriendRoute(friend: TWFriend, order: Int) {
        groupOverlay.removeAll()
        if (friend.rcFriend.isDeclined() || !friend.hasValidLocation()) return
        val icon = when (order) {
            1 -> 2131231467
            2 -> 2131231470
            3 -> 2131231473
            4 -> 2131231476
            5 -> 2131231479
            6 -> 2131231482
            7 -> 2131231485
            8 -> 2131231488
            9 -> 2131231491
            else -> 2131231464
        }
        val x = 1.2 * friend.rcFriend.x
        val y = friend.rcFriend.y.toDouble()
        val bmp = BitmapCache.getInstance().getBitmap(resources, icon)
        val anchor = AnchorPoints.anchorPoint(bmp, 2)
        if (anchor != null) mapController.addResource(icon, bmp, anchor.x, anchor.y)
        val m = MapIcon(x, y, icon, -1, -1, 1, 20, true, 0)
        groupOverlay.addMapIcon(m)
    }
    /**
     * Builds the fit from the route's start point, the current position, the friend unless
     * declined, and the corners of routeBounds. When boundingBox returns null, the map does not
     * move.
     */
    private fun zoomToRoute(friend: TWFriend) {
        val myPt = DrivingRC.getInstance().getStartPoint()
        val points = ArrayList<Point>()
        myPt?.let { points.add(Point((it.regSrchRpX * 1.2).toInt(), it.regSrchRpY)) }
        val loc = currentLocation
        points.add(Point((loc.x * 1.2).toInt(), loc.y))
        if (!friend.rcFriend.isDeclined()) points.add(Point((friend.rcFriend.x * 1.2).toInt(), friend.rcFriend.y.toInt()))
        routeBounds?.let { points.add(Point(it.left, it.top)); points.add(Point(it.right, it.bottom)) }
        val box = GeometryUtils.boundingBox(points)
        box?.let { mapController.zoomToFit(it, 1000) }
    }
    /**
     * Each camera gets a pin that uses the same resource for both normal and press states. A null
     * list adds nothing.
     */
    private fun addCctvIcons(list: ArrayList<CCTVObj>?) {
        list?.forEach { c ->
            val x = c.x * 1.2
            val y = c.y.toDouble()
            val bmp = BitmapCache.getInstance().getBitmap(resources, R.drawable.inv_map_cctv_pin_r)
            val anchor = AnchorPoints.anchorPoint(bmp, 2)
            if (anchor != null) mapController.addResource(R.drawable.inv_map_cctv_pin_r, bmp, anchor.x, anchor.y)
            val m = MapIcon(x, y, R.drawable.inv_map_cctv_pin_r, R.drawable.inv_map_cctv_pin_r, -1, 6, 20, true, 0)
            cctvIcons.add(m)
            cctvOverlay.addMapIcon(m)
            // This key must match the one onCctvIconClick builds from the icon's mX and mY, so the
            // stored x and y have to stay the values given to MapIcon.
            cctvMap[String.format("%f%f", x, y)] = RouteTotalCCTVIcon(c)
        }
    }
    /**
     * Events whose position is null or does not parse as a number are skipped with no pin and no
     * map entry.
     */
    private fun addRtmIcons(list: ArrayList<RoadEvent>?) {
        list?.forEach { r ->
            val x: Double
            val y: Double
            try {
                x = r.posX!!.toDouble() * 1.2f
                y = r.posY!!.toDouble()
            } catch (e: NumberFormatException) {
                return@forEach
            } catch (e: NullPointerException) {
                return@forEach
            }
            val bmp = BitmapCache.getInstance().getBitmap(resources, 2131233015)
            val anchor = AnchorPoints.anchorPoint(bmp, 2)
            if (anchor != null) mapController.addResource(2131233015, bmp, anchor.x, anchor.y)
            val m = MapIcon(x, y, 2131233015, 2131233016, -1, 1, 20, true, 0)
            rtmIcons.add(m)
            rtmOverlay.addMapIcon(m)
            // The key uses the same float format as the camera pins, and onRtmIconClick looks it
            // up from the tapped icon's coordinates.
            rtmMap[String.format("%f%f", x, y)] = RouteTotalRtmIcon(r, 2131233015, 2131233016)
        }
    }
    /**
     * A keySetMyOil value of 4 means charger mode, so fuel pins are skipped. Values 0 to 3 choose
     * which fuel's stock count and price to read, and any other value skips every station.
     */
    private fun addOilIcons(list: List<OilInfo>?) {
        val oilFilter = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
        if (oilFilter == 4) return
        list?.forEach { o ->
            val d = o.oildata ?: return@forEach
            val inStock: Boolean
            val price: Int
            when (oilFilter) {
                0 -> { inStock = d.gleast > 0; price = d.gprice }
                1 -> { inStock = d.hgleast > 0; price = d.hgprice }
                2 -> { inStock = d.dleast > 0; price = d.dprice }
                3 -> { inStock = d.lleast > 0; price = d.lprice }
                else -> { return@forEach }
            }
            val x = o.dpx * 1.2
            val y = o.dpy.toDouble()
            val normalRes = OilRouteManager.getInstance().getOilPinIcon(o.catecode, false, inStock, false)
            val bmp = BitmapCache.getInstance().getBitmap(resources, normalRes)
            val anchor = AnchorPoints.anchorPoint(bmp, 2)
            if (anchor != null) mapController.addResource(normalRes, bmp, anchor.x, anchor.y)
            // A price above zero gets its own text bitmap under a fresh id, anchored at the bottom
            // center of the normal pin. A price of zero leaves textId at -1.
            var textId = -1
            if (price > 0) {
                textId = idGenerator.incrementAndGet()
                val selRes = OilRouteManager.getInstance().getOilPinIcon(o.catecode, true, inStock, false)
                val bbmp = BitmapCache.getInstance().getBitmap(resources, normalRes) ?: BitmapFactory.decodeResource(resources, normalRes)
                val point = Point()
                if (bbmp != null) {
                    point.x = bbmp.width / 2
                    point.y = bbmp.height
                }
                val textBmp = createGasBitmap(selRes, price, false)
                mapController.addResource(textId, textBmp, point.x, point.y)
            }
            // Passes 6 when the fuel is in stock and 9 when it is not.
            val m = MapIcon(x, y, normalRes, normalRes, textId, if (inStock) 6 else 9, 20, true, 1)
            oilIcons.add(m)
            oilOverlay.addMapIcon(m)
        }
        // Selection state for the whole overlay is set from selectAllOn once all pins are added.
        oilOverlay.initSelectMapGroup(selectAllOn)
    }
    /**
     * Runs only in charger mode (keySetMyOil 4). Stations are skipped when their summary is not
     * flagged as charging or their type label is null or empty. Every station that is drawn gets a
     * label bitmap under a fresh id.
     */
    private fun addEvcIcons(list: List<EvcInfo>?) {
        val oilFilter = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)
        if (oilFilter != 4) return
        list?.forEach { e ->
            val st = e.evcstation ?: return@forEach
            if (st.summary?.isCharge != true) return@forEach
            val txt = OilRouteManager.getInstance().buildEvcTypeLabel(st.summarySimple) ?: return@forEach
            if (TextUtils.isEmpty(txt)) return@forEach
            val x = (e.dpx * 1.2f).toDouble()
            val y = e.dpy.toDouble()
            val normalRes = OilRouteManager.getInstance().getEvcPinIcon(st.summarySimple, false)
            val bmp = BitmapCache.getInstance().getBitmap(resources, normalRes)
            val anchor = AnchorPoints.anchorPoint(bmp, 2)
            if (anchor != null) mapController.addResource(normalRes, bmp, anchor.x, anchor.y)
            val textId = idGenerator.incrementAndGet()
            val selRes = OilRouteManager.getInstance().getEvcPinIcon(st.summarySimple, true)
            val bbmp = BitmapCache.getInstance().getBitmap(resources, normalRes) ?: BitmapFactory.decodeResource(resources, normalRes)
            val w = bbmp.width
            val h = bbmp.height
            val point = Point()
            point.x = w / 2
            point.y = h
            val textBmp = createEvcBitmap(selRes, txt, false)
            mapController.addResource(textId, textBmp, point.x, point.y)
            val m = MapIcon(x, y, normalRes, normalRes, textId, 9, 20, true, 1)
            oilIcons.add(m)
            oilOverlay.addMapIcon(m)
        }
        oilOverlay.initSelectMapGroup(true)
    }
    /**
     * Clears any focus, restores the friend pins only in GROUP mode, hides the pressed "all"
     * button and refits to the whole route.
     */
    private fun clearGroupSelection(button: View) {
        restartAutoHideTimer()
        groupOverlay.removeAll()
        if (mode == RouteTotalMode.GROUP) {
            groupIcons.forEach { groupOverlay.addMapIcon(it) }
        }
        button.visibility = View.GONE
        adapter.clearSelectedFriend()
        adapter.clearSelection()
        itemFocused = false
        hideAllAndRefresh()
    }
    /**
     * The fit is posted rather than run now, so it uses the zoomPoints in place once the current
     * work on the main thread has finished.
     */
    private fun hideAllAndRefresh() {
        allView.visibility = View.GONE
        sheetAllView.visibility = View.GONE
        highlightOverlay.removeAll()
        mapView.postDelayed({ zoomToZoomPoints() }, 0L)
    }
    private fun zoomToZoomPoints() {
        mapController.zoomToFit(zoomPoints, 1000)
    }
    /**
     * Public so that code outside can keep the screen open. Both branches leave timerActive true
     * and the timer counting from seven seconds again, cancelling the running count first when
     * there is one.
     */
    fun restartAutoHideTimer() {
        if (timerActive) {
            timerActive = true
            autoHideTimer.cancel()
            autoHideTimer.start()
        } else {
            timerActive = true
            autoHideTimer.start()
        }
    }
    /**
     * Used while another screen or menu is in front. The matching close or result handler restarts
     * the timer.
     */
    private fun stopAutoHideTimer() {
        timerActive = false
        autoHideTimer.cancel()
    }
    /**
     * The menu gets the light flag as the opposite of dark. Its close action finishes this screen,
     * and its other callback restarts the idle timer.
     */
    private fun showRouteMenu() {
        val dark = DayNightManager.getInstance().isDarkAtCurrentPosition()
        val onClose = DeleteListener { finish() }
        stopAutoHideTimer()
        RouteCoreUtil2.showRouteBottomSheet(this, !dark, logDrive, onClose) { restartAutoHideTimer() }
    }
    /**
     * Request code 149 is matched in onActivityResult, which only restarts the idle timer.
     */
    private fun openShareLocation() {
        stopAutoHideTimer()
        val intent = Intent(this, TWGroupVerifyShareLocationActivity::class.java)
        intent.putExtra("firstshow", false)
        startActivityForResult(intent, 149)
    }
    /**
     * Saves GENERAL to config entry 332 so the next onCreate starts in this mode. It then swaps
     * the portrait buttons and rebuilds the road list.
     */
    private fun onDetailToggle() {
        restartAutoHideTimer()
        groupOverlay.removeAll()
        ConfigCache.getInstance().put(332, RouteTotalMode.GENERAL.ordinal)
        mode = RouteTotalMode.GENERAL
        zoomPoints = buildZoomPoints(false)
        detailRouteSheet.visibility = View.GONE
        allowSheet.visibility = View.GONE
        groupRouteSheet.visibility = View.VISIBLE
        updateSheetListCounts()
    }
    /**
     * Friend pins are created the first time, while groupIcons is empty. After that the stored
     * pins are re-added.
     */
    private fun onGroupToggle() {
        restartAutoHideTimer()
        ConfigCache.getInstance().put(332, RouteTotalMode.GROUP.ordinal)
        mode = RouteTotalMode.GROUP
        zoomPoints = buildZoomPoints(true)
        if (groupIcons.isEmpty()) {
            DrivingRC.getInstance().getFriendRouteItems(this).forEachIndexed { i, f -> addFriendPin(f, i) }
        } else {
            groupIcons.forEach { groupOverlay.addMapIcon(it) }
        }
        groupRouteSheet.visibility = View.GONE
        if (multiGroup) allowSheet.visibility = View.VISIBLE
        detailRouteSheet.visibility = View.VISIBLE
        refreshFriendList()
    }
    /**
     * Does the same as onDetailToggle, but updates the landscape buttons.
     */
    private fun onDetailViewToggle() {
        restartAutoHideTimer()
        groupOverlay.removeAll()
        ConfigCache.getInstance().put(332, RouteTotalMode.GENERAL.ordinal)
        mode = RouteTotalMode.GENERAL
        zoomPoints = buildZoomPoints(false)
        detailRouteView.visibility = View.GONE
        allowView.visibility = View.GONE
        groupRouteView.visibility = View.VISIBLE
        updateSheetListCounts()
    }
    /**
     * Does the same as onGroupToggle, but updates the landscape buttons.
     */
    private fun onGroupViewToggle() {
        restartAutoHideTimer()
        ConfigCache.getInstance().put(332, RouteTotalMode.GROUP.ordinal)
        mode = RouteTotalMode.GROUP
        zoomPoints = buildZoomPoints(true)
        if (groupIcons.isEmpty()) {
            DrivingRC.getInstance().getFriendRouteItems(this).forEachIndexed { i, f -> addFriendPin(f, i) }
        } else {
            groupIcons.forEach { groupOverlay.addMapIcon(it) }
        }
        groupRouteView.visibility = View.GONE
        if (multiGroup) allowView.visibility = View.VISIBLE
        detailRouteView.visibility = View.VISIBLE
        refreshFriendList()
    }
    /**
     * Any rotation moves the map away from the fitted view, so the "all" button is offered to
     * return. In portrait it is hidden while the sheet is fully expanded.
     */
    private fun onMapAngleChanged(angle: Float) {
        val isTab = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        restartAutoHideTimer()
        if (isTab) {
            sheetAllView.visibility = View.GONE
            allView.visibility = View.VISIBLE
        } else {
            if (!sheetExpanded) sheetAllView.visibility = View.VISIBLE
            allView.visibility = View.GONE
        }
    }
    /**
     * Toggles selection for the whole fuel overlay and flips selectAllOn, which is only read when
     * fuel pins are built again.
     */
    private fun onOilIconClick(it: MapIcon) {
        restartAutoHideTimer()
        oilOverlay.allSelectMapGroup()
        selectAllOn = !selectAllOn
    }
    /**
     * Looks up the camera by the same coordinate key used when the pin was added. Taps on unknown
     * keys are ignored. The request carries the camera name, a one-id list and the current
     * navigation status.
     */
    private fun onCctvIconClick(it: MapIcon) {
        val key = String.format("%f%f", it.mX, it.mY)
        val obj = cctvMap[key] ?: return
        val status = NaviStatusManager.getInstance().getCurrentStatus()
        val ids = ArrayList<String>()
        ids.add(obj.cctv.id.toString())
        CctvInfoRequester.getInstance().requestCctvList(obj.cctv.name, ids, CctvResultCallback(this, status))
    }
    /**
     * The idle timer stops first. The message comes from the event's comment, and otherwise from
     * the cache when its status is EXIST. If it is still empty, the event is fetched with a
     * callback. If not, the timer restarts and a toast shows the message on the main thread.
     */
    private fun onRtmIconClick(it: MapIcon) {
        stopAutoHideTimer()
        val key = String.format("%f%f", it.mX, it.mY)
        val obj = rtmMap[key] ?: return
        val id = obj.event.id
        var content: String? = obj.event.comment
        if (TextUtils.isEmpty(content)) {
            val pair = RoadEventCache.lookupStatus(id!!)
            if (pair.first == RoadEventStatus.EXIST) content = pair.second
        }
        if (TextUtils.isEmpty(content)) {
            RoadEventCache.fetchRoadEventWithCallback(id!!, RoadEventKind.RTM, RoadEventCallback(obj, this))
        } else {
            restartAutoHideTimer()
            CoroutineScope(Dispatchers.Main).launch {
                ToastUtil.makeToast(this@TWDrivingRouteTotalActivity, content!!).show()
            }
        }
    }
    /**
     * Worked numbers for the recycler height: a portrait sheet of 2000 px with an expanded offset
     * of 200 and a peek height of 330 gives 1470 when expanded. With a half-expanded ratio of 0.5
     * it gives 0.5 × 2000 − 330 = 670. Landscape expanded and all other states use 0, tied to the
     * parent bottom so the view fills the space left.
     */
    private fun updateSheetStateInner(newState: Int, bottomSheet: View) {
        val bs = BottomSheetBehavior.from(bottomSheetView)
        val params = recyclerScroll.layoutParams as ConstraintLayout.LayoutParams
        val isTab = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        params.height = when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> if (!isTab) bottomSheet.height - bs.expandedOffset - bs.peekHeight else 0
            BottomSheetBehavior.STATE_HALF_EXPANDED -> (bs.halfExpandedRatio * bottomSheet.height.toFloat() - bs.peekHeight).toInt()
            else -> 0
        }
        params.bottomToBottom = when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> if (isTab) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
            BottomSheetBehavior.STATE_HALF_EXPANDED -> ConstraintLayout.LayoutParams.UNSET
            else -> ConstraintLayout.LayoutParams.PARENT_ID
        }
        recyclerScroll.layoutParams = params
        val visibleParams = recyclerVisibleView.layoutParams
        visibleParams.height = if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_SETTLING) bottomSheet.height else 0
        recyclerVisibleView.layoutParams = visibleParams
    }
    /**
     * Restores the portrait mode buttons after the sheet leaves the expanded state.
     */
    private fun updateSheetModeVisibility() {
        when (mode) {
            RouteTotalMode.GROUP -> {
                if (multiGroup) allowSheet.visibility = View.VISIBLE
                detailRouteSheet.visibility = View.VISIBLE
                groupRouteSheet.visibility = View.GONE
            }
            RouteTotalMode.GENERAL -> {
                allowSheet.visibility = View.GONE
                detailRouteSheet.visibility = View.GONE
                groupRouteSheet.visibility = View.VISIBLE
            }
            else -> {}
        }
    }
    /**
     * Confirming the dialog closes the screen.
     */
    private fun showRouteErrorDialog() {
        ActionDialog(this).setContents("경로가 올바르지 않습니다.").setConfirmListener(object : ClickCallback {
            override fun onClick(view: View) { finish() }
        }).show()
    }
    /**
     * Collects the current position, the routeBounds corners and, when km is true, each friend
     * with a valid location. If boundingBox returns null, the extent of the route core is used, or
     * of an empty RouteCore when there is no route. The result is also stored in zoomPoints.
     */
    private fun buildZoomPoints(km: Boolean): Array<PointD> {
        val core = routeCore ?: RouteCore()
        val points = ArrayList<Point>()
        val loc = currentLocation
        points.add(Point((loc.x * 1.2).toInt(), loc.y))
        routeBounds?.let { points.add(Point(it.left, it.top)); points.add(Point(it.right, it.bottom)) }
        if (km) {
            DrivingRC.getInstance().getFriendRouteItems(this).forEach { f ->
                if (f.hasValidLocation()) points.add(Point((f.rcFriend.x * 1.2).toInt(), f.rcFriend.y.toInt()))
            }
        }
        val box = GeometryUtils.boundingBox(points) ?: TWMapUtil.getExtent(emptyArray(), mutableListOf(core))
        zoomPoints = box
        return box
    }

    /**
     * Worked numbers: with 10 vertex entries and a current link index of 3, entries 4 to 9 are
     * boxed. An index of 9 returns null, and a negative index boxes from entry 0. The box is
     * converted to region coordinates.
     */
    private fun computeRouteBounds(): Rect? {
        val currentLoc = LocationManager2.getInstance().getCurrentPoint()
        val option = ConfigCache.getInstance().get(106, -1) as Int
        val currentIdx = DrivingRC.getInstance().findLinkIndex(currentLoc.mapId, currentLoc.linkId, currentLoc.direction.toShort(), option)
        val allWp = DrivingRC.getInstance().getVertexInfos() ?: return null
        if (allWp.isEmpty() || currentIdx + 1 >= allWp.size) return null
        val wp = if (currentIdx < 0) 0 else currentIdx + 1
        val bbox = Rect()
        for (i in wp until allWp.size) {
            for (pt in allWp[i].points) {
                // A rect that is still all zero counts as unseeded, so the first point sets it.
                // Each later point widens it through union.
                if (bbox.left == 0 && bbox.top == 0 && bbox.right == 0 && bbox.bottom == 0) {
                    bbox.set(pt.x, pt.y, pt.x, pt.y)
                    continue
                }
                bbox.union(pt.x, pt.y)
            }
        }
        if (bbox == Rect()) return null
        val regionLeft = GeoCoordinateConverter.toRegionX(bbox.left.toDouble()).toInt()
        val regionTop = GeoCoordinateConverter.toRegionY(bbox.top.toDouble()).toInt()
        val regionRight = GeoCoordinateConverter.toRegionX(bbox.right.toDouble()).toInt()
        val regionBottom = GeoCoordinateConverter.toRegionY(bbox.bottom.toDouble()).toInt()
        return Rect(regionLeft, regionTop, regionRight, regionBottom)
    }

    /**
     * Rebuilds the road rows with the same first, last and MERGE_ROAD rule as setupList. It then
     * drops friend pins and any selection and refits.
     */
    private fun updateSheetListCounts() {
        val list = guideList ?: return
        val size = list.size - 1
        val acc = ArrayList<RouteTotalItem>()
        list.forEachIndexed { i, it ->
            if (i == 0) { acc.add(RouteTotalItem.RouteTotalFirstEndItem(2131231396, it.roadName, false)) }
            else if (i == size) { acc.add(RouteTotalItem.RouteTotalFirstEndItem(2131231316, it.roadName, false)) }
            else if (it.type != RoadType.MERGE_ROAD) { acc.add(RouteTotalItem.RouteTotalGeneralDrive(it.roadType, it.roadNumber, it.roadName, it.distance, false)) }
        }
        groupOverlay.removeAll()
        itemFocused = false
        adapter.clearSelectedFriend()
        adapter.clearSelection()
        adapter.updateList(acc)
        hideAllAndRefresh()
    }
    /**
     * Lists one row per friend with nothing selected, or none when there are no friends. It does
     * not add or remove any pins.
     */
    private fun refreshFriendList() {
        val empty = DrivingRC.getInstance().getFriendRouteItems(this).isEmpty()
        val list = ArrayList<RouteTotalItem>()
        if (!empty) {
            DrivingRC.getInstance().getFriendRouteItems(this).forEach { f -> list.add(RouteTotalItem.RouteTotalGroupDrive(f, false)) }
        }
        itemFocused = false
        adapter.clearSelectedFriend()
        adapter.clearSelection()
        adapter.updateList(list)
        hideAllAndRefresh()
    }
    /**
     * Fits a 400-unit square around the friend, or around the current position if the friend
     * declined. For example, a center of (1000, 500) gives corners (800, 300) and (1200, 700).
     */
    private fun zoomToFriend(friend: TWFriend) {
        val center = if (friend.rcFriend.isDeclined()) {
            val loc = currentLocation
            Point((loc.x * 1.2).toInt(), loc.y)
        } else {
            Point((friend.rcFriend.x * 1.2).toInt(), friend.rcFriend.y.toInt())
        }
        val points = ArrayList<Point>()
        points.add(Point(center.x - 200, center.y - 200))
        points.add(Point(center.x + 200, center.y + 200))
        val box = GeometryUtils.boundingBox(points)
        mapController.zoomToFit(box, 1000)
    }
    /**
     * For request 135, result 201 closes the screen and 202 restarts the idle timer. For request
     * 102, result 207 is passed up unchanged before closing. Request 149 restarts the timer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            135 -> {
                when (resultCode) {
                    201 -> finish()
                    202 -> restartAutoHideTimer()
                }
            }
            102 -> {
                if (resultCode == 207) { setResult(resultCode, data); finish() }
            }
            149 -> { restartAutoHideTimer() }
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Builds the layout again for the new orientation, which also drops any selection and
        // refits the map.
        updateLayoutForOrientation(newConfig.orientation)
    }
    /**
     * The destroyed flag keeps the teardown from running twice. The normal, press and select
     * resources of every stored icon are removed, then the route lines and the overlays. The map
     * view itself is destroyed last, right before super.onDestroy.
     */
    override fun onDestroy() {
        if (destroyed) return
        destroyed = true
        pinOverlay.removeAll()
        highlightOverlay.removeAll()
        cctvOverlay.removeAll()
        rtmOverlay.removeAll()
        oilOverlay.removeAll()
        groupOverlay.removeAll()
        routeMarkers.forEach { mapController.removeResource(it.icon.mNormalRes); mapController.removeResource(it.icon.mPressRes); mapController.removeResource(it.icon.mSelectRes) }
        pinIcons.forEach { mapController.removeResource(it.mNormalRes); mapController.removeResource(it.mPressRes); mapController.removeResource(it.mSelectRes) }
        cctvIcons.forEach { mapController.removeResource(it.mNormalRes); mapController.removeResource(it.mPressRes); mapController.removeResource(it.mSelectRes) }
        rtmIcons.forEach { mapController.removeResource(it.mNormalRes); mapController.removeResource(it.mPressRes); mapController.removeResource(it.mSelectRes) }
        oilIcons.forEach { mapController.removeResource(it.mNormalRes); mapController.removeResource(it.mPressRes); mapController.removeResource(it.mSelectRes) }
        groupIcons.forEach { mapController.removeResource(it.mNormalRes); mapController.removeResource(it.mPressRes); mapController.removeResource(it.mSelectRes) }
        mapController.removeAllRouteLine()
        mapController.removeMapOverlay(pinOverlay)
        mapController.removeMapOverlay(highlightOverlay)
        mapController.removeMapOverlay(cctvOverlay)
        mapController.removeMapOverlay(rtmOverlay)
        mapController.removeMapOverlay(oilOverlay)
        mapController.removeMapOverlay(groupOverlay)
        mapPaddingView.mapView = null
        totalBackLayout.setOnClickListener(null)
        cctvMap.clear()
        rtmMap.clear()
        mapController.setMapAngleChangeListener(null)
        mapView.setMapViewClickListener(null)
        mapView.setDestory(true, false)
        super.onDestroy()
    }

    companion object {
        /**
         * Consumes a tap on the sheet's top bar and does nothing with it.
         */
        @JvmStatic
        fun onViewClick(view: View) {}
    }
}
