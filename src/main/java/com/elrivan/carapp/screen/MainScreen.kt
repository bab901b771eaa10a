/*
 * Drives the main car screen, which has three display states. While loading it shows only a
 * loading list. Once the navigation adapter reports success it shows the map with search,
 * settings, pan, home and zoom actions and a list of places. On a navigation error it shows a
 * message with one action. The adapter's listener feeds applyRouteError, which sets screenState
 * and may push one prompt screen before re-rendering. refreshLocation and refreshLocationTask
 * compute the home and office route summaries from the current map point, and the list stays in
 * loading until every saved place has one. Top-level helpers forward row and action clicks to this
 * screen, the map adapter or the screen manager, and each push first checks that a screen of the
 * same type is not already on top.
 */
package com.elrivan.carapp.screen

import android.content.Intent
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.TextUtils

import androidx.car.app.OnScreenResultListener
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.ItemList
import androidx.car.app.model.ParkedOnlyOnClickListener
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.PanModeListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import com.melvotor.activities.map.adapter.views.SpannableTextUtils
import com.melvotor.activities.map.adapter.views.concatSpannable
import com.melvotor.activities.map.adapter.views.concatSpannableText
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.recentpositions.data.PointData
import com.melvotor.adapter.route.RouteCore
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.route.RouteErrorCode
import com.melvotor.adapter.route.RouteResultListener
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.roundDistance
import com.elrivan.carapp.IntentRouter.Route
import com.elrivan.carapp.Logger
import com.elrivan.carapp.addActions
import com.elrivan.carapp.distanceSpan
import com.elrivan.carapp.durationSpan
import com.elrivan.carapp.showTimeRestrictionDialog
import com.elrivan.carapp.map.DefaultMapLayer
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.CarAppState.ScreenResultWrapper
import com.elrivan.carapp.model.CarIconData
import com.elrivan.carapp.model.Poi
import com.elrivan.carapp.model.RouteSummary
import com.elrivan.carapp.model.AutoError
import com.elrivan.carapp.model.RowData
import com.elrivan.carapp.model.buildAction
import com.elrivan.carapp.model.createIcon
import com.elrivan.carapp.navi.NaviError
import com.elrivan.carapp.templates.MessageState
import com.elrivan.carapp.templates.MessageTemplateFactory
import com.elrivan.carapp.templates.PlaceListTemplateFactory
import com.elrivan.carapp.templates.PlaceState
import com.pritabex.melvotor.AppController
import com.pritabex.melvotor.R
import com.pritabex.melvotor.UIActivity

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Keeps the display state and the cached home and office route summaries. processingIntent is the
 * route this screen was created with, and handleLaunchIntent reads it each time the navigation
 * adapter reports success.
 */
