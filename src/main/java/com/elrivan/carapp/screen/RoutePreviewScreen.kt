/*
 * Shows the route preview on the car screen for the destination poi. On construction it builds the
 * basic route options from preferences, requests routes, and stores the outcome in uiState, which
 * buildTemplate renders as a loading list, a route list with map lines, or a message. Selecting a
 * row, leaving pan mode and the guide button all go through selectRoute, which keeps
 * selectedIndex, selectedRoute and the map's highlighted route in step. The other-route and
 * school-zone actions first push a short notice screen, then replace the shown list. Other routes
 * flip routeType and fill a per-type cache on first use, while the school-zone toggle re-requests
 * only the selected route. Every request runs in lifecycleScope, sets uiState to Empty while
 * waiting, and calls invalidate once the new state is set.
 */
package com.elrivan.carapp.screen

import android.text.SpannableString
import android.text.TextUtils
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.PanModeListener
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.melvotor.adapter.route.PointType
import com.melvotor.activities.map.adapter.RemainTimeCalculator
import com.melvotor.activities.map.adapter.views.concatSpannable
import com.melvotor.activities.map.adapter.views.concatSpannableText
import com.melvotor.activities.search.view.AbsRsearchMainView
import com.melvotor.adapter.route.RoutePointCoords
import com.melvotor.adapter.route.RPoint
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteOptions2
import com.melvotor.adapter.toll.TollCalculator
import com.melvotor.appwidget.WidgetPrefs
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.TimeUtil
import com.elrivan.carapp.distanceSpan
import com.melvotor.utils.formatHour
import com.melvotor.utils.formatMinute
import com.melvotor.utils.formatThousands
import com.elrivan.carapp.Logger
import com.elrivan.carapp.map.DefaultMapStyle
import com.elrivan.carapp.model.AutoError
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.Poi
import com.elrivan.carapp.model.RouteResult
import com.elrivan.carapp.model.RowData
import com.elrivan.carapp.model.buildAction
import com.elrivan.carapp.model.createIcon
import com.elrivan.carapp.navi.NavigationEngine
import com.elrivan.carapp.templates.MessageState
import com.elrivan.carapp.templates.MessageTemplateFactory
import com.elrivan.carapp.templates.RoutePreviewState
import com.elrivan.carapp.templates.RoutePreviewTemplateFactory
import com.elrivan.carapp.toColoredSpannable
import com.elrivan.carapp.toColoredString
import com.elrivan.carapp.setColor
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import com.tw.cynebex.NUserPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Android Auto 경로 미리보기 화면.
 * - 기본 경로 목록을 보여주고, 다른 경로 / 스쿨존 안심경로 전환과 안내 시작을 제공한다.
 * - 목록 선택과 지도 선택 경로를 동기화한다.
 */
