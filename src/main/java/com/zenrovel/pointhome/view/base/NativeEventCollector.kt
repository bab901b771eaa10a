/*
 * Receives events from a flow and forwards each one to the presenter method for its event type,
 * logging every event before it is routed. As a FlowCollector, it is handed to a flow's collect,
 * which calls emit once per event.
 */
package com.zenrovel.pointhome.view.base

import com.zenrovel.pointhome.core.eventbus.Event
import com.zenrovel.pointhome.core.utils.LogTracer
import kotlinx.coroutines.flow.FlowCollector

/** Routes each event from the native event flow to the matching presenter handler. */
internal class NativeEventCollector(
    private val presenter: BasePointHomePresenter
) : FlowCollector<Event> {
    /**
     * Only delegates, so dispatchEvent can also be called directly with the same result.
     */
    override suspend fun emit(value: Event) {
        dispatchEvent(value)
    }

    /**
     * Suspends until the chosen handler returns, so a collecting flow does not dispatch the next
     * event before this one finishes.
     */
    suspend fun dispatchEvent(event: Event) {
        LogTracer.d { NativeEventReceivedLog(event)() }
        // The Expire handler takes no argument and the Main branch passes only event.data. Any
        // other Event subtype is logged but otherwise dropped by else.
        when (event) {
            is Event.Interstitial -> presenter.handleInterstitialEvent(event)
            is Event.InterstitialReward -> presenter.handleInterstitialRewardEvent(event)
            is Event.Expire -> presenter.handleExpireEvent()
            is Event.Main -> presenter.closeMain(event.data)
            is Event.NativeLoad -> presenter.handleLoadNativeLoad(event)
            is Event.NativeOpen -> presenter.handleNativeEvent(event)
            is Event.NativeClose -> presenter.handleNativeClose(event)
            is Event.NativeHide -> presenter.handleNativeHide(event)
            is Event.NativeMove -> presenter.handleNativeMove(event)
            is Event.BannerOpen -> presenter.handleBannerEvent(event)
            is Event.BannerLoad -> presenter.handleLoadBannerEvent(event)
            is Event.BannerClose -> presenter.handleBannerClose(event)
            is Event.BannerHide -> presenter.handleBannerHide(event)
            is Event.BannerMove -> presenter.handleBannerMove(event)
            is Event.Widget -> presenter.handleWidgetEvent(event)
            is Event.InWebBrowser -> presenter.handleInWebBrowser(event)
            else -> Unit
        }
    }
}
