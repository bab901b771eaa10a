/*
 * Wraps a banner hide event, and on each call returns a log line that embeds the event's
 * toString().
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

internal class BannerHideEventMessage(
    private val event: Event.BannerHide,
) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] handleBannerHide called with event: $event"
}
