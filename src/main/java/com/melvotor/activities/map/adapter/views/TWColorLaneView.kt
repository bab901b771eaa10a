/*
 * Shows a coloured lane image for either the current turn or the next one, chosen by turnViewType.
 * onGuideCheck reads the matching colour from the guide data and skips it when it is null or the
 * same as the last one applied. Otherwise it stores the colour in prevColorLane and sets the
 * matching drawable as the image background. getGuideVisibility hides the view when there is no
 * colour. A shared blink animation lives in the companion, and onVisibilityChanged drops any
 * animation on the view once it stops being visible.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.activities.map.data.TurnSymbol
import com.melvotor.adapter.guide.data.TurnInfo
import com.pritabex.melvotor.R

class TWColorLaneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TWMapConstraintLayout(context, attrs, defStyle) {

    companion object {
        /**
         * One instance for the whole process, built on first read and shared by everything that
         * reads it, so the startOffset that BlinkListener toggles on each repeat is shared too.
         */
        val blinkAnimation: Animation by lazy { createDefaultBlinkAnimation() }

        /**
         * The blink that blinkAnimation is built from on first use.
         */
        @JvmStatic
        fun createDefaultBlinkAnimation(): Animation =
            AlphaAnimation(0.2f, 0.95f).apply {
                // Fades alpha from 0.2 to 0.95 over 500 ms, then reverses without end; fillAfter
                // keeps the last alpha applied.
                duration = 500
                startOffset = 0
                fillAfter = true
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
                setAnimationListener(BlinkListener())
            }
    }

    private val ivColorLaneView: ImageView by lazy {
        findViewById<ImageView>(R.id.iv_color_lane_view)
    }

    /**
     * Compared in onGuideCheck so that an unchanged colour is not applied again; setting it to
     * null makes the next non-null colour apply.
     */
    var prevColorLane : TurnInfo.TurnColor? = null

    /**
     * Turn reads laneColor and uses the full-size drawables; any other type reads nextLaneColor
     * and uses the "_s" drawables.
     */
    var turnViewType = TWTurnView.TurnViewType.Turn

    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        val curColorLane = if (turnViewType == TWTurnView.TurnViewType.Turn) {
            uiGuideData.turnSymbol?.laneColor
        } else {
            uiGuideData.turnSymbol?.nextLaneColor
        }

        // Returns false with the background and prevColorLane left untouched.
        if(curColorLane == null)
            return false
        if(curColorLane == prevColorLane)
            return false

        prevColorLane = curColorLane

        val drawable = when(curColorLane){
            TurnInfo.TurnColor.COLOR_PINK -> if(turnViewType == TWTurnView.TurnViewType.Turn) R.drawable.inv_lane_color_pink else R.drawable.inv_lane_color_pink_s
            TurnInfo.TurnColor.COLOR_GREEN -> if(turnViewType == TWTurnView.TurnViewType.Turn) R.drawable.inv_lane_color_green else R.drawable.inv_lane_color_green_s
            TurnInfo.TurnColor.COLOR_BLUE -> if(turnViewType == TWTurnView.TurnViewType.Turn) R.drawable.inv_lane_color_blue else R.drawable.inv_lane_color_blue_s
            // Passing 0 to setBackgroundResource removes the background.
            TurnInfo.TurnColor.COLOR_NONE -> 0
        }

        ivColorLaneView.setBackgroundResource(drawable)

        return true
    }

    private var turnSymbol: TurnSymbol? = null

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Clears the view's animation for both INVISIBLE and GONE.
        if(visibility != View.VISIBLE){
            this.animation = null
        }
    }


    override fun getGuideVisibility(uiGuideData: GuideUiData): Int {
        val laneColor = if (turnViewType == TWTurnView.TurnViewType.Turn) {
            uiGuideData.turnSymbol?.laneColor
        } else {
            uiGuideData.turnSymbol?.nextLaneColor
        } ?: TurnInfo.TurnColor.COLOR_NONE

        return if(laneColor == TurnInfo.TurnColor.COLOR_NONE) GONE else VISIBLE
    }
}
