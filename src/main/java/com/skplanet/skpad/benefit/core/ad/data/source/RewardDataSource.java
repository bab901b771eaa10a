package com.skplanet.skpad.benefit.core.ad.data.source;

import com.skplanet.skpad.benefit.core.ad.domain.model.ConversionCheckResponse;
import com.skplanet.skpad.benefit.core.ad.domain.model.RewardRequest;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

/**
 * The reward calls yield Response of Void, which carries no body value. requestReward takes its URL
 * separately from the request.
 */
public interface RewardDataSource {

  @NotNull
  Single<Response<Void>> requestRewardEvent(@NotNull String url);

  @NotNull
  Single<Response<Void>> requestReward(@NotNull RewardRequest request, @NotNull String rewardRequestUrl);

  @NotNull
  Single<ConversionCheckResponse> requestConversionCheck(@NotNull String url);

}
