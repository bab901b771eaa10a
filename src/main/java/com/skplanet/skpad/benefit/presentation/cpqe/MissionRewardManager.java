package com.skplanet.skpad.benefit.presentation.cpqe;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher;
import com.skplanet.skpad.benefit.presentation.reward.RewardEventListener;

/**
 * Tells an opened mission's reward listener the reward steps MissionWebActivity publishes through
 * MissionEventManager: the request, then its success or failure once.
 */
public class MissionRewardManager {

    private final CampaignEventDispatcher dispatcher;

    public MissionRewardManager(@NonNull CampaignEventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void requestReward(@Nullable final RewardEventListener listener) {
        if (listener == null) {
            return;
        }
        MissionEventManager.registerRewardEventListener(listener);
    }
}
