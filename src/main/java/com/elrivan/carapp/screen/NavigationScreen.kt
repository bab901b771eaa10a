/*
 * Drives the in-car navigation screen for Android for Cars. The screen picks its startup route
 * call and end-button label from the RouteState it was given, collects the guidance data flow, and
 * turns each emission into StepData, RouteData and a Trip. Each update stores the result in
 * navigationInfo and calls invalidate. buildTemplate then reads navigationInfo through
 * getNavigationInfo and hands the action strips plus that data to NavigationTemplateFactory. Map
 * actions go to appState.mapAdapter, and route lifecycle actions go to appState.navAdapter.
 */
package com.elrivan.carapp.screen

import android.util.Log
import androidx.car.app.model.Action
import androidx.car.app.model.CarColor
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.Destination
import androidx.car.app.navigation.model.Lane
import androidx.car.app.navigation.model.PanModeListener
import androidx.car.app.navigation.model.Trip
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.guide.data.TurnCode
import com.melvotor.adapter.guide.data.TurnIcon
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.AppPrefs
import com.melvotor.utils.roundDownTo10
import com.melvotor.utils.timer.TimerId
import com.melvotor.utils.timer.TimerManager
import com.elrivan.carapp.Logger
import com.elrivan.carapp.manager.CarMapLayerManager
import com.elrivan.carapp.map.DefaultMapOptions
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.CarAppState.ScreenResultWrapper
import com.elrivan.carapp.model.RouteData
import com.elrivan.carapp.model.StepData
import com.elrivan.carapp.model.TravelEstimateData
import com.elrivan.carapp.model.RoutePreviewData
import com.elrivan.carapp.model.buildAction
import com.elrivan.carapp.model.createIcon
import com.elrivan.carapp.navi.TurnNotification
import com.elrivan.carapp.templates.NavigationState
import com.elrivan.carapp.templates.NavigationTemplateFactory
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Every Action is built once in init and reused on each template rebuild. Only the reroute,
 * view-mode and volume actions are rebuilt, because their icons depend on state.
 */
internal class NavigationScreen(appState: CarAppState, screenState: RouteState) : BaseScreen(appState) {
  internal val screenState: RouteState

  /**
   * The mode is kept next to the action built for it, so setRouteMode can compare modes and skip
   * rebuilding when nothing changed.
   */
  private var rerouteModeAction: Pair<RouteMode, Action>
  private val panListener: PanModeListener

  private var viewModeAction: Pair<Int, Action>
  private val endTitle: String
  private var endAction: Action
  private var cameraAction: Action

  private var zoomInAction: Action
  private var zoomOutAction: Action
  private var destinationAction: Action
  private var routeAction: Action

  private var settingsAction: Action
  private var searchAction: Action
  private val turnIconManager: CarMapLayerManager
  private val templateBuilder: NavigationTemplateFactory
  /**
   * Stays null until the first guidance emission arrives while the state is non-empty. It is
   * replaced whole on each such emission.
   */
  private var navigationInfo: RouteData? = null

  internal enum class RouteMode {
    CURRENT_ON,
    SMART_REROUTE
  }



