/*
 * Shows a computed route on a map together with a panel of its roads. onCreate reads a RouteCore
 * from the launching intent and shows a closing dialog if the route, its traffic data or its road
 * infos are missing. Otherwise it initializes the MapView, draws the route line with traffic
 * colors, puts start, via and goal icons into routeOverlay and fits the camera to routeBounds. A
 * MapEventHandler on TWRouteDetailView zooms to a picked road, the start or the goal, drawing into
 * detailOverlay and routeMarkers. showRouteInfo fills the panel after a short delay, and onDestroy
 * releases the tracked icon resources, overlays and route line once.
 */
package com.melvotor.activities.route

import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import air.component.ActionDialog
import air.component.ClickCallback
import com.melvotor.activities.map.adapter.views.MapEvent
import com.melvotor.activities.map.adapter.views.MapEventHandler
import com.melvotor.activities.map.adapter.views.TWMapConstraintLayout
import com.melvotor.activities.map.adapter.views.TWRouteDetailView
import com.melvotor.activities.map.adapter.views.isCompactWidth
import com.melvotor.activities.map.adapter.views.scaleViewTree
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.adapter.RemainTimeCalculator
import com.melvotor.adapter.guide.RoadInfo
import com.melvotor.adapter.map.MapAdapter
import com.melvotor.adapter.map.applyHighFps
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.toll.TollCalculator
import com.melvotor.common.component.titleview.TitleView
import com.melvotor.download.DownloadManager
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.formatHour
import com.melvotor.utils.formatMinute
import com.pritabex.melvotor.PathUtils
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.ActivityRouteDetailBinding
import com.pritabex.melvotor.map.MapView
import com.pritabex.melvotor.map.datatype.PointD
import com.pritabex.melvotor.map.mapoverlay.MapIcon
import com.pritabex.melvotor.map.mapoverlay.MapOverlay
import com.pritabex.melvotor.PrefKeys
import com.tw.quavato.AddressResolver

class TWRouteDetailActivity : com.pritabex.melvotor.BaseActivity() {

    /**
     * Inflated in onCreate before any lazy view below is touched; those views are found through
     * the content view this binding sets.
     */
    @JvmField
    var binding: ActivityRouteDetailBinding? = null

    /**
     * Copied from routeCore in onCreate; the event handler later reads it to zoom to the start.
     */
    @JvmField
    var startPoint: RPoint? = null

    @JvmField
    var goalPoint: RPoint? = null

    @JvmField
    var viaPoints: List<RPoint>? = null

    /**
     * Set only when the intent's route passes validation, so showRouteInfo returns early for a
     * rejected route.
     */
    @JvmField
    var routeCore: RouteCore? = null

    /**
     * Guards releaseResources so that a second call does nothing after resources are already
     * removed.
     */
    private var cleared = false
    val routeDetailView by lazy { findViewById<TWRouteDetailView>(R.id.cl_route_detail_view) }
    private val mapPaddingView by lazy { findViewById<TWMapPaddingView>(R.id.view_route_main_dp_rect) }
    val mapView by lazy { findViewById<MapView>(R.id.view_route_detail_mapview) }
    val mapController by lazy { mapView.getMapController() }
    private val titleView by lazy { findViewById<TitleView>(R.id.fl_route_detail_title_view) }

    val backButton by lazy { titleView.findViewById<View>(R.id.ivBack)!! }

    val exitButton by lazy { titleView.findViewById<View>(R.id.ivExit)!! }

    /**
     * Filled by the TWMapUtil zoom helpers when a road or point is picked; releaseResources frees
     * each marker's resource and icon resources.
     */
    private val routeMarkers = mutableListOf<MapAdapter.RouteMarker>()
    /**
     * Collects the icons that addMapIcon and addGoalIcon create, so their normal, press and select
     * resources can be removed on release.
     */
    private val mapIcons = mutableListOf<MapIcon>()
    private val routeOverlay = MapOverlay()
    private val detailOverlay = MapOverlay()
    /**
     * Stays empty until a valid route arrives; it is then set from TWMapUtil.getExtent for the
     * route.
     */
    private var routeBounds: Array<PointD> = arrayOf()

    private fun zoomToRoute() {
        mapView.getMapController().zoomToFit(routeBounds, 1000)
    }

    /**
     * Posts the fit onto the map view's message queue instead of running it inline, even when the
     * delay is 0.
     */
    private fun scheduleZoomToRoute(delayMillis: Long) {
        mapView.postDelayed(
            {
                zoomToRoute()
                Unit
            },
            delayMillis,
        )
    }

    /**
     * The confirm button closes the activity, so a rejected route never stays on screen.
     */
    private fun showInvalidRouteDialog() {
        ActionDialog(this).setContents("경로가 올바르지 않습니다.").setConfirmListener(
            object : ClickCallback {
                override fun onClick(view: View) {
                    finish()
                }
            },
        ).show()
    }

