package com.skplanet.video.domain;

import io.reactivex.c;

import org.jetbrains.annotations.l;

/**
 * Sends the reward postback URL for one device token within one session.
 */
public interface RequestRewardPostbackUsecase {
    @l
    c requestRewardPostback(@l String unitDeviceToken, @l String rewardPostbackUrl, @l String sessionId);
}
