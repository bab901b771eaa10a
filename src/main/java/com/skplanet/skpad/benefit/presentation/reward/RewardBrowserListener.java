/*
 * Turns browser events for one landing check into either a tracking-and-reward round on the
 * manager or a failure result for the caller. The LANDING event and its reward are captured once
 * at construction, so later callbacks read the paid state from that same object. Each callback
 * except onPageLoaded, and onDeepLinkOpened before a load, unregisters this listener, which frees
 * the manager to start another check. pageLoaded records that a page has finished loading: after
 * that, load errors are ignored and a deep link counts as a landing.
 */
package com.skplanet.skpad.benefit.presentation.reward;

import com.skplanet.skpad.benefit.core.models.Event;
import com.skplanet.skpad.benefit.core.models.Reward;
import com.skplanet.skpad.benefit.presentation.NativeCampaign;
import com.skplanet.skpad.benefit.presentation.os.NetworkStatus;
import com.skplanet.skpad.browser.SKPAdBrowser;

public class RewardBrowserListener extends SKPAdBrowser.OnBrowserEventListener{

    public final LandingRewardManager  manager;
    public final NativeCampaign        campaign;
    public final RewardEventListener   listener;

    public boolean pageLoaded = false;

    public Reward reward;
    public Event  landingEvent;

    public RewardBrowserListener(LandingRewardManager manager, NativeCampaign campaign, RewardEventListener listener) {
        this.manager  = manager;
        this.campaign = campaign;
        this.listener = listener;
        this.landingEvent = this.manager.getLandingEvent(this.campaign);
        this.reward = landingEvent == null ? null : landingEvent.getReward();
    }

    @Override
    public void onPageLoadError() {
        if (pageLoaded) {
            return;
        }

        manager.unregisterBrowserListener(this);
        if (listener != null) {
            // A null network type is treated as no connection and gives the network-specific
            // failure.
            if (new NetworkStatus(manager.context).getNetworkType() == null) {
                listener.onFailure(RewardResult.UNKNOWN_NETWORK_ERROR);
            } else {
                listener.onFailure(RewardResult.UNKNOWN_ERROR);
            }
        }
    }

    @Override
    public void onDeepLinkOpened() {
        if (pageLoaded) {
            manager.unregisterBrowserListener(this);
            manager.requestTrackingEvents(campaign, listener);
        }
    }

    @Override
    public void onLanding() {

        manager.unregisterBrowserListener(this);
        if (reward == null) {
            return;
        }

        if (!reward.isRewarded()) {
            manager.requestTrackingEvents(campaign, listener);
        } else if (listener != null) {
                listener.onFailure(RewardResult.ALREADY_PARTICIPATED);
        }
    }

    @Override
    public void onBrowserClosed() {

        manager.unregisterBrowserListener(this);
        if (reward == null) {
            return;
        }

        // A reward still unpaid when the browser closes is reported as too short a stay.
        if (!reward.isRewarded() && listener != null) {
            listener.onFailure(RewardResult.TOO_SHORT_TO_PARTICIPATE);
        }
    }

    @Override
    public void onPageLoaded(String url) {
        pageLoaded = true;

    }

}
