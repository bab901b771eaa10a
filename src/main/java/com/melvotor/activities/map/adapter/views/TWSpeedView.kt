/*
 * Draws the current speed as up to three digit images and, in some cases, a separate three-digit
 * average-speed readout, then decides whether the whole view is shown for the current map mode.
 * onGuideCheck compares the incoming guide data with values cached from its previous call and
 * returns false without touching any view when they all match. Otherwise it updates that cache,
 * picks one of two digit image sets based on shadowArea, and fills the digit views from the left
 * so leading zeros never appear. getGuideVisibility does not use the cache; it reads only the
 * guide data, config flags and the navigation status.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.MapMode
import com.melvotor.adapter.configs.ConfigFlags
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.getLargeDigitGDrawable
import com.melvotor.utils.getLargeDigitTmDrawable
import com.melvotor.utils.getMsNumberDrawable
import com.melvotor.utils.toMapMode
import com.pritabex.melvotor.AppState
import com.pritabex.melvotor.R

class TWSpeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    TWMapConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each view is looked up on first access, so the layout's children must exist before
     * onGuideCheck first runs.
     */
    private val speedImgView1:ImageView by lazy { findViewById(R.id.speed_imgView1) }
    private val speedImgView2:ImageView by lazy { findViewById(R.id.speed_imgView2) }
    private val speedImgView3:ImageView by lazy { findViewById(R.id.speed_imgView3) }
    private val ivSpeedViewAvg1:ImageView by lazy { findViewById(R.id.ivSpeedViewAvg1) }
    private val ivSpeedViewAvg2:ImageView by lazy { findViewById(R.id.ivSpeedViewAvg2) }
    private val ivSpeedViewAvg3:ImageView by lazy { findViewById(R.id.ivSpeedViewAvg3) }
    private val clSpeedViewAvg:ConstraintLayout by lazy { findViewById(R.id.clSpeedViewAvg) }

    /**
     * These hold the inputs of the previous onGuideCheck call; they start at -1 and false, so the
     * first call redraws unless its data equals these values.
     */
    private var lastSpeed = -1
    private var lastGuideFlag = false
    private var lastAvgSpeed = -1
    /**
     * Holds the previous shadowArea value.
     */
    private var lastAltUnit = false

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        // A missing speed, night flag or shadow flag becomes 0 or false, and a missing camInfo or
        // avrSpeed gives an average of 0, which hides the average readout below.
        val nSpeed = uiGuideData.nSpeed ?: 0
        val nightFlag = uiGuideData.isNight ?: false
        val isExistRoute = uiGuideData.isExistRoute
        var avgSpeed: Short = uiGuideData.camInfo?.avrSpeed ?: 0
        val shadowArea = uiGuideData.shadowArea ?: false

        // isExistRoute and the config flag are not part of this comparison; only speed, night
        // flag, average and shadowArea decide the early return.
        if (
            nSpeed == lastSpeed &&
            nightFlag == lastGuideFlag &&
            avgSpeed.toInt() == lastAvgSpeed &&
            shadowArea == lastAltUnit
        ) {
            return false
        }
        lastSpeed = nSpeed
        lastGuideFlag = nightFlag
        lastAvgSpeed = avgSpeed.toInt()
        lastAltUnit = shadowArea

        // With shadowArea the digits come from getLargeDigitGDrawable, otherwise from
        // getLargeDigitTmDrawable below; both receive the night flag.
        if (shadowArea){
            // Splits the speed into hundreds, tens and ones, so 123 gives (1, 2, 3) and 87 gives
            // (0, 8, 7).
            val speedDrawables = Triple(
                nSpeed / 100,
                (nSpeed % 100) / 10,
                nSpeed % 10
            ).let {
                Triple(
                    it.first.getLargeDigitGDrawable(nightFlag),
                    it.second.getLargeDigitGDrawable(nightFlag),
                    it.third.getLargeDigitGDrawable(nightFlag),
                )
            }

            // Digits are placed from speedImgView1 onward: 123 fills all three views, 87 puts 8 in
            // view1 and 7 in view2 and hides view3, and 5 shows only view1.
            if(nSpeed > 99){

                speedImgView1.setVisibilitySafe(VISIBLE)
                speedImgView1.setBackgroundResource(speedDrawables.first)

                speedImgView2.setVisibilitySafe(VISIBLE)
                speedImgView2.setBackgroundResource(speedDrawables.second)

                speedImgView3.setVisibilitySafe(VISIBLE)
                speedImgView3.setBackgroundResource(speedDrawables.third)

            } else if(nSpeed > 9){
                speedImgView1.setVisibilitySafe(VISIBLE)
                speedImgView1.setBackgroundResource(speedDrawables.second)

                speedImgView2.setVisibilitySafe(VISIBLE)
                speedImgView2.setBackgroundResource(speedDrawables.third)

                speedImgView3.setVisibilitySafe(GONE)
            } else {

                speedImgView1.setVisibilitySafe(VISIBLE)
                speedImgView1.setBackgroundResource(speedDrawables.third)

                speedImgView2.setVisibilitySafe(GONE)

                speedImgView3.setVisibilitySafe(GONE)
            }
        } else {

            // Same digit split and left-aligned layout as the shadowArea branch, using the other
            // image set.
            val speedDrawables = Triple(
                nSpeed / 100,
                (nSpeed % 100) / 10,
                nSpeed % 10
            ).let {
                Triple(
                    it.first.getLargeDigitTmDrawable(nightFlag),
                    it.second.getLargeDigitTmDrawable(nightFlag),
                    it.third.getLargeDigitTmDrawable(nightFlag),
                )
            }

            if(nSpeed > 99){
                speedImgView1.setVisibilitySafe(VISIBLE)
                speedImgView1.setBackgroundResource(speedDrawables.first)

                speedImgView2.setVisibilitySafe(VISIBLE)
                speedImgView2.setBackgroundResource(speedDrawables.second)

                speedImgView3.setVisibilitySafe(VISIBLE)
                speedImgView3.setBackgroundResource(speedDrawables.third)

            } else if(nSpeed > 9){
                speedImgView1.setVisibilitySafe(VISIBLE)
                speedImgView1.setBackgroundResource(speedDrawables.second)

                speedImgView2.setVisibilitySafe(VISIBLE)
                speedImgView2.setBackgroundResource(speedDrawables.third)

                speedImgView3.setVisibilitySafe(GONE)
            } else {
                speedImgView1.setVisibilitySafe(VISIBLE)
                speedImgView1.setBackgroundResource(speedDrawables.third)

                speedImgView2.setVisibilitySafe(GONE)

                speedImgView3.setVisibilitySafe(GONE)
            }
        }

        // The average readout shows only with a positive average, config key 117 off, a route
        // present and no shadow area; any other case hides the whole clSpeedViewAvg group.
        if (avgSpeed > 0 && !ConfigFlags.isConfigKey117() && isExistRoute && !shadowArea) {
            clSpeedViewAvg.setVisibilitySafe(VISIBLE)

            // only three digits can be shown
            if (avgSpeed > 999) {
                // There are three digit views, so for example 1234 is shown as 999.
                avgSpeed = 999
            }

            // A Short divided by an Int yields an Int, so these digits are Int values;
            // getMsNumberDrawable is called without the night flag.
            val avgSpeedDrawables = Triple(
                avgSpeed / 100,
                (avgSpeed % 100) / 10,
                avgSpeed % 10
            ).let {

                Triple(
                    it.first.getMsNumberDrawable(),
                    it.second.getMsNumberDrawable(),
                    it.third.getMsNumberDrawable()
                )
            }

            // Same left-aligned layout as the speed digits: 45 puts 4 and 5 in the first two views
            // and hides the third.
            if(avgSpeed > 99){

                ivSpeedViewAvg1.setVisibilitySafe(VISIBLE)
                ivSpeedViewAvg1.setBackgroundResource(avgSpeedDrawables.first)

                ivSpeedViewAvg2.setVisibilitySafe(VISIBLE)
                ivSpeedViewAvg2.setBackgroundResource(avgSpeedDrawables.second)

                ivSpeedViewAvg3.setVisibilitySafe(VISIBLE)
                ivSpeedViewAvg3.setBackgroundResource(avgSpeedDrawables.third)

            } else if(avgSpeed > 9){
                ivSpeedViewAvg1.setVisibilitySafe(VISIBLE)
                ivSpeedViewAvg1.setBackgroundResource(avgSpeedDrawables.second)

                ivSpeedViewAvg2.setVisibilitySafe(VISIBLE)
                ivSpeedViewAvg2.setBackgroundResource(avgSpeedDrawables.third)

                ivSpeedViewAvg3.setVisibilitySafe(GONE)
            } else {
                ivSpeedViewAvg1.setVisibilitySafe(VISIBLE)
                ivSpeedViewAvg1.setBackgroundResource(avgSpeedDrawables.third)

                ivSpeedViewAvg2.setVisibilitySafe(GONE)

                ivSpeedViewAvg3.setVisibilitySafe(GONE)
            }
        } else {
            clSpeedViewAvg.setVisibilitySafe(GONE)
        }
        return true
    }


    /**
     * Decides visibility from route presence, speed and map mode only.
     */
    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        val nSpeed = uiGuideData.nSpeed ?: 0
        // Without a route the view is INVISIBLE and keeps its space, unless config key 132 is on.
        if (uiGuideData.isExistRoute == false && !ConfigFlags.isConfigKey132()) {
            return INVISIBLE
        }
        // A speed of -1 hides the view, while a missing speed counts as 0 and passes this check.
        if(nSpeed == -1) {
            return INVISIBLE
        }
        // This when has no else, so it covers every MapMode value, and a new mode needs its own
        // branch here.
        return when(uiGuideData.mapUiMode.toMapMode()) {
            MapMode.MODE_GUIDE -> VISIBLE
            // In simulated guidance the view is GONE while the speed is 0 or missing.
            MapMode.MODE_SIMUL_GUIDE ->
                if ((uiGuideData.nSpeed ?: 0) > 0){
                    VISIBLE
                } else{
                    GONE
                }
            MapMode.MODE_ONE_TAP -> GONE

            // Simulated one-tap shows the view except while the navigation status is MAP_MOVE.
            MapMode.MODE_SIMUL_ONE_TAP ->
                if (NaviStatusManager.getInstance().currentStatus != AppState.MAP_MOVE) {
                    VISIBLE
                } else {
                    GONE
                }
            MapMode.MODE_MAP_MOVE -> GONE
            MapMode.MODE_SIMUL_MAP_MOVE -> GONE
        }
    }
}
