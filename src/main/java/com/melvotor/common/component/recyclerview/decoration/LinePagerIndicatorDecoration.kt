/*
 * Draws a centered row of dots near the bottom of a RecyclerView and highlights the dot for the
 * first visible item. onDrawOver first paints every dot in the inactive colour. It then finds the
 * first visible child through a LinearLayoutManager and repaints one dot in the active colour,
 * slid toward the next dot by how far that child has scrolled past the left edge. The caller must
 * set realCount before drawing. In landscape, as read from the system configuration, two items
 * share one dot.
 */
package com.melvotor.common.component.recyclerview.decoration

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class LinePagerIndicatorDecoration(resources: Resources) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Taken from the system resources, not the Resources passed to the constructor, and used
         * to turn the fixed sizes below into pixels.
         */
        private val displayDensity = Resources.getSystem().displayMetrics.density
    }

    /**
     * Number of items the dots stand for; positions past it wrap around, because it is used as a
     * modulus.
     */
    var realCount: Int = 0

    private val activeColor = ResourcesCompat.getColor(resources, R.color.melvotor_base_1, null)
    private val inactiveColor = ResourcesCompat.getColor(resources, R.color.melvotor_p_line, null)

    /**
     * Distance in pixels from the bottom of the RecyclerView to the dot centres.
     */
    private val bottomMargin: Int = (16 * displayDensity).toInt()

    private val dotSize: Float = 5 * displayDensity
    private val dotSpacing: Float = 5 * displayDensity

    private val interpolator = AccelerateDecelerateInterpolator()
    private val paint = Paint()

    init {
        paint.isAntiAlias = true
    }

    /**
     * Reserves no space, so the dots are drawn on top of the items.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val orientation = Resources.getSystem().configuration.orientation

        // in landscape two items share one dot
        val chageCount: Int
        if (orientation == Configuration.ORIENTATION_PORTRAIT || realCount < 2) {
            chageCount = realCount
        } else {
            // Rounds half upward, e.g. realCount 5 gives 2 + 1 = 3 dots.
            chageCount = realCount / 2 + realCount % 2
        }

        // For 3 dots this is 3 × 5 + 2 × 5 = 25 density units; the max keeps zero dots from
        // producing a negative gap.
        val dotTotalWidth = chageCount * dotSize + (Math.max(0, chageCount - 1) * dotSpacing)
        val dotStartX = (parent.width - dotTotalWidth) / 2f
        val dotY = (parent.height - bottomMargin).toFloat()

        paint.color = inactiveColor
        var dotX: Float
        var radius = dotSize / 2f

        dotX = dotStartX
        for (i in 0 until chageCount) {
            c.drawCircle(dotX, dotY, radius, paint)
            dotX += dotSize + dotSpacing
        }

        val layoutManager = parent.layoutManager as LinearLayoutManager

        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        val activeChild = layoutManager.findViewByPosition(activePosition) ?: return

        val left = activeChild.left
        val width = activeChild.width

        // left goes negative as the child scrolls off to the left, e.g. left -150 and width 600
        // give 0.25 before easing.
        val progress = interpolator.getInterpolation(left * -1 / width.toFloat())

        // draw active
        var activePos: Int
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            activePos = activePosition % realCount
        } else {
            // E.g. position 5 with realCount 6 gives 5 / 2 = 2, the third dot.
            activePos = (activePosition % realCount) / 2
        }

        paint.color = activeColor
        radius = dotSize / 2f

        val singleDotSize = dotSize + dotSpacing

        val activeDotXAdjustment: Float
        // Zero means the child's left edge sits exactly at the left of the list.
        if (progress == 0f) {
            activeDotXAdjustment = dotStartX + singleDotSize * activePos
            //early exit this frame no need to do extra calcs, just draw the active at it's base
            c.drawCircle(activeDotXAdjustment, dotY, radius, paint)
            return
        } else {
            activeDotXAdjustment = dotStartX + activePos * singleDotSize
            // Moves the active dot toward the next dot by the eased fraction of one dot-plus-gap
            // step.
            val extraRoomNeeded = progress * singleDotSize

            // the last dot is drawn at its base without shifting
            if (activePos < chageCount - 1) {
                c.drawCircle(activeDotXAdjustment + extraRoomNeeded, dotY, radius, paint)
                return
            } else {
                c.drawCircle(activeDotXAdjustment, dotY, radius, paint)
                return
            }
        }
    }
}
