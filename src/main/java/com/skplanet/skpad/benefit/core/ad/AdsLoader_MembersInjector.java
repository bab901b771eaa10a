/*
 * Sets the four injected fields of an AdsLoader from Dagger providers. injectMembers asks each
 * provider for a value at the time of the call and writes it straight into the matching public
 * field. AdsLoader's constructor calls its component's inject, and load relies on fetchAdUseCase
 * being set by then. The static inject methods write one field each, so a single field can be set
 * without building this injector.
 */
package com.skplanet.skpad.benefit.core.ad;

import android.content.Context;

import com.skplanet.dagger.base.qualifier.AppId;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchAdUseCase;
import com.skplanet.skpad.benefit.core.auth.SKPAdSessionRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills AdsLoader's context, app id, session repository and fetch use case fields.
 */
@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
@DaggerGenerated
public final class AdsLoader_MembersInjector implements MembersInjector<AdsLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  private final Provider<SKPAdSessionRepository> skpAdSessionRepositoryProvider;

  private final Provider<FetchAdUseCase> fetchAdUseCaseProvider;

  /**
   * The providers are only stored here. Nothing is resolved until injectMembers runs.
   */
  public AdsLoader_MembersInjector(Provider<Context> contextProvider, Provider<String> appIdProvider,
      Provider<SKPAdSessionRepository> skpAdSessionRepositoryProvider,
      Provider<FetchAdUseCase> fetchAdUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.skpAdSessionRepositoryProvider = skpAdSessionRepositoryProvider;
    this.fetchAdUseCaseProvider = fetchAdUseCaseProvider;
  }

  public static MembersInjector<AdsLoader> create(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<SKPAdSessionRepository> skpAdSessionRepositoryProvider,
      Provider<FetchAdUseCase> fetchAdUseCaseProvider) {
    return new AdsLoader_MembersInjector(contextProvider, appIdProvider, skpAdSessionRepositoryProvider, fetchAdUseCaseProvider);
  }

  @Override
  public void injectMembers(AdsLoader instance) {
    // Each get may build a new object or return a shared one, depending on how that binding is
    // scoped in the component. The fields are filled in declaration order.
    injectContext(instance, contextProvider.get());
    injectAppId(instance, appIdProvider.get());
    injectSkpAdSessionRepository(instance, skpAdSessionRepositoryProvider.get());
    injectFetchAdUseCase(instance, fetchAdUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.skplanet.skpad.benefit.core.ad.AdsLoader.context")
  public static void injectContext(AdsLoader instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.skplanet.skpad.benefit.core.ad.AdsLoader.appId")
  @AppId
  public static void injectAppId(AdsLoader instance, String appId) {
    instance.appId = appId;
  }

  @InjectedFieldSignature("com.skplanet.skpad.benefit.core.ad.AdsLoader.skpAdSessionRepository")
  public static void injectSkpAdSessionRepository(AdsLoader instance,
      SKPAdSessionRepository skpAdSessionRepository) {
    instance.skpAdSessionRepository = skpAdSessionRepository;
  }

  @InjectedFieldSignature("com.skplanet.skpad.benefit.core.ad.AdsLoader.fetchAdUseCase")
  public static void injectFetchAdUseCase(AdsLoader instance, FetchAdUseCase fetchAdUseCase) {
    instance.fetchAdUseCase = fetchAdUseCase;
  }
}