class RoutePreviewScreen(appState: CarAppState, private val poi: Poi) :
    BaseScreen(appState) {
    // -----------------------------------------------------------
    // ── 상태
    // -----------------------------------------------------------

    private var selectedIndex: Int = 0
    /**
     * Route that the navigation action starts. Only selectRoute sets it, and only when the index
     * exists in the shown Success list, so it stays null until a result has been selected.
     */
    var selectedRoute: RouteCore? = null
        private set

    /**
     * Guards startNavigation so that the navigation screen is pushed, or this screen finished, at
     * most once per instance.
     */
    private var navigationStarted = false

    /**
     * Decides which option list and which route cache currentRoutes and currentRouteOptions
     * return; refreshOtherRoute flips it.
     */
    private var routeType: RouteType = RouteType.BASIC

    /**
     * Filled by loadRouteOptions: three options go to the basic request, and all remaining
     * BASIC_OPTIONS entries go to the other-route request.
     */
    private var basicRouteOptions = mutableListOf<String>()
    private var otherRouteOptions = mutableListOf<String>()

    /**
     * Per-type route caches. refreshOtherRoute requests routes only for a type whose cache is
     * still empty, so switching back reuses the earlier result.
     */
    private var basicRoutes = mutableListOf<RouteCore>()
    private var otherRoutes = mutableListOf<RouteCore>()

    // -----------------------------------------------------------
    // ── 빌더
    // -----------------------------------------------------------

    val listTemplateBuilder = RoutePreviewTemplateFactory()
    val messageTemplateBuilder = MessageTemplateFactory()

    /**
     * Routes are requested as soon as the screen is constructed; the outcome reaches the screen
     * later through applyRouteResult.
     */
    init {
        loadRoutes(poi)
    }

    // -----------------------------------------------------------
    // ── state
    // -----------------------------------------------------------

    private var uiState: Result = Result.Empty

    // -----------------------------------------------------------
    // ── action
    // -----------------------------------------------------------

    private val schoolRouteAction = buildAction(
        onClickListener = {
            showSchoolRouteNotice(this, appState)
        },
        icon = createIcon(R.drawable.car_icon_schoolzone),
    )

    /**
     * Shown in place of otherRouteAction while routeType is OTHER. Both lead to refreshOtherRoute,
     * which flips to the opposite list either way.
     */
    private val otherRouteBackAction = buildAction(
        onClickListener = {
            showOtherRouteBackNotice(this, appState)
        },
        icon = createIcon(R.drawable.car_icon_previous),
    )

    private val otherRouteAction = buildAction(
        title = "다른 경로",
        onClickListener = {
            showOtherRouteNotice(this, appState)
        },
    )

    /**
     * This map-strip button marks guidance as requested and reapplies the current selection; it
     * does not call startNavigation.
     */
    private val startGuideAction = buildAction(
        onClickListener = {
            startGuide(appState, this)
        },
        icon = createIcon(R.drawable.car_icon_route),
    )

    private val zoomInAction = buildAction(
        onClickListener = {
            zoomIn(appState)
        },
        icon = createIcon(R.drawable.car_icon_map_plus),
    )

    private val zoomOutAction = buildAction(
        onClickListener = {
            zoomOut(appState)
        },
        icon = createIcon(R.drawable.car_icon_map_minus),
    )

    /**
     * The host calls this when pan mode changes. The flag is forwarded to the map adapter, and
     * leaving pan mode reapplies the selected route.
     */
    private val panModeListener = PanModeListener { isInPanMode ->
        onMapPanChanged(appState, this, isInPanMode)
    }

    // -----------------------------------------------------------
    // 핸들러
    // -----------------------------------------------------------
    companion object {
        private fun showSchoolRouteNotice(screen: RoutePreviewScreen, state: CarAppState) {
            screen.lifecycleScope.launch {
                val message = MessageScreen(
                    state,
                    MessageState("알림", "정보를 불러오는 중입니다.", null, null)
                )
                // The lambda is handed to pushScreen along with the notice, and the notice is
                // popped after 1000 ms, if still on top, regardless of the request.
                state.pushScreen(message) { screen.toggleSchoolRoute() }
                delay(1000)
                if (state.screenManager.top === message) {
                    state.screenManager.pop()
                }
            }
        }

        private fun showOtherRouteBackNotice(screen: RoutePreviewScreen, state: CarAppState) {
            // Ignored while loading or on error, so the notice is only shown over a displayed
            // result.
            if (screen.uiState !is Result.Success) return
            screen.lifecycleScope.launch {
                val message = MessageScreen(
                    state,
                    MessageState("알림", "정보를 불러오는 중입니다.", null, null)
                )
                state.pushScreen(message) { screen.refreshOtherRoute() }
                delay(1000)
                if (state.screenManager.top === message) {
                    state.screenManager.pop()
                }
            }
        }

        private fun showOtherRouteNotice(screen: RoutePreviewScreen, state: CarAppState) {
            if (screen.uiState !is Result.Success) return
            screen.lifecycleScope.launch {
                val message = MessageScreen(
                    state,
                    MessageState("알림", "정보를 불러오는 중입니다.", null, null)
                )
                state.pushScreen(message) { screen.refreshOtherRoute() }
                delay(1000)
                if (state.screenManager.top === message) {
                    state.screenManager.pop()
                }
            }
        }

        /**
         * Clears the drawn lines, then reselects the current index, which hands the shown list and
         * the highlight back to the map adapter.
         */
        private fun startGuide(state: CarAppState, screen: RoutePreviewScreen) {
            NaviStatusManager.getInstance().setRequestedStatus(AppState.GUIDE)
            state.mapAdapter.clearRouteLines()
            screen.selectRoute(screen.selectedIndex)
        }

        private fun zoomIn(state: CarAppState) {
            state.mapAdapter.zoomIn()
        }

        private fun zoomOut(state: CarAppState) {
            state.mapAdapter.zoomOut()
        }

        private fun onMapPanChanged(
            state: CarAppState,
            screen: RoutePreviewScreen,
            isInPanMode: Boolean,
        ) {
            // Pan mode is passed to the map adapter in both directions. Only on exit is the
            // selection reapplied, so the map gets the route list and the highlight again.
            state.mapAdapter.setPanMode(isInPanMode)
            if (!isInPanMode) {
                screen.selectRoute(screen.selectedIndex)
            }
        }
    }

    /**
     * When uiState is Empty, the result is isLoading with an empty list and no actions. Otherwise
     * the rows come from routes, and the actions are the other-route or back button, preceded by
     * the school-zone button when hasSchoolRoute is true.
     */
    private fun buildRouteTemplate(routes: List<RouteCore>): RoutePreviewState {
        // 전체 목표경로, 중심이동, 확대, 축소 지원
        val mapActions = mutableListOf<Action>().apply {
            // PAN is a standard action; the host shows its pan controls and reports mode changes
            // through panModeListener.
            add(
                Action.Builder(Action.PAN)
                    .build()
            )
            add(startGuideAction)
            add(zoomInAction)
            add(zoomOutAction)
        }

        return RoutePreviewState(
            title = MessageTemplateFactory.TITLE,
            isLoading = uiState.isEmpty(),
            itemList = if (uiState.isEmpty() || routes.isEmpty()) {
                ItemList.Builder().build()
            } else {
                buildRouteItemList(routes)
            },
            navigationAction = buildAction(
                title = "안내시작".toColoredString(CarColor.YELLOW),
                onClickListener = {
                    startNavigation()
                },
                icon = CarIcon.Builder(
                    IconCompat.createWithResource(
                        carContext,
                        R.drawable.inv_main_card_drive_ic_start
                    )
                ).build(),
            ),
            actions = when {
                uiState.isEmpty() -> emptyList()

                hasSchoolRoute() -> listOf(
                    schoolRouteAction,
                    if (routeType == RouteType.BASIC) otherRouteAction else otherRouteBackAction
                )

                else -> listOf(
                    if (routeType == RouteType.BASIC) otherRouteAction else otherRouteBackAction
                )
            },
            mapActions = mapActions,
            panModeListener = panModeListener
        )
    }

    // -----------------------------------------------------------
    // ── 목록 빌더
    // -----------------------------------------------------------

    private fun currentRoutes(): MutableList<RouteCore> =
        when (routeType) {
            // The backing list itself is returned, not a copy, so refreshOtherRoute's addAll fills
            // the cache of the current routeType.
            RouteType.BASIC -> basicRoutes
            RouteType.OTHER -> otherRoutes
        }

    private fun currentRouteOptions(): List<String> =
        when (routeType) {
            RouteType.BASIC -> basicRouteOptions
            RouteType.OTHER -> otherRouteOptions
        }

    /**
     * 기본 경로 옵션은 사용자 1순위(`keyRoutePlanOpt`)와 2순위(`keyRoutePlanOpt1`)를 먼저 채우고,
     * [RouteOptions2.BASIC_OPTIONS] 중 아직 없는 첫 옵션을 3순위로 붙인다.
     * 다른경로 옵션은 기본 옵션에 들지 않은 나머지 전부다.
     */
    private fun loadRouteOptions() {
        val basicOptions = RouteOptions2.BASIC_OPTIONS
        val prefOpt1 = PreferenceManager2.getInstance()
            .getString("keyRoutePlanOpt", "recommendation")
        var prefOpt2 = PreferenceManager2.getInstance()
            .getString("keyRoutePlanOpt1", "recommendation")
        // 오토바이 옵션은 시간 우선으로 대체한다.
        if (prefOpt2 == "motorcycle") {
            prefOpt2 = "time_priority"
        }
        // An empty or missing second preference is written back as time_priority, so later reads
        // also see a value.
        if (!prefOpt2.isNullOrEmpty()) {
            // 비어있지 않으면 2순위가 미지정 기본값과 같더라도 그대로 사용한다.
        } else {
            PreferenceManager2.getInstance()
                .putString("keyRoutePlanOpt1", "time_priority")
            prefOpt2 = "time_priority"
        }
        // 1순위와 2순위가 같으면 2순위를 미지정 첫 타입으로 보정한다.
        if (prefOpt1 == prefOpt2) {
            // Example: if both preferences hold the same value X, the second becomes the first
            // BASIC_OPTIONS entry that X does not start with, so the two basic options differ.
            prefOpt2 = loadNotDefinedRouteOps(prefOpt2).toList()[0]
        }

        basicRouteOptions.add(prefOpt1)
        basicRouteOptions.add(prefOpt2)
        val notDefinedPrefOpt = basicOptions.filter { it !in basicRouteOptions }
        // The third basic option is the earliest BASIC_OPTIONS entry that is not already one of
        // the first two, so BASIC_OPTIONS order decides it.
        basicRouteOptions.add(notDefinedPrefOpt[0])

        // The other-route options are exactly the BASIC_OPTIONS entries absent from
        // basicRouteOptions, so the basic and other requests never share an option.
        val remainItems = basicOptions.filterNot { it in basicRouteOptions }
        otherRouteOptions = remainItems.toList().toMutableList()
    }

    /** [completeOption] 이 해당 옵션으로 시작하지 않는 기본 경로 옵션들을 반환한다. */
    private fun loadNotDefinedRouteOps(completeOption: String): Set<String> {
        val items = RouteOptions2.BASIC_OPTIONS
        // Filters by prefix rather than equality, so a value that extends an option name also
        // excludes that option. toSet keeps BASIC_OPTIONS order, so the caller's first element is
        // the earliest match.
        return items.filter { !completeOption.startsWith(it) }.toSet()
    }

    /**
     * Compares the formatted texts. Hour "0" gives minutes only, such as "25분"; minute "0" gives
     * hours only, such as "2시간"; both non-zero give "1시간 5분". When both are "0", the result is
     * "0분".
     */
    private fun formatRouteTime(time: Int): String {
        val h = time.formatHour(false, false)
        val m = time.formatMinute(false)

        return when {
            h == "0" || m == "0" -> {
                if (h == "0") "${m}분" else "${h}시간"
            }

            else -> "${h}시간 ${m}분"
        }
    }

    /** 현재 시각을 기준으로 도착 시각 문자열을 만든다. */
    fun formatArrivalTime(needTime: Int): String {
        val now: Int = RemainTimeCalculator.getInstance().getCurrentSecondsOfDay()
        val arrival: Int = RemainTimeCalculator.getInstance().getCorrectedDuration(needTime)
        val needT: Int = arrival + now - now
        needT.let {
            // The clock formatter receives the current seconds of the day, the duration as
            // corrected by RemainTimeCalculator, and mode 2; buildRow uses its text for the
            // arrival line.
            return TimeUtil.formatClockWithMode(
                now,
                if (it >= 0) it else arrival,
                2,
            )
        }
    }

    /**
     * 경로 한 건을 목록 Row 로 만든다.
     * 제목 = 소요 시간 · 옵션, 부제 = 도착 시각, 본문 = 경로 정보 · 요금
     */
    private fun buildRow(route: RouteCore): Row {
        // These defaults stand when the route table or its header is missing: time 0 and empty
        // distance and fee spans.
        var routeTime = 0
        var tollFee = SpannableString("")
        var pathTime = SpannableString("")

        // Time and distance are read only when the route table has a header.
        route.rtbl?.header?.let { routeHeader ->
            routeTime = RouteCoreUtil2.getRouteTime(route)
            pathTime = RouteCoreUtil2.getRouteDistance(route).distanceSpan(CarColor.GREEN)
        }
        route.rtbl?.let { tbl ->
            // 요금
            val setAutoRunType =
                PreferenceManager2.getInstance().getInt("keyMySetCarTypeNew", 0)
            val setAutoOil = PreferenceManager2.getInstance().getInt("keySetMyOil", 0)

            // The fee uses the user's car type and fuel type preferences, both defaulting to 0. A
            // total of 0 or less is shown as free.
            val tollfee = TollCalculator(tbl).apply {
                updateCarType(setAutoRunType, setAutoOil)
                setRoute(tbl)
            }.getTotalRate(BooleanArray(1), 0)

            tollFee = SpannableString(
                if (tollfee <= 0) {
                    "무료"
                } else {
                    "${tollfee.formatThousands()}원"
                }
            ).setColor(CarColor.GREEN)
        }

        val routeTimeText = formatRouteTime(routeTime)
        val arrivalLabel = "%s 도착".format(formatArrivalTime(routeTime))

        val optLabel = RouteOptions2.toLabel(route.optiontype)

        // Example: time text "1시간 5분" on a school-zone avoiding route gives "1시간 5분 · <option
        // label> · 스쿨존 안심경로".
        val title: String = if (route.avoidSchool) {
            listOf(routeTimeText, optLabel)
                .joinToString(separator = " · ", postfix = " · 스쿨존 안심경로")
        } else {
            listOf(routeTimeText, optLabel).joinToString(separator = " · ")
        }

        val lines = mutableListOf<CharSequence>()

        // The first text line is the green distance, a separator and the green fee; the second
        // line is the yellow arrival time.
        lines.add(
            pathTime.concatSpannableText(" · ").concatSpannable(tollFee)
        )

        lines.add(SpannableString(arrivalLabel).setColor(CarColor.YELLOW))

        return RowData(
            title = title,
            textList = lines,
        ).toRow()
    }

    private fun buildRows(routes: List<RouteCore>): List<Row> = routes.map { buildRow(it) }

    /**
     * Tapping a row calls selectRoute with its position, and setSelectedIndex restores the
     * highlight on each rebuild. Rows are added in list order, so positions match route indices.
     */
    private fun buildRouteItemList(routes: List<RouteCore>): ItemList {
        val builder = ItemList.Builder()
            .setOnSelectedListener { index -> selectRoute(index) }
            .setSelectedIndex(selectedIndex)

        buildRows(routes).forEach { row -> builder.addItem(row) }

        return builder.build()
    }

    /**
     * Runs on every invalidate. In the Success branch it also sets the map style and draws the
     * routes with the current selection, so the map is redrawn each time the template is rebuilt.
     */
    override fun buildTemplate(): Template {
        return when (val state = uiState) {
            is Result.Success -> {
                appState.mapAdapter.setMapStyle(DefaultMapStyle.DEFAULT)
                val routes = (state.value as? List<RouteCore>).orEmpty()
                appState.mapAdapter.drawRoutes(selectedIndex, routes)
                listTemplateBuilder.toTemplate(buildRouteTemplate(routes))
            }

            Result.Empty -> {
                listTemplateBuilder.toTemplate(buildRouteTemplate(emptyList()))
            }

            is Result.Error -> {
                // The three time-limited road blocking codes get a confirm dialog instead of a
                // plain message. Going back pops this screen, and continuing re-requests the route
                // with the blocking flag set.
                if (state.error.code == RouteErrorCode.LIMIT_ROAD_BLOCKING_TIME.data ||
                    state.error.code == RouteErrorCode.LIMIT_ROAD_BLOCKING_START_TIME.data ||
                    state.error.code == RouteErrorCode.LIMIT_ROAD_BLOCKING_GOAL_TIME.data
                ) {
                    messageTemplateBuilder.toTemplate(
                        MessageState(
                            title = "",
                            messageTitle = "시간제 통행제한으로 목적지 진입이 어려울 수 있어요.\n그래도 진행 하시겠습니까?",
                            actions = listOf(
                                buildAction(
                                    title = "목적지 재설정",
                                    onClickListener = { onBackClicked() },
                                ),
                                buildAction(
                                    title = "계속 진행",
                                    onClickListener = {
                                        onContinueClicked()
                                    },
                                    color = CarColor.BLUE,
                                ),
                            ),
                        )
                    )
                } else {
                    // Any other error, including refreshOtherRoute's code 999, shows only the
                    // error message text, with no actions built here.
                    messageTemplateBuilder.toTemplate(
                        MessageState(
                            title = MessageTemplateFactory.TITLE,
                            messageTitle = state.error.message,
                        )
                    )
                }
            }
        }
    }

    private fun onBackClicked() {
        appState.screenManager.pop()
    }

    /** 통행제한 안내를 무시하고 같은 목적지로 경로를 다시 요청하는 화면을 띄운다. */
    private fun onContinueClicked() {
        // This screen is popped before the replacement is pushed, so it is not left below the new
        // preview.
        appState.screenManager.pop()
        val screen = RoutePreviewScreen(appState, poi.copy(isRoadBlockingTime = true))
        appState.pushScreen(screen)
    }

    // -----------------------------------------------------------
    // ── 안내 시작
    // -----------------------------------------------------------

    private fun startNavigation() {
        // Any later tap on the navigation action does nothing.
        if (navigationStarted) return
        navigationStarted = true

        val route = selectedRoute
        if (route != null) {
            appState.pushNavigationScreen(route, preferShort = false)
        } else {
            // With no selected route, the preview is closed instead.
            finish()
        }
    }

    /**
     * selectedIndex is always updated, but selectedRoute changes only when the index exists in the
     * Success list. Outside Success, neither selectedRoute nor the map changes.
     */
    private fun selectRoute(index: Int) {
        // 사용자가 선택한 인덱스는 목록/지도 동기화 기준이 된다.
        selectedIndex = index
        (uiState as? Result.Success)?.value
            ?.let { it as? List<RouteCore> }
            ?.getOrNull(index)
            ?.let { selectedRoute = it }

        ((uiState as? Result.Success)?.value as? List<RouteCore>)?.let {
            appState.mapAdapter.updateRoutes(routes = it, selectedRouteIndex = selectedIndex)
        }
    }

    // -----------------------------------------------------------
    // 다른경로 처리
    // -----------------------------------------------------------

    /**
     * 기본 경로와 다른 경로 목록을 전환한다.
     * 전환한 목록이 비어 있으면 해당 옵션으로 경로를 요청해 목록에 채운다.
     */
    private fun refreshOtherRoute() {
        // Only a displayed result can be switched. routeType flips before the coroutine starts, so
        // the lookups inside it already use the new type.
        if (uiState !is Result.Success) return
        appState.mapAdapter.clearRouteLines()
        // 상태 전환
        routeType = routeType.opposite()
        // 데이터 수신
        lifecycleScope.launch {
            // Empty marks the screen as loading for any template built before the request returns.
            setUiState(Result.Empty)
            val list: MutableList<RouteCore> = currentRoutes()

            if (list.isEmpty()) {
                // The request for this type uses the options chosen by loadRouteOptions for it,
                // and the returned routes are appended to the cache list itself.
                val result = appState.routeManager.requestRoute(
                    map = poi,
                    tollList = currentRouteOptions(),
                    isMulti = appState.navAdapter.isRunning()
                )
                result.routes?.let { list.addAll(it) }
            }

            if (list.isNotEmpty()) {
                // Switching lists resets the selection to the first route.
                selectedIndex = 0
                appState.mapAdapter.updateRoutes(routes = list, selectedRouteIndex = selectedIndex)
                setUiState(Result.Success(list))
                invalidate()
            } else {
                // When the new type has no routes, the state becomes an error with code 999 and a
                // blank message.
                setUiState(Result.Error(AutoError.GenericError(999, " ")))
                invalidate()
            }
        }
    }

    /**
     * 기본 경로 옵션으로 경로를 요청하고 결과를 화면 상태에 반영한다.
     */
    private fun loadRoutes(poi: Poi) {
        // Options are built inside the coroutine, just before the request, so basicRouteOptions is
        // filled by the time requestRoute reads it.
        lifecycleScope.launch {
            loadRouteOptions()
            val result = appState.routeManager.requestRoute(
                map = poi,
                tollList = basicRouteOptions,
                isMulti = appState.navAdapter.isRunning()
            )
            // Routes are copied into the basic cache, so a later switch back from other routes
            // reuses them without a new request.
            result.routes?.let { basicRoutes.addAll(it.toList()) }

            applyRouteResult(result)
        }
    }

    /**
     * 경로 탐색 결과로 화면 상태를 갱신한다.
     * 집/자주 가는 곳으로 저장되지 않은 목적지는 내비게이션 관리자에 전달한다.
     */
    fun applyRouteResult(
        resRouteResult: RouteResult,
    ) {
        val navigator: NavigationEngine = appState.navAdapter
        // A null routes list means failure, and the result's error becomes the Error state.
        val newResult = if (resRouteResult.routes != null) {
            val searchView: AbsRsearchMainView? = poi.poiObject
            // Only a RoutePointCoords destination that matches neither the saved home nor the often
            // entry is handed to setCurrentPoint.
            if (searchView is RoutePointCoords && isNotSavedPoint(
                    navigator.convToRPoint(searchView, PointType.UNKNOWN)
                )
            ) {
                navigator.setCurrentPoint(
                    navigator.convToRPoint(searchView, PointType.UNKNOWN),
                )
            }
            Result.Success(resRouteResult.routes)
        } else {
            Result.Error(resRouteResult.error)
        }

        setUiState(newResult)

        // On success, the stored selectedIndex (0 on first load) is reapplied. This sets
        // selectedRoute and the map highlight before invalidate rebuilds the template.
        if (uiState is Result.Success) {
            selectRoute(selectedIndex)
        }
        invalidate()
    }

    /**
     * Matches when the names are equal, both Y values match exactly, and each X value differs by
     * at most 5. For example, rpX values 100 and 105 match, while 100 and 106 do not.
     */
    private fun isSamePoint(startRPoint: RPoint, targetPoint: NUserPoint): Boolean {
        val addr = startRPoint.name
        if (!TextUtils.equals(targetPoint.getName(), addr)) {
            return false
        }

        if (targetPoint.getRpY() != startRPoint.regSrchRpY || targetPoint.getDpY() != startRPoint.regSrchDpY) {
            return false
        }

        if (Math.abs(targetPoint.getRpX() - startRPoint.regSrchRpX) > 5) {
            return false
        }

        return Math.abs(targetPoint.getDpX() - startRPoint.regSrchDpX) <= 5
    }

    private fun isNotSavedPoint(startRPoint: RPoint): Boolean {
        // Home and often entries are read as JSON. An entry that parses to null counts as no
        // match. Any exception while parsing or comparing is printed, and the point is then
        // treated as not saved.
        val prefs: WidgetPrefs = WidgetPrefs.getInstance()
        val homeJson: String = prefs.getString("keyHomeDataJson", "")
        val ofenJson: String = prefs.getString("keyOftenDataJson", "")
        try {
            val gson: Gson = Gson()
            val homeData: NUserPoint? = gson.fromJson(homeJson, NUserPoint::class.java)
            val ofenData: NUserPoint? = gson.fromJson(ofenJson, NUserPoint::class.java)

            val isHomePoint: Boolean = homeData != null && isSamePoint(startRPoint, homeData)
            val isOfenPoint: Boolean = ofenData != null && isSamePoint(startRPoint, ofenData)
            if (isHomePoint || isOfenPoint) return false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    /**
     * Replaces the cache of the current routeType in place, keeping the same list object that
     * currentRoutes hands out. Clearing it does not empty a caller's separate copy.
     */
    private fun setRoutesOfType(routes: List<RouteCore>) {
        when (routeType) {
            RouteType.BASIC -> {
                basicRoutes.clear()
                basicRoutes.addAll(routes)
            }

            RouteType.OTHER -> {
                otherRoutes.clear()
                otherRoutes.addAll(routes)
            }
        }
    }

    /**
     * Every state change goes through here, so it is logged. It does not invalidate, so callers
     * call invalidate themselves.
     */
    private fun setUiState(newState: Result) {
        uiState = newState
        Logger.logVerbose()
    }

    // -----------------------------------------------------------
    // ── 스쿨존 안심경로
    // -----------------------------------------------------------

    /**
     * 현재 결과 중 스쿨존 구간이 포함되었거나 스쿨존 회피 경로가 있으면 true.
     */
    private fun hasSchoolRoute(): Boolean {
        // False while loading or on error, so the school-zone button only appears over a displayed
        // result.
        val success = (uiState as? Result.Success) ?: return false
        return (success.value as? List<RouteCore>).orEmpty().any {
            (it.schoolInfo?.size ?: 0) > 0 || it.avoidSchool
        }
    }

    /**
     * 스쿨존 안심경로 ↔ 일반 경로 토글.
     *  - 선택된 경로의 avoidSchool 플래그를 반전해 다시 요청하고, 결과를 같은 자리에 넣는다.
     *  - 나머지 경로는 그대로 둔다.
     */
    private fun toggleSchoolRoute() {
        val success = uiState as? Result.Success ?: return
        appState.mapAdapter.clearRouteLines()

        val currentRoutes = (success.value as? List<RouteCore>).orEmpty()
        lifecycleScope.launch {
            setUiState(Result.Empty)
            val workingList = currentRoutes.toMutableList()
            // selectedIndex is read when the coroutine runs. The selected route is requested again
            // with its own option and the opposite avoidSchool flag.
            val selectedRoute = currentRoutes[selectedIndex]
            val reqResult = appState.routeManager.requestSingleRoute(
                core = selectedRoute,
                routeOption = selectedRoute.optiontype,
                avoidSchool = !selectedRoute.avoidSchool,
                isMulti = appState.navAdapter.isRunning(),
            )
            // A null reply leaves the list unchanged, but it is still stored and shown again as
            // Success.
            reqResult?.let {
                workingList.removeAt(selectedIndex)
                workingList.add(selectedIndex, it)
            }
            // The new list replaces the cache of the current routeType, so switching to the other
            // list and back still shows the toggled route.
            setRoutesOfType(workingList)
            appState.mapAdapter.updateRoutes(routes = workingList, selectedRouteIndex = selectedIndex)
            setUiState(Result.Success(workingList))
            invalidate()
        }
    }
}
