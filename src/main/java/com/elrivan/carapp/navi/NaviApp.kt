package com.elrivan.carapp.navi

import android.content.Intent
import android.os.Build
import androidx.car.app.CarContext
import androidx.lifecycle.LifecycleCoroutineScope
import com.melvotor.adapter.crossview.CrossViewCache
import com.melvotor.adapter.map.MapView2
import com.melvotor.adapter.mmc.MmcLogger
import com.melvotor.adapter.vr.VideoCache
import com.melvotor.core.NaviThread
import com.elrivan.carapp.Logger
import com.elrivan.carapp.model.ToastSink
import com.pritabex.melvotor.AppConstants
import com.pritabex.melvotor.AppController
import com.pritabex.melvotor.DrivingMessageHandler
import com.service.ExtraService
import kotlinx.coroutines.launch

/**
 * Starts the navigation core for the car: builds the car's map screen ([UIActivityImpl]) and runs
 * the [AirAutoInit] start chain on it. Failures go to the failure callback (replaceable through
 * [setFailureCallback]); the objects built at the end go to onInitialized.
 */
class NaviApp(
    carContext: CarContext,
    applicationContext: AppController,
    private val appScope: LifecycleCoroutineScope,
    mapAdapter: MapView2,
    guideLayer: NaviGuideLayer,
    toastSink: ToastSink,
    carNavigationState: CarNavigationState,
    onFailure: (NaviError) -> Unit,
    onInitialized: (
        vrAdapter: VideoCache,
        zoomViewAdapter: CrossViewCache,
        mMapUIAdapter: NaviGuidePresenter,
        mmcAdapter: MmcLogger,
        mNaviCore: NaviThread,
        mMsgHandler: DrivingMessageHandler,
        dataDir: String,
        rootPath: String,
        mmcInitialized: Boolean
    ) -> Unit
) {
    private val appContext = applicationContext
    private var failureCallback: (NaviError) -> Unit = onFailure

    val uiActivity = UIActivityImpl(carContext, mapAdapter, guideLayer, toastSink)

    private val autoInit = AirAutoInit(
        uiActivity,
        carContext,
        applicationContext,
        mapAdapter,
        carNavigationState,
        { err -> failureCallback(err) },
        onInitialized
    )

    init {
        appScope.launch { autoInit.sendStartOnce() }
    }

    fun setFailureCallback(callback: (NaviError) -> Unit) {
        failureCallback = callback
    }

    fun dispose() {
        Logger.logVerbose()
        autoInit.destroy()
    }

    /**
     * Sends the stop action to the "navigation running" foreground service, as the phone screen
     * does when it closes.
     */
    fun stopForegroundService() {
        try {
            val serviceIntent = Intent(appContext, ExtraService::class.java)
            serviceIntent.action = AppConstants.actionForegroundStop
            if (Build.VERSION.SDK_INT >= 26) {
                appContext.startForegroundService(serviceIntent)
            } else {
                appContext.startService(serviceIntent)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
