/*
 * Extended floating action button that takes its tint and icon from SKPAdTheme and collapses or
 * expands with the scroll distance passed to onScroll.
 */
package com.skplanet.skpad.benefit.presentation.feed.fab

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.skplanet.skpad.benefit.presentation.SKPAdTheme
import com.skplanet.skpad.benefit.presentation.feed.R

/**
 * Wrapping the context in Theme.MaterialComponents lets this Material button inflate in hosts
 * whose theme is not a Material one.
 */
class OptInAndShowPopButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.extendedFloatingActionButtonStyle
) : ExtendedFloatingActionButton(
    ContextThemeWrapper(context, R.style.Theme_MaterialComponents),
    attributeSet,
    defStyleAttr
) {

    fun onScroll(diff: Int) {
        // A diff below 10 extends and 10 or more shrinks: 4 extends a shrunk button and 25 shrinks
        // an extended one. Calls are skipped when the button is already in the target state.
        if (diff < 10 && !isExtended()) {
            extend()
        } else if (diff >= 10 && isExtended()) {
            shrink()
        }
    }

    init {
        SKPAdTheme().run {
            backgroundTintList = ColorStateList.valueOf(getSKPAdColorPrimary(context))
            icon = ContextCompat.getDrawable(context, getSKPAdRewardIcon(context))
        }
    }
}
