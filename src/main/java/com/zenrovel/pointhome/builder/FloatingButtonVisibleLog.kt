/*
 * Supplies a log message recording the state passed to floatingButtonVisible.
 */
package com.zenrovel.pointhome.builder

internal class FloatingButtonVisibleLog(private val state: Boolean) : () -> String {
    override fun invoke(): String = "[PointHomeSlider] floatingButtonVisible called with state=$state"
}
