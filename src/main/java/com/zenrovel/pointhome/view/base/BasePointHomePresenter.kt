/*
 * Hosts the point-home web page inside a FrameLayout and ties together its WebView, JS bridge, ad
 * controller and network watching. startServiceSetup builds the WebView, bridge, ad manager and
 * network monitor once, then loads a URL. Page events flow from the bridge's event bus, on a
 * main-thread coroutine scope, to the handle* methods, and most of those forward to the ad
 * manager. Lifecycle calls (onResumed, onPaused) fan out to each part that exists. destroyService
 * tears everything down and swaps in a fresh scope, so a later setup can start again.
 */
package com.zenrovel.pointhome.view.base

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.toStringValue
import com.zenrovel.pointhome.databinding.PhMainPresenterBinding
import com.zenrovel.pointhome.advertise.controller.AdControllerManager
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import com.zenrovel.pointhome.view.WebViewStateUI
import com.zenrovel.pointhome.view.custom.NetworkStateMonitor
import com.zenrovel.pointhome.webview.OnWebViewListener
import com.zenrovel.pointhome.webview.WebViewFactory
import com.zenrovel.pointhome.webview.js.JsBridgeInterface
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The point-home page in a view: one WebView with its JS bridge, the state page shown over it on
 * network loss, and the ads the page asks for. The page's native events arrive on the bridge's
 * event bus and are routed by NativeEventCollector to the handle* methods below.
 */