class MainScreen(
    appState: CarAppState,
    val processingIntent: Route,
) : BaseScreen(appState) {

    private val mapTemplateBuilder = PlaceListTemplateFactory()
    private val errorTemplateBuilder = MessageTemplateFactory()

    /**
     * Null until refreshLocationTask fills it. While a saved place has no summary,
     * isPlaceSelectionNeeded keeps the list in loading.
     */
    private var homeRoute: RouteSummary? = null
    private var officeRoute: RouteSummary? = null

    /**
     * Starts as LoadingState. applyRouteError moves it to Ready or Error. An accepted route
     * confirmation sets Loading, and onDrivingStart sets Ready again.
     */
    private var screenState: ScreenState = ScreenState.LoadingState

    sealed class ScreenState {
        object LoadingState : ScreenState()
        object ReadyState : ScreenState()
        /**
         * finishing selects what the error action does: it either closes the car app or opens the
         * phone activity (see handleErrorAction).
         */
        class ErrorState(val msg: String, val finishing: Boolean) : ScreenState()
    }

    init {
        lifecycleScope.launchWhenResumed { observeNavState(appState, this@MainScreen) }
        lifecycleScope.launchWhenResumed { observeLocation(appState, this@MainScreen) }

        // Every result from the navigation adapter goes through applyRouteError. Only that path
        // moves the screen out of its initial LoadingState.
        appState.navAdapter.registerListener { err ->
            applyRouteError(appState, err)
        }

        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                // On each resume, after a one second delay, the timestamp is cleared so
                // refreshLocation skips its one-minute throttle and recomputes routes from the new
                // position.
                Handler(Looper.getMainLooper()).postDelayed({
                    lastUpdateTime = 0L
                    refreshLocation()
                }, 1000L)
            }
        })
    }

    /**
     * The home action does not navigate. It clears the drawn route lines and refreshes the map
     * (see resetRouteState).
     */
    private val homeAction = buildAction(
        icon = createIcon(R.drawable.car_icon_map_here),
        onClickListener = { resetRouteState(appState) },
    )

    private val zoomInAction = buildAction(
        icon = createIcon(R.drawable.car_icon_map_plus),
        onClickListener = { zoomIn(appState) },
    )

    private val zoomOutAction = buildAction(
        icon = createIcon(R.drawable.car_icon_map_minus),
        onClickListener = { zoomOut(appState) },
    )

    /**
     * Receives the host's pan toggles. Leaving pan mode also refreshes the map (see setPanMode).
     */
    private val panListener = PanModeListener { enabled -> setPanMode(appState, enabled) }

    private val searchAction = buildAction(
        icon = createIcon(R.drawable.car_icon_search),
        onClickListener = { openSearch() },
    )

    private val settingsAction = buildAction(
        icon = createIcon(R.drawable.car_icon_setting),
        onClickListener = { pushSettings(appState) },
    )

    /**
     * Loading and Ready both render the map template, and every rebuild binds the car context to
     * AppController and resets the map layer to the default. ErrorState instead renders a message
     * template with a single action and the app icon as header.
     */
    override fun buildTemplate(): Template {
        val state = screenState
        return when (state) {
            ScreenState.LoadingState, ScreenState.ReadyState -> {
                AppController.setCarContext(carContext)
                appState.mapAdapter.setMapLayer(DefaultMapLayer.DEFAULT)
                mapTemplateBuilder.toTemplate(buildMapTemplate())
            }

            is ScreenState.ErrorState -> {
                // The first label goes with an exiting error and the second with one that opens
                // the phone app, matching the branches in handleErrorAction.
                val actionLabel = if (state.finishing) "종료" else "아이나비 에어 실행"
                val msg = state.msg.trim()
                // ParkedOnlyOnClickListener makes the car host run handleErrorAction only while
                // the vehicle is parked.
                val action = buildAction(actionLabel, ParkedOnlyOnClickListener.create { handleErrorAction(state, this) })
                errorTemplateBuilder.toTemplate(MessageState("", msg, listOf(action), Action.APP_ICON))
            }
        }
    }

    /**
     * Shows only the title and a loading indicator until screenState is Ready and every saved home
     * or office place has its summary. The first and last branches build the same loading state.
     * ErrorState never reaches here because buildTemplate handles it separately.
     */
    private fun buildMapTemplate(): PlaceState {
        val state = screenState
        return if (isPlaceSelectionNeeded()) {
            PlaceState("아이나비 에어", Action.APP_ICON, isLoading = true)
        } else if (state is ScreenState.ReadyState) {
            PlaceState("아이나비 에어", Action.APP_ICON, buildSearchStrip(), buildMapActionStrip(), buildPlaceList(), panListener)
        } else {
            PlaceState("아이나비 에어", Action.APP_ICON, isLoading = true)
        }
    }

    /**
     * Action.PAN lets the host show its pan button. The resulting toggles arrive through
     * panListener, which is passed into the same PlaceState.
     */
    private fun buildMapActionStrip(): ActionStrip {
        val actions = listOf(
            Action.Builder(Action.PAN).build(),
            homeAction,
            zoomInAction,
            zoomOutAction,
        )
        return ActionStrip.Builder().addActions(actions).build()
    }

    private fun buildSearchStrip(): ActionStrip {
        val actions = listOf(searchAction, settingsAction)
        return ActionStrip.Builder().addActions(actions).build()
    }

    /**
     * Rows are added in a fixed order. Home and office come first, each only when the nav adapter
     * has that item. Recent, my places, nearby search and the drive row follow. The home row comes
     * from getLastItem and the office row from getFirstItem, the same pairing that
     * isPlaceSelectionNeeded and refreshLocation use.
     */
    private fun buildPlaceList(): ItemList {
        val builder = ItemList.Builder()
        val home = appState.navAdapter.getLastItem()
        val office = appState.navAdapter.getFirstItem()

        if (home != null) {
            // The row text is null when the home summary is missing or did not succeed (see
            // buildPlaceTitle).
            builder.addItem(
                RowData(
                    title = home.poiName,
                    text = buildPlaceTitle(homeRoute),
                    icon = CarIconData(carContext, R.drawable.car_icon_home),
                    isBrowsable = true,
                    onClickListener = { confirmAndNavigateAction(home, this@MainScreen) },
                ).toRow()
            )
        }

        if (office != null) {
            builder.addItem(
                RowData(
                    title = office.poiName,
                    text = buildPlaceTitle(officeRoute),
                    icon = CarIconData(carContext, R.drawable.car_icon_office),
                    isBrowsable = true,
                    onClickListener = { openOfficeRouteAction(office, this@MainScreen) },
                ).toRow()
            )
        }

        listOf(
            RowData("최근 장소", icon = CarIconData(carContext, R.drawable.car_icon_recent), isBrowsable = true, onClickListener = { openRecentAction(this@MainScreen) }),
            RowData("내 장소", icon = CarIconData(carContext, R.drawable.car_icon_myplace), isBrowsable = true, onClickListener = { openMyPlace(this@MainScreen) }),
        ).map { it.toRow() }.forEach { builder.addItem(it) }

        builder.addItem(
            RowData(
                "주변검색",
                icon = CarIconData(carContext, R.drawable.car_icon_around),
                isBrowsable = true,
                onClickListener = { openNearbySearch() },
            ).toRow()
        )

        // Every rebuild of the list re-arms startSafeDrive, so its guard only blocks repeated taps
        // between two rebuilds.
        driveStarted = false
        builder.addItem(
            RowData(
                "안전운전 시작",
                icon = CarIconData(carContext, R.drawable.car_icon_drive),
                isBrowsable = true,
                onClickListener = { startSafeDrive() },
            ).toRow()
        )

        return builder.build()
    }

    /**
     * Returns true while loading, or when a saved place lacks its summary. Example: a home item
     * exists, homeRoute is null and there is no office item, so this returns true.
     */
    fun isPlaceSelectionNeeded(): Boolean {
        if (screenState == ScreenState.LoadingState) return true
        val home = appState.navAdapter.getLastItem()
        val office = appState.navAdapter.getFirstItem()
        return (homeRoute == null && home != null) || (officeRoute == null && office != null)
    }

    /**
     * A summary is shown only when its error equals a new AutoError.JobSuccess(). It then reads as
     * the duration, a separator dot and the rounded distance. A null or failed summary gives null.
     */
    private fun buildPlaceTitle(route: RouteSummary?): SpannableString? {
        return route?.takeIf { it.error == AutoError.JobSuccess() }?.let {
            val color = CarColor.DEFAULT
            SpannableTextUtils.concatSpannable(
                it.time.durationSpan(color).concatSpannableText(" \u2219 "),
                it.dist.roundDistance().distanceSpan(color)
            )
        }
    }

    /**
     * Does nothing when there is no screen manager or a category grid is already on top. The
     * pushed result wrapper has no listener.
     */
    fun openNearbySearch() {
        val screen = CategoryGridScreen(appState)
        with(appState.screenManager) {
            if (this != null && top !is CategoryGridScreen) {
                Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
                pushForResult(screen, ScreenResultWrapper(screen, null))
            }
        }
    }

    /**
     * Guard for startSafeDrive. buildPlaceList clears it.
     */
    private var driveStarted = false

    /**
     * The map point captured when a refresh starts. Both route fetches in refreshLocationTask use
     * it as their origin.
     */
    private var lastPoint = Point(0, 0)
    /**
     * Start time of the last refresh, in milliseconds. A value of 0 lets the next refreshLocation
     * pass its 60 s throttle.
     */
    private var lastUpdateTime: Long = 0L
    /**
     * Holds only the newest refresh coroutine. Starting a new one cancels the previous one.
     */
    private var refreshJob: Job? = null

    // Recomputes the home/office routes at most once a minute unless one of them is still missing
    fun refreshLocation() {
        val home = appState.navAdapter.getLastItem()
        val office = appState.navAdapter.getFirstItem()
        // A saved place that still has no summary zeroes the timestamp, so the throttle below
        // never delays filling it in.
        if (homeRoute == null && home != null) lastUpdateTime = 0L
        if (officeRoute == null && office != null) lastUpdateTime = 0L
        // With neither place saved there is nothing to compute, and the timestamp is left
        // unchanged.
        if (home == null && office == null) return
        // Example: with the last refresh at t=0, a call at t=60000 gives 60000 <= 60000 and
        // returns. A call at t=60001 proceeds.
        if (System.currentTimeMillis() - lastUpdateTime <= 60_000) return
        val center = appState.navAdapter.getPoint()
        lastPoint = Point(center.x, center.y)
        // The timestamp is set before launching, so calls made while the fetch is running are
        // throttled as well.
        lastUpdateTime = System.currentTimeMillis()
        refreshJob?.cancel()
        refreshJob = lifecycleScope.launch { refreshLocationTask(home, office) }
    }

    private suspend fun refreshLocationTask(home: Poi?, office: Poi?) {
        // A route is fetched only when the cached id differs from this poi; otherwise the route
        // stored for that place is reused. The id is set to -1 before fetching.
        if (HomeRouteInfo.currentHomeId() != home?.poiid) {
            HomeRouteInfo.currentState().homeId = -1
            // The callback passed to fetchRoute only re-renders the screen once it is resumed. The
            // returned route, if there is one, becomes the home row's summary.
            homeRoute = HomeRouteInfo.fetchRoute(home, lastPoint) { _ ->
                lifecycleScope.launchWhenResumed { invalidate() }
            }?.toRouteSummary()
        } else {
            // Reuses the route held in HomeRouteInfo's state, which gives null if none is held.
            homeRoute = HomeRouteInfo.currentState().homeRoute?.toRouteSummary()
        }
        if (HomeRouteInfo.currentOfficeId() != office?.poiid) {
            HomeRouteInfo.currentState().officeId = -1
            officeRoute = HomeRouteInfo.fetchRoute(office, lastPoint) { _ ->
                lifecycleScope.launchWhenResumed { invalidate() }
            }?.toRouteSummary()
        } else {
            officeRoute = HomeRouteInfo.currentState().officeRoute?.toRouteSummary()
        }
        // A single invalidate after both places are handled, so the list leaves loading only once
        // both summaries are in place.
        invalidate()
    }

    /**
     * Takes the ScreenState from the screen package, not MainScreen's nested class. openMyPlace
     * and openRecentAction pass different values of it to PlaceScreen.
     */
    fun openPlaceList(type: com.elrivan.carapp.screen.ScreenState) {
        val screen = PlaceScreen(appState, type)
        with(appState.screenManager) {
            if (this != null && top !is PlaceScreen) {
                Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
                pushForResult(screen, ScreenResultWrapper(screen) { })
            }
        }
    }

    /**
     * Both the home and office rows end here after the time-restriction choice.
     */
    fun openRouteDetail(poi: Poi) {
        val screen = RoutePreviewScreen(appState, poi)
        with(appState.screenManager) {
            if (this != null && top !is RoutePreviewScreen) {
                Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
                pushForResult(screen, ScreenResultWrapper(screen) { })
            }
        }
    }

    fun openSearch() {
        val screen = SearchScreen(appState)
        with(appState.screenManager) {
            if (this != null && top !is SearchScreen) {
                Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
                pushForResult(screen, ScreenResultWrapper(screen, null))
            }
        }
    }

    /**
     * Starts guidance with no route and not immediately. The flag ignores further taps until the
     * next list rebuild.
     */
    private fun startSafeDrive() {
        if (driveStarted) return
        driveStarted = true
        startRoute(null, false)
    }

    /**
     * Returns true whenever the launch route is not Empty, even if nothing was pushed, for example
     * when Navigate gets a null poi or a same-type screen is already on top. A false return lets
     * applyRouteError try its next prompt.
     */
    fun handleLaunchIntent(): Boolean {
        Logger.logVerbose(processingIntent.toString())
        return when (processingIntent) {
            is Route.Search -> {
                appState.pushSearchScreen(processingIntent.query)
                true
            }

            is Route.Navigate -> {
                // The intent's registration coordinates fill both dp_x/dp_y and x/y. The text
                // fields are blanked and poiid is set to 0 before createItem builds the poi.
                val placeInfo = PointData().apply {
                    dp_x = processingIntent.regX
                    dp_y = processingIntent.regY
                    x = processingIntent.regX
                    y = processingIntent.regY
                    admName = ""
                    admName_road = ""
                    poiid = 0
                    reservedstr = ""
                }
                val poi = appState.navAdapter.createItem(placeInfo, processingIntent.name)
                if (poi != null) {
                    val screen = RoutePreviewScreen(appState, poi)
                    with(appState.screenManager) {
                        if (this != null && top !is RoutePreviewScreen) {
                            Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
                            pushForResult(screen, ScreenResultWrapper(screen, null))
                        }
                    }
                }
                true
            }

            is Route.InvalidRoute -> {
                val screen = MessageScreen(
                    appState,
                    MessageState(
                        title = processingIntent.title,
                        messageTitle = processingIntent.msg,
                        actions = listOf(
                            buildAction(processingIntent.btn, onClickListener = { refreshRoutes(this) })
                        ),
                        headerAction = null,
                    ),
                )
                with(appState.screenManager) {
                    if (this != null && top !is MessageScreen) {
                        Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
                        pushForResult(screen, ScreenResultWrapper(screen, null))
                    }
                }
                true
            }

            Route.Empty -> false
        }
    }

    /**
     * Returns false only when DrivingRC has no route core. Otherwise it returns true, even when a
     * message screen already on top blocks the push.
     */
    fun showRouteConfirm(): Boolean {
        val route = DrivingRC.instance.routeCore ?: return false
        val detour = RouteCoreUtil2.getGoalName(route)
        // Uses the generic destination label when the goal name is null or empty, and wraps the
        // chosen text in double quotes.
        val label = "\"${if (TextUtils.isEmpty(detour)) "목적지" else detour}\""

        var message = SpannableTextUtils.styleSpannable(label, carContext, R.font.pretendard_bold, true)
        message = SpannableTextUtils.concatSpannable(
            message,
            SpannableTextUtils.styleSpannable("까지\n계속 길안내를 받으시겠습니까?", carContext, R.font.pretendard_regular, false)
        )
        // Set only by the yes button, just before it pops the dialog. onResult treats any other
        // close as a decline.
        var accepted = false

        val dialog = MessageScreen(
            appState,
            MessageState(
                title = "",
                messageTitle = message,
                actions = listOf(
                    buildAction(
                        "아니오",
                        onClickListener = { popCurrentScreenCancel(this) },
                    ),
                    buildAction(
                        "예",
                        onClickListener = {
                            accepted = true
                            appState.screenManager.pop()
                        },
                        color = CarColor.BLUE,
                    )
                ),
            )
        )

        // Accepting shows loading, then starts the route one second later through onDrivingStart.
        // Declining leaves any group drive, ignoring that call's result, then stops driving and
        // resets the nav adapter.
        val onResult = OnScreenResultListener {
            if (accepted) {
                screenState = ScreenState.LoadingState
                Handler(Looper.getMainLooper()).postDelayed({ onDrivingStart(route) }, 1000L)
                invalidate()
            } else {
                if (route.groupDriveInfo != null) {
                    RouteCoreUtil2.leaveGroupDrive(route, false, object : RouteResultListener {
                        override fun onError(routeErrorCode: RouteErrorCode, message: String) {}
                        override fun onRoute(route: RouteCore) {}
                    })
                }
                DrivingRC.instance.stopDriving(true, false, false)
                appState.navAdapter.reset()
            }
        }

        with(appState.screenManager) {
            if (this != null && top !is MessageScreen) {
                Logger.logScreen("PUSH : ${dialog.javaClass.simpleName}")
                pushForResult(dialog, ScreenResultWrapper(dialog, onResult))
            }
        }
        return true
    }

    /**
     * Shown at most once. It returns false if the notice flag is already set. Otherwise it sets
     * the flag after trying the push, even when a message screen on top blocked it.
     */
    fun showVolumeWarning(): Boolean {
        if (AppPrefs.isAutoVolumeNoticeOnly()) return false
        var message = SpannableTextUtils.styleSpannable("음악 볼륨 자동 조절", carContext, R.font.pretendard_bold, true)
        message = SpannableTextUtils.concatSpannable(
            message,
            SpannableTextUtils.styleSpannable("을 끄는 경우\n미디어 실행 전까지 안내 음성이 음소거 될 수 있습니다.", carContext, R.font.pretendard_regular, false)
        )

        val dialog = MessageScreen(
            appState,
            MessageState(
                title = "",
                messageTitle = message,
                actions = listOf(
                    buildAction("확인", onClickListener = { popCurrentScreen(this) }),
                ),
            )
        )

        with(appState.screenManager) {
            if (this != null && top !is MessageScreen) {
                Logger.logScreen("PUSH : ${dialog.javaClass.simpleName}")
                // Closing the notice resets the nav adapter, the same end state applyRouteError
                // reaches when no prompt is shown.
                pushForResult(dialog, ScreenResultWrapper(dialog) { result -> onDialogResult(this@MainScreen, result) })
            }
        }
        AppPrefs.setAutoVolumeNoticeOnly(true)
        return true
    }

    /**
     * On success, routes are refreshed first. Then the launch intent, the route confirmation and
     * the volume notice are tried in that order, stopping at the first that returns true. The
     * adapter is reset only when all three return false. screenState is assigned only after these
     * calls return. Any other error becomes ErrorState carrying the error's message and exit flag.
     */
    private fun applyRouteError(state: CarAppState, err: NaviError) {
        screenState = when (err) {
            NaviError.Success -> {
                refreshLocation()
                if (!handleLaunchIntent() && !showRouteConfirm() && !showVolumeWarning()) {
                    state.navAdapter.reset()
                }
                ScreenState.ReadyState
            }
            else -> ScreenState.ErrorState(err.errMsg, err.exitAuto)
        }
        invalidate()
    }

    /**
     * Starts in guidance-only mode, not immediately. It sets Ready without calling invalidate
     * itself.
     */
    private fun onDrivingStart(route: RouteCore) {
        startRoute(route, false, true)
        screenState = ScreenState.ReadyState
    }

    /**
     * The completion callback given to pushNavigationScreen does nothing.
     */
    fun startRoute(route: RouteCore?, startImmediately: Boolean = false, guidanceOnly: Boolean = false) {
        appState.pushNavigationScreen(route, startImmediately, guidanceOnly) { }
    }
}

