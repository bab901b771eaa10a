/*
 * Builds VideoEventDispatcher objects for Dagger from six providers, one for each use case or
 * helper the dispatcher takes. The component calls create once to store the providers. Each later
 * get call resolves all six providers and hands the values to newInstance, which calls the
 * dispatcher constructor. The final provider fields are the only state, and nothing is cached
 * here, so every get call builds a new dispatcher.
 */
package com.skplanet.skpad.benefit.core.video;

import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase;
import com.skplanet.skpad.benefit.core.ad.reward.RewardErrorFactory;
import com.skplanet.skpad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase;
import com.skplanet.skpad.benefit.core.video.domain.usecase.FetchVideoUseCase;
import com.skplanet.skpad.benefit.core.video.domain.usecase.SendPBUrlUseCase;
import com.skplanet.skpad.benefit.core.video.domain.usecase.SendPostbackUseCase;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class VideoEventDispatcher_Factory implements Factory<VideoEventDispatcher> {
    /**
     * The fields are declared in alphabetical order. The constructor, create, get and newInstance
     * all use the dispatcher's parameter order instead: fetch video, play time, postback, event
     * URL, reward error factory, then PB URL.
     */
    public final Provider<FetchVideoPlayTimeUseCase> fetchVideoPlayTimeUseCaseProvider;
    public final Provider<FetchVideoUseCase> fetchVideoUseCaseProvider;
    public final Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider;
    public final Provider<RewardErrorFactory> rewardErrorFactoryProvider;
    public final Provider<SendPBUrlUseCase> sendPBUrlUseCaseProvider;
    public final Provider<SendPostbackUseCase> sendPostbackUseCaseProvider;

    /**
     * This only stores the providers. None of them is resolved until get runs.
     */
    public VideoEventDispatcher_Factory(Provider<FetchVideoUseCase> fetchVideoUseCaseProvider, Provider<FetchVideoPlayTimeUseCase> fetchVideoPlayTimeUseCaseProvider, Provider<SendPostbackUseCase> sendPostbackUseCaseProvider, Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider, Provider<RewardErrorFactory> rewardErrorFactoryProvider, Provider<SendPBUrlUseCase> sendPBUrlUseCaseProvider) {
        this.fetchVideoUseCaseProvider = fetchVideoUseCaseProvider;
        this.fetchVideoPlayTimeUseCaseProvider = fetchVideoPlayTimeUseCaseProvider;
        this.sendPostbackUseCaseProvider = sendPostbackUseCaseProvider;
        this.requestEventUrlUseCaseProvider = requestEventUrlUseCaseProvider;
        this.rewardErrorFactoryProvider = rewardErrorFactoryProvider;
        this.sendPBUrlUseCaseProvider = sendPBUrlUseCaseProvider;
    }

    @Override // javax.inject.Provider
    public VideoEventDispatcher get() {
        // Java evaluates arguments left to right, so the providers are resolved in constructor
        // order. If any provider's get throws, no dispatcher is built and the exception reaches
        // the caller.
        return newInstance(this.fetchVideoUseCaseProvider.get(), this.fetchVideoPlayTimeUseCaseProvider.get(), this.sendPostbackUseCaseProvider.get(), this.requestEventUrlUseCaseProvider.get(), this.rewardErrorFactoryProvider.get(), this.sendPBUrlUseCaseProvider.get());
    }

    /**
     * This static entry point lets the component wire in the providers without calling the
     * constructor itself. It behaves the same as the constructor.
     */
    public static VideoEventDispatcher_Factory create(Provider<FetchVideoUseCase> fetchVideoUseCaseProvider, Provider<FetchVideoPlayTimeUseCase> fetchVideoPlayTimeUseCaseProvider, Provider<SendPostbackUseCase> sendPostbackUseCaseProvider, Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider, Provider<RewardErrorFactory> rewardErrorFactoryProvider, Provider<SendPBUrlUseCase> sendPBUrlUseCaseProvider) {
        return new VideoEventDispatcher_Factory(fetchVideoUseCaseProvider, fetchVideoPlayTimeUseCaseProvider, sendPostbackUseCaseProvider, requestEventUrlUseCaseProvider, rewardErrorFactoryProvider, sendPBUrlUseCaseProvider);
    }

    /**
     * This takes dependencies that already exist and skips the providers entirely. The arguments
     * must stay in the VideoEventDispatcher constructor's order, which is also the order get uses.
     */
    public static VideoEventDispatcher newInstance(FetchVideoUseCase fetchVideoUseCase, FetchVideoPlayTimeUseCase fetchVideoPlayTimeUseCase, SendPostbackUseCase sendPostbackUseCase, RequestEventUrlUseCase requestUrlUseCase, RewardErrorFactory rewardErrorFactory, SendPBUrlUseCase sendPBUrlUseCase) {
        return new VideoEventDispatcher(fetchVideoUseCase, fetchVideoPlayTimeUseCase, sendPostbackUseCase, requestUrlUseCase, rewardErrorFactory, sendPBUrlUseCase);
    }
}
