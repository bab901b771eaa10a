/*
 * Fills the player, store and landing-caller fields of an already constructed VideoLandingActivity
 * from three Dagger providers. The providers are kept as raw types and their values are cast at
 * use. Each injectMembers call pulls a fresh value from every provider in a fixed order: player,
 * store, then caller. The static inject methods each write one field and can be called alone by
 * code that already holds the value. They assign the fields directly, so those fields must stay
 * non-private and in this package.
 */
package com.skplanet.video.landing;

import com.skplanet.video.player.VideoPlayer;
import com.skplanet.video.redux.SKPAdVideoAppState;
import com.skplanet.video.redux.Store;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class VideoLandingActivity_MembersInjector implements MembersInjector<VideoLandingActivity> {
    /**
     * Raw Provider fields, typed only by the constructor parameters; injectMembers casts what they
     * return.
     */
    public final Provider playerProvider;
    public final Provider storeProvider;
    public final Provider videoLandingCallerProvider;

    public VideoLandingActivity_MembersInjector(Provider<VideoPlayer> playerProvider, Provider<Store<SKPAdVideoAppState>> storeProvider, Provider<VideoLandingCaller<SKPAdVideoAppState>> videoLandingCallerProvider) {
        this.playerProvider = playerProvider;
        this.storeProvider = storeProvider;
        this.videoLandingCallerProvider = videoLandingCallerProvider;
    }

    public static MembersInjector<VideoLandingActivity> create(Provider<VideoPlayer> playerProvider, Provider<Store<SKPAdVideoAppState>> storeProvider, Provider<VideoLandingCaller<SKPAdVideoAppState>> videoLandingCallerProvider) {
        return new VideoLandingActivity_MembersInjector(playerProvider, storeProvider, videoLandingCallerProvider);
    }

    @InjectedFieldSignature("com.skplanet.video.landing.VideoLandingActivity.player")
    public static void injectPlayer(VideoLandingActivity videoLandingActivity, VideoPlayer videoPlayer) {
        videoLandingActivity.player = videoPlayer;
    }

    @InjectedFieldSignature("com.skplanet.video.landing.VideoLandingActivity.store")
    public static void injectStore(VideoLandingActivity videoLandingActivity, Store<SKPAdVideoAppState> store) {
        videoLandingActivity.store = store;
    }

    @InjectedFieldSignature("com.skplanet.video.landing.VideoLandingActivity.videoLandingCaller")
    public static void injectVideoLandingCaller(VideoLandingActivity videoLandingActivity, VideoLandingCaller<SKPAdVideoAppState> videoLandingCaller) {
        videoLandingActivity.videoLandingCaller = videoLandingCaller;
    }

    /**
     * Does not create the activity: the caller passes an existing instance, and every call
     * overwrites all three fields.
     */
    @Override // dagger.MembersInjector
    public void injectMembers(VideoLandingActivity videoLandingActivity) {
        injectPlayer(videoLandingActivity, (VideoPlayer) this.playerProvider.get());
        injectStore(videoLandingActivity, (Store) this.storeProvider.get());
        injectVideoLandingCaller(videoLandingActivity, (VideoLandingCaller) this.videoLandingCallerProvider.get());
    }
}
