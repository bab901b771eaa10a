/*
 * Fixed debug text logged when removeRoundedCorners is called.
 */
package com.zenrovel.pointhome.builder

internal object RemoveRoundedCornersLog : kotlin.Function0<String> {
    override fun invoke(): String = "[PointHomeSlider] removeRoundedCorners called"
}
