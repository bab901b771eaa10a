/*
 * Shows a route on a map: it draws candidate route lines, start, goal and via markers, school-zone
 * icons and a goal bubble with the trip time, then zooms to fit them. The init block sets up the
 * map from the map data path and download URL and stacks three overlays: school zones, route
 * markers and point icons. showRoutes and showSelectedRoutes clear the lines and draw each one
 * through drawRouteLine, then recolour them in updateRouteColors. updatePadding stores insets in
 * padding and applies them only when routeActivityHelper reports a mode above 0. showRouteDetails
 * reads padding and the marker lists that TWMapUtil fills in order to frame the route.
 */
package com.melvotor.activities.route

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.melvotor.activities.map.adapter.views.MessageLogger
import com.melvotor.adapter.map.AnchorPoints
import com.melvotor.adapter.map.applyHighFps
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.cache.BitmapCache
import com.melvotor.download.DownloadManager
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.formatHour
import com.melvotor.utils.formatMinute
import com.melvotor.utils.NaviGeo
import com.pritabex.melvotor.PathUtils
import com.pritabex.melvotor.PrefKeys
import com.pritabex.melvotor.R
import com.pritabex.melvotor.map.MapView
import com.pritabex.melvotor.map.mapoverlay.MapIcon
import com.pritabex.melvotor.map.mapoverlay.MapOverlay

class TWRouteActivityMapView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : MapView(context, attrs) {

    /**
     * Maps a "%f%f" coordinate key to the resource id of its icon. Two icons at the same x and y
     * share one key, so the later one overwrites the earlier.
     */
    private val schoolZoneIconIds: HashMap<String, Int> = hashMapOf()
    /**
     * Resource ids already registered with mapController, so each bitmap is added only once until
     * clearSchoolZoneIcons removes it.
     */
    private val schoolZoneResourceIds: HashSet<Int> = hashSetOf()
    /**
     * This list, viaPoints, iconList, routeIds and indexList are filled by
     * TWMapUtil.addMajorMarker or addGoalIcon, passed to zoomMap, and cleared at the start of each
     * showRouteDetails.
     */
    private val lineIndices = arrayListOf<Int>()
    private val viaPoints = arrayListOf<Point?>()
    private var iconList: ArrayList<MapIcon?> = arrayListOf()
    private var routeIds: ArrayList<Int> = arrayListOf()
    private val routeOverlay: MapOverlay = MapOverlay()
    private val pointOverlay: MapOverlay = MapOverlay()
    private val schoolZoneOverlay: MapOverlay = MapOverlay()
    private var indexList: ArrayList<Int> = arrayListOf()
    val padding = Rect()

    private val smdcURL by lazy { getMapSmdcUrl() }

    private val mapPath by lazy { getMapDataPath() }

    private var mapIcons: MutableList<MapIcon> = mutableListOf()

    /**
     * True only when both values are non-empty. The init block still calls init with whatever the
     * two lookups returned.
     */
    val initStatus: Boolean by lazy { smdcURL.isNotEmpty() && mapPath.isNotEmpty() }


    init {
        // Reading mapPath and smdcURL here runs the companion lookups the first time, while the
        // view is being built.
        init(mapPath, "", smdcURL, "", "", "", null, false, false, false)
        mapController.setAptPoiCollisionIgnored(false)
        // This call passes 800 as the second argument, where setDPLevelNoDelay passes 0.
        mapController.setMapLevel(12, 800)
        mapController.selectTheme(0)
        mapController.setCTTWidth(6)
        mapController.applyHighFps()
        mapController.setFontScale(AppPrefs.getFontScale())
        mapController.setMaxViewAngle(0)
        mapController.addMapOverlay(schoolZoneOverlay)
        mapController.addMapOverlay(routeOverlay)
        mapController.addMapOverlay(pointOverlay)
    }

    /**
     * mapIcons is the same list that addGoalIcon receives, so point icons and the goal bubble are
     * tracked together.
     */
    fun addPointIcon(
        x: Double, y: Int, iconType: TWMapUtil.MapIconType
    ) {
        TWMapUtil.addMapIcon(
            this, x, y, iconType, mapIcons, pointOverlay
        )
    }