private fun openMyPlace(screen: MainScreen) {
    // The my-places row passes IdleState, while the recent row below passes LoadingState.
    screen.openPlaceList(ScreenState.IdleState)
}

private fun openRecentAction(screen: MainScreen) {
    screen.openPlaceList(ScreenState.LoadingState)
}

private fun setPanMode(state: CarAppState, enabled: Boolean) {
    state.mapAdapter.setPanMode(enabled)
    // Only leaving pan mode refreshes the map. Entering it just toggles the adapter.
    if (!enabled) state.mapAdapter.refreshMap()
}

private fun openOfficeRouteAction(poi: Poi, screen: MainScreen) {
    // The office row's handler. The dialog's boolean choice goes to applyOfficeRouteChoice, which
    // opens the route preview.
    showTimeRestrictionDialog(poi, screen.appState) { useDetour -> applyOfficeRouteChoice(screen, poi, useDetour) }
}

private fun pushSettings(state: CarAppState) {
    // Does nothing without a screen manager or when a settings screen is already on top.
    val screen = EnvironmentSettingsScreen(state)
    with(state.screenManager) {
        if (this != null && top !is EnvironmentSettingsScreen) {
            Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
            pushForResult(screen, ScreenResultWrapper(screen, null))
        }
    }
}

private fun confirmAndNavigateAction(poi: Poi, screen: MainScreen) {
    showTimeRestrictionDialog(poi, screen.appState) { useDetour -> applyRouteChoice(screen, poi, useDetour) }
}