    /**
     * Clears overlays before removing icon resources, then removes the route line and overlays and
     * detaches the padding view, back listener and event handler. Finally it marks the map view
     * destroyed.
     */
    private fun releaseResources() {
        if (cleared) {
            return
        }

        cleared = true
        routeOverlay.removeAll()
        detailOverlay.removeAll()

        for (mapIcon in mapIcons) {
            mapController.removeResource(mapIcon.mNormalRes)
            mapController.removeResource(mapIcon.mPressRes)
            mapController.removeResource(mapIcon.mSelectRes)
        }
        for (marker in routeMarkers) {
            mapController.removeResource(marker.resource)
            marker.icon?.let {
                mapController.removeResource(it.mNormalRes)
                mapController.removeResource(it.mPressRes)
                mapController.removeResource(it.mSelectRes)
            }
        }

        mapController.removeAllRouteLine()
        mapController.removeMapOverlay(routeOverlay)
        mapController.removeMapOverlay(detailOverlay)
        mapPaddingView.mapView = null
        backButton.setOnClickListener(null)
        routeDetailView.eventHandler = null
        mapView.setDestory(true, false)
    }

    private fun initMap() {
        // Missing download info or a missing map data path falls back to empty strings instead of
        // failing.
        val downloadInfo = DownloadManager.getInstance().getDownloadInfo()
        val smdcUrl = downloadInfo?.map_info?.smdcUrl ?: ""
        val mapPath = PathUtils.getPath(PrefKeys.StoragePathKey.MAPDATA.value) ?: ""
        mapView.init(
            mapPath,
            "",
            smdcUrl,
            "",
            "",
            "",
            null,
            false,
            false,
            false,
        )
        mapController.setAptPoiCollisionIgnored(false)
        mapController.selectTheme(0)
        mapController.setCTTWidth(6)
        mapController.applyHighFps()
        mapController.setFontScale(AppPrefs.getFontScale())
        mapController.setMaxViewAngle(0)
        // Assigned last, after the map is initialized; releaseResources sets it back to null.
        mapPaddingView.mapView = mapView
    }

