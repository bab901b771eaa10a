/*
 * Builds the log message for handleNativeHide, embedding the native-hide event through its
 * toString each time it is invoked.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

internal class NativeHideEventLog(
    private val event: Event.NativeHide
) : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] handleNativeHide called with event: $event"
}
