/*
 * Builds the log message for handleLoadNativeLoad, embedding the native-load event through its
 * toString each time it is invoked.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

internal class NativeLoadEventLog(
    private val event: Event.NativeLoad
) : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] handleLoadNativeLoad called with event: $event"
}
