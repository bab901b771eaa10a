/*
 * Shows a full-route preview: it reads a RouteCore from the launching intent, draws its route line
 * with start, goal and via icons on a MapView, and lists guidance items in a bottom sheet.
 * onCreate runs the steps in a fixed order: inflate, orientation constraints, loadRouteCore (which
 * starts the map engine and computes the fit extent), drawRoute, sheet listeners, then the list.
 * Three pieces of shared state link list taps, the two "show whole route" buttons and sheet state
 * changes: selectedIndex, routeSelected and sheetExpanded. Each of these events may re-fit the map
 * through scheduleZoomToFit. The screen closes with result code 202, 226 or 227, and
 * releaseResources tears down overlays and map resources once.
 */
package com.melvotor.activities.route

import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvotor.activities.map.adapter.views.TWBottomSheetRouteDetail
import com.melvotor.activities.map.adapter.views.dpToPxInt
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.adapter.map.MapAdapter
import com.melvotor.adapter.map.applyHighFps
import com.melvotor.adapter.route.BottomSheetRouteAdapter
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.download.DownloadManager
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.formatHour
import com.melvotor.utils.formatMinute
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.PathUtils
import com.pritabex.melvotor.PrefKeys
import com.pritabex.melvotor.R
import com.pritabex.melvotor.map.MapController
import com.pritabex.melvotor.map.MapView
import com.pritabex.melvotor.map.datatype.PointD
import com.pritabex.melvotor.map.mapoverlay.MapIcon
import com.pritabex.melvotor.map.mapoverlay.MapOverlay
import air.component.ActionDialog
import air.component.ClickCallback
import air.component.NaviTextView

class TWRouteTotalActivity : BaseActivity() {

    /**
     * Looked up on first access, so neither this nor any other lazy view below may be read before
     * setContentView runs in onCreate.
     */
    private val mapView: MapView by lazy {
        findViewById(R.id.view_route_total_mapview)
    }

    /**
     * Reading the controller also forces the mapView lookup.
     */
    private val mapController: MapController by lazy {
        mapView.mapController
    }

    /**
     * These are filled from routeCore in drawRoute and stay null if the route failed validation.
     */
    var startPoint: RPoint? = null
    var goalPoint: RPoint? = null
    var viaPoints: List<RPoint>? = null

    /**
     * Passed to the TWMapUtil zoom helpers when a list item is tapped.
     */
    private val mapItems = mutableListOf<MapAdapter.RouteMarker>()
    /**
     * TWMapUtil.addMapIcon appends to this list, and releaseResources later removes each icon's
     * normal, press and select resources from the controller.
     */
    private val icons = mutableListOf<MapIcon>()
    /**
     * Holds the start, goal and via icons for the whole life of the screen.
     */
    private val markerOverlay = MapOverlay()

    /**
     * Used by the list-item zoom helpers, and cleared by scheduleZoomToFit before every
     * whole-route fit.
     */
    private val lineOverlay = MapOverlay()
    /**
     * Set in loadRouteCore and fitted by zoomToFitRoute; it stays empty when the route is
     * rejected.
     */
    private var routePoints: Array<PointD> = emptyArray()

    /**
     * Non-null only after loadRouteCore has accepted the core, its traffic colors and its road
     * infos.
     */
    private var routeCore: RouteCore? = null
    /**
     * True only while the sheet is in STATE_EXPANDED; the map-angle listener checks it so it does
     * not show the portrait button over an expanded sheet.
     */
    var sheetExpanded = false
    /**
     * routeSelected and selectedIndex move together; -1 means no list item is selected, and
     * tapping the selected position again resets both.
     */
    private var routeSelected = false
    private var selectedIndex = -1
    /**
     * Makes releaseResources run at most once.
     */
    private var released = false

    private var routeAdapter = BottomSheetRouteAdapter()

    private val bottomSheetContainer by lazy {
        findViewById<CoordinatorLayout>(R.id.cd_bottom_sheet)
    }
    private val bottomSheetTop by lazy { findViewById<ConstraintLayout>(R.id.cl_bottom_sheet_top) }

