/*
 * Keeps the car screen size and the reported content rectangle and derives insets, gaps and map
 * anchor points from them in pixels. Until the setters run, every derived value comes from
 * zero-sized defaults. The dp fields are pixel sizes fixed once at construction.
 */
package com.elrivan.carapp.map

import android.graphics.Point
import android.graphics.Rect
import androidx.car.app.CarContext
import com.melvotor.utils.UnitUtils

/**
 * Tracks screen and content dimensions, and provides pixel-space
 * conversions and standard DP constants for map layout composition.
 */
class MapLayoutMetrics(carContext: CarContext) {

    val dp5 = UnitUtils.dpToPx(5f, carContext.resources)
    val dp10 = UnitUtils.dpToPx(10f, carContext.resources)
    val dp15 = UnitUtils.dpToPx(15f, carContext.resources)
    val dp20 = UnitUtils.dpToPx(20f, carContext.resources)
    val dp25 = UnitUtils.dpToPx(25f, carContext.resources)
    val dp30 = UnitUtils.dpToPx(30f, carContext.resources)
    val dp35 = UnitUtils.dpToPx(35f, carContext.resources)
    val dp40 = UnitUtils.dpToPx(40f, carContext.resources)
    val dp45 = UnitUtils.dpToPx(45f, carContext.resources)
    val dp50 = UnitUtils.dpToPx(50f, carContext.resources)
    val dp80 = UnitUtils.dpToPx(80f, carContext.resources)
    val dp100 = UnitUtils.dpToPx(100f, carContext.resources)
    val dp130 = UnitUtils.dpToPx(130f, carContext.resources)
    val dp150 = UnitUtils.dpToPx(150f, carContext.resources)

    var screenWidth = 0
        private set
    var screenHeight = 0
        private set
    private var contentRect: Rect = Rect()
    private var areaRect: Rect = Rect()
    private var topVisible = false
    var overrideValue: Int? = null
    val screenRect: Rect = Rect()

    val isTopVisible get() = topVisible

    /**
     * Non-positive sizes are ignored and the previous size is kept. screenRect is updated in
     * place, so anyone holding it sees the new bounds.
     */
    fun setScreenSize(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            screenWidth = width
            screenHeight = height
            screenRect.set(0, 0, screenWidth, screenHeight)
        }
    }

    fun setAreaRect(area: Rect) {
        areaRect = area
    }

    /**
     * Keeps the caller's Rect object itself, not a copy, so later changes the caller makes to it
     * show up in the getters below.
     */
    fun setContentRect(area: Rect) {
        topVisible = area.top >= 40
        contentRect = area
    }

    val bottomGap get() = screenHeight - contentRect.bottom
    val leftInset get() = contentRect.left
    /**
     * Gaps under 100 px count as none: width 800 with content right 750 gives 0, and right 600
     * gives 200.
     */
    val rightGap get(): Int {
        val gap = screenWidth - contentRect.right
        return if (gap < 100) 0 else gap
    }
    val topInset get() = contentRect.top

    fun getHalfWidth() = screenWidth / 2

    /**
     * With an 800x480 screen and content left 300 this gives (-100, -240). It returns null unless
     * both are negative, as with left 400 or before any size is set.
     */
    fun getOriginPoint(): Point? {
        val xPx = (screenWidth / 2 * -1) + contentRect.left
        val yPx = (screenHeight / 2 * -1)
        if (xPx < 0 && yPx < 0) return Point(xPx, yPx)
        return null
    }

    /**
     * x lies dp20 left of the screen centre, and y is minus height/2.3 truncated, so height 230
     * gives -100.
     */
    fun getPointForHeight(height: Int): Point? {
        val xPx = (screenWidth / 2) - dp20
        val yPx = ((height / 2.3).toInt() * -1)
        return Point(xPx, yPx)
    }

    fun getContentHeight() = contentRect.height()
    fun getContentWidth() = contentRect.width()
}
