/*
 * A ViewPager that, when the parent does not fix its height, measures its children, remembers the
 * tallest and forces itself to exactly that height.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.fullscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

internal class InterstitialAdFullScreenViewPager : ViewPager {
    /**
     * Cached tallest child height; once nonzero it is never recomputed, so later changes in child
     * size do not resize the pager.
     */
    private var maxChildHeight = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        var _heightMeasureSpec = heightMeasureSpec
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        // Without an exact height, size the pager to its tallest child
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            // The first pass lets ViewPager measure its pages before they are measured again
            // below.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            if (maxChildHeight == 0) {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    // Each child gets the pager's width spec and unlimited height, so
                    // measuredHeight is its natural height.
                    child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    val height = child.measuredHeight
                    if (height > maxChildHeight) {
                        maxChildHeight = height
                    }
                }
            }
            // Example: children measuring 300 and 450 give an EXACTLY 450 spec. With no children
            // the value stays 0 and the search runs again on the next measure.
            _heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxChildHeight, View.MeasureSpec.EXACTLY)
        }
        // When the parent gave EXACTLY, the original spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, _heightMeasureSpec)
    }
}
