/*
 * Shows a traffic-signal indicator for the current node: a housing image plus a green, red or turn
 * lamp, each with a countdown label. onGuideCheck first checks that the guide data's current node
 * matches the signal status node. It then subtracts the seconds elapsed since the first entry's
 * timestamp from each remaining time and passes the result to showGreenLight, showRedLight or
 * showTurnLight according to the signal type. getGuideVisibility decides from map mode and app
 * status whether the whole view is shown. Both methods call hideAll to collapse every child when
 * there is nothing to show.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.adapter.trafficlight.TrafficSignal
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R
import air.component.NaviTextView

class TWTrafficLightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Child views are looked up lazily on first use, so they must exist in the inflated layout
     * before any show or hide method runs.
     */
    private val ivTrafficLightMain by lazy { findViewById<ImageView>(R.id.iv_traffic_light_main) }
    private val ivTrafficLightGreen by lazy { findViewById<ImageView>(R.id.iv_traffic_light_green) }
    private val ivTrafficLightRed by lazy { findViewById<ImageView>(R.id.iv_traffic_light_red) }
    private val ivTrafficLightTurn by lazy { findViewById<ImageView>(R.id.iv_traffic_light_turn) }
    private val tvTrafficLightGreenCount by lazy { findViewById<NaviTextView>(R.id.tv_traffic_light_green_count) }
    private val tvTrafficLightRedCount by lazy { findViewById<NaviTextView>(R.id.tv_traffic_light_red_count) }
    private val tvTrafficLightTurnCount by lazy { findViewById<NaviTextView>(R.id.tv_traffic_light_turn_count) }

    /**
     * Counts above 5 seconds show the lamp with its number. Counts of 0 to 5 show the lamp without
     * a number. Negative counts hide the lamp and number but leave the housing image as it was.
     * Example: remainTime 4 shows the green lamp with its count hidden.
     */
    fun showGreenLight(remainTime: Int) {
        ivTrafficLightMain.setBackgroundResource(2131231796)
        ivTrafficLightGreen.setBackgroundResource(2131231797)
        if (remainTime > 5) {
            ivTrafficLightMain.visibility = VISIBLE
            ivTrafficLightGreen.visibility = VISIBLE
            tvTrafficLightGreenCount.visibility = VISIBLE
            tvTrafficLightGreenCount.text = remainTime.toString()
        } else if (remainTime in 0..5) {
            ivTrafficLightMain.visibility = VISIBLE
            ivTrafficLightGreen.visibility = VISIBLE
            tvTrafficLightGreenCount.visibility = GONE
        } else {
            ivTrafficLightGreen.visibility = GONE
            tvTrafficLightGreenCount.visibility = GONE
        }
    }

    /**
     * Applies the same three ranges as showGreenLight to the red lamp and its count.
     */
    fun showRedLight(remainTime: Int) {
        ivTrafficLightMain.setBackgroundResource(2131231796)
        ivTrafficLightRed.setBackgroundResource(2131231799)
        if (remainTime > 5) {
            ivTrafficLightMain.visibility = VISIBLE
            ivTrafficLightRed.visibility = VISIBLE
            tvTrafficLightRedCount.visibility = VISIBLE
            tvTrafficLightRedCount.text = remainTime.toString()
        } else if (remainTime in 0..5) {
            ivTrafficLightMain.visibility = VISIBLE
            ivTrafficLightRed.visibility = VISIBLE
            tvTrafficLightRedCount.visibility = GONE
        } else {
            ivTrafficLightRed.visibility = GONE
            tvTrafficLightRedCount.visibility = GONE
        }
    }

    /**
     * Applies the same three ranges as showGreenLight to the turn lamp and its count.
     */
    fun showTurnLight(remainTime: Int) {
        ivTrafficLightMain.setBackgroundResource(2131231796)
        ivTrafficLightTurn.setBackgroundResource(2131231800)
        if (remainTime > 5) {
            ivTrafficLightMain.visibility = VISIBLE
            ivTrafficLightTurn.visibility = VISIBLE
            tvTrafficLightTurnCount.visibility = VISIBLE
            tvTrafficLightTurnCount.text = remainTime.toString()
        } else if (remainTime in 0..5) {
            ivTrafficLightMain.visibility = VISIBLE
            ivTrafficLightTurn.visibility = VISIBLE
            tvTrafficLightTurnCount.visibility = GONE
        } else {
            ivTrafficLightTurn.visibility = GONE
            tvTrafficLightTurnCount.visibility = GONE
        }
    }

    /**
     * Collapses the container itself as well as every child, and the show methods never touch the
     * container, so showing a lamp afterwards does not by itself make the view appear again.
     */
    fun hideAll() {
        visibility = View.GONE
        ivTrafficLightMain.visibility = View.GONE
        ivTrafficLightRed.visibility = View.GONE
        ivTrafficLightGreen.visibility = View.GONE
        ivTrafficLightTurn.visibility = View.GONE
        tvTrafficLightGreenCount.visibility = View.GONE
        tvTrafficLightRedCount.visibility = View.GONE
        tvTrafficLightTurnCount.visibility = View.GONE
    }

    /**
     * Returns false when any required field is null, when the signal list is empty, or when a NONE
     * entry is reached; every other path returns true.
     */
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        val curNodeId = uiGuideData.curNodeId ?: kotlin.run {
            return false
        }

        val trafficLightUiData = uiGuideData.trafficLightUiData ?: kotlin.run {
            return false
        }
        val trafficLightStatusInfo = uiGuideData.trafficLightStatusInfo ?: kotlin.run {
            return false
        }

        // 아직 표지가 없을 때
        if (trafficLightUiData.isEmpty()) {
            hideAll()
            return false
        }

        if (curNodeId == trafficLightStatusInfo.nodeId) {
            // 뷰 진입시 노드 시작시간과 비교하여 남은 초수 차감
            val diffTime = ((System.currentTimeMillis() / 1000) - trafficLightUiData[0].timeStamp).toInt()

            // The filtered list is only tested for emptiness. If no entry has more than 5 seconds
            // left, everything is hidden. Otherwise every entry, including those at 5 seconds or
            // fewer, is passed on, and its show method decides what appears.
            trafficLightUiData.map {
                it.remainTime
            }.filter {
                (it - diffTime) > 5
            }.apply {
                when {
                    this.isEmpty() -> hideAll()
                    else -> {
                        trafficLightUiData.forEach {
                            when (it.type) {
                                // Returns false from onGuideCheck at once, leaving any lamps
                                // already set by earlier entries as they are.
                                TrafficSignal.NONE -> return false
                                TrafficSignal.STRAIGHT -> {
                                    showGreenLight(it.remainTime - diffTime)
                                }
                                TrafficSignal.STOP -> {
                                    showRedLight(it.remainTime - diffTime)
                                }
                                TrafficSignal.TURN -> {
                                    showTurnLight(it.remainTime - diffTime)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // The signal belongs to a different node, so nothing is shown, but the call still
            // counts as handled and returns true.
            hideAll()
        }
        return true
    }

    /**
     * Only delegates to the base class.
     */
    override fun onGuideUpdate(total: Int, rest: Int, uiGuideData: GuideUiData) {
        super.onGuideUpdate(total, rest, uiGuideData)
    }

    /**
     * Returns GONE when the status or list data is missing. A node ID of "0" or an empty list also
     * collapses the children through hideAll. Otherwise the view is visible only in guide and
     * simulated-guide modes, and in simulated one-tap mode unless the app status is MAP_MOVE.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        // 상태에 따라 Visible / Invisible을 결정한다.

        val trafficLightStatusInfo = uiGuideData.trafficLightStatusInfo ?: kotlin.run {
            return GONE
        }

        val trafficLightUiData = uiGuideData.trafficLightUiData ?: kotlin.run {
            return GONE
        }

        if (trafficLightStatusInfo.nodeId == "0") {
            hideAll()
            return GONE
        }

        // 아직 표지가 없을 때
        if (trafficLightUiData.isEmpty()) {
            hideAll()
            return GONE
        }

        val mapMode = uiGuideData.mapUiMode.toMapMode()
        return when (mapMode) {
            MapMode.MODE_MAP_MOVE -> GONE
            MapMode.MODE_ONE_TAP -> GONE
            MapMode.MODE_GUIDE -> VISIBLE
            MapMode.MODE_SIMUL_MAP_MOVE -> GONE
            MapMode.MODE_SIMUL_GUIDE -> VISIBLE
            // In simulated one-tap mode the answer depends on the global navigation status rather
            // than on the guide data.
            MapMode.MODE_SIMUL_ONE_TAP -> {
                when (NaviStatusManager.getInstance().currentStatus) {
                    AppState.MAP_MOVE -> GONE
                    else -> VISIBLE
                }
            }
        }
    }
}
