/*
 * Accepts every guide update without changing its own content, so only its visibility changes. It
 * is hidden when there is no traffic-light info, when the node id is "0", or when the cross-walk
 * flag is off. After those checks, the map mode decides. Simulated one-tap mode shows the view
 * unless the navigation status is MAP_MOVE.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppState

class TWCrossWalkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyle) {

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        return true
    }

    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        return when {
            uiGuideData.trafficLightStatusInfo == null -> {
                GONE
            }
            uiGuideData.trafficLightStatusInfo != null && uiGuideData.trafficLightStatusInfo!!.nodeId == "0" -> {
                GONE
            }
            !uiGuideData.isShowCrossWalkView -> {
                GONE
            }
            else -> {
                // Map-move modes and plain one-tap mode always hide it; any mode not listed shows
                // it.
                when (uiGuideData.mapUiMode.toMapMode()) {
                    MapMode.MODE_MAP_MOVE, MapMode.MODE_SIMUL_MAP_MOVE, MapMode.MODE_ONE_TAP -> GONE
                    MapMode.MODE_SIMUL_ONE_TAP -> if (NaviStatusManager.getInstance().currentStatus == AppState.MAP_MOVE) GONE else VISIBLE

                    else -> VISIBLE
                }
            }
        }
    }
}
