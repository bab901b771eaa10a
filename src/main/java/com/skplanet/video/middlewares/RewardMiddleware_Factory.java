/*
 * Dagger factory that builds a RewardMiddleware for state type T from a Context, the reward
 * postback use case and a VideoRewardEventListener. Each get() fetches all three from their
 * providers and constructs a new middleware, so the factory itself caches nothing.
 */
package com.skplanet.video.middlewares;

import android.content.Context;

import com.skplanet.video.VideoRewardEventListener;
import com.skplanet.video.domain.RequestRewardPostbackUsecase;
import com.skplanet.video.redux.SKPAdVideoAppStateContainer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RewardMiddleware_Factory<T extends SKPAdVideoAppStateContainer> implements Factory<RewardMiddleware<T>> {
    /**
     * Field order differs from the constructor's order of context, postback use case, listener;
     * the constructor assigns by name.
     */
    public final Provider contextProvider;
    public final Provider listenerProvider;
    public final Provider postbackUsecaseProvider;

    public RewardMiddleware_Factory(Provider<Context> contextProvider, Provider<RequestRewardPostbackUsecase> postbackUsecaseProvider, Provider<VideoRewardEventListener> listenerProvider) {
        this.contextProvider = contextProvider;
        this.postbackUsecaseProvider = postbackUsecaseProvider;
        this.listenerProvider = listenerProvider;
    }

    public static <T extends SKPAdVideoAppStateContainer> RewardMiddleware_Factory<T> create(Provider<Context> contextProvider, Provider<RequestRewardPostbackUsecase> postbackUsecaseProvider, Provider<VideoRewardEventListener> listenerProvider) {
        return new RewardMiddleware_Factory<>(contextProvider, postbackUsecaseProvider, listenerProvider);
    }

    /**
     * Direct construction path for callers that already hold all three dependencies.
     */
    public static <T extends SKPAdVideoAppStateContainer> RewardMiddleware<T> newInstance(Context context, RequestRewardPostbackUsecase requestRewardPostbackUsecase, VideoRewardEventListener videoRewardEventListener) {
        return new RewardMiddleware<>(context, requestRewardPostbackUsecase, videoRewardEventListener);
    }

    @Override // javax.inject.Provider
    public RewardMiddleware<T> get() {
        // Casts the raw providers' values back here; a provider bound to another type fails at
        // this cast at runtime.
        return newInstance((Context) this.contextProvider.get(), (RequestRewardPostbackUsecase) this.postbackUsecaseProvider.get(), (VideoRewardEventListener) this.listenerProvider.get());
    }
}
