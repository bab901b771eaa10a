package com.skplanet.skpad.benefit.core.ad;

import com.skplanet.skpad.benefit.core.ad.reward.RewardError;

/**
 * Outcome of one campaign event request.
 */
public interface EventRequestListener {
    void onSuccess();

    void onFailure(RewardError exception);
}
