package com.skplanet.skpad.benefit.core.ad.data.source;

import com.skplanet.skpad.benefit.core.ad.domain.model.ConversionCheckResponse;
import com.skplanet.skpad.benefit.core.ad.domain.model.RewardRequest;

import io.reactivex.k0;

import org.jetbrains.annotations.l;

import retrofit2.c0;

/**
 * The reward calls yield c0 of Void, which carries no body value. requestReward takes its URL
 * separately from the request.
 */
public interface RewardDataSource {

  @l
  k0<c0<Void>> requestRewardEvent(@l String url);

  @l
  k0<c0<Void>> requestReward(@l RewardRequest request, @l String rewardRequestUrl);

  @l
  k0<ConversionCheckResponse> requestConversionCheck(@l String url);

}
