/*
 * Adapts SKPAdVideoModule.providesPlayer to Dagger's Provider interface: get reads the context and
 * ad view provider and asks the module singleton for a player. The factory caches nothing itself;
 * the component wraps it in DoubleCheck so one player is kept per component. A null result from
 * the module becomes an exception instead of a null player.
 */
package com.skplanet.video.di;

import android.content.Context;

import com.skplanet.video.player.VideoPlayer;
import com.skplanet.video.player.exo.ExoVideoPlayer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.skplanet.video.di.SKPAdVideoScope")
public final class SKPAdVideoModule_ProvidesPlayerFactory implements Factory<VideoPlayer> {
  public final Provider<Context> contextProvider;

  public final Provider<ExoVideoPlayer.AdViewProvider> adViewProviderProvider;

  public SKPAdVideoModule_ProvidesPlayerFactory(Provider<Context> contextProvider,
      Provider<ExoVideoPlayer.AdViewProvider> adViewProviderProvider) {
    this.contextProvider = contextProvider;
    this.adViewProviderProvider = adViewProviderProvider;
  }

  /**
   * Reads both providers on every call, so each unwrapped get asks the module again.
   */
  @Override
  public VideoPlayer get() {
    return providesPlayer(contextProvider.get(), adViewProviderProvider.get());
  }

  public static SKPAdVideoModule_ProvidesPlayerFactory create(Provider<Context> contextProvider,
      Provider<ExoVideoPlayer.AdViewProvider> adViewProviderProvider) {
    return new SKPAdVideoModule_ProvidesPlayerFactory(contextProvider, adViewProviderProvider);
  }

  /**
   * Lets callers build a player without a factory instance; checkNotNullFromProvides throws if the
   * module returns null.
   */
  public static VideoPlayer providesPlayer(Context context,
      ExoVideoPlayer.AdViewProvider adViewProvider) {
    return Preconditions.checkNotNullFromProvides(SKPAdVideoModule.INSTANCE.providesPlayer(context, adViewProvider));
  }
}
