/*
 * Connects a car-app service to the navigation core and answers the core's callbacks through
 * NaviController. On construction it builds a NaviApp, whose setup callback fills in the adapters,
 * message handler and paths declared below. Route events, drive-mode switches and simulated-drive
 * speed steps become AppMessage objects sent through mMsgHandler. Point, icon and error-text
 * requests are handed to static route utilities and caches. Recent destinations, user points and
 * the home and favorite points are turned into Poi rows with a distance in meters and an address,
 * either the stored one or one resolved from the item's coordinates.
 */
package com.elrivan.carapp.navi

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast
import com.melvotor.activities.map.adapter.ViewDataRecentDest
import com.melvotor.activities.route.RouteConstants2
import com.melvotor.activities.search.view.AbsRsearchMainView
import com.melvotor.activities.userpoints.data.UserPointGroupItem
import com.melvotor.activities.userpoints.view.ViewDataUserPoint
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.adapter.crossview.CrossViewCache
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.map.MapView2
import com.melvotor.adapter.mmc.MmcLogger
import com.melvotor.adapter.recentpositions.RecentDestinations
import com.melvotor.adapter.recentpositions.data.PointData
import com.melvotor.adapter.route.PointType
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.route.RoutePointCoords
import com.melvotor.adapter.routepoint.RPointInfo
import com.melvotor.adapter.userpoints.UserPointManager
import com.melvotor.adapter.vr.VideoCache
import com.melvotor.core.NaviStatusManager
import com.melvotor.core.NaviThread
import com.melvotor.databuilder.voice.VoiceGuideManager
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.GeoCoordinateConverter
import com.melvotor.utils.roundDistance
import com.elrivan.carapp.AirCarAppService
import com.elrivan.carapp.Logger
import com.elrivan.carapp.model.Poi
import com.elrivan.carapp.model.ToastSink
import com.elrivan.carapp.toScreenCoords
import com.pritabex.melvotor.AppController
import com.pritabex.melvotor.MainMessage as AppMessage
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.DrivingMessageHandler
import com.melvotor.utils.HangulUtils
import com.pritabex.melvotor.MainMessageType
import com.pritabex.melvotor.R
import com.tw.quavato.AddressResolver
import com.tw.cynebex.NUserPoint
import tws.air.bitmapCache.BitmapCache
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 내비게이션 어댑터 및 데이터 어댑터
 */
