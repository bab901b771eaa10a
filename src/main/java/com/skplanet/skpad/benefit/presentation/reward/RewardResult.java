package com.skplanet.skpad.benefit.presentation.reward;

import androidx.annotation.NonNull;

import com.skplanet.skpad.benefit.core.ad.reward.RewardError;

/**
 * How a reward request for a campaign ended, as the reward listeners are told.
 */
public enum RewardResult {
    SUCCESS,
    ALREADY_PARTICIPATED,
    BROWSER_NOT_LAUNCHED,
    MISSING_REWARD,
    TOO_SHORT_TO_PARTICIPATE,
    UNKNOWN_CLIENT_ERROR,
    UNKNOWN_NETWORK_ERROR,
    UNKNOWN_ERROR;

    /**
     * The result for a failed reward request: a rejected request counts as a client error, a
     * timeout as a network error, a server failure as an unknown error.
     */
    @NonNull
    public static RewardResult getNativeAdRewardResultFromException(@NonNull Throwable throwable) {
        switch (new RewardError(throwable).getErrorType()) {
            case ALREADY_PARTICIPATED:
                return ALREADY_PARTICIPATED;
            case REQUEST_ERROR:
            case UNKNOWN_CLIENT_ERROR:
                return UNKNOWN_CLIENT_ERROR;
            case UNKNOWN_NETWORK_ERROR:
            case NETWORK_TIMEOUT:
                return UNKNOWN_NETWORK_ERROR;
            default:
                return UNKNOWN_ERROR;
        }
    }
}
