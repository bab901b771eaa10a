/*
 * Fixed log text for setting the widget event listener.
 */
package com.zenrovel.pointhome.builder

internal object WidgetListenerSetMessage : () -> String {
    override fun invoke(): String {
        return "[PointHomeWidget] setWidgetEventListener called"
    }
}
