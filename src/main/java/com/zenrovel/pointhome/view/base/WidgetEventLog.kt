/*
 * Builds the log message for handleWidgetEvent, embedding the widget event through its toString
 * when invoked.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

internal class WidgetEventLog(
    private val event: Event.Widget
) : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] handleWidgetEvent called with event: $event"
}
