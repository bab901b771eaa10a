/*
 * Converts dp to rounded pixels; 3 dp at density 1.5 gives 5.
 */
@file:JvmName("UiComponentKt")

package com.skplanet.video.components

import android.content.Context

fun UiComponent.dpToPx(
    context: Context,
    dp: Int
): Int {
    return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
