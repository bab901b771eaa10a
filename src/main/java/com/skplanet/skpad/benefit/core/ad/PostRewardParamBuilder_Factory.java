/*
 * Supplies PostRewardParamBuilder to the Dagger graph with no dependencies to resolve, so get()
 * only delegates to newInstance().
 */
package com.skplanet.skpad.benefit.core.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new PostRewardParamBuilder on every get(); the factory itself is shared.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostRewardParamBuilder_Factory implements Factory<PostRewardParamBuilder> {
  @Override
  public PostRewardParamBuilder get() {
    return newInstance();
  }

  public static PostRewardParamBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PostRewardParamBuilder newInstance() {
    return new PostRewardParamBuilder();
  }

  /**
   * The holder class delays building the single factory until create() first touches it, and JVM
   * class initialization makes that happen once even across threads.
   */
  private static final class InstanceHolder {
    private static final PostRewardParamBuilder_Factory INSTANCE = new PostRewardParamBuilder_Factory();
  }
}
