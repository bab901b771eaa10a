/*
 * Wraps a banner open event, but its text names handleBannerEvent and embeds the event's
 * toString().
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

internal class BannerOpenEventMessage(
    private val event: Event.BannerOpen,
) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] handleBannerEvent called with event: $event"
}
