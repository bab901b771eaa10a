package com.skplanet.skpad.benefit.presentation.cpqe;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher;
import com.skplanet.skpad.benefit.presentation.reward.RewardEventListener;
import com.skplanet.skpad.benefit.presentation.reward.RewardResult;

/**
 * Tells an opened mission's reward listener how the mission ended: the mission page's postback
 * (CPQEEventManager) succeeds or fails once.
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
        listener.onRequested();
        CPQEEventManager.registerEventListener(new CPQEEventManager.OnCPQEEventListener() {
            @Override
            public void onSuccess(String conversionUrl, String pbUrl) {
                CPQEEventManager.unregisterBrowserEventListener(this);
                listener.onSuccess();
            }

            @Override
            public void onFailed() {
                CPQEEventManager.unregisterBrowserEventListener(this);
                listener.onFailure(RewardResult.UNKNOWN_ERROR);
            }
        });
    }
}
