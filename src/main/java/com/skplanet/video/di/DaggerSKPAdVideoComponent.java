/*
 * Implements SKPAdVideoComponent by wiring providers by hand. The factory null-checks the caller's
 * objects. The component turns each object into an instance provider, builds middleware providers
 * on top of them, and collects ten middlewares into a set. It then feeds that set, the player, the
 * initial state and the overlay provider into the store factory. The player and store providers
 * are memoized, so every injection from one component instance receives the same player and store.
 * The two inject methods write those objects into a view or a landing activity.
 */
package com.skplanet.video.di;

import android.content.Context;

import com.skplanet.video.CustomOverlayProvider;
import com.skplanet.video.SKPAdVideoView;
import com.skplanet.video.SKPAdVideoView_MembersInjector;
import com.skplanet.video.VideoClickChecker;
import com.skplanet.video.VideoEventListener;
import com.skplanet.video.VideoRewardEventListener;
import com.skplanet.video.auth.VideoAuthManager;
import com.skplanet.video.domain.LandingBrowserUsecase;
import com.skplanet.video.domain.RequestClickAndFetchVideoItemUsecase;
import com.skplanet.video.domain.RequestEventUrlsUsecase;
import com.skplanet.video.domain.RequestRewardPostbackUsecase;
import com.skplanet.video.landing.VideoLandingActivity;
import com.skplanet.video.landing.VideoLandingActivity_MembersInjector;
import com.skplanet.video.landing.VideoLandingCaller;
import com.skplanet.video.middlewares.AudioFocusMiddleware_Factory;
import com.skplanet.video.middlewares.BackMiddleware_Factory;
import com.skplanet.video.middlewares.BenefitControllerMiddleware_Factory;
import com.skplanet.video.middlewares.ErrorHandlerMiddleware_Factory;
import com.skplanet.video.middlewares.EventCallbackMiddleware_Factory;
import com.skplanet.video.middlewares.LandingFullscreenMiddleware_Factory;
import com.skplanet.video.middlewares.PlayerMiddleware_Factory;
import com.skplanet.video.middlewares.RewardMiddleware_Factory;
import com.skplanet.video.middlewares.TrackerMiddleware_Factory;
import com.skplanet.video.middlewares.VideoLoaderMiddleware_Factory;
import com.skplanet.video.player.VideoPlayer;
import com.skplanet.video.player.exo.ExoVideoPlayer;
import com.skplanet.video.redux.Middleware;
import com.skplanet.video.redux.SKPAdVideoAppState;
import com.skplanet.video.redux.Store;
import com.skplanet.video.util.AudioFocusChecker_Factory;
import com.skplanet.video.util.AutoPlayChecker;
import com.skplanet.video.util.AutoPlayChecker_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerSKPAdVideoComponent {
    /**
     * Each call returns a new factory; the factories share no state.
     */
    public static SKPAdVideoComponent.Factory factory() {
        return new FactoryImpl();
    }

    /**
     * Stateless, so each create call yields an independent component with its own player and
     * store.
     */
    public static final class FactoryImpl implements SKPAdVideoComponent.Factory {
        @Override
        public SKPAdVideoComponent create(
                Context context,
                SKPAdVideoAppState initialState,
                RequestRewardPostbackUsecase requestRewardPostbackUsecase,
                RequestClickAndFetchVideoItemUsecase requestClickAndFetchVideoItemUsecase,
                RequestEventUrlsUsecase requestEventUrlsUsecase,
                LandingBrowserUsecase landingBrowserUsecase,
                CustomOverlayProvider<SKPAdVideoAppState> customOverlayProvider,
                VideoClickChecker videoClickChecker,
                VideoAuthManager videoAuthManager,
                ExoVideoPlayer.AdViewProvider adViewProvider,
                VideoLandingCaller<SKPAdVideoAppState> videoLandingCaller,
                VideoEventListener videoEventListener,
                VideoRewardEventListener videoRewardEventListener
        ) {
            // getClass serves as a null check: a null argument throws NullPointerException here,
            // before any provider is built. The overlay provider is left out because it is
            // optional.
            context.getClass();
            initialState.getClass();
            requestRewardPostbackUsecase.getClass();
            requestClickAndFetchVideoItemUsecase.getClass();
            requestEventUrlsUsecase.getClass();
            landingBrowserUsecase.getClass();
            videoClickChecker.getClass();
            videoAuthManager.getClass();
            adViewProvider.getClass();
            videoLandingCaller.getClass();
            videoEventListener.getClass();
            videoRewardEventListener.getClass();

            // All wiring happens in the constructor, so the returned component is ready to inject
            // at once.
            return new ComponentImpl(
                    context,
                    initialState,
                    requestRewardPostbackUsecase,
                    requestClickAndFetchVideoItemUsecase,
                    requestEventUrlsUsecase,
                    landingBrowserUsecase,
                    customOverlayProvider,
                    videoClickChecker,
                    videoAuthManager,
                    adViewProvider,
                    videoLandingCaller,
                    videoEventListener,
                    videoRewardEventListener
            );
        }
    }

    /**
     * Holds one object graph. Its providers are set once in initialize and then only read by the
     * inject methods.
     */
    public static final class ComponentImpl implements SKPAdVideoComponent {
        public final ComponentImpl component = this;
        /**
         * Kept as a plain field because the landing activity receives this exact object, not one
         * from a provider.
         */
        public final VideoLandingCaller<SKPAdVideoAppState> landingCaller;

        public Provider<VideoClickChecker> clickCheckerProvider;
        public Provider<SKPAdVideoAppState> stateProvider;
        public Provider<Context> contextProvider;
        public Provider<ExoVideoPlayer.AdViewProvider> adViewProviderProvider;
        public Provider<VideoPlayer> playerProvider;
        public Provider<VideoAuthManager> authManagerProvider;
        public Provider<RequestRewardPostbackUsecase> rewardPostbackUsecaseProvider;
        public Provider<VideoRewardEventListener> rewardListenerProvider;
        public Provider<RequestClickAndFetchVideoItemUsecase> fetchVideoItemUsecaseProvider;
        public Provider<RequestEventUrlsUsecase> eventUrlsUsecaseProvider;
        public Provider<LandingBrowserUsecase> landingBrowserUsecaseProvider;
        public Provider<VideoLandingCaller<SKPAdVideoAppState>> landingCallerProvider;
        /**
         * The raw Provider types here and below are why initialize suppresses unchecked warnings.
         */
        public Provider audioFocusChecker;
        public Provider<VideoEventListener> eventListenerProvider;
        public Provider<CustomOverlayProvider<SKPAdVideoAppState>> overlayProviderProvider;
        /**
         * Yields a set holding all ten middlewares, built anew on each get.
         */
        public Provider<Set<Middleware<SKPAdVideoAppState>>> middlewares;

        public Provider playerMiddleware;
        public Provider rewardMiddleware;
        public Provider videoLoaderMiddleware;
        public Provider trackerMiddleware;
        public Provider landingFullscreenMiddleware;
        public Provider audioFocusMiddleware;
        public Provider eventCallbackMiddleware;
        public Provider errorHandlerMiddleware;

        /**
         * Memoized: the first get builds the store, and later gets return that same store.
         */
        public Provider<Store<SKPAdVideoAppState>> storeProvider;

        public ComponentImpl(
                Context context,
                SKPAdVideoAppState initialState,
                RequestRewardPostbackUsecase requestRewardPostbackUsecase,
                RequestClickAndFetchVideoItemUsecase requestClickAndFetchVideoItemUsecase,
                RequestEventUrlsUsecase requestEventUrlsUsecase,
                LandingBrowserUsecase landingBrowserUsecase,
                CustomOverlayProvider<SKPAdVideoAppState> customOverlayProvider,
                VideoClickChecker videoClickChecker,
                VideoAuthManager videoAuthManager,
                ExoVideoPlayer.AdViewProvider adViewProvider,
                VideoLandingCaller<SKPAdVideoAppState> landingCaller,
                VideoEventListener videoEventListener,
                VideoRewardEventListener videoRewardEventListener
        ) {
            this.landingCaller = landingCaller;

            initialize(
                    context,
                    initialState,
                    requestRewardPostbackUsecase,
                    requestClickAndFetchVideoItemUsecase,
                    requestEventUrlsUsecase,
                    landingBrowserUsecase,
                    customOverlayProvider,
                    videoClickChecker,
                    videoAuthManager,
                    adViewProvider,
                    landingCaller,
                    videoEventListener,
                    videoRewardEventListener
            );
        }

        /**
         * Order matters because each factory keeps the provider objects passed to it. If a field
         * were still null when passed, that factory would hold a null provider, so every provider
         * must be assigned before any factory that takes it.
         */
        @SuppressWarnings("unchecked")
        public final void initialize(
                Context context,
                SKPAdVideoAppState initialState,
                RequestRewardPostbackUsecase requestRewardPostbackUsecase,
                RequestClickAndFetchVideoItemUsecase requestClickAndFetchVideoItemUsecase,
                RequestEventUrlsUsecase requestEventUrlsUsecase,
                LandingBrowserUsecase landingBrowserUsecase,
                CustomOverlayProvider<SKPAdVideoAppState> customOverlayProvider,
                VideoClickChecker videoClickChecker,
                VideoAuthManager videoAuthManager,
                ExoVideoPlayer.AdViewProvider adViewProvider,
                VideoLandingCaller<SKPAdVideoAppState> landingCaller,
                VideoEventListener videoEventListener,
                VideoRewardEventListener videoRewardEventListener
        ) {
            // InstanceFactory rejects a null instance; the factory's earlier null checks already
            // rule that out.
            contextProvider = InstanceFactory.create(context);
            adViewProviderProvider = InstanceFactory.create(adViewProvider);
            // Wrapped in DoubleCheck so the context and ad view provider are read once. One player
            // then serves the whole component, including the store built from it.
            playerProvider = DoubleCheck.provider(SKPAdVideoModule_ProvidesPlayerFactory.create(contextProvider, adViewProviderProvider));
            clickCheckerProvider = InstanceFactory.create(videoClickChecker);
            authManagerProvider = InstanceFactory.create(videoAuthManager);
            // This middleware gets an AutoPlayChecker from its own factory, not the one later
            // given to the view.
            playerMiddleware = PlayerMiddleware_Factory.create(
                    contextProvider, playerProvider, clickCheckerProvider, authManagerProvider, AutoPlayChecker_Factory.create()
            );
            rewardPostbackUsecaseProvider = InstanceFactory.create(requestRewardPostbackUsecase);
            rewardListenerProvider = InstanceFactory.create(videoRewardEventListener);
            rewardMiddleware = RewardMiddleware_Factory.create(contextProvider, rewardPostbackUsecaseProvider, rewardListenerProvider);
            fetchVideoItemUsecaseProvider = InstanceFactory.create(requestClickAndFetchVideoItemUsecase);
            videoLoaderMiddleware = VideoLoaderMiddleware_Factory.create(contextProvider, fetchVideoItemUsecaseProvider, authManagerProvider);
            eventUrlsUsecaseProvider = InstanceFactory.create(requestEventUrlsUsecase);
            trackerMiddleware = TrackerMiddleware_Factory.create(eventUrlsUsecaseProvider);
            landingBrowserUsecaseProvider = InstanceFactory.create(landingBrowserUsecase);
            landingCallerProvider = InstanceFactory.create(landingCaller);
            // Reuses the fetch usecase, click checker and auth manager providers also passed to
            // other middlewares, so all of them see the same caller-supplied objects.
            landingFullscreenMiddleware = LandingFullscreenMiddleware_Factory.create(
                    contextProvider,
                    fetchVideoItemUsecaseProvider,
                    landingBrowserUsecaseProvider,
                    landingCallerProvider,
                    clickCheckerProvider,
                    authManagerProvider
            );
            // Not wrapped in DoubleCheck here, unlike the player and store.
            audioFocusChecker = AudioFocusChecker_Factory.create(contextProvider);
            audioFocusMiddleware = AudioFocusMiddleware_Factory.create(audioFocusChecker);
            eventListenerProvider = InstanceFactory.create(videoEventListener);
            eventCallbackMiddleware = EventCallbackMiddleware_Factory.create(eventListenerProvider);
            errorHandlerMiddleware = ErrorHandlerMiddleware_Factory.create(contextProvider);

            // 10 individual middleware providers, no collection providers
            SetFactory.Builder middlewaresBuilder = SetFactory.builder(10, 0);
            middlewaresBuilder.addProvider(playerMiddleware);
            middlewaresBuilder.addProvider(rewardMiddleware);
            middlewaresBuilder.addProvider(videoLoaderMiddleware);
            middlewaresBuilder.addProvider(trackerMiddleware);
            middlewaresBuilder.addProvider(landingFullscreenMiddleware);
            // BenefitControllerMiddleware and BackMiddleware take no dependencies, so their
            // factories are created inline with no stored field.
            middlewaresBuilder.addProvider(BenefitControllerMiddleware_Factory.create());
            middlewaresBuilder.addProvider(audioFocusMiddleware);
            middlewaresBuilder.addProvider(eventCallbackMiddleware);
            middlewaresBuilder.addProvider(errorHandlerMiddleware);
            middlewaresBuilder.addProvider(BackMiddleware_Factory.create());
            // The store factory is the only consumer of this set in this class. Because the store
            // is memoized, the set and its middlewares are built once per component, when the
            // store is first requested.
            middlewares = middlewaresBuilder.build();

            stateProvider = InstanceFactory.create(initialState);
            // createNullable is the one place a null is allowed, matching the optional overlay
            // provider. The store factory then receives null when no provider was given.
            overlayProviderProvider = InstanceFactory.createNullable(customOverlayProvider);
            // Receives the same memoized player provider, so the store's player and the injected
            // player are one object.
            storeProvider = DoubleCheck.provider(SKPAdVideoModule_ProvidesStoreFactory.create(playerProvider, middlewares, stateProvider, overlayProviderProvider));
        }

        @Override
        public void inject(SKPAdVideoView adVideoView) {
            injectSKPAdVideoView(adVideoView);
        }

        @Override
        public void inject(VideoLandingActivity landingActivity) {
            injectVideoLandingActivity(landingActivity);
        }

        /**
         * The store is injected first. Building it pulls the player, so the next injection returns
         * that already-built player.
         */
        public final SKPAdVideoView injectSKPAdVideoView(SKPAdVideoView instance) {
            SKPAdVideoView_MembersInjector.injectStore(instance, storeProvider.get());
            SKPAdVideoView_MembersInjector.injectPlayer(instance, playerProvider.get());
            // Built directly rather than from a provider, so every injected view gets its own
            // checker.
            SKPAdVideoView_MembersInjector.injectAutoPlayChecker(instance, new AutoPlayChecker());
            return instance;
        }

        /**
         * Gets the same player and store as any view injected by this component, linking the
         * landing activity to that one graph.
         */
        public final VideoLandingActivity injectVideoLandingActivity(VideoLandingActivity instance) {
            VideoLandingActivity_MembersInjector.injectPlayer(instance, playerProvider.get());
            VideoLandingActivity_MembersInjector.injectStore(instance, storeProvider.get());
            // Uses the kept field, so the activity receives the exact caller-supplied object.
            VideoLandingActivity_MembersInjector.injectVideoLandingCaller(instance, landingCaller);
            return instance;
        }
    }
}
