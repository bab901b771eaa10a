/*
 * Sets the privacyPolicyManager field of an already constructed SKPAdBenefit, as Dagger member
 * injection. injectMembers takes one value from the provider on each call and passes it to the
 * static injectPrivacyPolicyManager, which does the field write. That static method can also be
 * called directly with a manager the caller already holds.
 */
package com.skplanet.skpad.benefit;

import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SKPAdBenefit_MembersInjector implements MembersInjector<SKPAdBenefit> {
  public final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  public SKPAdBenefit_MembersInjector(Provider<PrivacyPolicyManager> privacyPolicyManagerProvider) {
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
  }

  public static MembersInjector<SKPAdBenefit> create(Provider<PrivacyPolicyManager> privacyPolicyManagerProvider) {
    return new SKPAdBenefit_MembersInjector(privacyPolicyManagerProvider);
  }

  @Override
  public void injectMembers(SKPAdBenefit instance) {
    // The provider is queried on every injection, so injecting two instances asks it twice.
    injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
  }

  @InjectedFieldSignature("com.skplanet.skpad.benefit.SKPAdBenefit.privacyPolicyManager")
  public static void injectPrivacyPolicyManager(SKPAdBenefit instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }
}
