/*
 * Builds the log message for handleLoadBannerEvent, embedding the banner-load event through its
 * toString each time it is invoked.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

internal class LoadBannerEventLog(
    private val event: Event.BannerLoad
) : () -> String {
    override fun invoke(): String =
        "[BasePointHomePresenter] handleLoadBannerEvent called with event: $event"
}
