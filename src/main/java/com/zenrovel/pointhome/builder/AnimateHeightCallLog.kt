/*
 * Supplies a log message recording the target rate and animate flag of an animateHeight call.
 */
package com.zenrovel.pointhome.builder

internal class AnimateHeightCallLog(private val targetRate: Double, private val animate: Boolean) : () -> String {
    override fun invoke(): String = "[PointHomeSlider] animateHeight called with targetRate=$targetRate, animate=$animate"
}
