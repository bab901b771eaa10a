/*
 * Binds a widget presenter to a host screen's lifecycle and drives it through start, reload,
 * messaging and stop. The constructor creates the presenter, routes its events to the widget event
 * listener, and registers an observer that forwards resume, pause and destroy to it. serviceStart
 * settles the custom data and collects validation results for serviceData on the main thread. It
 * then picks a base host from the app settings, starts the presenter and reports to
 * dashboardStateListener. serviceStop tears the presenter down, removes the observer and nulls
 * every reference, after which the other calls reach nothing.
 */
package com.zenrovel.pointhome.builder

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zenrovel.pointhome.LifecycleObserver
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.statehelper.PointHomeDataValidate
import com.zenrovel.pointhome.view.PointHomeWidgetPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * PointHome Widget Class
 *
 * @param context context for widget, must be a LifecycleOwner
 * @property serviceData service data for widget
 */
@SuppressLint("ViewConstructor")
class PointHomeWidget(
    context: Context,
    internal val serviceData: PointHomeServiceData,
) {
    /**
     * PointHome Dashboard State Listener
     *
     */
    var dashboardStateListener: DashboardStateListener? = null

    /**
     * Read at event time by the presenter callbacks, so a listener set after construction still
     * receives events.
     */
    private var widgetEventListener: WidgetEventListener? = null
    /**
     * Null after serviceStop; every caller goes through a safe call, so later calls become no-ops.
     */
    internal var pointHomeWidgetPresenter: PointHomeWidgetPresenter? = null

    /**
     * Kept only so serviceStop can unregister the observer; both are nulled there.
     */
    private var lifecycle: Lifecycle?
    private var lifecycleObserver: LifecycleObserver?

    init {
        // Rejected before anything is created or registered, so a failed construction leaves no
        // observer attached.
        if (context !is LifecycleOwner) {
            LogTracer.e { ContextErrorMessage("Context is not a LifecycleOwner")() }
            throw IllegalArgumentException("Context is not a LifecycleOwner")
        }

        // The presenter gets the same serviceData instance whose customData serviceStart later
        // overwrites.
        pointHomeWidgetPresenter =
            PointHomeWidgetPresenter(
                context = context,
                serviceData = serviceData,
                eventCallback = { event -> widgetEventListener?.onWidgetEvent(event) },
                closedCallback = { widgetEventListener?.onClosed() },
            )

        // Lifecycle 초기화
        lifecycle = context.lifecycle
        // Each callback logs, then forwards to the presenter held at that moment rather than a
        // captured one.
        lifecycleObserver =
            LifecycleObserver(
                onResumed = { LogTracer.d { ResumedLogMessage(context)() }; pointHomeWidgetPresenter?.onResumed() },
                onPaused = { LogTracer.d { PausedLogMessage(context)() }; pointHomeWidgetPresenter?.onPaused() },
                onDestroyed = { LogTracer.d { DestroyedLogMessage(context)() }; pointHomeWidgetPresenter?.onDestroyed() },
            )

        // The !! cannot fail because the observer was assigned just above; adding it to a
        // lifecycle already past creation still delivers events up to the current state.
        lifecycle?.addObserver(lifecycleObserver!!)
        LogTracer.d { LifecycleAddedMessage() }
    }

    /**
     * Send Message
     *
     * @param message message object
     */
    fun sendMessage(message: JSONObject) {
        // Does nothing once serviceStop has cleared the presenter.
        LogTracer.d { SendMessageLog(message)() }
        (pointHomeWidgetPresenter as? PointHomeWidgetPresenter)?.sendMessageToIFrame(message)
    }

    /**
     * Service Reload
     *
     */
    fun serviceReload() {
        // Like sendMessage, this does nothing after serviceStop.
        LogTracer.d { ServiceReloadMessage() }
        (pointHomeWidgetPresenter as? PointHomeWidgetPresenter)?.webViewReload()
    }

    /**
     * Service Start
     *
     * @param key service data key
     * @param widgetID service data widget id
     * @param actionID service data action id
     * @param customData service data custom data
     */
    fun serviceStart(
        key: String = "",
        widgetID: String = "",
        actionID: String = "",
        customData: String = ""
    ) {
        LogTracer.d { ServiceStartMessage(key, widgetID, actionID, customData)() }
        // Each call launches in its own scope on the main dispatcher, so collection and listener
        // calls run on the main thread. serviceStop does not cancel this scope; a late result
        // meets only nulled references.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 커스텀 데이터 존재하지 않는다면 글로벌 변수에 영향을 받도록 설정
                if (customData.isEmpty()) {
                    // An empty string, including the default, means the global
                    // PointHomeSDK.widgetCustomData as it stands at this call.
                    serviceData.customData = PointHomeSDK.widgetCustomData
                    LogTracer.d { DefaultCustomDataMessage() }
                } else {
                    serviceData.customData = customData
                    LogTracer.d { PassedCustomDataMessage() }
                }

                // Every emitted result is handled in turn, so a flow emitting several successes
                // starts setup more than once.
                PointHomeDataValidate.handleResultRequests(serviceData).collect { result ->
                    if (result.isSuccess) {
                        // Looks up key in openPage.raw parsed as JSON; an empty lookup falls back
                        // to openPage.pointhome. For example, an empty lookup with pointhome h2
                        // gives h2. A null raw leaves the key null, and malformed raw makes
                        // JSONObject throw, which the catch turns into openFail.
                        val pointHomeKey =
                            serviceData.appSettingData?.openPage?.raw?.let { raw ->
                                JSONObject(raw).toStringValue(key, "")
                                    .ifEmpty { serviceData.appSettingData?.openPage?.pointhome }
                            }

                        // A success without a usable host reaches the listener as openFail only
                        // when the result also carries an error; otherwise it is only logged.
                        if (pointHomeKey.isNullOrEmpty()) {
                            LogTracer.e { AppSettingEmptyMessage() }
                            if (result.error != null) {
                                dashboardStateListener?.openFail(
                                    PointHomeError.of(
                                        PointHomeErrorUnit.EXCEPTION
                                    )
                                )
                            }
                        } else {
                            // 서비스 설정 로드 성공 시
                            val call = PointHomeSDK.CallResource.NATIVE
                            // The resolved value becomes the base host; widget and action IDs pass
                            // through as given, empty by default.
                            pointHomeWidgetPresenter?.startServiceSetup(
                                baseHost = pointHomeKey,
                                widgetID = widgetID,
                                actionID = actionID,
                            )
                            // Reported as opened with the NATIVE call source right after setup is
                            // requested.
                            dashboardStateListener?.dashboardOpen(call)
                        }
                    } else {
                        // Any failed result maps to the generic EXCEPTION error unit.
                        dashboardStateListener?.openFail(
                            PointHomeError.of(
                                PointHomeErrorUnit.EXCEPTION
                            )
                        )
                    }
                }
            } catch (exception: Exception) {
                // Exceptions from parsing, setup or collection are reported with the same
                // EXCEPTION unit as a failed result.
                LogTracer.e { ServiceStartExceptionMessage(exception)() }
                dashboardStateListener?.openFail(
                    PointHomeError.of(
                        PointHomeErrorUnit.EXCEPTION
                    )
                )
            }
        }
    }

    /**
     * Service Stop
     *
     */
    fun serviceStop() {
        LogTracer.d { ServiceStopMessage() }
        // Teardown and the close report happen while the listener is still set, before finally
        // nulls everything.
        try {
            pointHomeWidgetPresenter?.clearWebViewFocus()
            pointHomeWidgetPresenter?.onDestroyed()
            // dashboardClose fires only when the global PointHomeSDK.caller is set, and passes
            // that caller.
            PointHomeSDK.caller?.let { dashboardStateListener?.dashboardClose(it) }
            // Removing the observer keeps later lifecycle events from calling onDestroyed again
            // after the call above.
            lifecycleObserver?.let { lifecycle?.removeObserver(it) }
            LogTracer.d { ObserverRemovedMessage() }
        } catch (e: Exception) {
            LogTracer.e { ServiceStopExceptionMessage(e)() }
        } finally {
            // Runs even if teardown throws; a second serviceStop then finds only nulls and just
            // logs.
            widgetEventListener = null
            pointHomeWidgetPresenter = null
            dashboardStateListener = null
            lifecycle = null
            lifecycleObserver = null
            LogTracer.d { ReferencesClearedMessage() }
        }
    }

    /**
     * Set Widget Event Listener
     *
     * @param listener widget event listener
     */
    fun setWidgetEventListener(listener: WidgetEventListener) {
        // Replaces any earlier listener; presenter callbacks read this field on each event.
        widgetEventListener = listener
        LogTracer.d { WidgetListenerSetMessage() }
    }

    /**
     * Companion Object
     *
     */
    companion object {
        private const val TAG = "[PointHomeWidget]"
    }
}
