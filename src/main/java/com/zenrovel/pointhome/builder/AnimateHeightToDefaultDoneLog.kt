/*
 * Supplies the fixed log message sent when animateHeightToDefault finishes.
 */
package com.zenrovel.pointhome.builder

internal object AnimateHeightToDefaultDoneLog : () -> String {
    override fun invoke(): String = "[PointHomeSlider] animateHeightToDefault finished"
}