@SuppressLint("ViewConstructor", "JavascriptInterface", "SetJavaScriptEnabled")
abstract class BasePointHomePresenter(
    context: Context,
    attrs: AttributeSet? = null,
    open val serviceData: PointHomeServiceData,
) : FrameLayout(context, attrs), OnWebViewListener, NetworkStateMonitor.NetworkStateListener {

    companion object {
        /**
         * Address of the network error page that the state page loads when connectivity is gone.
         */
        private const val NETWORK_ERROR_URL = "https://appassets.androidplatform.net/assets/pointhome-networkerror.html"
    }

    /**
     * Assigned once in init. It holds the root that the WebView and ad views are added to, and the
     * stateContainer that holds the error page.
     */
    internal val binding: PhMainPresenterBinding

    /**
     * Nothing here sets this dialog; onDestroyed only dismisses it and clears it.
     */
    internal var dialog: AlertDialog? = null
    /**
     * Set only by webViewInitialized and cleared by destroyService. While it is null, loads, focus
     * and lifecycle calls on it do nothing.
     */
    internal var webView: WebView? = null
    internal var webViewStateUI: WebViewStateUI? = null
    internal var mainBridgeHandler: JsBridgeInterface? = null

    /**
     * Created after the bridge, so its click and event callbacks can reach mainBridgeHandler;
     * every handle* call is skipped while it is null.
     */
    private var adControllerManager: AdControllerManager? = null
    private var networkStateMonitor: NetworkStateMonitor? = null
    /**
     * Sent to the page on each resume. It is reset on every startServiceSetup call, so openService
     * clears it back to the default.
     */
    private var widgetID: String = ""

    /**
     * A var because destroyService cancels it and puts a new one in its place; a cancelled scope
     * can no longer run newly launched collectors.
     */
    private var scope = newScope()

    init {
        LogTracer.d(trace = InflatingBindingLog)
        binding = PhMainPresenterBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /** Called when the page asks to close the main page; data is the page's message. */
    abstract fun closeMain(data: JSONObject)

    /** Called for the back key while the page is shown. */
    abstract fun handleBackPress()

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and Dispatchers.Main runs
     * the event collection on the UI thread.
     */
    private fun newScope(): CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineErrorHandler(CoroutineExceptionHandler.Key))

    /**
     * Loads baseHost into the page's WebView, making the WebView, bridge and ad views on first use.
     * widgetID goes to the page with every resume.
     */
    fun startServiceSetup(baseHost: String, widgetID: String = "", actionID: String? = null) {
        LogTracer.d(trace = StartServiceSetupMessage(baseHost, widgetID, actionID))
        // Stored before the load so the first resume after setup already sends the new widget ID.
        this.widgetID = widgetID
        webViewInitialized()
        // If the factory gave no WebView, this load is a no-op, because requestLoadUrl works
        // through the nullable webView.
        requestLoadUrl(baseHost)
    }

    /**
     * Opens the page the app settings name under key.
     */
    fun openService(key: String) {
        // Returns quietly when no open-page setting exists. raw is JSON text whose keys map to
        // URLs.
        val raw = serviceData.appSettingData?.openPage?.raw ?: return
        val url = JSONObject(raw).toStringValue(key, "")
        // A key that is missing, or maps to an empty string, starts nothing.
        if (url.isNotEmpty()) {
            startServiceSetup(url)
        }
    }

    /**
     * Idempotent: once a WebView exists, later setups only load a new URL. The bridge, ads and
     * monitor are therefore built once per destroy cycle.
     */
    private fun webViewInitialized() {
        if (webView != null) {
            LogTracer.d(trace = WebViewAlreadyInitializedMessage)
            return
        }
        LogTracer.d(trace = CreateWebViewMessage)
        // A null from the factory leaves the presenter without a bridge, ads or network monitor
        // until the next attempt.
        val created = WebViewFactory.createWebView(context, this) ?: return
        webView = created
        // Index 0 puts the WebView beneath any child views the root already has.
        binding.root.addView(created, 0, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        LogTracer.d(trace = WebViewAddedLogMessage)

        mainBridgeHandler = JsBridgeInterface(created, serviceData).also { bridge ->
            created.addJavascriptInterface(bridge, "NativeInterface")
            LogTracer.d(trace = JsBridgeAddedMessage)
            nativeEventObserve(bridge)
        }
        initializeAdViews()
        registerConnectivityManager()
    }

    private fun nativeEventObserve(bridge: JsBridgeInterface) {
        LogTracer.d(trace = NativeEventObserveStartedLog)
        // Collection lasts until destroyService cancels the scope. Each event is then routed by
        // NativeEventCollector to the matching handle* method.
        scope.launch {
            bridge.clientEventBus.events.collect(NativeEventCollector(this@BasePointHomePresenter))
        }
    }

    private fun initializeAdViews() {
        LogTracer.d(trace = InitializeAdViewsLog)
        adControllerManager = AdControllerManager(context, serviceData, binding.root).apply {
            // Ad clicks and ad results are passed back to the page through the bridge. Once the
            // bridge is gone, the safe calls drop them.
            onAdClickEvent = { message -> mainBridgeHandler?.sendOnclickMessage(message) }
            onAdEventCallback = { json -> mainBridgeHandler?.sendCallbackMessage(json) }
            initialize()
        }
    }

    private fun requestLoadUrl(url: String) {
        try {
            // Exceptions from loadUrl are logged and swallowed, so a bad URL does not reach the
            // caller.
            webView?.loadUrl(url)
        } catch (exception: Exception) {
            LogTracer.e(trace = RequestLoadUrlErrorMessage(exception))
        }
    }

    private fun registerConnectivityManager() {
        // Below N no monitor is created; httpError checks connectivity itself on those versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        LogTracer.d(trace = RegisterConnectivityManagerLogMessage)
        networkStateMonitor = NetworkStateMonitor(context).also {
            it.listener = this
            it.register()
        }
    }

    private fun unRegisterConnectivityManager() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        LogTracer.d(trace = UnregisterConnectivityManagerMessage)
        // Clearing the field after unregistering means a second teardown finds no monitor and does
        // nothing.
        networkStateMonitor?.unregister()
        networkStateMonitor = null
    }

    override fun onNetworkAvailable() {
        LogTracer.d(trace = NetworkReconnectMessage)
        // Posting puts the hide-and-reload on this view's UI message queue, after work already
        // pending there.
        post {
            clearStateUIIfVisible()
            // Reloads whatever the WebView last had, now that the error page is out of the way.
            webView?.reload()
        }
    }

    override fun onNetworkLost() {
        LogTracer.d(trace = NetworkLostMessage)
        handleNoNetwork()
    }

    override fun httpError(code: Int) {
        LogTracer.e(trace = HttpErrorLogMessage(code))
        // From N on the network monitor reports the loss itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogTracer.d(trace = VersionCheckLogMessage)
            return
        }
        // A null activeNetworkInfo counts as disconnected, so the error page is shown.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        if (connectivityManager.activeNetworkInfo?.isConnected == true) {
            LogTracer.d(trace = NetworkConnectedLogMessage)
        } else {
            LogTracer.d(trace = NetworkDisconnectedLogMessage)
            handleNoNetwork()
        }
    }

    override fun loadFinish(url: String) {
        LogTracer.d(trace = LoadFinishLogMessage(url))
    }

    private fun handleNoNetwork() {
        try {
            LogTracer.e(trace = NetworkNotConnectedLog)
            // Any exception while building or showing the error page is logged here instead of
            // escaping into the listener callbacks.
            webViewStateUIInit()
        } catch (exception: Exception) {
            LogTracer.e(trace = NoNetworkErrorLog(exception))
        }
    }

    /**
     * Shows the network error page over the WebView, making it on first use.
     */
    private fun webViewStateUIInit() {
        // Built only on the first loss and reused after that. Its close request is posted, so
        // handleBackPress runs after the current callback returns.
        val stateUI = webViewStateUI ?: WebViewStateUI(context).also {
            it.closeRequest = { post { handleBackPress() } }
            binding.stateContainer.addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            LogTracer.d(trace = WebViewAddedLog)
            webViewStateUI = it
        }
        // The error URL is requested again on every loss, even when the page is already shown.
        stateUI.requestStateUrl(NETWORK_ERROR_URL)
        binding.stateContainer.visibility = VISIBLE
        // Raises stateContainer to the top of its parent's drawing order, so it covers the
        // WebView.
        binding.stateContainer.bringToFront()
        LogTracer.d(trace = WebViewBroughtToFrontLog)
    }

    private fun clearStateUIIfVisible() {
        LogTracer.d(trace = ClearStateUILog)
        // Only hides the error page. The view is kept for the next loss.
        if (binding.stateContainer.visibility == VISIBLE) {
            binding.stateContainer.visibility = GONE
        }
    }

    fun clearWebViewFocus() {
        LogTracer.d(trace = ClearWebViewFocusLogMessage)
        try {
            webView?.clearFocus()
        } catch (exception: Exception) {
            LogTracer.e(trace = ClearWebViewFocusErrorMessage(exception))
        }
    }

    fun requestWebViewFocus() {
        LogTracer.d(trace = RequestWebViewFocusMessage)
        webView?.requestFocus()
    }

    internal open fun handleInterstitialEvent(event: Event.Interstitial) {
        // Both interstitial loads, like the other load handlers, run without a try block. The
        // show, close, hide and move handlers catch and log errors instead.
        adControllerManager?.loadInterstitial(event)
    }

    internal open fun handleInterstitialRewardEvent(event: Event.InterstitialReward) {
        adControllerManager?.loadInterstitialReward(event)
    }

    /**
     * The session the page ran under has expired: the page is closed as on back.
     */
    internal open fun handleExpireEvent() {
        LogTracer.d(trace = ExpireEventMessage)
        handleBackPress()
    }

    internal open fun handleLoadNativeLoad(event: Event.NativeLoad) {
        LogTracer.d(trace = NativeLoadEventLog(event))
        adControllerManager?.loadNative(event)
    }

    internal open fun handleNativeEvent(event: Event.NativeOpen) {
        LogTracer.d(trace = NativeOpenEventLog(event))
        try {
            adControllerManager?.showNative(event)
        } catch (exception: Exception) {
            LogTracer.e(trace = NativeEventErrorLog(exception))
        }
    }

    internal open fun handleNativeClose(event: Event.NativeClose) {
        LogTracer.d(trace = NativeCloseEventLog(event))
        try {
            adControllerManager?.nativeClose(event)
        } catch (exception: Exception) {
            LogTracer.e(trace = NativeCloseErrorLog(exception))
        }
    }

    internal open fun handleNativeHide(event: Event.NativeHide) {
        LogTracer.d(trace = NativeHideEventLog(event))
        try {
            adControllerManager?.nativeHide(event)
        } catch (exception: Exception) {
            LogTracer.e(trace = NativeHideErrorLog(exception))
        }
    }

    internal open fun handleNativeMove(event: Event.NativeMove) {
        LogTracer.d(trace = NativeMoveEventLog(event))
        try {
            adControllerManager?.nativeMove(event)
        } catch (exception: Exception) {
            LogTracer.e(trace = NativeMoveErrorLog(exception))
        }
    }

    internal open fun handleBannerEvent(event: Event.BannerOpen) {
        LogTracer.d(trace = BannerOpenEventMessage(event))
        try {
            adControllerManager?.showBanner(event)
        } catch (exception: Exception) {
            LogTracer.e(trace = BannerEventErrorMessage(exception))
        }
    }

    internal open fun handleLoadBannerEvent(event: Event.BannerLoad) {
        LogTracer.d(trace = LoadBannerEventLog(event))
        adControllerManager?.loadBanner(event)
    }

    internal open fun handleBannerClose(event: Event.BannerClose) {
        LogTracer.d(trace = BannerCloseEventMessage(event))
        try {
            adControllerManager?.bannerClose(event)
        } catch (exception: Exception) {
            LogTracer.e(trace = BannerCloseErrorMessage(exception))
        }
    }

    internal open fun handleBannerHide(event: Event.BannerHide) {
        LogTracer.d(trace = BannerHideEventMessage(event))
        try {
            adControllerManager?.bannerHide(event)
        } catch (exception: Exception) {
            LogTracer.e(trace = BannerHideErrorMessage(exception))
        }
    }

    internal open fun handleBannerMove(event: Event.BannerMove) {
        LogTracer.d(trace = BannerMoveEventMessage(event))
        try {
            adControllerManager?.bannerMove(event)
        } catch (exception: Exception) {
            LogTracer.e(trace = BannerMoveErrorMessage(exception))
        }
    }

    internal open fun handleWidgetEvent(event: Event.Widget) {
        // Only logs in this class; being open, subclasses can act on it.
        LogTracer.d(trace = WidgetEventLog(event))
    }

    /**
     * Opens the url in this presenter's own WebView.
     */
    internal open fun handleInWebBrowser(event: Event.InWebBrowser) {
        // The url loads in the main page's WebView, replacing the current page.
        requestLoadUrl(event.url)
    }

    fun onResumed() {
        LogTracer.d(trace = OnResumedLogMessage)
        // All of these run in one try block, so an exception from one part skips the parts after
        // it.
        try {
            webView?.onResume()
            mainBridgeHandler?.onResumed()
            // Tells the page about the resume and passes the widget ID stored by the last
            // startServiceSetup.
            mainBridgeHandler?.sendOnResumeMessage(widgetID)
            webViewStateUI?.onResumed()
            adControllerManager?.onResume()
        } catch (exception: Exception) {
            LogTracer.e(trace = OnResumedErrorMessage(exception))
        }
    }

    fun onPaused() {
        LogTracer.d(trace = OnPausedLogMessage)
        try {
            webView?.onPause()
            mainBridgeHandler?.onPause()
            webViewStateUI?.onPause()
            adControllerManager?.onPause()
        } catch (exception: Exception) {
            LogTracer.e(trace = OnPausedErrorMessage(exception))
        }
    }

    /**
     * Stops the page and its ads and drops the WebView; a later startServiceSetup builds them
     * again.
     */
    fun destroyService() {
        LogTracer.d(trace = DestroyServiceCalledMessage)
        try {
            // The monitor is unregistered first, so no network callback can post a reload while
            // the parts below are torn down.
            unRegisterConnectivityManager()
            // Cancelling stops event collection before the bridge and ads are destroyed. The new
            // scope lets a later setup launch a collector again.
            scope.cancel()
            scope = newScope()
            LogTracer.d(trace = ResetScopeMessage)
            adControllerManager?.destroy()
            adControllerManager = null
            mainBridgeHandler?.onDestroy()
            mainBridgeHandler = null
            webView?.let {
                // The WebView is detached from the layout before destroy, and webView is cleared
                // so webViewInitialized builds a new one.
                binding.root.removeView(it)
                it.destroy()
            }
            webView = null
            webViewStateUI?.onDestroy()
            // Removing the error page view means the next network loss creates a fresh
            // WebViewStateUI.
            webViewStateUI?.let { binding.stateContainer.removeView(it) }
            webViewStateUI = null
            LogTracer.d(trace = WebViewStateClearedMessage)
            LogTracer.d(trace = DestroyServiceDoneMessage)
        } catch (exception: Exception) {
            LogTracer.e(trace = DestroyServiceErrorMessage(exception))
        }
    }

    fun onDestroyed() {
        LogTracer.d(trace = DestroyedLog)
        // Dismissed before teardown, so no dialog outlives the presenter.
        dialog?.dismiss()
        dialog = null
        destroyService()
    }
}
