/*
 * Acts as a map sub-layer with no view of its own: most lifecycle, layout and show/hide callbacks
 * only log, and the only state it keeps is a visibility value. Its real work is reading route
 * figures from DrivingRC. getRemainTime combines the current second of day with a corrected
 * remaining duration and writes the result back as an override. computeRouteHeight first calls
 * findRouteIndex, which matches the current map-matched point to a link index. It then returns the
 * cached toll total for that index. NaviGuidePresenter reaches these figures through getMapView().
 */
package com.elrivan.carapp.navi

import android.os.Message
import android.view.View
import com.melvotor.activities.map.adapter.RemainTimeCalculator
import com.melvotor.activities.map.adapter.MapSubLayer
import com.melvotor.activities.map.adapter.views.MapEvent
import com.melvotor.activities.map.adapter.views.MapLayer
import com.melvotor.activities.map.adapter.views.TWMapConstraintLayout
import com.melvotor.activities.map.adapter.views.mainlayer.MainLayerVisibilityControl
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.location.LocationManager2
import com.elrivan.carapp.Logger
import com.pritabex.melvotor.MapActivityView
import com.tw.cydavan.remote.mapmatch.MapMatchResult

class NaviGuideLayer : MapSubLayer {

    override fun getLayoutMode(): Int {
            Logger.noop()
            return 0
        }
    override fun setLayoutMode(layoutMode: Int) {
            Logger.noop()
        }
    override fun getBottomHeight(): Int {
            Logger.noop()
            return 0
        }

    /**
     * Returns [remaining seconds, arrival as seconds of day]. Without an RemainTimeCalculator both
     * are 0.
     */
    override fun getRemainTime(): IntArray {
            Logger.noop()
            // The singleton may be null, in which case both figures are reported as 0 and
            // DrivingRC's override is not touched.
            val corrector = RemainTimeCalculator.getInstance()
            if (corrector == null) {
                return intArrayOf(0, 0)
            }

            val currentSeconds: Int = corrector.getCurrentSecondsOfDay()
            val remainTimeSafe: Int = DrivingRC.getInstance().getRemainTime()

            val correctedDuration: Int = RemainTimeCalculator.getInstance().getCorrectedDuration(remainTimeSafe)

            // Example: currentSeconds 36000 and correctedDuration 600 give totalSeconds 36600 and
            // delta 600, so the method returns [600, 36600]; totalSeconds is not reduced modulo a
            // day.
            val totalSeconds = currentSeconds + correctedDuration
            val delta = totalSeconds - currentSeconds

            // A negative delta falls back to the corrected duration, so the remaining figure
            // written back is not negative unless correctedDuration itself is.
            val remain = if (delta < 0) correctedDuration else delta
            // Every call stores the computed remaining time in DrivingRC as a side effect, so
            // reading the remaining time also changes driving state.
            DrivingRC.getInstance().setRemainTimeOverride(remain)

            return intArrayOf(remain, totalSeconds)
        }


    override fun getView(): View? {
            Logger.noop()
            return null
        }

    /**
     * Fixed at construction and never replaced, because setTwMapMainEventHandler ignores its
     * argument; the getter always returns this same instance.
     */
    private val twMapMainEventHandler: MainLayerVisibilityControl = EmptyMainEventHandler()
    override fun getTwMapMainEventHandler(): MainLayerVisibilityControl {
            Logger.noop()
            return twMapMainEventHandler
        }

    override fun setTwMapMainEventHandler(handler: MainLayerVisibilityControl?) {
        Logger.noop()
    }

    override fun getVisibility(): Int {
            Logger.noop()
            return currentVisibility
        }
    override fun setVisibility(visibility: Int) {
            Logger.noop()
            currentVisibility = visibility
        }

    /**
     * Starts as View.VISIBLE and only changes through setVisibility or direct assignment to this
     * public property.
     */
    var currentVisibility: Int = View.VISIBLE


    /**
     * A handler that always reports not visible and ignores every hide or visibility request.
     */
    class EmptyMainEventHandler : MainLayerVisibilityControl {
        override fun isVisible(): Boolean {
            Logger.noop()
            return false
        }

        override fun hide() {
            Logger.noop()
        }

        override fun setVisible(visible: Boolean) {
            Logger.noop()
        }
    }

    fun findRouteIndex(): Int {
        val location: MapMatchResult = LocationManager2.getInstance().getCurrentPoint()
        // Reads config key 106 with default -1; the as Int cast throws ClassCastException if a
        // non-Int value is stored under that key.
        val intValue = ConfigCache.getInstance().get(106, -1) as Int
        // Looks up the link index from the matched map id, link id and direction, narrowed to
        // Short, together with the config value; the callee's result is passed through unchanged.
        return DrivingRC.getInstance().findLinkIndex(location.mapId, location.linkId, location.direction.toShort(), intValue)
    }

    override fun reset() {
        Logger.noop()
    }

    override fun attachLayer(
        component: TWMapConstraintLayout,
        event: MapEvent,
        extra: Any?,
        onLoaded: ((Int) -> Unit)?
    ) {
        Logger.noop()
    }

    override fun setBottomPadding(padding: Int) {
        Logger.noop()
    }

    override fun show2() {
        Logger.noop()
    }

    override fun isExpanded(): Boolean {
        Logger.noop()
        return false
    }

    override fun hide() {
        Logger.noop()
    }

    override fun refresh() {
        Logger.noop()
    }

    override fun initialize(activityView: MapActivityView?, layer: MapLayer?) {
        Logger.noop()
    }

    override fun onResume() {
        Logger.noop()
    }

    override fun onPause() {
        Logger.noop()
    }

    override fun handleMessage2(message: Message?) {
        Logger.noop()
    }

    override fun onLayoutModeChanged(mode: Int) {
        Logger.noop()
    }

    override fun computeRouteHeight(mode: Int, flag: Boolean): Int {
        Logger.noop()

        var routeIndex = findRouteIndex()

        // Negative index handling: when flag is true the first route (index 0) is used; when flag
        // is false, -1 is returned unless mode is 7, in which case the negative index is passed on
        // as is.
        if (routeIndex < 0) {
            if(!flag){
                if (mode != 7) return -1
            }else{
                routeIndex = 0
            }
        }

        // One-element output array the callee may write into; whatever it writes is not read here.
        val out = BooleanArray(1)
        // Returns 0 when DrivingRC has no toll info, so 0 does not separate "no toll data" from a
        // zero total.
        return DrivingRC.getInstance().tollInfo?.getCachedTotal(out, routeIndex) ?: 0
    }

    override fun updateLayout() {
        Logger.noop()
    }

    override fun clearRoute() {
        Logger.noop()
    }

    override fun setRouteMenuVisible(flag: Boolean) {
        Logger.noop()
    }

    override fun onDestroy() {
        Logger.noop()
    }


}
