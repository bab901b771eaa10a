/*
 * Supplies a log message reporting the value that getFloatingButtonVisibility returns.
 */
package com.zenrovel.pointhome.builder

internal class FloatingButtonVisibilityLog(private val visible: Boolean) : () -> String {
    override fun invoke(): String = "[PointHomeSlider] getFloatingButtonVisibility() returns $visible"
}
