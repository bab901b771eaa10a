package com.skplanet.skpad.benefit.core.ad.data.source;

import com.skplanet.skpad.benefit.core.ad.domain.model.ConversionCheckResponse;
import com.skplanet.skpad.benefit.core.ad.domain.model.RewardRequest;

import io.reactivex.k0;

import org.jetbrains.annotations.NotNull;

import retrofit2.c0;

/**
 * The reward calls yield c0 of Void, which carries no body value. requestReward takes its URL
 * separately from the request.
 */
public interface RewardDataSource {

  @NotNull
  k0<c0<Void>> requestRewardEvent(@NotNull String url);

  @NotNull
  k0<c0<Void>> requestReward(@NotNull RewardRequest request, @NotNull String rewardRequestUrl);

  @NotNull
  k0<ConversionCheckResponse> requestConversionCheck(@NotNull String url);

}
