/*
 * Supplies the fixed log message sent when animateHeightToDefault is called.
 */
package com.zenrovel.pointhome.builder

internal object AnimateHeightToDefaultLog : () -> String {
    override fun invoke(): String = "[PointHomeSlider] animateHeightToDefault called"
}
