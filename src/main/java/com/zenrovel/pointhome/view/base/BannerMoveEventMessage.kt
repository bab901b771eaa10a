/*
 * Wraps a banner move event, and on each call returns a log line that embeds the event's
 * toString().
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

internal class BannerMoveEventMessage(
    private val event: Event.BannerMove,
) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] handleBannerMove called with event: $event"
}
