/*
 * Fills RemoteConfig's useCase field from a ConfigUseCase provider. injectMembers takes one use
 * case from the provider per call and delegates to the static injectUseCase, which writes the
 * field. Other wiring code can call injectUseCase with a use case it built itself, as the
 * component does.
 */
package com.skplanet.lib.config;

import com.skplanet.lib.config.domain.ConfigUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RemoteConfig_MembersInjector implements MembersInjector<RemoteConfig> {
  private final Provider<ConfigUseCase> useCaseProvider;

  public RemoteConfig_MembersInjector(Provider<ConfigUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<RemoteConfig> create(Provider<ConfigUseCase> useCaseProvider) {
    return new RemoteConfig_MembersInjector(useCaseProvider);
  }

  @Override
  public void injectMembers(RemoteConfig instance) {
    injectUseCase(instance, useCaseProvider.get());
  }

  @InjectedFieldSignature("com.skplanet.lib.config.RemoteConfig.useCase")
  public static void injectUseCase(RemoteConfig instance, ConfigUseCase useCase) {
    // Assigns the field directly, so useCase cannot be private and must be visible from this
    // package.
    instance.useCase = useCase;
  }
}
