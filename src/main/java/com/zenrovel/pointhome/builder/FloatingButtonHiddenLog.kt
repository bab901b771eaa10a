/*
 * Supplies the fixed log message sent when the floating button is hidden.
 */
package com.zenrovel.pointhome.builder

internal object FloatingButtonHiddenLog : () -> String {
    override fun invoke(): String = "[PointHomeSlider] Floating button hidden"
}
