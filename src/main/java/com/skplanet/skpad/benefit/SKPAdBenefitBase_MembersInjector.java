/*
 * Dagger members injector that fills the core and config fields of an existing SKPAdBenefitBase
 * from two Providers.
 */
package com.skplanet.skpad.benefit;

import com.skplanet.skpad.benefit.config.SKPAdBenefitBaseConfig;
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SKPAdBenefitBase_MembersInjector implements MembersInjector<SKPAdBenefitBase> {
  public final Provider<SKPAdBenefitCore> coreProvider;

  public final Provider<SKPAdBenefitBaseConfig> configProvider;

  public SKPAdBenefitBase_MembersInjector(Provider<SKPAdBenefitCore> coreProvider,
      Provider<SKPAdBenefitBaseConfig> configProvider) {
    this.coreProvider = coreProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<SKPAdBenefitBase> create(
      Provider<SKPAdBenefitCore> coreProvider, Provider<SKPAdBenefitBaseConfig> configProvider) {
    return new SKPAdBenefitBase_MembersInjector(coreProvider, configProvider);
  }

  @Override
  public void injectMembers(SKPAdBenefitBase instance) {
    // Core is set before config, and each injectMembers call asks both providers again instead of
    // reusing earlier values.
    injectCore(instance, coreProvider.get());
    injectConfig(instance, configProvider.get());
  }

  /**
   * The static setters let a caller inject one field directly, without building an injector or
   * going through a Provider.
   */
  @InjectedFieldSignature("com.skplanet.skpad.benefit.SKPAdBenefitBase.core")
  public static void injectCore(SKPAdBenefitBase instance, SKPAdBenefitCore core) {
    instance.core = core;
  }

  @InjectedFieldSignature("com.skplanet.skpad.benefit.SKPAdBenefitBase.config")
  public static void injectConfig(SKPAdBenefitBase instance, SKPAdBenefitBaseConfig config) {
    instance.config = config;
  }
}
