/*
 * Builds CampaignEventDispatcher objects for Dagger from six providers: the event URL, reward,
 * reward event, conversion check and block ad use cases, plus the reward error factory. get asks
 * every provider for a value on each call and passes them, in constructor order, to newInstance.
 * Because nothing is cached here, whether the dispatcher is shared depends on how the component
 * wraps this factory. create builds a factory from providers, while newInstance builds a
 * dispatcher from values already at hand.
 */
package com.skplanet.skpad.benefit.core.ad;

import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestBlockAdUseCase;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestRewardUseCase;
import com.skplanet.skpad.benefit.core.ad.reward.RewardErrorFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a CampaignEventDispatcher from the five event use cases and the reward error factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CampaignEventDispatcher_Factory implements Factory<CampaignEventDispatcher> {
  /**
   * Providers are kept unresolved, so each dependency is only obtained when get runs.
   */
  private final Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider;
  private final Provider<RequestRewardUseCase> requestRewardUseCaseProvider;
  private final Provider<RequestRewardEventUseCase> requestRewardEventUseCaseProvider;
  private final Provider<RequestConversionCheckUseCase> requestConversionCheckUseCaseProvider;
  private final Provider<RequestBlockAdUseCase> requestBlockAdUseCaseProvider;
  private final Provider<RewardErrorFactory> rewardErrorFactoryProvider;

  /**
   * Argument order must match newInstance and the CampaignEventDispatcher constructor. The six
   * types all differ, so a mismatch fails to compile rather than silently swapping dependencies.
   */
  public CampaignEventDispatcher_Factory(Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider, Provider<RequestRewardUseCase> requestRewardUseCaseProvider, Provider<RequestRewardEventUseCase> requestRewardEventUseCaseProvider, Provider<RequestConversionCheckUseCase> requestConversionCheckUseCaseProvider, Provider<RequestBlockAdUseCase> requestBlockAdUseCaseProvider, Provider<RewardErrorFactory> rewardErrorFactoryProvider) {
    this.requestEventUrlUseCaseProvider = requestEventUrlUseCaseProvider;
    this.requestRewardUseCaseProvider = requestRewardUseCaseProvider;
    this.requestRewardEventUseCaseProvider = requestRewardEventUseCaseProvider;
    this.requestConversionCheckUseCaseProvider = requestConversionCheckUseCaseProvider;
    this.requestBlockAdUseCaseProvider = requestBlockAdUseCaseProvider;
    this.rewardErrorFactoryProvider = rewardErrorFactoryProvider;
  }

  @Override
  public CampaignEventDispatcher get() {
    // Makes a new dispatcher on every call. Two calls to get return two dispatchers unless the
    // component caches this factory.
    return newInstance(requestEventUrlUseCaseProvider.get(), requestRewardUseCaseProvider.get(), requestRewardEventUseCaseProvider.get(), requestConversionCheckUseCaseProvider.get(), requestBlockAdUseCaseProvider.get(), rewardErrorFactoryProvider.get());
  }

  /**
   * Static entry point that wraps the six providers in a new factory without resolving any of
   * them.
   */
  public static CampaignEventDispatcher_Factory create(Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider, Provider<RequestRewardUseCase> requestRewardUseCaseProvider, Provider<RequestRewardEventUseCase> requestRewardEventUseCaseProvider, Provider<RequestConversionCheckUseCase> requestConversionCheckUseCaseProvider, Provider<RequestBlockAdUseCase> requestBlockAdUseCaseProvider, Provider<RewardErrorFactory> rewardErrorFactoryProvider) {
    return new CampaignEventDispatcher_Factory(requestEventUrlUseCaseProvider, requestRewardUseCaseProvider, requestRewardEventUseCaseProvider, requestConversionCheckUseCaseProvider, requestBlockAdUseCaseProvider, rewardErrorFactoryProvider);
  }

  /**
   * Builds a dispatcher directly from resolved values, bypassing the providers; get uses it after
   * asking each provider once.
   */
  public static CampaignEventDispatcher newInstance(RequestEventUrlUseCase requestEventUrlUseCase, RequestRewardUseCase requestRewardUseCase, RequestRewardEventUseCase requestRewardEventUseCase, RequestConversionCheckUseCase requestConversionCheckUseCase, RequestBlockAdUseCase requestBlockAdUseCase, RewardErrorFactory rewardErrorFactory) {
    return new CampaignEventDispatcher(requestEventUrlUseCase, requestRewardUseCase, requestRewardEventUseCase, requestConversionCheckUseCase, requestBlockAdUseCase, rewardErrorFactory);
  }
}
