/*
 * Declares the Dagger component that builds one video ad graph from caller-supplied objects and
 * injects it into SKPAdVideoView and VideoLandingActivity. All inputs come in through the factory
 * as bound instances, and SKPAdVideoModule adds the player and store. Because the component
 * carries SKPAdVideoScope, its scoped bindings last as long as one component instance. A view and
 * a landing activity injected by the same instance therefore share them.
 */
package com.skplanet.video.di;

import android.content.Context;

import com.skplanet.video.CustomOverlayProvider;
import com.skplanet.video.SKPAdVideoView;
import com.skplanet.video.VideoClickChecker;
import com.skplanet.video.VideoEventListener;
import com.skplanet.video.VideoRewardEventListener;
import com.skplanet.video.auth.VideoAuthManager;
import com.skplanet.video.domain.LandingBrowserUsecase;
import com.skplanet.video.domain.RequestClickAndFetchVideoItemUsecase;
import com.skplanet.video.domain.RequestEventUrlsUsecase;
import com.skplanet.video.domain.RequestRewardPostbackUsecase;
import com.skplanet.video.landing.VideoLandingActivity;
import com.skplanet.video.landing.VideoLandingCaller;
import com.skplanet.video.player.exo.ExoVideoPlayer;
import com.skplanet.video.redux.SKPAdVideoAppState;

import dagger.BindsInstance;
import dagger.Component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ties this component to the scope named in the player and store factories' scope metadata.
 */
@SKPAdVideoScope
@Component(modules = SKPAdVideoModule.class)
public interface SKPAdVideoComponent {

    /**
     * Fills the view's store, player and auto-play checker fields.
     */
    void inject(@NotNull SKPAdVideoView adVideoView);

    /**
     * Fills the activity's player, store and landing caller fields.
     */
    void inject(@NotNull VideoLandingActivity landingActivity);

    @Component.Factory
    interface Factory {
        /**
         * Only the overlay provider may be null. The implementation rejects any other null
         * argument before building any object.
         */
        @NotNull
        SKPAdVideoComponent create(
                @BindsInstance @NotNull Context context,
                @BindsInstance @NotNull SKPAdVideoAppState initialState,
                @BindsInstance @NotNull RequestRewardPostbackUsecase requestRewardPostbackUsecase,
                @BindsInstance @NotNull RequestClickAndFetchVideoItemUsecase requestClickAndFetchVideoItemUsecase,
                @BindsInstance @NotNull RequestEventUrlsUsecase requestEventUrlsUsecase,
                @BindsInstance @NotNull LandingBrowserUsecase landingBrowserUsecase,
                @BindsInstance @Nullable CustomOverlayProvider<SKPAdVideoAppState> customOverlayProvider,
                @BindsInstance @NotNull VideoClickChecker videoClickChecker,
                @BindsInstance @NotNull VideoAuthManager videoAuthManager,
                @BindsInstance @NotNull ExoVideoPlayer.AdViewProvider adViewProvider,
                @BindsInstance @NotNull VideoLandingCaller<SKPAdVideoAppState> landingCaller,
                @BindsInstance @NotNull VideoEventListener eventListener,
                @BindsInstance @NotNull VideoRewardEventListener rewardEventListener
        );
    }
}