    /**
     * In landscape the base button is shown and in portrait the bottom one; both clear the
     * selection and re-fit the whole route.
     */
    private val alertButtonBase: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_btn_route_all_view) }
    private val alertButtonBottom: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_btn_sheet_route_all_view) }
    private val routeMain: ConstraintLayout by lazy { findViewById(R.id.cl_route_main) }
    private val routeBack: ConstraintLayout by lazy { findViewById(R.id.cl_route_total_back) }
    private val routeButtons: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.cl_route_total_buttons) }
    /**
     * Shown only for group-drive routes, where it replaces the confirm and cancel buttons.
     */
    private val groupBtn: ConstraintLayout by lazy { findViewById(R.id.cl_total_group_drive) }
    /**
     * Ends the screen with result 227, while groupBtn and cancelBtn return 226.
     */
    private val confirmBtn: ConstraintLayout by lazy { findViewById(R.id.cl_total_route) }
    private val cancelBtn: ConstraintLayout by lazy { findViewById(R.id.cl_guide_start) }
    /**
     * It receives mapView once the engine is initialized and is detached in releaseResources;
     * apply and the sheet callback rewrite its constraints.
     */
    private val mapPaddingZone: TWMapPaddingView by lazy { findViewById(R.id.view_route_main_dp_rect) }
    /**
     * In landscape this guideline splits the screen: the map padding area lies to its left, the
     * buttons and sheet to its right.
     */
    private val mapControllerMain: Guideline by lazy { findViewById(R.id.gl_map_layer_connet) }

    /**
     * onSheetStateUpdated resizes it on every sheet state change.
     */
    private val recyclerScroll: NestedScrollView by lazy { findViewById<NestedScrollView>(R.id.ns_recycler_scroll) }
    private val routeRecycler: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rc_bottom_sheet_route_detail) }
    private val bottomSheet: TWBottomSheetRouteDetail by lazy { findViewById<TWBottomSheetRouteDetail>(R.id.cl_bottom_sheet) }

    private val totalRouteBtnText: NaviTextView by lazy { findViewById(R.id.tv_total_route) }
    private val dragImage by lazy { findViewById<ImageView>(R.id.v_drag_image) }

    /**
     * Its height matches the sheet's while the sheet is dragging or settling, and is 0 otherwise.
     */
    private val recyclerViewVisible by lazy { findViewById<View>(R.id.v_recycler_view_visible) }


    /**
     * The order matters: loadRouteCore must run before drawRoute, bindSheetListeners and
     * setupRouteList, because each of them reads routeCore.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        setContentView(R.layout.tw_route_total_layout)

        // 좁은 화면이면 레이아웃 전체 크기 조정
        if (routeMain.isCompactWidth()) routeMain.scaleViewTree()

        // apply schedules a fit, but the fit is posted to the view, so it reads routePoints only
        // after loadRouteCore has set them.
        resources.configuration.orientation.let { apply(it) }

        loadRouteCore()
        drawRoute()
        bindSheetListeners()
        setupRouteList()
    }

    /**
     * Rebuilds the constraints for the new orientation, which also clears any list selection.
     */
    override fun onConfigurationChanged(newConfig: Configuration) = super.onConfigurationChanged(newConfig).also {
        apply(newConfig.orientation)
    }

    /**
     * The base class is destroyed first, then the map resources are released.
     */
    override fun onDestroy() = super.onDestroy().also {
        releaseResources()
    }

    /**
     * Overlay contents, icon resources and route lines are removed while the controller is still
     * usable, and mapView.setDestory runs last.
     */
    private fun releaseResources() {
        if (released) {
            return
        }
        released = true
        markerOverlay.removeAll()
        lineOverlay.removeAll()
        for (item in icons) {
            mapController.removeResource(item.mNormalRes)
            mapController.removeResource(item.mPressRes)
            mapController.removeResource(item.mSelectRes)
        }
        mapController.removeAllRouteLine()
        mapController.removeMapOverlay(markerOverlay)
        mapController.removeMapOverlay(lineOverlay)
        // Unlinks the padding view so it stops referring to the map once teardown begins.
        mapPaddingZone.mapView = null
        mapView.setDestory(true, false)
    }

    /**
     * Reads the route, validates it, initializes the map engine and records the points used for
     * the whole-route fit.
     */
    @Suppress("DEPRECATION")
    private fun loadRouteCore() {
        val bundle: Bundle? = intent.extras
        val core: RouteCore? = bundle?.let {
            // From API 33 the typed getParcelable is used; older versions use the untyped call
            // with a safe cast, so an extra of the wrong type becomes null.
            if (Build.VERSION.SDK_INT >= 33) it.getParcelable(RouteConstants2.extraRouteCore, RouteCore::class.java)
            else it.getParcelable<Parcelable>(RouteConstants2.extraRouteCore) as? RouteCore
        }

        val trafficColors: IntArray? = RouteCoreUtil2.getDpEngineTraffic(core)
        val roadInfoList: Array<RoadInfo>? = core?.roadInfos

        // If the core, its traffic colors or its road infos are missing, the method shows the
        // dialog and returns without initializing the map, which leaves routeCore null.
        if (core == null || trafficColors == null || roadInfoList == null) {
            showInvalidRouteDialog()
            return
        }

        routeCore = core

        // Falls back to an empty string when there is no download info or no map info.
        val serverUrl = DownloadManager.getInstance().getDownloadInfo()?.map_info?.smdcUrl.orEmpty()
        val mapDataPath = PathUtils.getStoragePath(PrefKeys.StoragePathKey.MAPDATA.value).orEmpty()

        // 엔진 리소스 파일, 폴더 찾을 경로 지정
        mapView.init(
            mapDataPath,
            "",
            serverUrl,
            "",
            "",
            "",
            null,
            false,
            false,
            false
        )

        // 지도 뷰 설정
        mapController.setAptPoiCollisionIgnored(false)
        mapController.selectTheme(0)
        mapController.setCTTWidth(6)
        mapController.applyHighFps()
        mapController.setFontScale(AppPrefs.getFontScale())
        mapController.setMaxViewAngle(0)

        // Assigned only after mapView.init, so the padding view always gets an initialized map.
        mapPaddingZone.mapView = mapView
        // 전체 경로 맞춤에 쓸 좌표
        routePoints = TWMapUtil.getExtent(emptyArray(), mutableListOf(core))
    }

    private fun drawRoute() {
        val trafficColors = RouteCoreUtil2.getDpEngineTraffic(routeCore)
        //Draw Full Route Line
        mapController.addRouteLine(
            0,
            routeCore?.routeBuffer
        )
        // The route line goes in at slot 0, and its traffic colors and color type are keyed to
        // that same slot.
        mapController.setRouteTrafficColor(0, trafficColors)
        mapController.setRouteColorType(0, 2)

        //Set Overlay
        mapView.mapController.addMapOverlay(lineOverlay)
        // Both overlays are attached before any icons are added to markerOverlay.
        mapView.mapController.addMapOverlay(markerOverlay)

        // routeCore may be null here, in which case no icons are drawn.
        startPoint = routeCore?.start
        goalPoint = routeCore?.goal
        viaPoints = routeCore?.via?.toList()

        startPoint?.let {
            TWMapUtil.addMapIcon(
                mapView,
                it.regSrchRpX * 1.2,
                it.regSrchRpY,
                TWMapUtil.MapIconType.START,
                icons,
                markerOverlay
            )
        }
        goalPoint?.let {
            TWMapUtil.addMapIcon(
                mapView,
                it.regSrchRpX * 1.2,
                it.regSrchRpY,
                TWMapUtil.MapIconType.END,
                icons,
                markerOverlay
            )
        }
        // Via points beyond the fourth all share VIA5; with six via points, for example, indexes 4
        // and 5 both get VIA5.
        viaPoints?.let {
            it.forEachIndexed { index, point ->
                val type = when (index) {
                    0 -> TWMapUtil.MapIconType.VIA1
                    1 -> TWMapUtil.MapIconType.VIA2
                    2 -> TWMapUtil.MapIconType.VIA3
                    3 -> TWMapUtil.MapIconType.VIA4
                    else -> TWMapUtil.MapIconType.VIA5
                }
                TWMapUtil.addMapIcon(
                    mapView,
                    point.regSrchRpX * 1.2,
                    point.regSrchRpY,
                    type,
                    icons,
                    markerOverlay
                )
            }
        }
        goalPoint?.let {
            val durationSec: Int = RouteCoreUtil2.getRouteDurationMillis(routeCore).toInt()
            val hours = durationSec.formatHour(false, false)
            val minute = durationSec.formatMinute(false)
            if (hours == "0" || minute == "0") {
                hours == "0"
            }
            // Centers on the goal first; the fit scheduled below is posted, so it replaces this
            // view afterwards.
            mapView.mapController.setMapCenter((it.regSrchRpX * 1.2f).toInt().toDouble(), it.regSrchRpY.toDouble(), 0)

        }
        scheduleZoomToFit()
    }

    /**
     * Switches the sheet's appearance and rebuilds routeMain's constraints for the orientation,
     * then resets the sheet state and the selection.
     */
    @Suppress("DEPRECATION")
    private fun apply(orientation: Int) {
        // Orientation is read from the current resources, while the when block below switches on
        // the argument.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val behavior = bottomSheet.let { BottomSheetBehavior.from(it) }
        val bottomSheetTopView = bottomSheetTop
        // In landscape the drag handle is hidden and the list fills down to the parent's bottom,
        // since a height of 0 means match constraints.
        if (isLandscape) {
            dragImage.visibility = View.GONE
            bottomSheetTopView.setBackgroundResource(R.color.airre_color_ffffff)

            // 가로 모드에서는 목록 스크롤 영역을 하단까지 채움
            recyclerScroll.apply {

                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = 0
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                }

            }
        } else {
            dragImage.visibility = View.VISIBLE
            bottomSheetTopView.setBackgroundResource(R.drawable.airre_bg_round4t_fffff)
        }
        when (orientation) {
            // portrait mode (세로)
            Configuration.ORIENTATION_PORTRAIT -> {
                // Each branch clones routeMain's current constraints, so views it does not touch
                // keep their layout.
                val set = ConstraintSet()
                set.clone(routeMain)

                // 지도 패딩 영역: 상단부터 하단 버튼 위까지
                val paddingView = mapPaddingZone
                set.clear(paddingView.id)
                set.constrainWidth(paddingView.id, dpToPxInt(0, paddingView))
                set.constrainHeight(paddingView.id, dpToPxInt(0, paddingView))
                set.setMargin(paddingView.id, ConstraintSet.TOP, dpToPxInt(80, paddingView))
                set.setMargin(paddingView.id, ConstraintSet.START, dpToPxInt(40, paddingView))
                set.setMargin(paddingView.id, ConstraintSet.END, dpToPxInt(40, paddingView))
                // The 420dp bottom margin keeps the route fit clear of the half-expanded sheet in
                // portrait.
                set.setMargin(paddingView.id, ConstraintSet.BOTTOM, dpToPxInt(420, paddingView))
                set.connect(paddingView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(paddingView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(paddingView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                // Anchoring the padding bottom to the buttons' top keeps the map area above the
                // 60dp button bar.
                set.connect(paddingView.id, ConstraintSet.BOTTOM, routeButtons.id, ConstraintSet.TOP)

                // 하단 버튼 영역
                val buttons = routeButtons
                set.clear(buttons.id)
                set.constrainWidth(buttons.id, dpToPxInt(0, buttons))
                set.constrainHeight(buttons.id, dpToPxInt(60, buttons))
                set.connect(buttons.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(buttons.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(buttons.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                // 바텀시트 컨테이너
                val container = bottomSheetContainer
                set.constrainWidth(container.id, dpToPxInt(0, container))
                set.constrainHeight(container.id, dpToPxInt(0, container))
                set.connect(container.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(container.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(container.id, ConstraintSet.BOTTOM, routeButtons.id, ConstraintSet.TOP)
                set.connect(container.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

                set.applyTo(routeMain)

                //레이아웃 모드에 맞춰 Peek Height 변경
                bottomSheetTop.apply {
                    // The top bar and the peek height are both 110dp, so the collapsed sheet shows
                    // exactly the top bar.
                    layoutParams = layoutParams.apply {
                        height = dpToPxInt(110, bottomSheetTop)
                    }
                }

                behavior.peekHeight = dpToPxInt(110, bottomSheetContainer)
            }

            // landscape
            Configuration.ORIENTATION_LANDSCAPE -> {
                val set = ConstraintSet()
                set.clone(routeMain)

                // 지도 패딩 영역: 가이드라인 왼쪽
                val paddingView = mapPaddingZone
                set.clear(paddingView.id)
                set.constrainWidth(paddingView.id, dpToPxInt(0, paddingView))
                set.constrainHeight(paddingView.id, dpToPxInt(0, paddingView))
                set.setMargin(paddingView.id, ConstraintSet.TOP, dpToPxInt(80, paddingView))
                set.setMargin(paddingView.id, ConstraintSet.START, dpToPxInt(80, paddingView))
                set.setMargin(paddingView.id, ConstraintSet.END, dpToPxInt(80, paddingView))
                // In landscape the sheet sits beside the map, so the padding area gets an even
                // 80dp margin on every side.
                set.setMargin(paddingView.id, ConstraintSet.BOTTOM, dpToPxInt(80, paddingView))
                set.connect(paddingView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                // The padding area ends at the guideline, so the fit uses only the left part of
                // the screen.
                set.connect(paddingView.id, ConstraintSet.END, mapControllerMain.id, ConstraintSet.END)
                set.connect(paddingView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(paddingView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

                // 하단 버튼 영역: 가이드라인 오른쪽
                val buttons = routeButtons
                set.clear(buttons.id)
                set.constrainWidth(buttons.id, dpToPxInt(0, buttons))
                set.constrainHeight(buttons.id, dpToPxInt(60, buttons))
                // Buttons and sheet start at the guideline and fill the right part.
                set.connect(buttons.id, ConstraintSet.START, mapControllerMain.id, ConstraintSet.END)
                set.connect(buttons.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(buttons.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

                // 바텀시트 컨테이너: 가이드라인 오른쪽, 버튼 위
                val container = bottomSheetContainer
                set.clear(container.id)
                set.constrainWidth(container.id, dpToPxInt(0, container))
                set.constrainHeight(container.id, dpToPxInt(0, container))
                set.connect(container.id, ConstraintSet.START, mapControllerMain.id, ConstraintSet.END)
                set.connect(container.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(container.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                set.connect(container.id, ConstraintSet.BOTTOM, routeButtons.id, ConstraintSet.TOP)

                // 전체 경로 보기 버튼: 왼쪽 아래
                val allViewButton = alertButtonBase
                set.clear(allViewButton.id)
                // The landscape "show whole route" button is a 50dp square, 16dp in from the
                // bottom-left corner.
                set.constrainWidth(allViewButton.id, dpToPxInt(50, allViewButton))
                set.constrainHeight(allViewButton.id, dpToPxInt(50, allViewButton))
                set.setMargin(allViewButton.id, ConstraintSet.BOTTOM, dpToPxInt(16, allViewButton))
                set.setMargin(allViewButton.id, ConstraintSet.START, dpToPxInt(16, allViewButton))
                set.connect(allViewButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(allViewButton.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

                val topView = bottomSheetTopView
                set.clear(topView.id)
                set.constrainWidth(topView.id, dpToPxInt(0, topView))
                set.constrainHeight(topView.id, dpToPxInt(70, topView))
                set.connect(topView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                set.connect(topView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                set.connect(topView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                set.connect(topView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

                set.applyTo(routeMain)
            }
        }

        // A landscape sheet is locked open with no drag and no offset; a portrait sheet opens half
        // way, with an expanded offset of 200 pixels.
        behavior.isDraggable = !isLandscape
        behavior.state =
            if (isLandscape) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.expandedOffset = if (isLandscape) 0 else 200
        // Any highlighted item is cleared and the map re-fitted, because the new constraints
        // change the visible map area.
        alertButtonBottom.visibility = View.GONE
        alertButtonBase.visibility = View.GONE
        routeAdapter.clearSelection()
        routeSelected = false
        selectedIndex = -1
        scheduleZoomToFit()

    }

    /**
     * Fills the list from the route and handles item taps by zooming to the tapped place or
     * toggling back to the whole route.
     */
    private fun setupRouteList() {
        routeCore?.let { core ->
            val currentList = bottomSheet.buildGuideList(core)

            routeAdapter.updateList(currentList)
            routeRecycler.adapter = routeAdapter

            // The listener closes over currentList, so position indexes always refer to the list
            // built here.
            routeAdapter.setOnItemClickListener(object : BottomSheetRouteAdapter.OnItemClickListener {
                override fun onItemClick(v: View, position: Int) {
                    // Each tap first forces the sheet open again: fully in landscape, half in
                    // portrait.
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                    behavior.state = if (isLandscape) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HALF_EXPANDED

                    // Tapping the selected item again deselects it, hides the orientation's
                    // show-all button and re-fits the whole route.
                    if (selectedIndex == position) {
                        selectedIndex = -1
                        routeSelected = false
                        if (isLandscape) {
                            alertButtonBase.visibility = View.GONE
                        } else {
                            alertButtonBottom.visibility = View.GONE
                        }
                        routeAdapter.clearSelection()
                        scheduleZoomToFit()
                    } else {
                        selectedIndex = position
                        routeSelected = true
                        if (isLandscape) {
                            alertButtonBase.visibility = View.VISIBLE
                        } else {
                            alertButtonBottom.visibility = View.VISIBLE
                        }
                        // A missing start or goal falls back to a default RPoint.
                        val start = core.start ?: RPoint()
                        val goal = core.goal ?: RPoint()
                        // The first item zooms to the start, the last to the goal, and any other
                        // item to its road; with five items, 0 goes to the start, 4 to the goal
                        // and 1 to 3 to roads.
                        val endIndex = currentList.size - 1
                        val view = mapView

                        // In a one-item list, position 0 is also the end index, but the start
                        // check is tested first.
                        if (position == 0) {
                            TWMapUtil.zoomPosForRouteDetail(
                                view,
                                lineOverlay,
                                mapItems,
                                Point(start.regSrchRpX, start.regSrchRpY)
                            )
                        } else if (position == endIndex) {
                            TWMapUtil.zoomPosForRouteDetail(
                                view,
                                lineOverlay,
                                mapItems,
                                Point(goal.regSrchRpX, goal.regSrchRpY)
                            )
                        } else {
                            // Middle items are passed to zoomRouteRoad as they are.
                            TWMapUtil.zoomRouteRoad(view, lineOverlay, mapItems, currentList[position])
                        }
                    }
                }
            })
        }
    }

    /**
     * Sets up the buttons, the map-angle listener and the sheet callbacks; it relies on routeCore
     * already being loaded for the group-drive check.
     */
    @Suppress("DEPRECATION")
    private fun bindSheetListeners() = bottomSheet.let {
        // Turning off nested scrolling stops the list's scroll area from driving the sheet's drag.
        recyclerScroll.isNestedScrollingEnabled = false

        // 그룹 주행 경로면 그룹 주행 버튼만 표시
        if (routeCore?.groupDriveInfo != null) {
            // Group-drive routes show only the group button; other routes keep confirm and cancel
            // and relabel the total-route text.
            groupBtn.visibility = View.VISIBLE
            confirmBtn.visibility = View.GONE
            cancelBtn.visibility = View.GONE
        } else {
            totalRouteBtnText.text = "모의주행"
        }
        confirmBtn.apply { setBackgroundResource(R.drawable.airre_ripple_route_selectbar_l) }
        cancelBtn.apply { setBackgroundResource(R.drawable.airre_ripple_route_selectbar_r) }

        // A change of map angle means the view has left the fit, so the show-all button for the
        // current orientation appears (in portrait, only while the sheet is not expanded).
        mapView.mapController.setMapAngleChangeListener { _ ->
            when (resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    alertButtonBottom.visibility = View.GONE
                    alertButtonBase.visibility = View.VISIBLE
                }
                else -> {
                    if (!sheetExpanded) alertButtonBottom.visibility = View.VISIBLE
                    alertButtonBase.visibility = View.GONE
                }
            }
        }

        // 상단 바 터치가 지도로 전달되지 않도록 클릭 소비
        bottomSheetTop.setOnClickListener { onEmptyClick(it) }

        // Group and cancel both return 226 with the launching intent as data, so the caller gets
        // its own extras back.
        groupBtn.setOnClickListener {
            setResult(226, intent)
            finish()
        }
        cancelBtn.setOnClickListener {
            setResult(226, intent)
            finish()
        }
        confirmBtn.setOnClickListener {
            setResult(227, intent)
            finish()
        }

        // Routes through onBackPressed, so the back button also returns 202.
        routeBack.setOnClickListener { onBackPressed() }

        // Both show-all buttons do the same thing: hide themselves, clear the selection and re-fit
        // at once.
        alertButtonBase.setOnClickListener {
            alertButtonBase.visibility = View.GONE
            routeAdapter.clearSelection()
            routeSelected = false
            selectedIndex = -1
            scheduleZoomToFit(0L)
        }
        alertButtonBottom.setOnClickListener {
            alertButtonBottom.visibility = View.GONE
            routeAdapter.clearSelection()
            routeSelected = false
            selectedIndex = -1
            scheduleZoomToFit(0L)
        }

        // Resizes the list and the map padding to follow the sheet's state.
        val behavior = BottomSheetBehavior.from(it)
        behavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            override fun onStateChanged(sheet: View, newState: Int) {
                // The list is resized before the state-specific handling below.
                onSheetStateUpdated(newState, sheet)
                val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                when (newState) {
                    // An expanded sheet covers the map, so both show-all buttons are hidden.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        sheetExpanded = true
                        alertButtonBase.visibility = View.GONE
                        alertButtonBottom.visibility = View.GONE

                    }

                    // Half-expanded restores the portrait padding, with the 420dp bottom margin
                    // used by apply.
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        sheetExpanded = false
                        val set = ConstraintSet()
                        set.clone(routeMain)
                        val paddingView = mapPaddingZone
                        set.clear(paddingView.id)
                        set.constrainWidth(paddingView.id, dpToPxInt(0, paddingView))
                        set.constrainHeight(paddingView.id, dpToPxInt(0, paddingView))
                        set.setMargin(paddingView.id, ConstraintSet.TOP, dpToPxInt(80, paddingView))
                        set.setMargin(paddingView.id, ConstraintSet.START, dpToPxInt(40, paddingView))
                        set.setMargin(paddingView.id, ConstraintSet.END, dpToPxInt(40, paddingView))
                        // If nothing is selected the map re-fits to the new padding; if something
                        // is, the show-all button returns instead, so the zoomed view is kept.
                        set.setMargin(paddingView.id, ConstraintSet.BOTTOM, dpToPxInt(420, paddingView))
                        set.connect(paddingView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        set.connect(paddingView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        set.connect(paddingView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        set.connect(paddingView.id, ConstraintSet.BOTTOM, routeButtons.id, ConstraintSet.TOP)

                        // The fit is posted, so it runs only after this callback has finished and
                        // the new constraints are set.
                        if (!routeSelected) {
                            scheduleZoomToFit(0L)
                        } else {
                            if (isLandscape) {
                                alertButtonBase.visibility = View.VISIBLE
                            } else {
                                alertButtonBottom.visibility = View.VISIBLE
                            }
                        }
                        set.applyTo(routeMain)
                    }

                    // Collapsed uses a 160dp bottom margin, which gives the fit more of the map
                    // than half-expanded does.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        sheetExpanded = false
                        val set = ConstraintSet()
                        set.clone(routeMain)
                        val paddingView = mapPaddingZone
                        set.clear(paddingView.id)
                        set.constrainWidth(paddingView.id, dpToPxInt(0, paddingView))
                        set.constrainHeight(paddingView.id, dpToPxInt(0, paddingView))
                        set.setMargin(paddingView.id, ConstraintSet.TOP, dpToPxInt(80, paddingView))
                        set.setMargin(paddingView.id, ConstraintSet.START, dpToPxInt(40, paddingView))
                        set.setMargin(paddingView.id, ConstraintSet.END, dpToPxInt(40, paddingView))
                        set.setMargin(paddingView.id, ConstraintSet.BOTTOM, dpToPxInt(160, paddingView))
                        set.connect(paddingView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        set.connect(paddingView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        set.connect(paddingView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                        set.connect(paddingView.id, ConstraintSet.BOTTOM, routeButtons.id, ConstraintSet.TOP)

                        if (!routeSelected) {
                            scheduleZoomToFit(0L)
                        } else {
                            if (isLandscape) {
                                alertButtonBase.visibility = View.VISIBLE
                            } else {
                                alertButtonBottom.visibility = View.VISIBLE
                            }
                        }
                        set.applyTo(routeMain)
                    }
                }
            }
        })

        // 첫 레이아웃 후 현재 상태에 맞춰 목록 높이를 한 번 맞춤
        it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // Runs once, when the sheet first has a real height, to size the list for the state
            // apply set; then it removes itself so later layouts do not reset it.
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Nothing is done when the view is null, and the listener stays registered.
                v ?: return
                onSheetStateUpdated(behavior.state, v)
                v.removeOnLayoutChangeListener(this)
            }
        })

    }

    /**
     * Sets the list's scroll-area height and bottom constraint from the sheet height, the expanded
     * offset and the peek height, all in pixels.
     */
    private fun onSheetStateUpdated(newState: Int, sheet: View) = sheet.let {
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val viewLayoutParams = recyclerScroll.layoutParams as ConstraintLayout.LayoutParams

        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Portrait expanded example: sheet 1800, offset 200, peek 330 gives 1800 − 200 − 330 =
        // 1270; landscape expanded uses 0 with a parent-bottom constraint, so the list fills to
        // the bottom instead.
        val height = when (newState) {
            BottomSheetBehavior.STATE_EXPANDED ->
                if (!isLandscape) it.height - behavior.expandedOffset - behavior.peekHeight else 0
            // With a ratio of 0.5, a sheet of 1800 and a peek of 330, this gives 0.5 × 1800 − 330
            // = 570.
            BottomSheetBehavior.STATE_HALF_EXPANDED ->
                (behavior.halfExpandedRatio * it.height - behavior.peekHeight).toInt()
            BottomSheetBehavior.STATE_COLLAPSED -> 0
            else -> 0
        }

        // -1 is ConstraintLayout's UNSET, which leaves the fixed height in charge; PARENT_ID with
        // height 0 stretches the list to the bottom.
        val constraintBottomId = when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> if (isLandscape) ConstraintLayout.LayoutParams.PARENT_ID else -1
            BottomSheetBehavior.STATE_HALF_EXPANDED -> -1
            else -> ConstraintLayout.LayoutParams.PARENT_ID
        }

        viewLayoutParams.height = height
        viewLayoutParams.bottomToBottom = constraintBottomId

        recyclerScroll.layoutParams = viewLayoutParams

        val visibleParams = recyclerViewVisible.layoutParams
        // While the sheet is dragging or settling, this view covers its full height; in settled
        // states it collapses to 0.
        visibleParams.height = when (newState) {
            BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> it.height
            else -> 0
        }
        recyclerViewVisible.layoutParams = visibleParams
    }


    /**
     * Clears any item highlight right away, while the fit itself runs later.
     */
    private fun scheduleZoomToFit(delayMs: Long = 0) {
        // 선택 항목 표시를 지우고 전체 경로가 보이도록 맞춤
        lineOverlay.removeAll()
        // Even a delay of 0 defers the fit until after the current main-thread work.
        mapView.postDelayed({ zoomToFitRoute() }, delayMs)
    }

    /**
     * Fits the extent computed in loadRouteCore.
     */
    private fun zoomToFitRoute() = mapView.mapController.zoomToFit(routePoints, 1000)

    /**
     * Returns 202 with no result data, unlike the action buttons.
     */
    override fun onBackPressed() {
        setResult(202)
        finish()
    }

    /**
     * The only way out of the dialog is its confirm action, which finishes the activity.
     */
    private fun showInvalidRouteDialog() {
        ActionDialog(this@TWRouteTotalActivity).apply {
            setContents("경로가 올바르지 않습니다.")
                .setConfirmListener(object : ClickCallback {
                    override fun onClick(v: View) {
                        this@TWRouteTotalActivity.finish()
                    }
                })
        }.show()
    }

    /**
     * bindSheetListeners uses this as the top bar's click handler, so taps on the bar stop there.
     */
    companion object {
        /**
         * Consumes a tap and does nothing with it.
         */
        @JvmStatic
        fun onEmptyClick(view: View) {}
    }
}
