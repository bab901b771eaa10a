/*
 * Supplies the fixed log message sent when animateHeightToParent finishes.
 */
package com.zenrovel.pointhome.builder

internal object AnimateHeightToParentDoneLog : () -> String {
    override fun invoke(): String = "[PointHomeSlider] animateHeightToParent finished"
}
