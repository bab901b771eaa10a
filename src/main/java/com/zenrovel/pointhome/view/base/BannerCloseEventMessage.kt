/*
 * Wraps a banner close event, and on each call returns a log line that embeds the event's
 * toString().
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

internal class BannerCloseEventMessage(
    private val event: Event.BannerClose,
) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] handleBannerClose called with event: $event"
}
