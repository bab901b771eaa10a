/*
 * A single object holds the SDK's settings and passes events between web content and the host app.
 * The host calls initializer with an Application; it copies non-empty credentials into this object
 * and mainServiceData, keeps the context, loads Settings, registers activity lifecycle callbacks
 * and then reports through InitializationListener. Chainable setters switch log tracing, nam mode
 * and develop mode, and listener setters store host callbacks. The internal webRequest methods
 * forward to those callbacks and do nothing when none is set. A WeakHashMap keeps lifecycle
 * observers for each Activity, and its changes run under the object's monitor.
 */
package com.zenrovel.pointhome

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.annotation.Keep

import com.zenrovel.pointhome.core.network.Settings
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.deviceAndroidID
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.core.utils.error.PointHomeErrorUnit
import com.zenrovel.pointhome.repository.PointHomeServiceData

import java.util.WeakHashMap

@Keep
object PointHomeSDK {

    const val versionCode: String = "1"
    const val versionName: String = "2.1.6"

    //  region variable
    internal var appID: String = ""
    internal var appSecret: String = ""
    internal var widgetCustomData: String = ""

    // appContext 초기화 전 접근 시 예외 발생.
    internal lateinit var appContext: Context

    internal var logTraceValue: Boolean = false
        private set

    private var systemEventListener: ISystemEventListener? = null
    internal var serviceAbleListener: IServiceAbleListener? = null
    private var iFrameEventListener: IFrameEventListener? = null
    internal var cashExchangeListener: ICashExchangeListener? = null

