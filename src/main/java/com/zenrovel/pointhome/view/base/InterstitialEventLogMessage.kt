/*
 * Lazily builds a presenter log line for an interstitial event; a null event prints as "null".
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

private class InterstitialEventLogMessage(private val event: Event.Interstitial?) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] handleInterstitialEvent called with event: $event"
}