    /**
     * Builds a GuideUiData from the route table and stored preferences and hands it to the detail
     * view. It returns without output if no route or road infos are set.
     */
    fun showRouteInfo() {
        val core = routeCore ?: return
        val roadInfos = core.roadInfos ?: return

        val uiData = GuideUiData()
        uiData.routeDetailItems = roadInfos.toList()
        uiData.regionName =
            AddressResolver.getInstance()
                .searchText(((startPoint?.regSrchRpX ?: 0) * 1.2).toInt(), startPoint?.regSrchRpY ?: 0)
        // Arrival time is the current second of the day plus a value from the route table header;
        // a missing header adds 0.
        uiData.arrivalTime =
            RemainTimeCalculator.getInstance().currentSecondsOfDay +
            (core.rtbl?.getHeader()?.getEndSection() ?: 0L).toInt()
        uiData.remainDist = (core.rtbl?.getHeader()?.getStartTime() ?: 0L).toInt()
        // The toll calculator is given the stored car type and oil setting, each defaulting to 0,
        // before the total rate is read.
        val tollCalculator = TollCalculator(core.rtbl)
        tollCalculator.updateCarType(
            PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0),
            PreferenceManager2.getInstance().getInt("keySetMyOil", 0),
        )
        tollCalculator.setRoute(core.rtbl)
        uiData.remainFee = tollCalculator.getTotalRate(BooleanArray(1), 0)
        uiData.goalName = goalPoint?.name ?: "목적지"
        uiData.isRouteMenuVisible = true
        routeDetailView.onGuideCheck(uiData)
    }

    /**
     * After a rotation or resize the route fit is repeated 500 ms later.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        scheduleZoomToRoute(500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRouteDetailBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.getRoot())

        // On compact-width screens the detail view tree is scaled down before it is used.
        if (routeDetailView.isCompactWidth()) {
            routeDetailView.scaleViewTree()
        }

        // From API 33 the typed getParcelable is used; older versions use the untyped call with a
        // safe cast, so a wrong type becomes null and leads to the invalid-route dialog.
        val routeCore =
            intent.extras?.let { extras ->
                if (Build.VERSION.SDK_INT >= 33) {
                    extras.getParcelable(
                        RouteConstants2.extraRouteCore,
                        RouteCore::class.java,
                    )
                } else {
                    extras.getParcelable<Parcelable>(RouteConstants2.extraRouteCore) as? RouteCore
                }
            }

        val dpRgTraffics = RouteCoreUtil2.getDpEngineTraffic(routeCore)
        val roadInfos = routeCore?.roadInfos
        // All three of the route, its traffic data and its road infos must be present; any null
        // shows the dialog and skips all map setup.
        if (routeCore == null || dpRgTraffics == null || roadInfos == null) {
            showInvalidRouteDialog()
        } else {
            this.routeCore = routeCore
            initMap()
            // The bounds are computed once here and reused by every later zoomToRoute call.
            routeBounds = TWMapUtil.getExtent(arrayOf<Point>(), mutableListOf(routeCore))
            mapController.addRouteLine(0, routeCore.routeBuffer)
            mapController.setRouteTrafficColor(0, dpRgTraffics)
            mapController.setRouteColorType(0, 2)
            mapView.getMapController().addMapOverlay(detailOverlay)
            mapView.getMapController().addMapOverlay(routeOverlay)

            startPoint = routeCore.start
            goalPoint = routeCore.goal
            viaPoints = routeCore.via?.toList()

        startPoint?.let {
            TWMapUtil.addMapIcon(
                mapView,
                it.regSrchRpX * 1.2,
                it.regSrchRpY,
                TWMapUtil.MapIconType.START,
                mapIcons,
                routeOverlay
            )
        }

        // Via icons are chosen by position: indexes 0 to 3 get VIA1 to VIA4, and any fifth or
        // later stop shares VIA5.
        viaPoints?.forEachIndexed { index, point ->
            val iconType = when (index) {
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
                iconType,
                mapIcons,
                routeOverlay
            )
        }

        goalPoint?.let { goal ->
            val routeDuration = RouteCoreUtil2.getRouteDurationMillis(routeCore).toInt()
            val baseDurationText = routeDuration.formatHour(false, false)
            val remainingMinutesText = routeDuration.formatMinute(false)
            // Joins the hour and minute texts and drops a "0" part. For example, hour "1" and
            // minute "30" give "1시간30분", hour "2" with minute "0" gives "2시간", and hour "0" with
            // minute "45" gives "45분". If both are "0", the result is "0분".
            val formattedDuration = when {
                baseDurationText != "0" && remainingMinutesText != "0" -> "${baseDurationText}시간${remainingMinutesText}분"
                baseDurationText != "0" -> "${baseDurationText}시간"
                else -> "${remainingMinutesText}분"
            }

            val anchorPoint = Point((goal.regSrchRpX * 1.2).toInt(), goal.regSrchRpY)
            TWMapUtil.addGoalIcon(
                mapView,
                anchorPoint.x.toDouble(),
                anchorPoint.y.toDouble(),
                formattedDuration,
                ArrayList(),
                mapIcons,
                routeOverlay
            )
            mapView.getMapController().setMapCenter((goal.regSrchRpX * 1.2f).toInt().toDouble(), goal.regSrchRpY.toDouble(), 0)
        }
        // Runs only for a valid route, after all icons are placed, so the fit covers a fully drawn
        // map.
        scheduleZoomToRoute(0)
        backButton.setOnClickListener { finish() }
            exitButton.visibility = View.GONE
        }

        // Installed whether or not the route was valid; each branch reads startPoint, goalPoint or
        // routeBounds, which stay null or empty for a rejected route.
        routeDetailView.eventHandler = (
            object : MapEventHandler {
                override fun attachLayer(
                    component: TWMapConstraintLayout,
                    event: MapEvent,
                    arg: Any?,
                    callback: ((Int) -> Unit)?,
                ) {
                    when (event) {
                        MapEvent.SELECT_ROUTE_DETAIL -> {
                            // A null arg resets the view to the whole route. A RoadInfo zooms to
                            // that road, and any other arg type is ignored.
                            if (arg == null) {
                                scheduleZoomToRoute(0)
                            } else if (arg is RoadInfo) {
                                TWMapUtil.zoomRouteRoad(mapView, detailOverlay, routeMarkers, arg)
                            }
                        }

                        MapEvent.SELECT_ROUTE_DETAIL_CUR -> {
                            // Does nothing when no start point was set.
                            startPoint?.let { point ->
                                TWMapUtil.zoomPosForRouteDetail(
                                    mapView,
                                    detailOverlay,
                                    routeMarkers,
                                    Point(point.regSrchRpX, point.regSrchRpY),
                                )
                            }
                        }

                        MapEvent.SELECT_ROUTE_DETAIL_GOAL -> {
                            goalPoint?.let { point ->
                                TWMapUtil.zoomPosForRouteDetail(
                                    mapView,
                                    detailOverlay,
                                    routeMarkers,
                                    Point(point.regSrchRpX, point.regSrchRpY),
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        )

        // The panel is filled 100 ms after onCreate rather than synchronously.
        routeDetailView.postDelayed({ showRouteInfo() }, 100L)
    }

    /**
     * releaseResources runs after super.onDestroy, and its cleared flag keeps it from repeating
     * work.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }
}
