/*
 * Builds the session's adapters and wires them together: one NavigationEngine serves as the
 * NaviState, the RouteBuilder for the route manager and the PointProvider for the search manager.
 * The init block turns session resume and pause into a boolean StateFlow watched by
 * SessionMonitor, releases that monitor on destroy, and registers the host's navigation callback.
 * The push methods first trim the screen stack down to a root screen, then push the new screen
 * wrapped so that its pop is logged and its result forwarded. The navigating flag follows whatever
 * was last reported to NavigationManager.
 */
package com.elrivan.carapp.model

import androidx.car.app.AppManager
import androidx.car.app.CarContext
import androidx.car.app.OnScreenResultListener
import androidx.car.app.ScreenManager
import androidx.car.app.navigation.NavigationManager
import androidx.car.app.navigation.NavigationManagerCallback
import androidx.car.app.navigation.model.Trip
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.melvotor.adapter.route.RouteCore
import com.elrivan.carapp.AirCarAppService
import com.elrivan.carapp.Logger
import com.elrivan.carapp.SessionMonitor
import com.elrivan.carapp.manager.RouteManagerImpl
import com.elrivan.carapp.manager.RouteRepository
import com.elrivan.carapp.manager.SearchManagerImpl
import com.elrivan.carapp.manager.SearchService
import com.elrivan.carapp.map.MapAdapterImpl
import com.elrivan.carapp.navi.CarNavigationState
import com.elrivan.carapp.navi.PointProvider
import com.elrivan.carapp.navi.NaviState
import com.elrivan.carapp.navi.NavigationEngine
import com.elrivan.carapp.navi.RouteListener
import com.elrivan.carapp.navi.RouteBuilder
import com.elrivan.carapp.screen.BaseScreen
import com.elrivan.carapp.screen.MainScreen
import com.elrivan.carapp.screen.NavigationScreen
import com.elrivan.carapp.screen.RouteState
import com.elrivan.carapp.screen.SearchResultScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CarAppState(val appService: AirCarAppService) : ToastSink {

    /**
     * Logs the popped screen's class name when its result arrives, then passes the result to the
     * wrapped listener if there is one.
     */
    class ScreenResultWrapper(
        private val screen: BaseScreen,
        private val listener: OnScreenResultListener? = null
    ) : OnScreenResultListener {
        override fun onScreenResult(result: Any?) {
            Logger.logScreen("POP : ${screen.javaClass.simpleName}")
            listener?.onScreenResult(result)
        }
    }

    private val coroutineScope: LifecycleCoroutineScope = appService.lifecycleScope
    val mapAdapter: MapAdapterImpl = MapAdapterImpl(appService.carContext, appService.sessionLifecycle)
    val carContext: CarContext = appService.carContext
    val screenManager: ScreenManager = carContext.getCarService(ScreenManager::class.java)
    val appManager: AppManager = carContext.getCarService(AppManager::class.java)
    val routeAdapter: CarNavigationState = CarNavigationState(coroutineScope)
    /**
     * Properties initialise in declaration order, so mapAdapter and routeAdapter must stay above
     * this line.
     */
    val navAdapter: NavigationEngine = NavigationEngine(
        appService, mapAdapter, this, routeAdapter
    )
    val navInterface: NaviState = navAdapter
    /**
     * These casts require the engine object to also implement RouteBuilder and PointProvider;
     * otherwise construction throws ClassCastException.
     */
    val routeManager: RouteRepository = RouteManagerImpl(navInterface as RouteBuilder)
    val locationManager: SearchService = SearchManagerImpl(navInterface as PointProvider)
    private val navigationManager: NavigationManager =
        carContext.getCarService(NavigationManager::class.java)

    /**
     * Starts false. Because it is a StateFlow, emitting a value equal to the current one does not
     * notify collectors again.
     */
    private var stateFlow = MutableStateFlow(false)
    private val destroyHandler: SessionMonitor

    private var navigating = false
    private var autoDriveEnabled = false
    var isPushing = false

    init {
        val carAppService = appService
        // An observer added to a lifecycle that is already resumed is replayed the earlier events,
        // so stateFlow can become true right here. destroyHandler is only read when ON_DESTROY
        // arrives, after init has finished.
        carAppService.sessionLifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(
                source: LifecycleOwner, event: Lifecycle.Event
            ) {
                when (event) {
                    Lifecycle.Event.ON_RESUME ->
                        carAppService.lifecycleScope.launch { stateFlow.emit(true) }
                    Lifecycle.Event.ON_PAUSE ->
                        carAppService.lifecycleScope.launch { stateFlow.emit(false) }
                    Lifecycle.Event.ON_DESTROY -> destroyHandler.release()
                    else -> {}
                }
            }
        })
        navigationManager.setNavigationManagerCallback(object : NavigationManagerCallback {
            override fun onAutoDriveEnabled() {
                Logger.logVerbose("NavigationManagerListener::onAutoDriveEnabled")
                autoDriveEnabled = true
            }

            // A stop started by the host only clears the flag and pops the screen; navigationEnded
            // is not sent back from here.
            override fun onStopNavigation() {
                Logger.logVerbose("NavigationManagerListener::stopNavigation")
                navigating = false
                popNavigationScreen()
            }
        })
        destroyHandler = SessionMonitor(
            carAppService.carContext, carAppService.lifecycleScope,
            stateFlow, routeAdapter, navInterface
        )
    }

    val sessionTracker: RouteListener get() = routeAdapter

    fun pushSearchScreen(query: String) {
        Logger.logVerbose(query)
        if (screenManager == null) return
        // Removes screens until a MainScreen or a NavigationScreen is on top, so an active
        // navigation screen stays beneath the search results. The result listener does nothing.
        while (screenManager.top !is MainScreen &&
            screenManager.top !is NavigationScreen
        ) {
            screenManager.remove(screenManager.top)
        }
        val screen = SearchResultScreen(this, query)
        val listener = OnScreenResultListener { }
        if (screenManager != null && screenManager.top !is SearchResultScreen) {
            Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
            screenManager.pushForResult(screen, ScreenResultWrapper(screen, listener))
        }
    }

    /**
     * The host is told first, and the local flag is updated afterwards.
     */
    fun setNavigating(navigating: Boolean) {
        if (navigating) {
            navigationManager.navigationStarted()
        } else {
            navigationManager.navigationEnded()
        }
        this.navigating = navigating
    }

    fun isNavigating(): Boolean = navigating

    fun popNavigationScreen() {
        try {
            if (screenManager.top is NavigationScreen) {
                // If a route is still pending, the engine is paused; otherwise its route is
                // cleared. Both happen before the pop. The call does nothing when the top screen
                // is not a NavigationScreen, and any exception is dropped.
                val isPending = (screenManager.top as NavigationScreen).screenState.isRoutePending
                if (isPending) navAdapter.onPause() else navAdapter.onRouteCleared()
                screenManager.pop()
            }
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Any exception from the host's trip update is discarded.
     */
    fun updateTrip(trip: Trip) {
        try {
            navigationManager.updateTrip(trip)
        } catch (e: Exception) {
            // ignore
        }
    }

    override fun showToast(text: String, duration: Int) {
        appManager.showToast(text, duration)
    }

    fun returnToMainScreen() {
        while (screenManager.top !is MainScreen) {
            screenManager.remove(screenManager.top)
        }
    }

    fun pushNavigationScreen(
        route: RouteCore?,
        preferShort: Boolean = false,
        preferFast: Boolean = false,
        listener: OnScreenResultListener? = null
    ) {
        if (screenManager == null) return
        // isPushing is true only while this method runs. Unlike pushSearchScreen, this also
        // removes an existing NavigationScreen.
        isPushing = true
        while (screenManager.top !is MainScreen) {
            screenManager.remove(screenManager.top)
        }
        val state: RouteState = if (route == null) {
            RouteState.RouteEmpty
        } else {
            // Auto drive forces the first preference on: with preferShort false and auto drive
            // enabled, the state is RouteLoaded(route, true, preferFast).
            RouteState.RouteLoaded(
                route, preferShort || autoDriveEnabled, preferFast
            )
        }
        val screen = NavigationScreen(this, state)
        // Forwards the screen's result to the caller's listener through the companion helper; a
        // null listener is fine.
        val resultListener = OnScreenResultListener { result ->
            notifyScreenResult(listener, result)
        }
        if (screenManager != null && screenManager.top !is NavigationScreen) {
            Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
            screenManager.pushForResult(screen, ScreenResultWrapper(screen, resultListener))
        }
        isPushing = false
    }

    inline fun <reified T : BaseScreen> pushScreen(screen: T, listener: OnScreenResultListener? = null) {
        if (screenManager == null) return
        // Skips the push when the top screen is already of type T, the argument's static type.
        if (screenManager.top is T) return
        Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
        screenManager.pushForResult(screen, ScreenResultWrapper(screen, listener))
    }

    companion object {
        private fun notifyScreenResult(listener: OnScreenResultListener?, result: Any?) {
            listener?.onScreenResult(result)
        }
    }
}