  init {
    this.screenState = screenState
    // This when covers every RouteState case, so adding a new RouteState subtype makes this line
    // fail to compile until it is handled.
    endTitle = when (screenState) {
      RouteState.RouteEmpty -> "운행 종료"
      is RouteState.RouteLoaded -> "안내 종료"
    }
    endAction = buildAction(endTitle, { exitScreen(this, appState) })
    viewModeAction = Pair(0, createViewModeAction(0))
    cameraAction = buildAction(onClickListener = { toggleVolume() }, icon = createIcon(R.drawable.car_icon_cam))
    rerouteModeAction = Pair(RouteMode.SMART_REROUTE, createRerouteAction(RouteMode.SMART_REROUTE))
    zoomInAction = buildAction(onClickListener = { zoomIn(appState) }, icon = createIcon(R.drawable.car_icon_map_plus))
    zoomOutAction = buildAction(onClickListener = { zoomOut(appState) }, icon = createIcon(R.drawable.car_icon_map_minus))
    panListener = PanModeListener { isPanning -> setPanMode(appState, isPanning) }
    searchAction = buildAction(onClickListener = { pauseNavigation(appState) }, icon = createIcon(R.drawable.car_icon_search))
    destinationAction = buildAction(onClickListener = { pushSearchScreen(appState) }, icon = createIcon(R.drawable.car_icon_search))
    settingsAction = buildAction(onClickListener = { pushSettingsScreen(appState) }, icon = createIcon(R.drawable.car_icon_setting))
    routeAction = buildAction(onClickListener = { handleRouteTab(appState) }, icon = createIcon(R.drawable.car_icon_route))
    turnIconManager = CarMapLayerManager(carContext)
    // The map options are set before initMap, and again on every resume, so that returning from a
    // pushed screen restores the default map state.
    appState.mapAdapter.setMapState(DefaultMapOptions.DEFAULT)
    initMap()

    lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
      fun onCreated() {
        // For a loaded route, preferShort is checked before preferFast. If both are true,
        // onRouteUpdated is the call that runs.
        when (screenState) {
          RouteState.RouteEmpty -> appState.navAdapter.onReset()
          is RouteState.RouteLoaded -> when {
            screenState.preferShort -> appState.navAdapter.onRouteUpdated(screenState.route)
            screenState.preferFast -> appState.navAdapter.onRouteSet(screenState.route)
            else -> appState.navAdapter.onRouteAdded(screenState.route)
          }
        }
        // The navigating flag is set only after the route has been handed to navAdapter. startTrip
        // runs only while this flag is true.
        appState.setNavigating(true)
        appState.navAdapter.onRefresh()
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
      fun onDestroy() {
        // Only the empty state resumes navAdapter on destroy. A loaded route relies on exitScreen
        // having paused or cleared it.
        if (screenState == RouteState.RouteEmpty) {
          appState.navAdapter.onResume()
        }

        appState.setNavigating(false)
        // Passing null clears the turn notification shown to the session once the screen is gone.
        appState.sessionTracker.onRouteChanged(null)
      }

      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      fun onResume() {
        appState.mapAdapter.setMapState(DefaultMapOptions.DEFAULT)
      }
    })

    // This collector lives for the whole lifecycleScope, and catch logs upstream errors. The
    // second collector starts only if isNavigating is true at its first resume, so while both run,
    // every emission reaches updateTurnData twice.
    lifecycleScope.launch {
      appState.routeAdapter.uiGuideData.catch {
        Logger.logVerbose()
      }.collect { updateTurnData(it) }
    }

    lifecycleScope.launchWhenResumed {
      if (appState.isNavigating())
        appState.routeAdapter.uiGuideData.collect { updateTurnData(it) }
    }

