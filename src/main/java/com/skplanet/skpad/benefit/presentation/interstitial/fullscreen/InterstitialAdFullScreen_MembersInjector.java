/*
 * Fills the factory field of InterstitialAdFullScreen for Dagger: injectMembers asks the provider
 * for an InterstitialAdFullScreenViewModelFactory and writes it straight into the target's field.
 * The provider is queried on each injection, so whether instances are shared depends on how it was
 * bound.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.fullscreen;

import com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.viewmodel.InterstitialAdFullScreenViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class InterstitialAdFullScreen_MembersInjector implements MembersInjector<InterstitialAdFullScreen> {
  public final Provider<InterstitialAdFullScreenViewModelFactory> viewModelFactoryProvider;

  public InterstitialAdFullScreen_MembersInjector(
      Provider<InterstitialAdFullScreenViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point used in place of the constructor; both only keep the provider.
   */
  public static MembersInjector<InterstitialAdFullScreen> create(
      Provider<InterstitialAdFullScreenViewModelFactory> viewModelFactoryProvider) {
    return new InterstitialAdFullScreen_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InterstitialAdFullScreen instance) {
    injectInterstitialAdFullScreenViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package; the annotation
   * names that field.
   */
  @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.InterstitialAdFullScreen.interstitialAdFullScreenViewModelFactory")
  public static void injectInterstitialAdFullScreenViewModelFactory(
      InterstitialAdFullScreen instance,
      InterstitialAdFullScreenViewModelFactory interstitialAdFullScreenViewModelFactory) {
    instance.interstitialAdFullScreenViewModelFactory = interstitialAdFullScreenViewModelFactory;
  }
}
