/*
 * Hands out NativeAdTickerManager instances for dependency injection. create() returns one shared
 * factory held in SingletonHolder, and each get() or newInstance call builds a new manager with no
 * arguments.
 */
package com.skplanet.skpad.benefit.presentation.nativead;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata @DaggerGenerated @ScopeMetadata
public final class NativeAdTickerManager_Factory implements Factory<NativeAdTickerManager> {
  @Override // javax.inject.Provider
  public NativeAdTickerManager get() {
    return newInstance();
  }

  public static NativeAdTickerManager_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static NativeAdTickerManager newInstance() {
    return new NativeAdTickerManager();
  }

  public abstract static class SingletonHolder {
    public static final NativeAdTickerManager_Factory INSTANCE = new NativeAdTickerManager_Factory();
  }
}