/**
 * true opens the preview for a copy of the poi with isRoadBlockingTime set to true. false opens it
 * for the poi unchanged.
 */
private fun applyRouteChoice(screen: MainScreen, poi: Poi, useDetour: Boolean) {
    if (useDetour) {
        screen.openRouteDetail(poi.copy(isRoadBlockingTime = true))
    } else {
        screen.openRouteDetail(poi)
    }
}

/**
 * Handles the office row's choice the same way applyRouteChoice handles the home row's.
 */
private fun applyOfficeRouteChoice(screen: MainScreen, poi: Poi, useDetour: Boolean) {
    if (useDetour) {
        screen.openRouteDetail(poi.copy(isRoadBlockingTime = true))
    } else {
        screen.openRouteDetail(poi)
    }
}

private fun resetRouteState(state: CarAppState) {
    state.mapAdapter.clearRouteLines()
    state.mapAdapter.refreshMap()
}

private fun zoomIn(state: CarAppState) {
    state.mapAdapter.zoomIn()
}

private fun zoomOut(state: CarAppState) {
    state.mapAdapter.zoomOut()
}

private fun refreshRoutes(screen: MainScreen) {
    screen.appState.returnToMainScreen()
}

private fun onDialogResult(screen: MainScreen, result: Any?) {
    // The dialog's result value is ignored. Only the adapter reset happens.
    screen.appState.navAdapter.reset()
}

