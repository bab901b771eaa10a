/*
 * Draws a vertical traffic bar in which each RCBarLinkTrf becomes a band whose height is
 * proportional to its dist and whose fill is its TrafficLevel color. onGuideCheck copies a changed
 * link list into prevLinkColorList and requests a redraw. onDraw, drawColorBarsScaled and
 * drawColorBars then read that shared list with the same sizing loop, differing only in the target
 * area and insets. createColorSegments builds such a list from a route's link array: it skips
 * passed links, trims the remnant off the first one and merges neighbours of equal color. In edit
 * mode the list is filled with random segments so a layout preview shows bars.
 */
package com.melvotor.activities.map.adapter.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import com.melvotor.activities.map.data.GuideUiData
import com.melvotor.adapter.route.RCBarLinkTrf
import com.melvotor.adapter.route.RouteOptions2.TrafficLevel
import java.util.Random
import kotlin.math.ceil

class TWTrafficColorBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TWView(context, attrs, defStyleAttr) {

    /**
     * Raised to true each time onGuideCheck accepts a changed list; this class never sets it back
     * to false.
     */
    var updateAutoBitmap = true

    /**
     * Last accepted link list, read by every draw method. onGuideCheck replaces its contents in
     * place and clearColorList empties it. Because it is public and mutable, outside changes also
     * reach the next draw.
     */
    var prevLinkColorList: MutableList<RCBarLinkTrf> = mutableListOf()

    /**
     * Reused for every band; only its color changes between bands.
     */
    private val paint = Paint()
    private val rect = Rect()

    /**
     * Picks uniformly among light, holdup and gridlock for edit-mode preview data, since
     * nextInt(3) + 1 yields 1 to 3.
     */
    private fun getRandomColor(): TrafficLevel {
        return when (Random().nextInt(3) + 1) {
            1 -> TrafficLevel.TRAFFIC_LIGHT
            2 -> TrafficLevel.TRAFFIC_HOLDUP
            3 -> TrafficLevel.TRAFFIC_GRIDLOCK
            else -> TrafficLevel.TRAFFIC_POORREC
        }
    }

    /**
     * Preview distance in the range 0 until 3000.
     */
    private fun getRandomDist(): Int {
        return Random().nextInt(3000)
    }

    /**
     * Returns false without redrawing when the list is null or equal element by element to the
     * stored one, so repeated guide ticks with unchanged traffic cause no redraw. Otherwise it
     * copies the items into the stored list (the caller's list object is not kept), requests a
     * redraw and returns true.
     */
    override fun onGuideCheck(uiGuideData: GuideUiData): Boolean {
        val result: List<RCBarLinkTrf> = uiGuideData.linkColorList ?: return false

        if (prevLinkColorList == result) {
            return false
        }
        prevLinkColorList.clear()
        prevLinkColorList.addAll(result)
        invalidate()
        updateAutoBitmap = true
        return true
    }

    /**
     * Empties the list without invalidating, so bars already on screen stay until the next draw.
     */
    fun clearColorList() {
        prevLinkColorList.clear()
    }

    /**
     * Uses the same band sizing as onDraw, but bands span padding to viewWidth - padding
     * horizontally and fit inside colorBarPadding at top and bottom. Example: viewHeight 120 and
     * colorBarPadding 10 give totalAbleHeight 100, with bands drawn between y 10 and 110.
     */
    fun drawColorBars(canvas: Canvas, viewWidth: Int, viewHeight: Int, padding: Int, colorBarPadding: Int) {

        var allDist = 0

        prevLinkColorList.forEach {
            allDist += it.dist
        }
        val total = prevLinkColorList.size

        // 보정을 위한 오프셋과 최종 그려진 높이 적산을 위한 prevAllDist
        val totalAbleHeight = viewHeight - (colorBarPadding * 2)
        // Running top of the next band, starting just below the top padding.
        var offset = colorBarPadding
        var prevAllDist = 0
        var ratioSum = 0.0

        // 그리기
        var perHeight: Int
        for ((c, element) in prevLinkColorList.withIndex()) {
            val dist = element.dist
            val dist1 = dist / allDist.toDouble()

            perHeight = ceil(totalAbleHeight * dist1).toInt()

            // Keeps very short links visible as at least one pixel.
            if (perHeight == 0) {
                perHeight = 1
            }
            // top is where this band would start if drawn exactly to scale. Pulling offset back to
            // it cancels the extra pixel that ceil added to earlier bands, so rounding errors
            // don't pile up toward the bottom.
            val top = colorBarPadding + (prevAllDist / allDist.toDouble() * totalAbleHeight).toInt()
            if (offset > top) {
                offset = top
            }
            // The last band takes whatever height remains, so the bar ends exactly at the bottom
            // of the area whatever the rounding.
            if (c == total - 1) {
                perHeight = colorBarPadding + totalAbleHeight - offset
            }
            ratioSum += dist1

            rect.setEmpty()
            rect.left = padding
            rect.top = offset
            rect.right = viewWidth - padding
            rect.bottom = rect.top + perHeight

            paint.color = element.color.color
            canvas.drawRect(rect, paint)

            prevAllDist += element.dist
            offset += perHeight
        }
        print("$ratioSum $offset")
    }

