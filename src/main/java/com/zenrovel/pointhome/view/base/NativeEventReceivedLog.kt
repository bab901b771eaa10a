/*
 * Builds the log message for any event received by nativeEventObserve, using the event's toString
 * each time it is invoked.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

internal class NativeEventReceivedLog(
    private val event: Event
) : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] -> nativeEventObserve() received event: $event"
}
