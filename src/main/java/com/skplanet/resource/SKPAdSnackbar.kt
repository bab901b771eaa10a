/*
 * Styles a Snackbar with 8 dp margins, its own background drawable and 10 px elevation, using
 * dpToPx to convert dp to pixels.
 */
package com.skplanet.resource

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar

fun Snackbar.materialStyle(context: Context) {
    with(view.layoutParams as ViewGroup.MarginLayoutParams) {
        setMargins(
            context.dpToPx(8f),
            context.dpToPx(8f),
            context.dpToPx(8f),
            context.dpToPx(8f)
        )
        this@materialStyle.view.layoutParams = this
    }
    view.background = context.resources.getDrawable(R.drawable.skpad_bg_snackbar)
    ViewCompat.setElevation(view, 10F)
}

fun Context.dpToPx(dp: Float): Int {
    val scale = this.resources.displayMetrics.density
    // Adds 0.5 before truncating, which rounds to the nearest pixel: 3 dp at density 2.5 is 7.5,
    // which becomes 8 px.
    return (dp * scale + 0.5f).toInt()
}
