/*
 * Dagger factory for PrivacyPolicyEventManager. The manager takes no dependencies, so one factory
 * object is shared, and get() just calls the no-argument constructor.
 */
package com.skplanet.skpad.benefit.privacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new PrivacyPolicyEventManager on every get(); the components keep one through DoubleCheck.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyPolicyEventManager_Factory implements Factory<PrivacyPolicyEventManager> {
  @Override
  public PrivacyPolicyEventManager get() {
    return newInstance();
  }

  public static PrivacyPolicyEventManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrivacyPolicyEventManager newInstance() {
    return new PrivacyPolicyEventManager();
  }

  /**
   * The holder class is initialized on first use of create(), so the shared factory is built
   * lazily and once.
   */
  private static final class InstanceHolder {
    private static final PrivacyPolicyEventManager_Factory INSTANCE = new PrivacyPolicyEventManager_Factory();
  }
}