class NavigationEngine(
    val service: AirCarAppService,
    val mMapAdapter: MapView2,
    val mToastIF: ToastSink, // 토스트 알림 인터페이스
    carNavigationState: CarNavigationState,
) : NaviController {

    /**
     * Declared before navCore because property initializers run in declaration order and the run
     * block below passes this store into NaviApp.
     */
    val pointStore = NaviGuideLayer()
    /**
     * The second-to-last lambda receives failures and forwards them to showError. The last lambda
     * receives the adapters, thread, handler and paths, and stores them in this instance's fields.
     */
    val navCore = run {
        val carContext = service.carContext
        val appContext =
            service.applicationContext as AppController
        val appScope = service.lifecycleScope

        NaviApp(
            carContext,
            appContext,
            appScope,
            mMapAdapter,
            pointStore,
            mToastIF,
            carNavigationState,
            { err -> showError(err) },
            { vrAdapter, zoomViewAdapter, mMapUIAdapter, mmcAdapter, mMainThread, mMsgHandler, m_strAppInPath, m_strSDRootPath, _ ->
                this@NavigationEngine.vrAdapter = vrAdapter
                // The setup callback's last parameter is ignored; every other value is stored
                // exactly as received.
                this@NavigationEngine.zoomViewAdapter = zoomViewAdapter
                this@NavigationEngine.mapUiAdapter = mMapUIAdapter
                this@NavigationEngine.mmcAdapter = mmcAdapter
                this@NavigationEngine.mainThread = mMainThread
                this@NavigationEngine.mMsgHandler = mMsgHandler
                this@NavigationEngine.mAppInPath = m_strAppInPath
                this@NavigationEngine.sdRootPath = m_strSDRootPath
            }
        )
    }

    /**
     * Stays unset until NaviApp invokes the setup callback; reading this or any other lateinit
     * field below before then throws UninitializedPropertyAccessException.
     */
    lateinit var vrAdapter: VideoCache
        private set

    lateinit var zoomViewAdapter: CrossViewCache
        private set

    lateinit var mapUiAdapter: NaviGuidePresenter
        private set

    /**
     * Nullable, and every use goes through a safe call. With no logger, isSimulating returns
     * false, distances in buildDestinationModel and createItem stay 0, and onDestroy can neither
     * start nor stop log playback.
     */
    var mmcAdapter: MmcLogger? = null
        private set

    lateinit var mainThread: NaviThread
        private set

    lateinit var mMsgHandler: DrivingMessageHandler
        private set

    /**
     * Unlike the other fields, this one is publicly settable. onDestroy appends the file name to
     * it directly, so it needs a trailing separator for the file to land inside that directory.
     */
    lateinit var mAppInPath: String

    lateinit var sdRootPath: String
        private set

    override fun setCurrentPoint(poi: RPoint) {
        RouteCoreUtil2.saveRecentPosition(poi)
    }

    override fun getCurrentPoint(): RPoint {
        return RouteCoreUtil2.getCurrentLocationPoint()
    }

    override fun getPointInfo(point: RPoint?): RPointInfo {
        return RouteCoreUtil2.toRPointInfo(point)
    }

    /**
     * Uses state as the cache key for a PNG from the session resources and returns the cached
     * entry's bitmap, or null when the cache has nothing for that key.
     */
    override fun loadIcon(state: Int): Bitmap? {
        BitmapCache.getInstance()
            .getCachedBitmap(
                state,
                service.sessionResources,
                Bitmap.Config.ARGB_8888,
                BitmapCache.ImageFormat.PNG,
                0
            )?.let { return it.getBitmap() }

        return null
    }

    override fun convToRPoint(poi: RoutePointCoords?, type: PointType): RPoint {
        return RouteCoreUtil2.createRPointFromPoi(poi, type)
    }

    override fun buildGoalRPoint(
        poi: RoutePointCoords,
        requestedIdx: Int,
        pathIdx: Int,
        type: PointType,
        fromStore: String?,
        fromLoc: String?,
        effectedDang: String?
    ): RPoint {
        return RouteCoreUtil2.createRPointFull(
            poi, requestedIdx, pathIdx, type, fromStore, fromLoc, effectedDang
        )
    }

    override fun getPoint(): Point {
            // Copies the x and y of the current location into a new android Point.
            val pt = LocationManager2.getInstance().getCurrentLocation(0)
            val x = pt.x
            val y = pt.y

            return Point(x, y)
        }

    fun release() {
        Logger.logVerbose()
        // Disposes the core that was built at construction; the setup-assigned fields keep their
        // last values.
        navCore.dispose()
    }

    fun isSimulating(): Boolean {
        // Reports the logger's recording state, which onDestroy uses as its toggle; false when no
        // logger was supplied.
        mmcAdapter?.let { return it.isRecording() }

        return false
    }

    fun resetNavigation() {
        Logger.logVerbose()
        navCore.stopForegroundService()
    }

    /**
     * Both status checks read global config flags directly. The flag behind isActive also decides
     * whether getStatus pushes the view mode to the map.
     */
    override fun isRunning(): Boolean {
        return ConfigFlags.isConfigKey227()
    }

    override fun isActive(): Boolean = ConfigFlags.isConfigKey132()

    var callFailListener: Boolean? = null

    /**
     * Registers only the first listener. callFailListener becomes true and nothing here resets it,
     * so later calls are ignored. The listener also receives NaviError.Success; only other errors
     * are logged with a stack trace.
     */
    fun registerListener(listener: (e: NaviError) -> Unit) {
        if (callFailListener == null) {
            navCore.setFailureCallback { err ->
                listener(err)
                if (err != NaviError.Success) {
                    Logger.logError(err.stackTraceToString())
                }
            }
            callFailListener = true
        }
    }

    /**
     * Returns null when the view has no main title. The distance is measured from the logger's
     * active record and stays 0 without one. Example: 1.234 km becomes 1234.0 m, then 1234 after
     * toInt, and roundDistance is applied. Unlike the list builders, only this path rounds.
     */
    private fun buildDestinationModel(view: AbsRsearchMainView): Poi? {
        if (view.mainTitle == null) return null
        var distanceM = 0.0
        mmcAdapter?.activeMmcRecord?.let { cur ->
            val dest = toScreenCoords(Pair(view.dpx.toDouble(), view.dpy.toDouble()))
            distanceM = GeoCoordinateConverter.greatCircleDistanceKm(
                cur.mapX, cur.mapY, dest.first.toInt(), dest.second.toInt()
            ) * 1000
        }

        // The item's own new-style address is preferred; the resolver is consulted only when that
        // string is empty.
        val address =
            if (view.newAddr.isNotEmpty()) view.newAddr
            else AddressResolver.getInstance().searchText(
                (view.dpx.toInt() * 1.2).toInt(),
                view.dpy.toInt()
            )

        return Poi(
            poiName = view.mainTitle.toString(),
            distance = distanceM.toInt().roundDistance(),
            description = address.toString(),
            oilOption = "",
            poiObject = view
        )
    }

    override fun onRouteSet(routeCore: RouteCore?) {
        // Dispatches a previous-route guide start even when routeCore is null; the null is placed
        // in the bundle as is.
        val msg = AppMessage().apply {
            msgType = 2
            code = MainMessageType.GUIDANCE_MSG_START_PREV_ROUTE_GUIDE // 이전 루트 가이드만 실행
            extras = Bundle().apply {
                putParcelable(RouteConstants2.extraRouteCore, routeCore)
            }
        }
        mMsgHandler.dispatchMessage(msg)
    }

    override fun onRouteAdded(routeCore: RouteCore?) {
        Logger.logAssistant()

        routeCore?.let {
            // The requested status is changed before the message is dispatched, and only when a
            // route is present. A null route sends nothing.
            NaviStatusManager.getInstance().setRequestedStatus(AppState.ROUTE_PLAN_RESULT)

            val msg = AppMessage().apply {
                msgType = 2
                code = MainMessageType.GUIDANCE_MSG_START_ROUTE_GUIDE
                value1 = 0
                value2 = 0
                extras = Bundle().apply {
                    putParcelable(RouteConstants2.extraRouteCore, routeCore)
                }
            }
            mMsgHandler.dispatchMessage(msg)
        }
    }

    override fun onRouteCleared() {
        Logger.logAssistant()
        val msg = AppMessage().apply {
            msgType = 4
            code = MainMessageType.RP_MSG_ROUTEPLAN_CANCEL
            enabled = false
        }
        mMsgHandler.dispatchMessage(msg)
    }

    override fun onRouteUpdated(routeCore: RouteCore?) {
        Logger.logAssistant()

        // Packs the single route as the only candidate at index 0, with an empty avoid list, an
        // empty candidate map and avoidance off, and starts a simulated drive. onStart then raises
        // the speed one level, for example A(60) to B(120).
        routeCore?.let { route ->
            val selectRouteIdx = 0
            val selectAvoidRouteIdx = 0
            val isAvoidSchool = false

            val routeData = arrayListOf(route)
            val avoidData = arrayListOf<RouteCore>()
            val candidateData = ConcurrentHashMap<Int, NUserPoint>()

            val msg = AppMessage().apply {
                msgType = 1
                code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_START
                value1 = 1
                extras = Bundle().apply {
                    putParcelable(RouteConstants2.extraRouteCore, route)
                    putParcelableArrayList(RouteConstants2.extraRouteCoreArray, routeData)
                    putParcelableArrayList(
                        RouteConstants2.extraRouteAvoidSchoolCoreArray,
                        avoidData
                    )
                    putInt(RouteConstants2.extraRouteSelectedIdx, selectRouteIdx)
                    putInt(RouteConstants2.extraRouteAvoidSchoolSelectedIdx, selectAvoidRouteIdx)
                    putBoolean(RouteConstants2.extraRouteAvoidSchoolFlag, isAvoidSchool)
                    putSerializable(RouteConstants2.extraRouteAvoidSchoolCandidate, candidateData)
                }
            }
            mMsgHandler.dispatchMessage(msg)

            onStart()
        }
    }

    override fun getRecentItems(): List<Poi> {
            // Each stored recent destination becomes one row; the list is empty when there are
            // none.
            val recentDest = RecentDestinations.getInstance().allValues.map {
                ViewDataRecentDest(it, 0)
            }

            val recentResult = recentDest.map { info ->
                var distanceM = 0.0
                // Measures from the current location rather than the logger record. Without a
                // location fix the distance stays 0, and the meters here are truncated, not
                // rounded.
                LocationManager2.getInstance().getCurrentLocation(2)?.let { cur ->
                    val dest = toScreenCoords(Pair(info.dpx.toDouble(), info.dpy.toDouble()))
                    distanceM = GeoCoordinateConverter.greatCircleDistanceKm(
                        cur.x, cur.y, dest.first.toInt(), dest.second.toInt()
                    ) * 1000
                }

                val address =
                    if (info.newAddr.isNotEmpty()) info.newAddr
                    else AddressResolver.getInstance().searchText(
                        (info.dpx.toInt() * 1.2).toInt(),
                        info.dpy.toInt()
                    )

                Poi(
                    poiName = info.mainTitle.toString(),
                    distance = distanceM.toInt(),
                    description = address.toString(),
                    oilOption = "",
                    poiObject = info
                )
            }
            return recentResult
        }

    override fun createItem(pt: PointData, name: String): Poi {
        // The single point is wrapped in a one-element list so it can reuse the same mapping as
        // the list builders. result[0] therefore always exists. The caller's name replaces the
        // item's title.
        val src = ArrayList<PointData>().apply { add(pt) }

        val recentDestItems = src.map { ViewDataRecentDest(it, 0) }

        val result = recentDestItems.map { info ->
            var distanceM = 0.0
            mmcAdapter?.activeMmcRecord?.let { cur ->
                val dest = toScreenCoords(Pair(info.dpx.toDouble(), info.dpy.toDouble()))
                distanceM = GeoCoordinateConverter.greatCircleDistanceKm(
                    cur.mapX, cur.mapY, dest.first.toInt(), dest.second.toInt()
                ) * 1000
            }

            val address =
                if (info.newAddr.isNotEmpty()) info.newAddr
                else AddressResolver.getInstance().searchText(
                    (info.dpx.toInt() * 1.2).toInt(),
                    info.dpy.toInt()
                )

            return@map Poi(
                poiName = name,
                distance = distanceM.toInt(),
                description = address.toString(),
                oilOption = "",
                poiObject = info
            )
        }
        return result[0]
    }

    /**
     * Returns an empty list when the manager has no user points. Sorting works on the copy made by
     * toMutableList, so the manager's own list keeps its order.
     */
    override fun getItems(sort: Boolean): List<Poi> {
        // 1. null 체크 및 로컬 리스트로 변환
        val src = UserPointManager.getInstance().userPoints?.toMutableList() ?: return emptyList()

        // 2. 정렬 수행
        if (sort) {
            // 한글 이름은 정렬 키로, 그 외 이름은 뒤로 보내도록 접두어를 붙여 비교
            Collections.sort(src) { p1, p2 -> compareUserPointNames(p1, p2) }
        }

        // Each point is wrapped as a group item, then as view data, to get coordinates, title and
        // address in the same shape the recent-destination path uses.
        val userPointGroupItems = src.map { ViewDataUserPoint(UserPointGroupItem(it), 0) }

        val result = userPointGroupItems.map { info ->
            var distanceM = 0.0
            // Same distance rule as getRecentItems: measured from the current location, 0 when
            // there is no fix, truncated to whole meters.
            LocationManager2.getInstance().getCurrentLocation(2)?.let { cur ->
                val dest = toScreenCoords(Pair(info.dpx.toDouble(), info.dpy.toDouble()))
                distanceM = GeoCoordinateConverter.greatCircleDistanceKm(
                    cur.x, cur.y, dest.first.toInt(), dest.second.toInt()
                ) * 1000
            }

            val address =
                if (info.newAddr.isNotEmpty()) info.newAddr
                else AddressResolver.getInstance().searchText(
                    (info.dpx.toInt() * 1.2).toInt(),
                    info.dpy.toInt()
                )

            return@map Poi(
                poiName = info.mainTitle.toString(),
                distance = distanceM.toInt(),
                description = address.toString(),
                oilOption = "",
                poiObject = info
            )
        }
            return result
    }

    /**
     * Returns null when the favorite flag is off, when no favorite point is stored, or when
     * buildDestinationModel finds no title.
     */
    override fun getFirstItem(): Poi? {
            if (UserPointManager.getInstance().isFavoritePoint.not()) return null
            val item = UserPointManager.getInstance().favoritePoint ?: return null

            val userPointGroupItem = ViewDataUserPoint(UserPointGroupItem(item), 0)
            return buildDestinationModel(userPointGroupItem)
        }
    /**
     * Same three null cases as getFirstItem, applied to the home point.
     */
    override fun getLastItem(): Poi? {
            if (UserPointManager.getInstance().isHomePoint.not()) return null
            val item = UserPointManager.getInstance().homePoint ?: return null

            val userPointGroupItem = ViewDataUserPoint(UserPointGroupItem(item), 0)
            return buildDestinationModel(userPointGroupItem)
        }
    /**
     * Reading this property is not side-effect free: each read flips the stored view mode, shows a
     * toast and may set the map's view mode. Stored 0 or 2 becomes 1, stored 1 becomes 0, and any
     * other value stores 0 with label 0.
     */
    override fun getStatus(): Int {
            val viewMode = AppPrefs.getViewMode()
            // copy starts at 1, so the 0 and 2 branches only need to pick a label. Example: stored
            // 2 shows the 2D label and stores 1.
            var copy = 1
            val label: Int
            when (viewMode) {
                0 -> label = R.string.viewmode_2d
                1 -> {
                    label = R.string.viewmode_3d
                    copy = 0
                }
                2 -> label = R.string.viewmode_2d
                else -> {
                    label = 0
                    copy = 0
                }
            }
            // The new mode is saved before the toast is shown, so it persists even if resolving or
            // showing the label fails.
            AppPrefs.setViewMode(copy)
            val message: String = service.carContext.getString(label)
            mToastIF.showToast(message)

            // The map only takes the new mode when the same flag behind isActive is set.
            if (ConfigFlags.isConfigKey132()) {
                mMapAdapter.setViewMode(copy)
            }
            return copy
        }

    override fun reset() {
        // The status is set outside the try block. If the dispatch throws, the exception is
        // swallowed and the new GUIDE status stays in place.
        NaviStatusManager.getInstance().setRequestedStatus(AppState.GUIDE)

        val msg = AppMessage().apply {
            msgType = 3
            code = MainMessageType.DP_MSG_SETCURRENT_ON_BY_BUTTON
            value1 = 1
            value2 = 1
        }
        try {
            mMsgHandler.dispatchMessage(msg)
        } catch (ignore: Exception) {
        }
    }

    override fun onReset() {
        // Sends the same code as onResume but with enabled true; any exception from dispatch is
        // ignored.
        val msg = AppMessage().apply {
            msgType = 3
            code = MainMessageType.DP_MSG_SAFE_DRIVE_MODE
            enabled = true
        }
        try {
            mMsgHandler.dispatchMessage(msg)
        } catch (e: Exception) {
        }
    }

    override fun getText(errorCode: Int, resources: Resources): String {
        return RouteCoreUtil2.getRouteErrorMessage(errorCode, resources)
    }

    override fun onPause() {
        Logger.logAssistant()

        // Ends a simulated drive. Unlike reset, onReset and onResume, a failure in dispatch is not
        // caught here.
        val msg = AppMessage().apply {
            msgType = 1
            code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_FINISH
        }
        mMsgHandler.dispatchMessage(msg)
    }

    override fun onResume() {
        val msg = AppMessage().apply {
            msgType = 3
            code = MainMessageType.DP_MSG_SAFE_DRIVE_MODE //드라이브모드 OFF
            enabled = false
        }
        try {
            mMsgHandler.dispatchMessage(msg)
        } catch (e: Exception) {
        }
    }

    override fun onRefresh() {
        // Both checks show the same long toast. The stored mute flag is checked first, then a
        // voice volume of exactly 0; nothing is shown otherwise.
        if (AppPrefs.isNaviVolumeMuted()) {
            mToastIF.showToast(
                "볼륨이 음소거 되어 있습니다.\n음성안내를 받으시려면 볼륨을 조정해주세요.",
                Toast.LENGTH_LONG
            )
        } else if (VoiceGuideManager.getInstance().getVolume() == 0f) {
            mToastIF.showToast(
                "볼륨이 음소거 되어 있습니다.\n음성안내를 받으시려면 볼륨을 조정해주세요.",
                Toast.LENGTH_LONG
            )
        }
    }

    override fun onDestroy() {
        // Set the autotest mode with a prerecorded log file.
        if (mmcAdapter != null && mmcAdapter!!.isRecording()) {
            // autotest 중 stop.
            mmcAdapter?.setLogRunning(false, "")
            mToastIF.showToast("로그주행을 중단합니다.")
        } else {
            try {
                // Copies the bundled log1.txt asset to AutoLogDrive.txt under mAppInPath,
                // replacing any earlier copy, and starts playback from its absolute path. Any
                // exception is logged, and in that case no start toast is shown.
                val ins = service
                    .getAssets().open("log1.txt")
                val data = ins.readBytes()
                ins.close()
                val sampleFileName = mAppInPath + "AutoLogDrive.txt"
                val sampleFile = File(sampleFileName)
                if (sampleFile.exists()) {
                    // Delete the previous
                    sampleFile.delete()
                }
                val out = FileOutputStream(sampleFile)
                out.write(data)
                out.close()
                mmcAdapter?.setLogRunning(true, sampleFile.absolutePath)
                mToastIF.showToast("로그주행을 시작합니다.")
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
    }

    override fun onStart() {
        // Moves one level up, stopping at D. Example: D stays D, yet a message with 480 is still
        // sent. The new speed goes out with the same code that onStop uses.
        speedLevel = speedLevel.next()

        val msg = AppMessage().apply {
            msgType = 1
            code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_SPEED_INC
            value1 = speedLevel.speed
        }
        mMsgHandler.dispatchMessage(msg)
    }

    override fun onStop() {
        // Moves one level down, stopping at A, and sends the resulting speed. Example: B becomes
        // A, and 60 is sent.
        speedLevel = speedLevel.previous()

        val msg = AppMessage().apply {
            msgType = 1
            code = MainMessageType.MMC_MSG_SIMULATE_DRIVE_SPEED_INC
            value1 = speedLevel.speed
        }
        mMsgHandler.dispatchMessage(msg)
    }

    /**
     * Shared by onStart, onStop and onRouteUpdated through onStart. Each instance starts at A and
     * is never reset here, so a new simulated drive keeps stepping from the last level.
     */
    private var speedLevel = SpeedLevel.A

    /**
     * Speed values double at each step from 60 to 480; next and previous clamp at both ends
     * instead of wrapping.
     */
    enum class SpeedLevel(val speed: Int) {
        A(60), B(120), C(240), D(480);

        fun next(): SpeedLevel {
            return when (this) {
                A -> B
                B -> C
                C -> D
                D -> D
            }
        }

        fun previous(): SpeedLevel {
            return when (this) {
                D -> C
                C -> B
                B -> A
                A -> A
            }
        }
    }

    companion object {
        /** The failure callback handed to NaviApp: logs the error's text. */
        @JvmStatic
        fun showError(err: NaviError) {
            Logger.logError(err.toString())
        }

        /** The user-point order of getItems(sort = true). */
        @JvmStatic
        fun compareUserPointNames(p1: NUserPoint?, p2: NUserPoint?): Int {
            // Stays -1 whenever either point is null or either name is empty, whatever the
            // argument order.
            var result = -1
            if (p1 != null && p2 != null && !TextUtils.isEmpty(p1.m_nName) && !TextUtils.isEmpty(p2.m_nName)) {
                // A name whose first character is not a Hangul syllable gets a fixed prefix
                // string. A Hangul name is keyed with MediaStore.Audio.keyFor.
                val key1 =
                    if (!HangulUtils.isHangulSyllable(p1.m_nName[0])) "\ud7a3" + p1.m_nName
                    else MediaStore.Audio.keyFor(p1.m_nName)
                val key2 =
                    if (!HangulUtils.isHangulSyllable(p2.m_nName[0])) "\ud7a3" + p2.m_nName
                    else MediaStore.Audio.keyFor(p2.m_nName)
                // keyFor is only called with a non-empty name here, so both keys are treated as
                // non-null. The keys are compared ignoring case.
                result = key1!!.compareTo(key2!!, ignoreCase = true)
            }
            return result
        }
    }
}
