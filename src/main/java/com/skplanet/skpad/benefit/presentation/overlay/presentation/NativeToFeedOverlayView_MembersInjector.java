/*
 * Sets a NativeToFeedOverlayView's injectable members. injectMembers takes one value from each
 * provider and writes it straight into the view's fields, view model first and native unit id
 * second. The static inject methods set one member each and can be called on their own. The
 * navigate-to-feed command goes through the view's setter, and injectMembers does not set it.
 */
package com.skplanet.skpad.benefit.presentation.overlay.presentation;

import com.skplanet.skpad.benefit.presentation.di.NativeUnitId;
import com.skplanet.skpad.benefit.presentation.navigation.NavigateCommand;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills NativeToFeedOverlayView's view model and native unit id fields from their providers.
 */
@QualifierMetadata("com.skplanet.skpad.benefit.presentation.di.NativeUnitId")
@DaggerGenerated
public final class NativeToFeedOverlayView_MembersInjector implements MembersInjector<NativeToFeedOverlayView> {
  private final Provider<NativeToFeedOverlayViewModel> viewModelProvider;

  private final Provider<String> nativeUnitIdProvider;

  /**
   * Only stores the providers; no value is resolved until injectMembers runs.
   */
  public NativeToFeedOverlayView_MembersInjector(Provider<NativeToFeedOverlayViewModel> viewModelProvider,
      Provider<String> nativeUnitIdProvider) {
    this.viewModelProvider = viewModelProvider;
    this.nativeUnitIdProvider = nativeUnitIdProvider;
  }

  public static MembersInjector<NativeToFeedOverlayView> create(
      Provider<NativeToFeedOverlayViewModel> viewModelProvider, Provider<String> nativeUnitIdProvider) {
    return new NativeToFeedOverlayView_MembersInjector(viewModelProvider, nativeUnitIdProvider);
  }

  @Override
  public void injectMembers(NativeToFeedOverlayView instance) {
    // Each injectMembers call asks the providers again, so whether two views get the same view
    // model depends on how that provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
    injectNativeUnitId(instance, nativeUnitIdProvider.get());
  }

  @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView.viewModel")
  public static void injectViewModel(NativeToFeedOverlayView instance, NativeToFeedOverlayViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * The qualifier picks the native unit id binding out of any other String bindings.
   */
  @InjectedFieldSignature("com.skplanet.skpad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView.nativeUnitId")
  @NativeUnitId
  public static void injectNativeUnitId(NativeToFeedOverlayView instance, String nativeUnitId) {
    instance.nativeUnitId = nativeUnitId;
  }

  /**
   * Unlike the two field injections, this goes through the view's setter, so the setter's own code
   * runs.
   */
  public static void injectSetNavigateToFeedCommand(NativeToFeedOverlayView instance, NavigateCommand navigateToFeedCommand) {
    instance.setNavigateToFeedCommand(navigateToFeedCommand);
  }
}