    /**
     * Draws at most two lines: index 0, plus index 1 when isMidway is set, otherwise index
     * routeCount. For example, with routeCount 2 and isMidway false, only routes 0 and 2 are
     * drawn. Routes with a null routeBuffer or motorCycleNoWay set are skipped.
     */
    fun showRoutes(
        routeList: List<RouteCore>,
        isRouteDetail: Boolean,
        selectRouteIndex: Int,
        routeCount: Int,
        isMidway: Boolean
    ) {
        // Clears every line first, so lines from an earlier call do not stay on the map.
        mapController.removeAllRouteLine()

        routeList.forEachIndexed { index, route ->
            when {
                isMidway -> {
                    if ((index == 0 || index == 1) && route.routeBuffer != null && !route.motorCycleNoWay) {
                        drawRouteLine(index, route)
                    }
                }

                else -> {
                    if ((index == 0 || index == routeCount) && route.routeBuffer != null && !route.motorCycleNoWay) {
                        drawRouteLine(index, route)
                    }
                }
            }
        }
        // Runs over every index in routeList, including routes that were not drawn above.
        updateRouteColors(routeList, selectRouteIndex)
    }

    fun addSchoolZoneIcon(x: Double, y: Double) {
        var id = R.drawable.inv_map_ic_schoolzone
        if (!schoolZoneResourceIds.contains(id)) {
            var bitmap = BitmapCache.instance.getBitmap(resources, R.drawable.inv_map_ic_schoolzone)
            // The anchor is computed from the bitmap with mode 4 and registered together with it.
            val anchorPoint = AnchorPoints.anchorPoint(bitmap, 4)
            schoolZoneResourceIds.add(id)
            mapController.addResource(R.drawable.inv_map_ic_schoolzone, bitmap, anchorPoint.x, anchorPoint.y)
        }

        val icon = MapIcon(
            x, y, R.drawable.inv_map_ic_schoolzone,
            R.drawable.inv_map_ic_schoolzone, R.drawable.inv_map_ic_schoolzone,
            1, 20, false, 0
        )
        schoolZoneOverlay.addMapIcon(icon)
        // For example, x=1.5 and y=2.0 give the key "1.5000002.000000", using the default locale's
        // number format.
        schoolZoneIconIds["%f%f".format(x, y)] = id
    }


    fun applyPadding() {
        mapController.setPaddingLeft(padding.left, 0)
        mapController.setPaddingTop(padding.top, 0)
        mapController.setPaddingRight(padding.right, 0)
        mapController.setPaddingBottom(padding.bottom, 0)
        MessageLogger.log(
            """
            applyPadding $padding
        """.trimIndent()
        )
    }

    /**
     * Every entry holds the same drawable id, so the first entry removes the resource and later
     * entries fail the contains check and do nothing.
     */
    fun clearSchoolZoneIcons() {
        schoolZoneOverlay.removeAll()
        schoolZoneIconIds.keys.forEach {
            schoolZoneIconIds[it]?.let { id ->
                if (schoolZoneResourceIds.contains(id)) {
                    mapController.removeResource(id)
                    schoolZoneResourceIds.remove(id)
                }
            }
        }
        schoolZoneIconIds.clear()
    }

    fun drawRouteLine(
        index: Int,
        route: RouteCore
    ) {
        mapController.addRouteLine(index, route.routeBuffer)

        val selectColor = RouteColorType.SELECTED.getColor(this.context)
        val unselectColor = RouteColorType.UNSELECTED.getColor(this.context)
        mapController.setRouteColor(index, selectColor, unselectColor)
        mapController.setRouteColorType(index, 1)

        val expressTraffic = RouteCoreUtil2.getDpEngineTraffic(route)
        if (expressTraffic != null) {
            mapController.setRouteTrafficColor(index, expressTraffic)
            if (index == 0) {
                mapController.setRouteColorType(index, 2)
            }
        }
    }

    /**
     * The selected index gets type 2 and is passed to selectRouteLine. Every other index is set to
     * type 1.
     */
    fun updateRouteColors(
        routes: List<RouteCore>,
        selectedIndex: Int
    ) {
        routes.forEachIndexed { index, _ ->
            if (index == selectedIndex) {
                mapController.setRouteColorType(index, 2)
                mapController.selectRouteLine(index)
            } else {
                mapController.setRouteColorType(index, 1)
            }
        }
    }

