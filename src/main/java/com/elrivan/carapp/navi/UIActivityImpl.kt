/*
 * Answers the navigation core's map-screen calls on the car. The context, resources and system
 * services come from the CarContext, map calls go to the MapView2 layer, and layout changes go to
 * the NaviGuideLayer. Text that the phone would show in views (notices, route errors, titles,
 * addresses) is sent to the ToastSink as short toasts, and calls with no car counterpart log
 * through Logger.logUi. Two flags are kept here: navigating, set by startNavigation and cleared by
 * stopNavigation or clearGuidance, and routePending, set by showRoute.
 */
package com.elrivan.carapp.navi

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import com.melvotor.activities.map.adapter.MapSubLayer
import com.melvotor.adapter.map.MapView2
import com.melvotor.adapter.route.RPoint
import com.elrivan.carapp.Logger
import com.elrivan.carapp.model.ToastSink
import com.pritabex.melvotor.MainMessage
import com.pritabex.melvotor.UIActivity
import com.pritabex.melvotor.MapActivityView
import com.tw.cydavan.remote.mapmatch.MapMatchRequest
import com.tw.cydavan.remote.mapmatch.MapMatchResult
import air.component.ActionDialog
import air.component.ClickCallback
import air.component.CustomSingleAgreementDlg

/**
 * The map screen contract as the car sees it: the car context stands in for the activity, the car
 * map adapter is the map layer and the guide layer is the map controller. The car screen has no
 * phone dialogs, menus, progress views or keyboard, so those calls only log; messages go out as
 * car toasts, and voice prompts, the arrival report and the skip to the goal run as on the phone.
 */
