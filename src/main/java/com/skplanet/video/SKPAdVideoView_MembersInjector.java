/*
 * Copies a store, a video player and an auto-play checker into the matching fields of an
 * SKPAdVideoView. Each injection pulls a fresh value from each provider, so whether a view shares
 * objects with others depends on how those providers are scoped. The static inject methods can
 * also be called on their own, as the component does, without building an injector. The fields are
 * written from this package, so they cannot be private.
 */
package com.skplanet.video;

import com.skplanet.video.player.VideoPlayer;
import com.skplanet.video.redux.SKPAdVideoAppState;
import com.skplanet.video.redux.Store;
import com.skplanet.video.util.AutoPlayChecker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SKPAdVideoView_MembersInjector implements MembersInjector<SKPAdVideoView> {
    /**
     * Read once per injectMembers call; nothing is cached here between calls.
     */
    public final Provider<Store<SKPAdVideoAppState>> storeProvider;
    public final Provider<VideoPlayer> playerProvider;
    public final Provider<AutoPlayChecker> autoPlayCheckerProvider;

    public SKPAdVideoView_MembersInjector(
            Provider<Store<SKPAdVideoAppState>> storeProvider,
            Provider<VideoPlayer> playerProvider,
            Provider<AutoPlayChecker> autoPlayCheckerProvider) {
        this.storeProvider = storeProvider;
        this.playerProvider = playerProvider;
        this.autoPlayCheckerProvider = autoPlayCheckerProvider;
    }

    @Override
    public void injectMembers(SKPAdVideoView instance) {
        // Order is store, then player, then checker. If a provider throws, the injection stops
        // partway and the later fields stay unset.
        injectStore(instance, storeProvider.get());
        injectPlayer(instance, playerProvider.get());
        injectAutoPlayChecker(instance, autoPlayCheckerProvider.get());
    }

    /**
     * Only wraps the three providers; none of them is called until injectMembers runs.
     */
    public static MembersInjector<SKPAdVideoView> create(
            Provider<Store<SKPAdVideoAppState>> storeProvider,
            Provider<VideoPlayer> playerProvider,
            Provider<AutoPlayChecker> autoPlayCheckerProvider) {
        return new SKPAdVideoView_MembersInjector(storeProvider, playerProvider, autoPlayCheckerProvider);
    }

    /**
     * The signature names the exact field this method writes, so it must match the field on
     * SKPAdVideoView.
     */
    @InjectedFieldSignature(
            value = "com.skplanet.video.SKPAdVideoView.autoPlayChecker"
    )
    public static void injectAutoPlayChecker(SKPAdVideoView instance, AutoPlayChecker autoPlayChecker) {
        instance.autoPlayChecker = autoPlayChecker;
    }

    @InjectedFieldSignature(
            value = "com.skplanet.video.SKPAdVideoView.player"
    )
    public static void injectPlayer(SKPAdVideoView instance, VideoPlayer player) {
        instance.player = player;
    }

    @InjectedFieldSignature(
            value = "com.skplanet.video.SKPAdVideoView.store"
    )
    public static void injectStore(SKPAdVideoView instance, Store<SKPAdVideoAppState> store) {
        instance.store = store;
    }
}