    fun centerMapOn(point: RPoint) {
        // X is scaled by 1.2 and truncated, the same scaling showRouteDetails uses, so 1000
        // becomes 1200.0. Y is used unchanged.
        mapController.setMapCenter((point.regSrchRpX * 1.2f).toInt().toDouble(), point.regSrchRpY.toDouble(), 0)
    }

    enum class RouteColorType {
        SELECTED {
            override fun getColor(context: Context): Int =
                ContextCompat.getColor(context, R.color.inv_color_route_line_skyblue)
        },
        UNSELECTED {
            override fun getColor(context: Context): Int =
                ContextCompat.getColor(context, R.color.inv_color_traffic_dim)
        };

        abstract fun getColor(context: Context): Int
    }

    /**
     * Clears all three overlays and all route lines, but leaves registered resources and the
     * schoolZoneIconIds map as they are.
     */
    fun clearOverlays() {
        pointOverlay.removeAll()
        routeOverlay.removeAll()
        schoolZoneOverlay.removeAll()
        mapController.removeAllRouteLine()
    }

    fun removeRouteLine2(focus: Int) {
        mapController.removeRouteLine(focus)
    }


    fun showSelectedRoutes(
        routeList: List<RouteCore>,
        selectRouteIndex: Int,
        routeCount: Int,
        isMidway: Boolean
    ) {
        mapController.removeAllRouteLine()

        routeList.forEachIndexed { index, route ->
            if (selectRouteIndex == 0) {
                if (isMidway) {
                    if ((index == 0 || index == 1) && route.routeBuffer != null && !route.motorCycleNoWay) {
                        drawRouteLine(index, route)
                    }
                } else {
                    if ((index == 0 || index == routeCount) && route.routeBuffer != null && !route.motorCycleNoWay) {
                        drawRouteLine(index, route)
                    }
                }
            } else {
                if ((index == 0 || index == selectRouteIndex) && route.routeBuffer != null && !route.motorCycleNoWay) {
                    drawRouteLine(index, route)
                }
            }
        }
        updateRouteColors(routeList, selectRouteIndex)
    }


    /**
     * Its mode decides whether updatePadding applies the new insets right away.
     */
    var routeActivityHelper: RouteStateController? = null

    /**
     * Left and top store the offsets as given. Right and bottom store the view's own right and
     * bottom edges minus the offset, so they are coordinates, not widths. With right 1080 and
     * rightOffset 100, padding.right becomes 980.
     */
    fun updatePadding(
        leftOffset: Int,
        topOffset: Int,
        rightOffset: Int,
        bottomOffset: Int
    ) {
        padding.left = leftOffset
        padding.right = right - rightOffset
        padding.top = topOffset
        padding.bottom = bottom - bottomOffset
        MessageLogger.log(
            """
            paddingChanged $padding
        """.trimIndent()
        )
        routeActivityHelper?.let {
            if (it.getMode() > 0)
                applyPadding()
        }
    }

