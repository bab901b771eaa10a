/*
 * Supplies the fixed log message for the STATE_COLLAPSED state.
 */
package com.zenrovel.pointhome.builder

internal object StateCollapsedLog : () -> String {
    override fun invoke(): String = "[PointHomeSlider] STATE_COLLAPSED"
}