    // This is assigned last in init. Nothing in init builds a template before this point.
    templateBuilder = NavigationTemplateFactory()
  }

  override fun buildTemplate(): Template {
    return templateBuilder.toTemplate(buildNavigationTemplate())
  }

  /**
   * For a non-empty state with volume 0.5 and config 130 false, the strip is volume, route,
   * settings, end. With config 130 true it is only settings and end. A volume of exactly 0.0 drops
   * the volume button in both states.
   */
  internal fun buildNavigationTemplate(): NavigationState {
    val actionStrip = with(screenState ) {
      if (isEmptyState) {
        mutableListOf<Action>().apply {
          if (AppPrefs.getVolume() != 0.0f) {
            add(createVolumeAction())
          }

          add(settingsAction)
          add(endAction)
        }
      } else {
        mutableListOf<Action>().apply {
          if (!(ConfigCache.instance.get(130, false) as Boolean)) {
            if (AppPrefs.getVolume() != 0.0f) {
              add(createVolumeAction())
            }

            add(routeAction)
          }

          add(settingsAction)
          add(endAction)
        }
      }
    }

    // The map strip order is fixed: the standard PAN action, then reroute, zoom in and zoom out.
    val mapActionStrip = mutableListOf<Action>().apply {
      add(Action.Builder(Action.PAN).build())
      add(rerouteModeAction.second)
      add(zoomInAction)
      add(zoomOutAction)
    }

    return NavigationState(actionStrip, mapActionStrip, panListener, getNavigationInfo())
  }

  /**
   * When there is no route core, the method returns before any config, status or timer is touched.
   */
  private fun startReroute() {
    if (DrivingRC.instance.hasRouteCore() == false) return

    ConfigCache.instance.put(133, true)
    ConfigCache.instance.put(114, 10)
    NaviStatusManager.instance.requestedStatus = AppState.RE_ROUTE_PLAN_START

    // Any pending automatic reroute timer is cancelled, so it does not start a second plan after
    // this manual request.
    if (TimerManager.instance.isScheduled(TimerId.AUTO_REROUTE_START))
      TimerManager.instance.cancelTimer(TimerId.AUTO_REROUTE_START)

    if (DrivingRC.instance.isGroupDriving())
      DrivingRC.instance.lastGroupUpdateTime = 0L
  }

  private fun resetMapState() {
    appState.mapAdapter.updateGuideView()
  }

  /**
   * The saved value is set to the negation of the flag captured when the action was built.
   * invalidate then rebuilds the action with a fresh ref and a matching icon. For example, muted
   * true at build time means a tap writes muted false.
   */
  private fun updateVolumeState(ref: Ref.BooleanRef, screen: NavigationScreen) {
    AppPrefs.setNaviVolumeMuted(!ref.element)
    screen.invalidate()
  }

  /**
   * This is bound to the camera action. It flips the saved mute flag but does not invalidate, so
   * any shown volume icon keeps its old state until the next rebuild.
   */
  private fun toggleVolume() {
    AppPrefs.setNaviVolumeMuted(!AppPrefs.isNaviVolumeMuted())
  }

  private fun pauseNavigation(state: CarAppState) {
    state.navAdapter.onPause()
  }

  /**
   * The icon reflects the mute state read when the strip is built. A muted state shows the
   * volume-off drawable.
   */
  private fun createVolumeAction(): Action {
    val ref = Ref.BooleanRef().apply { element = AppPrefs.isNaviVolumeMuted() }
    return buildAction(onClickListener = { updateVolumeState(ref, this) },
      icon = createIcon(if (ref.element) R.drawable.car_icon_volume_off else R.drawable.car_icon_volume_on))
  }

  /**
   * true starts a reroute. false resets the last position and restores guide mode. The screen is
   * invalidated in both cases.
   */
  private fun refreshRouteMode(reroute: Boolean, screen: NavigationScreen) {
    if (reroute) {
      screen.startReroute()
    } else {
      screen.appState.mapAdapter.initLastDp()
      screen.appState.mapAdapter.restoreGuideMode()
    }

    screen.invalidate()
  }

  /**
   * The search screen is created on every tap, but it is pushed only when one is not already on
   * top. That prevents stacking on repeated taps. Nothing happens when screenManager is null.
   */
  private fun pushSearchScreen(appState: CarAppState) {
    val searchScreen = SearchScreen(appState)

    appState.screenManager?.run {
      if (top !is SearchScreen) {
        Logger.logScreen("PUSH : ${searchScreen::class.java.simpleName}")
        pushForResult(searchScreen, ScreenResultWrapper(searchScreen, null))
      }
    }
  }

  private fun pushSettingsScreen(appState: CarAppState) {
    val settingsScreen = EnvironmentSettingsScreen(appState)

    appState.screenManager?.run {
      if (top !is EnvironmentSettingsScreen) {
        Logger.logScreen("PUSH : ${settingsScreen::class.java.simpleName}")
        pushForResult(settingsScreen, ScreenResultWrapper(settingsScreen, null))
      }
    }
  }

  /**
   * Taps are ignored while navInterface reports running. Otherwise the view mode follows the
   * navigator's status code.
   */
  private fun onViewModeTap(screen: NavigationScreen) {
    if (screen.appState.navInterface.isRunning())
      return

    screen.setViewMode(screen.appState.navInterface.getStatus())
    screen.invalidate()
  }

  private fun handleRouteTab(appState: CarAppState) {
    appState.mapAdapter.onTab()
  }

  /**
   * A pending route is only paused, and any other route is cleared before the screen pops. The !!
   * throws if screenManager is null.
   */
  private fun exitScreen(screen: NavigationScreen, appState: CarAppState) {
    if (screen.screenState.isRoutePending) {
      appState.navAdapter.onPause()
    } else {
      appState.navAdapter.onRouteCleared()
    }

    appState.screenManager!!.pop()
  }

  private fun zoomIn(appState: CarAppState) {
    appState.mapAdapter.zoomIn()
  }

  private fun zoomOut(appState: CarAppState) {
    appState.mapAdapter.zoomOut()
  }

  /**
   * Leaving pan mode also restores guide mode, so the map goes back to following guidance.
   */
  private fun setPanMode(appState: CarAppState, isPanning: Boolean) {
    appState.mapAdapter.setPanMode(isPanning)

    if (isPanning == false)
      appState.mapAdapter.restoreGuideMode()
  }

  /**
   * The action is rebuilt and invalidated only on an actual mode change, so setting the same mode
   * twice costs no template rebuild.
   */
  private fun setRouteMode(routeMode: RouteMode) {
    if (rerouteModeAction.first != routeMode) {
      rerouteModeAction = Pair(routeMode, createRerouteAction(routeMode))
      invalidate()
    }
  }

  private fun setViewMode(viewMode: Int) {
    if (viewModeAction.first != viewMode) {
      viewModeAction = Pair(viewMode, createViewModeAction(viewMode))
      invalidate()
    }
  }

  private fun createRerouteAction(routeMode: RouteMode): Action {
    val isSmartReroute = routeMode == RouteMode.SMART_REROUTE
    return buildAction(onClickListener = { refreshRouteMode(isSmartReroute, this) }, icon = createIcon(if (isSmartReroute) R.drawable.car_icon_route_research else R.drawable.car_icon_map_here))
  }

  /**
   * Mode 0 shows the 3D drawable, and modes 1 and 2 show the 2D drawable. Any other value, for
   * example 5, falls back to img_icon_view_2d.
   */
  private fun createViewModeAction(viewMode: Int): Action {
    return buildAction(onClickListener = { onViewModeTap(this) }, icon = createIcon(when (viewMode) {
      0 -> R.drawable.car_icon_view_3d
      1, 2 -> R.drawable.car_icon_view_2d
      else -> R.drawable.img_icon_view_2d
    }))
  }

  private fun initMap() {
    with(AppPrefs.getViewMode()) {
      appState.mapAdapter.run {
        emptyState = screenState.isEmptyState
        // The saved view mode value is passed as both arguments.
        setMapCenter(this@with, this@with)
        setSymbolManager(turnIconManager)
      }
    }
  }

  /**
   * The map layer and guide view are updated on every emission, even in the empty state. Step
   * data, the session notification and the Trip are built only when the state is not empty.
   */
  private fun updateTurnData(data: GuideUiData) {
    appState.mapAdapter.emptyState = screenState.isEmptyState
    turnIconManager.setUiGuideData(data)
    resetMapState()

    if (screenState.isEmptyState == false) {
      val laneIcon = turnIconManager.createLaneIcon()
      val laneGuide = turnIconManager.createLaneGuide()
      val zoomViewData = turnIconManager.getZoomViewData()
      val (curStep, nextStep) = createTurnPair(data, laneIcon?.first, laneGuide)
      val destArrival = data.destArrivalInfo

      if (curStep != null) {
        // The notification carries the turn code, the distance after roundDownTo10, the cue and
        // the description. The last two fields are left null.
        val turnNotif = TurnNotification(TurnCode.fromCode(curStep.getAirTurnCodeValue()), curStep.getTurnDistanceValue().roundDownTo10(), curStep.getCueValue(), curStep.getTurnDescValue(), null, null)
        appState.sessionTracker.onRouteChanged(turnNotif)
      } else {
        appState.sessionTracker.onRouteChanged(null)
      }

      // Without a current step there is no estimate. Otherwise a missing remaining distance or
      // time becomes 0.
      val travelEstimate = if (curStep != null) TravelEstimateData(data.remainDist?.toLong() ?: 0L, data.remainTime?.toLong() ?: 0L) else null
      // A missing current step, which happens when the data has no turn symbol or no icon can be
      // created, is treated as arrival.
      val arrived = curStep == null
      val icon = CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.inv_turn_code_60)).build()
      val mapIcon = zoomViewData?.carIcon ?: null
      val bgColor = CarColor.createCustom(ContextCompat.getColor(carContext, R.color.auto_turn_by_turn_bg), ContextCompat.getColor(carContext, R.color.auto_turn_by_turn_bg))
      val tripInfo = RoutePreviewData(data.goalName, data.routeOptionName, data.regionName, data.roadName, data.remainFee)

      navigationInfo = RouteData(travelEstimate, arrived, curStep, nextStep, mapIcon, destArrival, icon, bgColor, tripInfo)

      // A Trip needs a current step, so none is sent without one or while navigation is off.
      if (appState.isNavigating() && curStep != null)
        startTrip(data, curStep)

      // Exceptions from invalidate are swallowed here. If one escaped, it would end the flow
      // collection that called this method.
      try {
        invalidate()
      } catch (e: Exception) {
      }
    }
  }

  /**
   * A null goal name or address becomes a single space, so isValid is false only when the source
   * string is empty. For example, a null goalName still adds a destination named " ".
   */
  private fun startTrip(guideData: GuideUiData, curStep: StepData?) {
    try {
      val curDistSec = TravelEstimateData(if (curStep != null) curStep.getTurnDistanceValue().roundDownTo10().toLong() else 0L, 0L).toTravelEstimate()
      val travelEstSec = TravelEstimateData(guideData.remainDist?.toLong() ?: 0L, guideData.remainTime?.toLong() ?: 0L).toTravelEstimate()
      val destName = guideData.goalName ?: " "
      val destAddr = guideData.goalNewAddr ?: " "
      val isValid = destName.isNotEmpty() && destAddr.isNotEmpty()
      val road = StringBuffer(guideData.roadName ?: " ")
      // curStep!! throws when the step is null. The catch below logs that throw, and in that case
      // no Trip is sent.
      val builder = Trip.Builder().setCurrentRoad(road).addStep(curStep!!.toStep(true), curDistSec)
      if (isValid)
        builder.addDestination(Destination.Builder().setName(destName).setAddress(destAddr).build(), travelEstSec)
      val trip = builder.build()
      appState.updateTrip(trip)
    } catch (e: Exception) {
      Log.e("NavigationScreen", "Trip update failed", e)
    }
  }

  /**
   * A null turnSymbol yields (null, null), which the caller reads as arrival. The current step
   * uses the TurnCode table and its full text, while the next step uses TurnIcon with empty
   * strings and no lane.
   */
  private fun createTurnPair(data: GuideUiData, icon: CarIcon?, lane: Lane?): Pair<StepData?, StepData?> {
    val turnSym = data.turnSymbol ?: return Pair(null, null)
    val currentStep = createTurnInfo(true, turnSym.gCode, turnSym.dist, turnSym.dirText, turnSym.crossName, data.roadName, turnSym.turnDescription, icon, lane)
    val nextStep = createTurnInfo(false, turnSym.nextGCode, turnSym.nextDist, null, null, "", "", null, null)
    return Pair(currentStep, nextStep)
  }

  /**
   * In the empty state, any stored data is hidden, so the template never shows stale guidance.
   */
  private fun getNavigationInfo(): RouteData? {
    return if (screenState.isEmptyState) null else navigationInfo
  }

  /**
   * Returns null when no icon can be created for the code. A direction text such as "A;B" becomes
   * "A/B" for both cue and road. Without a direction text, the cue is " " and the road falls back
   * to roadName or "".
   */
  private fun createTurnInfo(turnCodeExists: Boolean, turnCode: Int, turnDist: Int, dirText: String?, crossName: String?, roadName: String?, turnDesc: String?, carIcon: CarIcon?, lane: Lane?): StepData? {
    val iconInt = if (turnCodeExists) TurnCode.fromCode(turnCode) else TurnIcon.iconForCode(turnCode)
    val turnIcon = carContext.createIcon(iconInt) ?: return null
    val iconValues = mapTurnIcon(turnCode)
    val cue = if (dirText != null && dirText.isNotEmpty()) dirText.replace(";", "/") else " "
    val crossName = crossName ?: ""
    // A non-empty direction text takes the place of the road name
    val road = if (dirText != null && dirText.isNotEmpty()) dirText.replace(";", "/") else (roadName ?: "")
    // A lane is kept only when a lane icon is present, so a lane is never attached without its
    // image.
    return StepData(turnDist, iconValues.first, turnCode, turnIcon, cue, crossName, carIcon, if (carIcon != null) lane else null, road, turnDesc ?: "", iconValues.second)
  }

  /**
   * Several codes map to one group value. For example, 17 and 47 give 6, 10 gives 13, and an
   * unlisted code such as 99 gives 0. The second value is always -1.
   */
  private fun mapTurnIcon(code: Int): Pair<Int, Int> {
    return Pair(when (code) {
      6, 17, 18, 30, 31, 32, 33, 36, 37, 38, 39, 46, 47 -> 6
      12, 25, 54 -> 7
      7 -> 25
      8 -> 26
      9, 11 -> 14
      10 -> 13
      13, 19, 40, 48 -> 8
      14, 22, 51 -> 11
      15, 16, 28, 34, 42, 43, 57, 58, 59 -> 36
      20, 21, 49, 50 -> 10
      23, 24, 52, 53 -> 9
      26, 55, 56 -> 5
      60, 61, 62, 63 -> 39
      3 -> 22
      4 -> 21
      5 -> 22
      27 -> 5
      29 -> 5
      35 -> 5
      else -> 0
    }, -1)
  }
}