class UIActivityImpl(
    private val carContext: CarContext,
    private val mapLayer: MapView2,
    private val guideLayer: NaviGuideLayer,
    private val toastSink: ToastSink,
) : MapActivityView {

    /**
     * Uses the main looper by default. setHandler can replace it, and runOnUiThread then posts to
     * the replacement.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Keys may be null; a repeated key overwrites the earlier value.
     */
    private val tags = HashMap<String?, Any?>()
    private var navigating = false
    private var routePending = false

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        // No result can come back on the car, so the request code is dropped and the intent is
        // simply started.
        startActivity(intent)
    }

    override fun getHandler(): Handler = handler

    override fun setTagValue(key: String?, value: Any?) {
        tags[key] = value
    }

    /**
     * Same theme choice as the phone screen: 36 minus the tenths of the matched angle, or 36 when
     * no map was requested.
     */
    override fun matchMapRoute(routeResponse: MapMatchResult?, request: MapMatchRequest?): Int {
        var mapID = -1
        if (request != null) mapID = request.mapId
        // routeResponse is only read when mapId is positive. Angle 125 gives 125 / 10 = 12, then
        // 12 % 36 = 12, then 36 - 12 = 24. Angle 365 gives 36 % 36 = 0, so the result is 36. No
        // request, or mapId 0, also gives 36.
        return if (mapID > 0) 36 - (routeResponse!!.angle / 10 % 36) else 36
    }

    override fun getString(resId: Int): String = carContext.getString(resId)

    override fun getContext(): ContextWrapper = carContext

    override fun showAddress(address: String?) {
        // A null address shows a fixed message instead.
        showToast(address ?: "\uc11c\ubc84\uc640 \ud1b5\uc2e0\uc774 \uc6d0\ud65c\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc2ed\uc2dc\uc624.")
    }

    override fun setSearchEnabled(enabled: Boolean) {
        Logger.logUi("setSearchEnabled $enabled")
    }

    override fun getResources(): Resources? = carContext.resources

    override fun showRouteError(guideSummary: String?, destination: RPoint?, extraInfo: String?) {
        // Only the summary is shown; destination and extraInfo are not used, and a null summary
        // shows nothing.
        guideSummary?.let { showToast(it) }
    }

    override fun showRouteDetail(pending: MainMessage?) {
        Logger.logUi(pending?.toString())
    }

    override fun getSystemService(key: String): Any? = carContext.getSystemService(key)

    override fun closeMenu() {
        Logger.logUi("closeMenu")
    }

    override fun startNavigation() {
        navigating = true
    }

    override fun stopNavigation() {
        navigating = false
    }

    override fun refreshUi() {
        mapLayer.updateMap()
    }

    override fun setScreenOn(keepScreenOn: Boolean) {
        Logger.logUi("setScreenOn $keepScreenOn")
    }

    override fun isNavigating(): Boolean = navigating

    override fun isLoading(): Boolean = false

    override fun getMapLayer(): MapView2 = mapLayer

    override fun getMapController(): MapSubLayer = guideLayer

    override fun updateMapView() {
        mapLayer.updateMap()
    }

    override fun runOnUiThread(action: Runnable) {
        // On the main thread the action runs inline and finishes before this returns. From any
        // other thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else handler.post(action)
    }

    override fun setMapEnabled(isEnabled: Boolean) {
        // Enabling or disabling the map only toggles touch handling on the map layer.
        mapLayer.setMapTouchEnabled(isEnabled)
    }

    override fun showRouteSummary() {
        Logger.logUi("showRouteSummary")
    }

    override fun hideRouteSummary() {
        Logger.logUi("hideRouteSummary")
    }

    override fun dismissDialog() {
        Logger.logUi("dismissDialog")
    }

    override fun clearGuidance() {
        // Clears the same flag as stopNavigation and also hides the guide view on the map layer.
        navigating = false
        mapLayer.hideGuideView()
    }

    override fun resetSearch() {
        Logger.logUi("resetSearch")
    }

    override fun showNotice(title: String?, subLayer: Int) {
        title?.let { showToast(it) }
    }

    override fun showMessage(message: String) {
        showToast(message)
    }

    override fun showNotification(title: String?, message: String?, arg: Int) {
        message?.let { showToast(it) }
    }

    override fun isRouteEqual(message: MainMessage): Boolean = false

    override fun setMapMode(mode: Int) {
        mapLayer.setViewMode(mode)
    }

    /**
     * There is no activity on the car, so callers receive null here, as they do from createDialog,
     * createButton and getWindowManager.
     */
    override fun getActivity(): Activity? = null

    override fun createDialog(listener: Function3<CustomSingleAgreementDlg, Boolean, Boolean, Unit>?): Dialog? = null

    override fun showToast(message: String?) {
        // A null message is skipped; every toast uses CarToast.LENGTH_SHORT.
        message?.let { toastSink.showToast(it, CarToast.LENGTH_SHORT) }
    }

    override fun drawRoute(from: RPoint?, to: RPoint?, midPointList: List<RPoint>?, isOptimalOption: Boolean) {
        Logger.logUi("drawRoute")
    }

    /**
     * Plays the voice guide for routeNum through the shared UIActivity and returns its result.
     */
    override fun loadRouteData(routeNum: Int): Boolean = UIActivity.playVoiceGuide(routeNum)

    override fun resetView() {
        mapLayer.resetMap()
    }

    override fun showProgress() {
        Logger.logUi("showProgress")
    }

    override fun hideProgress() {
        Logger.logUi("hideProgress")
    }

    override fun setTitle(s: String?) {
        // A title is shown as a toast through showTextAt, with no delay.
        showTextAt(s, 0)
    }

    override fun startActivity(intent: Intent?) {
        intent ?: return
        // FLAG_ACTIVITY_NEW_TASK is added because the car context is not an activity. A null
        // intent is ignored.
        carContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun openSettings() {
        Logger.logUi("openSettings")
    }

    override fun setLayoutMode(usedLayout: Int) {
        guideLayer.setLayoutMode(usedLayout)
    }

    override fun setMapZoom(mapLevel: Int) {
        // Goes straight to the map layer's controller with duration 0; when the layer returns no
        // controller, nothing happens.
        mapLayer.getMapController()?.setMapLevel(mapLevel, 0)
    }

    override fun setRouteSelectable(isSelectable: Boolean) {
        Logger.logUi("setRouteSelectable $isSelectable")
    }

    override fun restoreState(bundle: Bundle, index: Int) {
        Logger.logUi("restoreState $index")
    }

    override fun setHandler(handler: Handler) {
        this.handler = handler
    }

    override fun createButton(exitCallback: ClickCallback): ActionDialog? = null

    override fun showPoiName(title: String?) {
        // The title is handed to UIActivity.sendRouteLog and nothing is shown on the car.
        UIActivity.sendRouteLog(title)
    }

    override fun hideKeyboard() {
        Logger.logUi("hideKeyboard")
    }

    override fun hasRoutePending(): Boolean = routePending

    /**
     * The index is not used; the call skips to the goal as on the phone.
     */
    override fun showStepIndex(index: Int) = UIActivity.skipToGoal()

    /**
     * Reads the same flag as isNavigating.
     */
    override fun isGuidanceActive(): Boolean = navigating

    override fun clearRoute() {
        mapLayer.clearRoute()
    }

    override fun getWindowManager(): WindowManager? = null

    override fun showTextAt(mTextAt: String?, speedDelay: Int) {
        // Null or empty text shows nothing, and speedDelay is not used.
        if (!mTextAt.isNullOrEmpty()) showToast(mTextAt)
    }

    override fun showRoute(message: MainMessage?, doService: Boolean) {
        // Only whether the last message was non-null is kept; the message itself is not stored.
        routePending = message != null
    }

    override fun requestUpdate(type: Int, mapUpdaterHandler: Handler?) {
        Logger.logUi("requestUpdate $type")
    }

    override fun hideMenu() {
        Logger.logUi("hideMenu")
    }

    override fun isRouteValid(): Boolean = true

    /** The car starts the navigation thread only after its map adapter is set up. */
    override fun isMapsReady(): Boolean = true

    override fun dismissActiveDialog() {
        Logger.logUi("dismissActiveDialog")
    }

    override fun onAppMessage(message: MainMessage) {
        Logger.logUi(message.toString())
    }

    override fun showLogDriveDialog() {
        Logger.logUi("showLogDriveDialog")
    }

    override fun showCancelRouteDialog() {
        Logger.logUi("showCancelRouteDialog")
    }
}
