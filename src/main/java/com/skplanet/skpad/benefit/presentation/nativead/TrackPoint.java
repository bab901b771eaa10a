package com.skplanet.skpad.benefit.presentation.nativead;

/**
 * Listener of NativeAdEventManager: told the id of a campaign the user took part in.
 */
public interface TrackPoint {
    void onParticipated(int campaignId);
}
