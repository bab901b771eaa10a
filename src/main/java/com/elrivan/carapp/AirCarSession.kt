/*
 * Runs one car session. onCreateScreen builds the shared CarAppState and the first MainScreen from
 * the launch intent, and onNewIntent sends later deep links to search, route preview or message
 * screens. A lifecycle observer ties the broadcast receiver and a partial wake lock to the
 * session's create and destroy events, and it tears down navigation on destroy.
 */
package com.elrivan.carapp

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.PowerManager
import androidx.car.app.Screen
import androidx.car.app.Session
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.melvotor.adapter.recentpositions.data.PointData
import com.melvotor.utils.PreferenceManager2
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.buildAction
import com.elrivan.carapp.screen.MainScreen
import com.elrivan.carapp.screen.MessageScreen
import com.elrivan.carapp.screen.RoutePreviewScreen
import com.elrivan.carapp.templates.MessageState
import com.pritabex.melvotor.AppController

class AirCarSession(private val carAppService: AirCarAppService) : Session() {

    /**
     * Stays null until onCreateScreen runs, and every use goes through a safe call, so intents
     * that arrive earlier do nothing.
     */
    private var state: CarAppState? = null
    var wakeLock: PowerManager.WakeLock? = null

    // Opens the screen that matches the deep-link intent
    fun handleIntent(intent: Intent) {
        val route = IntentRouter.resolve(intent)
        // Empty routes are ignored, and any route that none of the branches below matches also has
        // no effect.
        if (route != IntentRouter.Route.Empty) {
            if (route is IntentRouter.Route.Search) {
                state?.pushSearchScreen(route.query)
            } else if (route is IntentRouter.Route.Navigate) {
                state?.let {
                    // Both coordinate pairs get the same route values, and the text fields are
                    // blanked and poiid set to 0 before the adapter turns the point into a list
                    // item, which may be null.
                    val point = PointData().apply {
                        dp_x = route.regX
                        dp_y = route.regY
                        x = route.regX
                        y = route.regY
                        admName = ""
                        admName_road = ""
                        poiid = 0
                        reservedstr = ""
                    }
                    val item = it.navAdapter.createItem(point, route.name)
                    if(item != null){
                        val screen = RoutePreviewScreen(it, item)
                        val manager = it.screenManager
                        // Skips the push when a route preview is already on top, so repeated
                        // navigate intents don't stack previews; the screen's result is ignored.
                        if (manager != null && manager.top !is RoutePreviewScreen) {
                            Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
                            manager.pushForResult(screen) { ret -> }
                        }
                    }
                }
            } else if (route is IntentRouter.Route.InvalidRoute) {
                state?.let {
                    val screen = MessageScreen(
                        it,
                        MessageState(
                            route.title,
                            route.msg,
                            listOf(
                                buildAction(
                                route.btn,
                                onClickListener = {
                                    it.screenManager?.pop()
                                }
                            )),
                            null,
                        )
                    )
                    val manager = it.screenManager
                    // Uses the same top-of-stack guard as route previews, here applied to message
                    // screens.
                    if (manager != null && manager.top !is MessageScreen) {
                        Logger.logScreen("PUSH : ${screen.javaClass.simpleName}")
                        manager.pushForResult(screen) { ret -> }
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onCarConfigurationChanged(newConfiguration: Configuration) {
        Logger.logVerbose()

        super.onCarConfigurationChanged(newConfiguration)
        // Flags the map adapter so it can react to the new configuration; nothing happens if state
        // or the adapter is not set yet.
        state?.mapAdapter?.configChanged = true
    }

    override fun onCreateScreen(intent: Intent): Screen {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Registers on the local broadcast bus for the receiver's actions, logging each
                // action as it is added to the filter.
                val br = LocalBroadcastManager.getInstance(carContext)
                val receiver = carAppService.receiver
                val filter = IntentFilter()
                val actions = DeepLinkNotificationReceiver.actions
                actions.forEach { action ->
                    Logger.logAssistant(action)
                    filter.addAction(action)
                }
                br.registerReceiver(receiver, filter)
                val powerManager = carContext.getSystemService(Context.POWER_SERVICE) as PowerManager
                // The partial wake lock keeps the CPU running while the session lives; onDestroy
                // releases it only if it is still held.
                wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "")
                wakeLock?.acquire()

            }

            override fun onDestroy(owner: LifecycleOwner) {
                LocalBroadcastManager.getInstance(carAppService.applicationContext)
                    .unregisterReceiver(carAppService.receiver)
                wakeLock?.let { if (it.isHeld) it.release() }
                state?.navAdapter?.release()
                state?.navAdapter?.resetNavigation()
            }
        })
        // When an AppController instance exists, it starts its dummy activity, and this thread
        // then blocks for 500 ms before the session state is built.
        if(AppController.getInstance() != null){
            Logger.logAssistant("BYE BYE activity")
            AppController.getInstance()!!.startAutoDummyActivity()
            Thread.sleep(500)
        }
        // Throws if the application is not an AppController; otherwise the controller observes
        // this session's lifecycle.
        lifecycle.addObserver(carAppService.applicationContext as AppController)
        PreferenceManager2.getInstance().init(carAppService.applicationContext)
        val carAppState = CarAppState(carAppService)
        state = carAppState

        val route = IntentRouter.resolve(intent)

        return MainScreen(carAppState, route)
    }
}
