/*
 * Lazily builds a presenter log line for an interstitial reward event; a null event prints as
 * "null".
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event

private class InterstitialRewardEventLogMessage(private val event: Event.InterstitialReward?) : () -> String {
    override fun invoke(): String = "[BasePointHomePresenter] handleInterstitialRewardEvent called with event: $event"
}
