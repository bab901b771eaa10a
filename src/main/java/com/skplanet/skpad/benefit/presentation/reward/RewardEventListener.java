package com.skplanet.skpad.benefit.presentation.reward;

import com.skplanet.skpad.benefit.presentation.common.ConversionTracker;

/**
 * Hears the reward steps of one campaign: the click, the reward request and its outcome, and
 * conversion events of action campaigns.
 */
public interface RewardEventListener {
    void onRequested();

    void onFailure(RewardResult rewardResult);

    void onSuccess();

    void onClicked();

    void onConversionEvent(ConversionTracker.ConversionEvent conversionEvent);
}
