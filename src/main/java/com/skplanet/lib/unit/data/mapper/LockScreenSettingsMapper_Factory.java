/*
 * Provides LockScreenSettingsMapper objects through Dagger's Factory contract; create returns one
 * shared factory, and get, like newInstance, constructs a new mapper each time.
 */
package com.skplanet.lib.unit.data.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LockScreenSettingsMapper_Factory implements Factory<LockScreenSettingsMapper> {
  @Override
  public LockScreenSettingsMapper get() {
    return newInstance();
  }

  public static LockScreenSettingsMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static LockScreenSettingsMapper newInstance() {
    // The mapper takes no constructor arguments, so this factory holds no providers and can be
    // shared as a single stateless instance.
    return new LockScreenSettingsMapper();
  }

  public abstract static class InstanceHolder {
    public static final LockScreenSettingsMapper_Factory INSTANCE = new LockScreenSettingsMapper_Factory();

    public static LockScreenSettingsMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
