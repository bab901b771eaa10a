/*
 * Map overlay that pairs zoom-in and zoom-out buttons with a one- or two-digit zoom-level readout.
 * Guide data arrives through onGuideCheck, which forwards it to both buttons and then redraws the
 * readout from mapLevel. getGuideVisibility picks GONE, INVISIBLE or VISIBLE from the map mode,
 * the route state and the global navigation status. An event handler set on this view is pushed to
 * nested map layouts at once, and it is copied again to the two buttons on attach, when their
 * button types are also assigned.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.getSmallDigitTmDrawable
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R

class TWZoomMapBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyleAttr) {

    private val ivZoomLevel1: ImageView by lazy { findViewById<ImageView>(R.id.iv_zoom_level1) }
    private val ivZoomLevel2: ImageView by lazy { findViewById<ImageView>(R.id.iv_zoom_level2) }
    private val zoomIn: TWMapBtnView by lazy { findViewById<TWMapBtnView>(R.id.cl_zoom_in_map_btn_view) }
    private val zoomOut: TWMapBtnView by lazy { findViewById<TWMapBtnView>(R.id.cl_zoom_out_map_btn_view) }

    fun setZoomLevel(level: Int) {
        // Levels outside 1..14 leave the readout unchanged; for example, 15 returns early and the
        // previous digits stay on screen.
        if (level < 1 || level > 14) {
            return
        }
        // Drawables for the tens digit and the units digit
        val levelDrawables = Pair((level / 10).getSmallDigitTmDrawable(), (level % 10).getSmallDigitTmDrawable())

        // For 12, the first image shows 1 and the second shows 2; for 7, the tens image is hidden
        // and only the second image shows 7.
        if (level > 9) {
            ivZoomLevel1.apply {
                visibility = View.VISIBLE
                setBackgroundResource(levelDrawables.first)
            }
            ivZoomLevel2.apply {
                visibility = View.VISIBLE
                setBackgroundResource(levelDrawables.second)
            }
        } else {
            ivZoomLevel1.visibility = View.GONE
            ivZoomLevel2.apply {
                visibility = View.VISIBLE
                setBackgroundResource(levelDrawables.second)
            }
        }
    }

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        zoomIn.onGuideCheck(uiGuideData)
        zoomOut.onGuideCheck(uiGuideData)
        setZoomLevel(uiGuideData.mapLevel)
        return true
    }

    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        val isExistRoute = uiGuideData.isExistRoute

        return when (uiGuideData.mapUiMode.toMapMode()) {
            MapMode.MODE_GUIDE,
            MapMode.MODE_SIMUL_GUIDE,
            MapMode.MODE_ONE_TAP -> GONE

            // While panning with a route, an open route menu hides the buttons but keeps their
            // layout space; a null isRouteMenuVisible counts as closed.
            MapMode.MODE_MAP_MOVE -> if (isExistRoute && uiGuideData.isRouteMenuVisible == true) {
                INVISIBLE
            } else {
                VISIBLE
            }

            // In simulation one-tap mode, the buttons show only while the global navigation status
            // is MAP_MOVE.
            MapMode.MODE_SIMUL_ONE_TAP -> if (NaviStatusManager.getInstance().getCurrentStatus() == AppState.MAP_MOVE) {
                VISIBLE
            } else {
                GONE
            }

            MapMode.MODE_SIMUL_MAP_MOVE -> VISIBLE
        }
    }

    override var eventHandler: MapEventHandler? = null
        set(handler) {
            field = handler
            // Passes the handler on to every nested map layout.
            childViewsSequence().forEach {
                (it as? TWMapConstraintLayout)?.eventHandler = handler
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        zoomIn.buttonType = TWMapBtnView.ButtonType.ZoomIN
        zoomOut.buttonType = TWMapBtnView.ButtonType.ZoomOut

        // Copies whatever handler was set before attach; a later assignment goes through the
        // setter above instead.
        zoomIn.eventHandler = eventHandler
        zoomOut.eventHandler = eventHandler
    }
}