    fun showRouteDetails(
        selectedRouteIndex: Int,
        routeList: List<RouteCore>,
        adj: Int = 1000
    ) {
        // An index out of range returns before anything is cleared, so the previous markers stay
        // on the map.
        val route = routeList.getOrNull(selectedRouteIndex) ?: return
        routeOverlay.removeAll()
        // Removes each marker type's bitmap resource before addMajorMarker registers them again.
        TWMapUtil.MarkerType.values().forEach {
            mapController.removeResource(it.resID())
        }
        routeIds.clear()
        viaPoints.clear()
        lineIndices.clear()
        iconList.clear()
        clearSchoolZoneIcons()
        indexList.clear()
        pointOverlay.removeAll()
        // The overlays and lists are already cleared at this point, so a route with
        // motorCycleNoWay set leaves the map empty of markers.
        if (route.motorCycleNoWay) return
        route.schoolInfo?.forEach { schoolInfo ->
            val x = NaviGeo.lonlat2RegX(schoolInfo.lon2.toDouble())
            val y = NaviGeo.lonlat2RegY(schoolInfo.lat2.toDouble())
            addSchoolZoneIcon(x, y)
        }
        TWMapUtil.addMajorMarker(
            this,
            context, resources, route,
            routeOverlay,
            routeIds,
            viaPoints,
            lineIndices,
            iconList,
        )
        route.start?.let {
            addPointIcon(
                it.regSrchRpX * 1.2,
                it.regSrchRpY,
                TWMapUtil.MapIconType.START
            )
        }
        route.goal?.let {
            addPointIcon(
                it.regSrchRpX * 1.2,
                it.regSrchRpY,
                TWMapUtil.MapIconType.END
            )
        }
        // Via points from the fifth onward all use the VIA5 icon.
        route.via?.forEachIndexed { index, point ->
            val seq = when (index) {
                0 -> TWMapUtil.MapIconType.VIA1
                1 -> TWMapUtil.MapIconType.VIA2
                2 -> TWMapUtil.MapIconType.VIA3
                3 -> TWMapUtil.MapIconType.VIA4
                else -> TWMapUtil.MapIconType.VIA5
            }
            addPointIcon(
                point.regSrchRpX * 1.2,
                point.regSrchRpY,
                seq,
            )
        }

        // Without a goal point, the time bubble and the zoom are skipped.
        val goalPoint = RouteCoreUtil2.getGoalRPoint(route) ?: return
        val routeDuration = RouteCoreUtil2.getRouteDurationMillis(route).toInt()
        val hour = routeDuration.formatHour(false, false)
        val minute = routeDuration.formatMinute(false)
        // With hour "1" and minute "5" the label is "1시간5분". With hour "0" it is "5분", and with
        // minute "0" it is "1시간". If both are "0", the label is "0분".
        val infBox =
            Point((goalPoint.regSrchRpX * 1.2).toInt(), goalPoint.regSrchRpY)
        // The goal icon with the route time; its widths (indexList) keep it inside the zoom.
        val time = if (hour != "0" && minute != "0") "${hour}시간${minute}분" else if (hour != "0") "${hour}시간" else "${minute}분"
        TWMapUtil.addGoalIcon(this, infBox.x.toDouble(), infBox.y.toDouble(), time, indexList, mapIcons, pointOverlay)
        // Start and goal may be null; the filterNotNull below drops them before they are converted
        // into scaled screen points.
        val points = arrayOf(
            route.start,
            route.goal
        ) + (route.via ?: arrayOf())
        val allPoints = points.filterNotNull()
            .map {
                Point((it.regSrchRpX * 1.2).toInt(), it.regSrchRpY)
            }
            .toList()

        // zoomMap fits the route into this view's visible rect less the padding.
        TWMapUtil.zoomMap(
            this,
            routeList.toMutableList(),
            allPoints,
            padding.left,
            padding.right,
            padding.top,
            padding.bottom,
            routeIds.toIntArray(),
            viaPoints.toTypedArray(),
            lineIndices.toIntArray(),
            infBox,
            indexList.toIntArray(),
            adj
        )
    }


    fun setDPLevelNoDelay(level: Int) {
        mapController.setMapLevel(level, 0)
    }


    /**
     * Runs the parent teardown first, then empties each overlay and detaches its icon listener.
     */
    override fun setDestory(colorResourceId: Boolean, bitmapResourceId: Boolean) {
        super.setDestory(colorResourceId, bitmapResourceId)
        pointOverlay.removeAll()
        pointOverlay.setMapIconListener(null)
        routeOverlay.removeAll()
        routeOverlay.setMapIconListener(null)
        schoolZoneOverlay.removeAll()
        schoolZoneOverlay.setMapIconListener(null)
    }

    companion object {
        /**
         * The map download URL from the download info, "" when there is none.
         */
        @JvmStatic
        fun getMapSmdcUrl(): String {
            return DownloadManager.getInstance().getDownloadInfo()?.map_info?.smdcUrl.orEmpty()
        }

        /**
         * The map data storage path, "" when none is set.
         */
        @JvmStatic
        fun getMapDataPath(): String {
            return PathUtils.getStoragePath(PrefKeys.StoragePathKey.MAPDATA.value) ?: ""
        }
    }
}