    /**
     * Computed once, on the first read. A read before initializer has set appContext throws
     * IllegalStateException. Kotlin's lazy does not cache a failed initializer, so a read made
     * after initialization still succeeds.
     */
    internal val androidID: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (!::appContext.isInitialized) {
            throw IllegalStateException("get AndroidID Fail. appContext is not initialized")
        }
        appContext.deviceAndroidID()
    }

    private const val TAG: String = "[PointHomeSDK]"
    //  endregion


    // region page lifecycle & route
    enum class LifecycleEvent {
        ON_CREATED,
        ON_STARTED,
        ON_RESUMED,
        ON_PAUSED,
        ON_STOPPED,
        ON_SAVE_INSTANCE_STATE,
        ON_DESTROYED,
    }

    interface SdkLifecycleObserver {
        fun onLifecycleEvent(event: LifecycleEvent)
    }

    /**
     * Keys are held weakly, so an Activity that is no longer referenced elsewhere can be dropped
     * together with its observers even if unregister is never called.
     */
    private val registry = WeakHashMap<Activity, MutableList<SdkLifecycleObserver>>()

    /**
     * Returns a copy, so a caller iterating the result is not affected by a later register or
     * unregister. An Activity with no observers gives an empty list.
     */
    internal fun getSdkObservers(activity: Activity): List<SdkLifecycleObserver> {
        return registry[activity]?.toList() ?: emptyList()
    }


    @Synchronized
    internal fun register(activity: Activity, sdkObserver: SdkLifecycleObserver) {
        LogTracer.d { "$TAG Registering SdkLifecycleObserver for activity=${activity.localClassName}" }
        // getOrPut creates the list on the first registration. Registering the same observer twice
        // stores it twice, and each copy needs its own unregister, because remove deletes only the
        // first match.
        val list = registry.getOrPut(activity) { mutableListOf() }
        list.add(sdkObserver)
        LogTracer.d { "$TAG Current observers count for activity=${activity.localClassName}: ${list.size}" }
    }

    @Synchronized
    internal fun unregister(activity: Activity, sdkObserver: SdkLifecycleObserver) {
        LogTracer.d { "$TAG Unregistering SdkLifecycleObserver for activity=${activity.localClassName}" }
        registry[activity]?.remove(sdkObserver)
        // Drops the Activity key once its list is empty, so no empty lists stay in the registry.
        // Unregistering from an unknown Activity changes nothing.
        if (registry[activity]?.isEmpty() == true) {
            registry.remove(activity)
            LogTracer.d { "$TAG Removed all observers for activity=${activity.localClassName}" }
        }
    }

    internal fun webRequestSystemEvent(event: String) {
        LogTracer.d { "$TAG webRequestSystemEvent called with event=$event, listener is null? : ${systemEventListener == null}" }
        systemEventListener?.onSystemEvent(event = event)
    }

    internal fun webRequestIframeEvent(event: String) {
        LogTracer.d { "$TAG webRequestIframeEvent called with event=$event, listener is null? : ${iFrameEventListener == null}" }
        iFrameEventListener?.onIFrameEvent(event = event)
    }

    /**
     * With no cashExchangeListener set, onCompleted is never called, so the caller gets no reply.
     */
    internal fun webRequestExchange(transactionID: String, onCompleted: (String) -> Unit) {
        LogTracer.d { "$TAG webRequestExchange called with transactionID=$transactionID, listener is null? : ${cashExchangeListener == null}" }
        cashExchangeListener?.onRequestExchange(transactionID = transactionID, onCompleted = onCompleted)
    }

    interface InitializationListener {
        fun onSuccess()
        fun onFailure(throwable: Throwable)
    }
    //  endregion


    //  region setter
    @JvmOverloads
    @JvmStatic
    fun initializer(
        application: Application?,
        appID: String = "",
        appSecret: String = "",
        listener: InitializationListener? = null
    ) {
        // The secret is masked in the log, and an empty secret logs as empty.
        LogTracer.d { "$TAG initializer called with appID=$appID, appSecret=${if (appSecret.isNotEmpty()) "******" else ""}" }

        if (application == null) {
            LogTracer.e { "$TAG initializer failed: application is null" }
            listener?.onFailure(PointHomeError.of(PointHomeErrorUnit.EXCEPTION))
            return
        }
        
        // appID, appSecret 세팅
        if (appID.isNotEmpty() && appSecret.isNotEmpty()) {
            this.appID = appID
            this.appSecret = appSecret
            mainServiceData.appID = appID
            mainServiceData.appSecret = appSecret
            LogTracer.d { "$TAG App credentials set" }
        }

        // appContext is set first, so a failure in retrieveProperties or in registration reaches
        // onFailure with the context already set. Each successful call registers a new
        // ActivityLifecycleCallbacks instance.
        try {
            appContext = application
            LogTracer.d { "$TAG appContext initialized" }

            Settings.retrieveProperties(application)
            LogTracer.d { "$TAG Properties retrieved" }

            application.registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks())
            LogTracer.d { "$TAG ActivityLifecycleCallbacks registered" }

            listener?.onSuccess()
            LogTracer.d { "$TAG initializer success callback invoked" }
        } catch (exception: Exception) {
            LogTracer.e { "$TAG initializer Exception: ${exception}" }
            listener?.onFailure(exception)
        }
    }

    @JvmStatic
    fun setLogTrace(isUsing: Boolean): PointHomeSDK {
        LogTracer.d { "$TAG LogTrace usage set to $isUsing" }
        this.logTraceValue = isUsing
        return this
    }


    internal var namValue: Boolean = false
        private set

    @JvmStatic
    fun setNamMode(isNamModeType: Boolean): PointHomeSDK {
        LogTracer.d { "$TAG sNamMode set to $isNamModeType" }
        namValue = isNamModeType
        return this
    }

    /**
     * This property has the same name as the setter function below. Only that function can change
     * it, because the property's setter is private.
     */
    internal var setDevelopMode: Boolean = false
        private set

    @JvmStatic
    fun setDevelopMode(isDevelopMode: Boolean): PointHomeSDK {
        LogTracer.d { "$TAG DevelopMode set to $isDevelopMode" }
        setDevelopMode = isDevelopMode
        return this
    }

    @JvmStatic
    fun setSystemEventListener(systemEventListener: ISystemEventListener?) {
        LogTracer.d { "$TAG SystemEventListener set" }
        this.systemEventListener = systemEventListener
    }

    @JvmStatic
    fun setServiceAbleListener(listener: IServiceAbleListener?) {
        LogTracer.d { "$TAG ServiceAbleListener set" }
        serviceAbleListener = listener
    }

    fun requestServiceAble(userKey:String, callback: (Boolean, String) -> Unit) {
        LogTracer.d { "$TAG requestServiceAble called with userKey=$userKey, listener is null? : ${serviceAbleListener == null}" }
        serviceAbleListener?.serviceAbleEvent(userKey = userKey,callback)
    }

    @JvmStatic
    fun setIFrameEventListener(listener: IFrameEventListener) {
        LogTracer.d { "$TAG IFrameEventListener set" }
        iFrameEventListener = listener
    }

    @JvmStatic
    fun setCashExchangeListener(listener: ICashExchangeListener) {
        LogTracer.d { "$TAG CashExchangeListener set" }
        cashExchangeListener = listener
    }
    //  endregion


    //  region public
    interface ISystemEventListener {
        fun onSystemEvent(event: String)
    }

    interface IFrameEventListener {
        fun onIFrameEvent(event: String)
    }

    interface IServiceAbleListener {
        fun serviceAbleEvent(userKey: String, callback: (Boolean,String) -> Unit)
    }

    interface ICashExchangeListener {
        fun onRequestExchange(transactionID: String, onCompleted: (String) -> Unit)
    }

    enum class CallResource {
        BUTTON,
        NATIVE,
        IFRAME,
        WEB
    }

    /**
     * A null value means that no CallResource has been recorded.
     */
    internal var caller: CallResource? = null

    enum class ServiceTypeValue {
        MAIN,
        SUB
    }

    // The main service takes the credentials given to initializer; the sub service is used only
    // while setSebServiceMode is on.
    internal val mainServiceData: PointHomeServiceData = PointHomeServiceData(ServiceTypeValue.MAIN)
    /**
     * The two instances differ only in the ServiceTypeValue they are built with. Only
     * mainServiceData receives the credentials from initializer.
     */
    internal val subServiceData: PointHomeServiceData = PointHomeServiceData(ServiceTypeValue.SUB)
    internal var setSebServiceMode: Boolean = false
    /**
     * Both flags start as false.
     */
    internal var userKeyInitialized: Boolean = false
    //  endregion
}
