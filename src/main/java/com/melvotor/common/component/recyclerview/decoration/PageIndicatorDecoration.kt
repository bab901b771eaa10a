/*
 * Draws page dots over the bottom of a horizontally paged RecyclerView. The owner sets itemCount;
 * in portrait there is one dot per item, otherwise one per pair of items. Each onDrawOver pass
 * first paints every dot in the unselected color, then paints the selected dot on top, sliding it
 * toward the next dot by how far the first visible child has scrolled left.
 */
package com.melvotor.common.component.recyclerview.decoration

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritabex.melvotor.R

class PageIndicatorDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    companion object {
        /**
         * Density comes from the system resources, not the ones passed in; it turns the dp sizes
         * below into pixels.
         */
        private val displayDensity = Resources.getSystem().displayMetrics.density
    }

    private val selectedColor = ResourcesCompat.getColor(resources, R.color.inv_color_gray01_70, null)
    private val unselectedColor = ResourcesCompat.getColor(resources, R.color.inv_color_gray01_30, null)
    private val bottomMargin = (16 * displayDensity).toInt()
    /**
     * Set from outside; it drives both the dot count and the modulo that maps a position to a
     * page.
     */
    var itemCount = 0

    private val dotSize = 5 * displayDensity
    private val dotSpacing = 5 * displayDensity

    private val interpolator = AccelerateDecelerateInterpolator()
    private val paint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * Each dot is centred on x, and x advances by one step of dotSize plus dotSpacing, 10dp.
     */
    private fun drawDots(c: Canvas, left:Float, top:Float, count:Int) {
        paint.let {
            it.color = unselectedColor
            var x = left
            for (i in 0 until count) {
                c.drawCircle(x, top, dotSize / 2f, it)
                x += dotSize + dotSpacing
            }
        }
    }

    /**
     * The dot moves by percent of one step toward the next dot, for example index 1 and percent
     * 0.5 gives left plus 1.5 steps; on the last dot it stays put.
     */
    private fun drawSelectedDot(c:Canvas, left:Float, top:Float, index:Int, percent:Float, count:Int) {
        paint.let {
            // draw the selected dot
            it.color = selectedColor
            if (percent == 0.0f) {
                c.drawCircle(left + (dotSize + dotSpacing) * index, top, dotSize / 2f, it)
            } else {
                if (index < count - 1) {
                    c.drawCircle(left + (dotSize + dotSpacing) * index + (dotSize + dotSpacing) * percent, top, dotSize / 2f, it)
                } else {
                    c.drawCircle(left + (dotSize + dotSpacing) * index, top, dotSize / 2f, it)
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val orientation = Resources.getSystem().configuration.orientation
        // outside portrait two items share one page
        val count = if (orientation == Configuration.ORIENTATION_PORTRAIT || itemCount < 2) {
            itemCount
        } else {
            // Halving rounds up, so 5 items give 2 + 1 = 3 dots.
            itemCount / 2 + itemCount % 2
        }

        val totalLength = dotSize * count
        val totalSpacing = dotSpacing * (count - 1).coerceAtLeast(0)

        val indicatorTotalLength = totalLength + totalSpacing
        // With 3 dots the row spans 15dp of dots plus 10dp of spacing, 25dp, and starts at half of
        // the width left over.
        val indicatorStartX = (parent.width - indicatorTotalLength) / 2f

        // The dot centres sit 16dp above the bottom edge of the list.
        val indicatorPosY = parent.height - bottomMargin.toFloat()

        drawDots(c, indicatorStartX, indicatorPosY, count)

        // The cast requires a LinearLayoutManager; any other layout manager throws here.
        val layoutManager = parent.layoutManager as LinearLayoutManager

        // find active page (which should be highlighted)
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        // find offset of active page (if the user is scrolling)
        val activeChild = layoutManager.findViewByPosition(activePosition) ?: return
        val left = activeChild.left
        val width = activeChild.width

        val position = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            activePosition % itemCount
        } else {
            // This is read as (activePosition % itemCount) / 2, so with 5 items position 3 maps to
            // page 1.
            activePosition % itemCount / 2
        }
        // on swipe the active item will be positioned from [-width, 0]
        // interpolate offset for smooth animation
        val progress = interpolator.getInterpolation(left * -1 / width.toFloat())

        drawSelectedDot(c, indicatorStartX, indicatorPosY, position, progress, count)
    }
}