/**
 * Called only from the ErrorState template's action, which is why the cast holds. With finishing
 * it closes the car app. Otherwise, unless a car connection is pending, it attaches the car
 * context and starts UIActivity as a launcher main activity in a new task, clearing activities
 * above it.
 */
private fun handleErrorAction(state: MainScreen.ScreenState, screen: MainScreen) {
    if ((state as MainScreen.ScreenState.ErrorState).finishing) {
        screen.appState.carContext.finishCarApp()
    } else {
        if (!AppController.isCarConnectionPending()) {
            AppController.attachCarContext(screen.carContext)
            val baseContext = screen.appState.appService.baseContext
            val launchIntent = Intent().apply {
                setClass(baseContext, UIActivity::class.java)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
            baseContext.startActivity(launchIntent)
        }
    }
}

private fun popCurrentScreenCancel(screen: MainScreen) {
    // The decline button only pops the dialog. Cleanup happens in showRouteConfirm's onResult,
    // because accepted stays false.
    screen.appState.screenManager.pop()
}

private fun popCurrentScreen(screen: MainScreen) {
    screen.appState.screenManager.pop()
}

private fun observeNavState(appState: CarAppState, screen: MainScreen) {}

private fun observeLocation(appState: CarAppState, screen: MainScreen) {}
