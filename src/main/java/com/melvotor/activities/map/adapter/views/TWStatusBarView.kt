/*
 * Sets the visibility of a status bar layout from the map mode in the guide data alone, keeping no
 * state between calls.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.utils.toMapMode

class TWStatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TWMapConstraintLayout(context, attrs, defStyleAttr) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * The bar is visible in both guidance modes and in simulated map-move, and gone in both
     * one-tap modes.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        return when(uiGuideData.mapUiMode.toMapMode()) {
            MapMode.MODE_GUIDE -> VISIBLE
            MapMode.MODE_SIMUL_GUIDE -> VISIBLE
            // Plain map-move shows the bar only when isRouteMenuVisible is exactly true, so false
            // or null hides it.
            MapMode.MODE_MAP_MOVE -> if (uiGuideData.isRouteMenuVisible == true) VISIBLE else GONE
            MapMode.MODE_ONE_TAP -> GONE
            MapMode.MODE_SIMUL_ONE_TAP -> GONE
            MapMode.MODE_SIMUL_MAP_MOVE -> VISIBLE
        }
    }
}
