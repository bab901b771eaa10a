/*
 * Builds the log message for handleNativeClose, embedding the native-close event through its
 * toString each time it is invoked.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

internal class NativeCloseEventLog(
    private val event: Event.NativeClose
) : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] handleNativeClose called with event: $event"
}