    /**
     * Fills the whole view height (this.height) and the canvas width with no insets; nothing is
     * drawn when canvas is null.
     */
    fun drawColorBarsScaled(canvas: Canvas?) {

        var allDist = 0

        prevLinkColorList.forEach {
            allDist += it.dist
        }
        val total = prevLinkColorList.size

        // 보정을 위한 오프셋과 최종 그려진 높이 적산을 위한 prevAllDist
        var offset = 0
        var prevAllDist = 0

        // 그리기
        var scaleHeight: Int
        canvas?.also {
            val height = this.height
            var ratioSum = 0.0
            for ((c, element) in prevLinkColorList.withIndex()) {
                val dist = element.dist
                val dist1 = dist / allDist.toDouble()

                scaleHeight = ceil(height * dist1).toInt()

                if (scaleHeight == 0) {
                    scaleHeight = 1
                }
                val top = (prevAllDist / allDist.toDouble() * height).toInt()
                if (offset > top) {
                    offset = top
                }
                if (c == total - 1) {
                    scaleHeight = height - offset
                }
                ratioSum += dist1

                rect.setEmpty()
                rect.left = 0
                rect.top = offset
                rect.right = it.width
                rect.bottom = rect.top + scaleHeight

                paint.color = element.color.color
                it.drawRect(rect, paint)

                prevAllDist += element.dist
                offset += scaleHeight
            }
            print("$ratioSum $offset")
        }
    }

    /**
     * In the layout editor only, feeds 20 random segments through onGuideCheck so the preview has
     * bars to draw.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            val dummyList = mutableListOf<RCBarLinkTrf>()
            for (i in 0 until 20) {
                dummyList.add(RCBarLinkTrf(getRandomColor(), getRandomDist()))
            }
            onGuideCheck(GuideUiData(linkColorList = dummyList))
        }
    }

    /**
     * Each band is sized by ceil(height * dist / allDist) and then pulled back to its exact scaled
     * top. Example: height 100 with three links of dist 1 gives a ceil of 34 each. Band 1 spans
     * 0..34. Band 2 starts at int(33.3) = 33 and spans 33..67. Band 3 starts at int(66.6) = 66
     * and, being last, gets 100 - 66 = 34, spanning 66..100.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 전체 거리를 돌리면서 바를 구성한다.
        var allDist = 0

        prevLinkColorList.forEach {
            allDist += it.dist
        }

        val total = prevLinkColorList.size

        // 보정을 위한 오프셋과 최종 그려진 높이 적산을 위한 prevAllDist
        var offset = 0
        var prevAllDist = 0
        var ratioSum = 0.0

        // 그리기
        var scaleHeight: Int
        val height = this.height
        for ((c, element) in prevLinkColorList.withIndex()) {
            val dist = element.dist
            val dist1 = dist / allDist.toDouble()

            scaleHeight = ceil(height * dist1).toInt()

            if (scaleHeight == 0) {
                scaleHeight = 1
            }
            val top = (prevAllDist / allDist.toDouble() * height).toInt()
            if (offset > top) {
                offset = top
            }
            if (c == total - 1) {
                scaleHeight = height - offset
            }
            ratioSum += dist1

            rect.setEmpty()
            rect.left = 0
            rect.top = offset
            rect.right = canvas.width
            rect.bottom = rect.top + scaleHeight

            paint.color = element.color.color
            canvas.drawRect(rect, paint)

            prevAllDist += element.dist
            offset += scaleHeight
        }
        print("$ratioSum $offset")
    }

    companion object {
        /**
         * Builds the bar list from the links not yet passed; a null array gives an empty list.
         * startLinkSeq must lie in 0..size, because takeLast rejects a negative count. Example:
         * links [A 100, A 50, B 30] with startLinkSeq 0 and remnant 40 give A 60, which becomes A
         * 110 after merging, followed by B 30.
         */
        @JvmStatic
        fun createColorSegments(linkColorList: Array<RCBarLinkTrf>?, startLinkSeq: Int, remnant: Int): List<RCBarLinkTrf> {
            linkColorList ?: return emptyList()

            val segments = linkColorList.takeLast(linkColorList.size - startLinkSeq)

            val result = mutableListOf<RCBarLinkTrf>()

            segments.forEachIndexed { idx, item ->
                val color = item.color
                val orgDist = item.dist

                // Only the first remaining link is shortened, and only when remnant fits inside
                // it; a remnant larger than the link leaves it whole.
                val dist = if (idx == 0 && remnant > 0 && (orgDist >= remnant)) {
                    orgDist - remnant
                } else {
                    orgDist
                }

                when {
                    result.isEmpty() -> result.add(RCBarLinkTrf(color, dist))
                    else -> {
                        // Neighbouring links of the same color merge into one band: the last entry
                        // is replaced with a copy holding the summed dist, so fewer, longer bands
                        // are drawn.
                        if (result.last().color == color) {
                            result[result.size - 1] = RCBarLinkTrf(result.last().color, result.last().dist + dist)
                        } else {
                            result.add(RCBarLinkTrf(color, dist))
                        }
                    }
                }
            }
            return result.toList()
        }
    }
}
