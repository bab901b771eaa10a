/*
 * Builds the log message for handleNativeMove, embedding the native-move event through its
 * toString each time it is invoked.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

internal class NativeMoveEventLog(
    private val event: Event.NativeMove
) : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] handleNativeMove called with event: $event"
}
