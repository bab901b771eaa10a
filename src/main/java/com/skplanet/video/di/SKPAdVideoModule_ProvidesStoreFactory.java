/*
 * Adapts SKPAdVideoModule.providesStore to Dagger's Provider interface. It gathers the player, the
 * middleware set, the initial state and the optional overlay provider, then asks the module for a
 * store. Like the player factory, it keeps nothing between calls; the component memoizes it with
 * DoubleCheck. Calling get here also calls get on the player provider, so the player exists before
 * the store.
 */
package com.skplanet.video.di;

import com.skplanet.video.CustomOverlayProvider;
import com.skplanet.video.player.VideoPlayer;
import com.skplanet.video.redux.Middleware;
import com.skplanet.video.redux.SKPAdVideoAppState;
import com.skplanet.video.redux.Store;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.skplanet.video.di.SKPAdVideoScope")
public final class SKPAdVideoModule_ProvidesStoreFactory implements Factory<Store<SKPAdVideoAppState>> {
  public final Provider<VideoPlayer> playerProvider;

  public final Provider<Set<Middleware<SKPAdVideoAppState>>> middlewaresProvider;

  public final Provider<SKPAdVideoAppState> stateProvider;

  /**
   * The component backs this with a nullable instance provider, so get may yield null when no
   * overlay was supplied.
   */
  public final Provider<CustomOverlayProvider<SKPAdVideoAppState>> overlayProviderProvider;

  public SKPAdVideoModule_ProvidesStoreFactory(Provider<VideoPlayer> playerProvider,
      Provider<Set<Middleware<SKPAdVideoAppState>>> middlewaresProvider,
      Provider<SKPAdVideoAppState> stateProvider,
      Provider<CustomOverlayProvider<SKPAdVideoAppState>> overlayProviderProvider) {
    this.playerProvider = playerProvider;
    this.middlewaresProvider = middlewaresProvider;
    this.stateProvider = stateProvider;
    this.overlayProviderProvider = overlayProviderProvider;
  }

  /**
   * Arguments are fetched in order: player, middlewares, state, overlay. The middleware set is
   * built anew from its providers on each call.
   */
  @Override
  public Store<SKPAdVideoAppState> get() {
    return providesStore(playerProvider.get(), middlewaresProvider.get(), stateProvider.get(), overlayProviderProvider.get());
  }

  public static SKPAdVideoModule_ProvidesStoreFactory create(Provider<VideoPlayer> playerProvider,
      Provider<Set<Middleware<SKPAdVideoAppState>>> middlewaresProvider,
      Provider<SKPAdVideoAppState> stateProvider,
      Provider<CustomOverlayProvider<SKPAdVideoAppState>> overlayProviderProvider) {
    return new SKPAdVideoModule_ProvidesStoreFactory(playerProvider, middlewaresProvider, stateProvider, overlayProviderProvider);
  }

  /**
   * Only the overlay provider may be null here; a null store from the module is turned into an
   * exception.
   */
  public static Store<SKPAdVideoAppState> providesStore(VideoPlayer player,
      Set<Middleware<SKPAdVideoAppState>> middlewares, SKPAdVideoAppState initialState,
      CustomOverlayProvider<SKPAdVideoAppState> overlayProvider) {
    return Preconditions.checkNotNullFromProvides(SKPAdVideoModule.INSTANCE.providesStore(player, middlewares, initialState, overlayProvider));
  }
}
