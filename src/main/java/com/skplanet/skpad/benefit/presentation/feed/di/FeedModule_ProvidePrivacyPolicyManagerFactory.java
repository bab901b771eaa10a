/*
 * Wraps FeedModule's privacy policy manager method as a Dagger factory. get() pulls the current
 * PrivacyPolicyUseCase from its provider and passes it to the module. The static helper does the
 * same for a caller that already holds the use case.
 */
package com.skplanet.skpad.benefit.presentation.feed.di;

import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope and no qualifier are recorded, so nothing is cached and the use case is matched by type
 * alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FeedModule_ProvidePrivacyPolicyManagerFactory implements Factory<PrivacyPolicyManager> {
  public final FeedModule feedModule;

  public final Provider<PrivacyPolicyUseCase> privacyPolicyUseCaseProvider;

  public FeedModule_ProvidePrivacyPolicyManagerFactory(FeedModule feedModule,
      Provider<PrivacyPolicyUseCase> privacyPolicyUseCaseProvider) {
    this.feedModule = feedModule;
    this.privacyPolicyUseCaseProvider = privacyPolicyUseCaseProvider;
  }

  @Override
  public PrivacyPolicyManager get() {
    return providePrivacyPolicyManager(feedModule, privacyPolicyUseCaseProvider.get());
  }

  public static FeedModule_ProvidePrivacyPolicyManagerFactory create(FeedModule feedModule,
      Provider<PrivacyPolicyUseCase> privacyPolicyUseCaseProvider) {
    return new FeedModule_ProvidePrivacyPolicyManagerFactory(feedModule, privacyPolicyUseCaseProvider);
  }

  public static PrivacyPolicyManager providePrivacyPolicyManager(FeedModule instance,
      PrivacyPolicyUseCase privacyPolicyUseCase) {
    // A null from the module becomes a NullPointerException here instead of reaching injected
    // classes.
    return Preconditions.checkNotNullFromProvides(instance.providePrivacyPolicyManager(privacyPolicyUseCase));
  }
}
