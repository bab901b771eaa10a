/*
 * Builds the log message for handleNativeEvent, embedding the native-open event through its
 * toString each time it is invoked.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

internal class NativeOpenEventLog(
    private val event: Event.NativeOpen
) : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] handleNativeEvent called with event: $event"
}
