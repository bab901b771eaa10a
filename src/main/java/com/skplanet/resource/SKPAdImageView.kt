/*
 * Sets an ImageView's colour saturation through a colour-matrix filter: 0 gives grayscale, 1
 * leaves colours unchanged.
 */
package com.skplanet.resource

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView

fun ImageView.setImageViewSaturation(saturation: Float) {
    val ma = ColorMatrix()
    ma.setSaturation(saturation)
    colorFilter = ColorMatrixColorFilter(ma)
}
