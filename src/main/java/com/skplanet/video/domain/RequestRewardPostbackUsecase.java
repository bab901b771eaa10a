/*
 * Contract for sending a reward postback for a unit device token and session, signalling only
 * completion.
 */
package com.skplanet.video.domain;

import io.reactivex.Completable;

import org.jetbrains.annotations.NotNull;

public interface RequestRewardPostbackUsecase {
    @NotNull
    Completable requestRewardPostback(@NotNull String unitDeviceToken, @NotNull String rewardPostbackUrl, @NotNull String sessionId);
}
