/*
 * Turns navigation callbacks into coroutine state flows. Each listener method launches a coroutine
 * on the given scope, which emits the received value into a private MutableStateFlow, and
 * observers read the matching read-only StateFlow. A StateFlow keeps only its latest value, so a
 * collector that starts late still sees the most recent guide data, point or turn notification.
 */
package com.elrivan.carapp.navi

import android.graphics.Point
import com.melvotor.activities.map.data.GuideUiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CarNavigationState(val scope: CoroutineScope) : RouteListener, DataChangeListener,
    PointListener {
    /* Turn State */
    private val mutableUiGuideData = MutableStateFlow(GuideUiData())
    val uiGuideData: StateFlow<GuideUiData> = mutableUiGuideData.asStateFlow()

    /**
     * Points from onPointSelected go here, while points from onPointMoved go to reg.
     */
    private val mutableLonLat = MutableStateFlow(Point())
    val lonLat: StateFlow<Point> = mutableLonLat.asStateFlow()

    private val mutableReg = MutableStateFlow(Point())
    val reg: StateFlow<Point> = mutableReg.asStateFlow()

    /**
     * Null until the first route change arrives; passing null to onRouteChanged clears it again.
     */
    private val mutableTurnNotification = MutableStateFlow<TurnNotification?>(null)
    val turnNotification: StateFlow<TurnNotification?> = mutableTurnNotification.asStateFlow()

    override fun onRouteChanged(notification: TurnNotification?) {
        scope.launch {
            mutableTurnNotification.emit(notification)
        }
    }

    override fun onPointSelected(point: Point) {
        scope.launch {
            mutableLonLat.emit(point)
        }
    }

    override fun onDataChanged(guideData: GuideUiData) {
        scope.launch {
            mutableUiGuideData.emit(guideData)
        }
    }

    override fun onPointMoved(point: Point) {
        scope.launch {
            mutableReg.emit(point)
        }
    }

}
