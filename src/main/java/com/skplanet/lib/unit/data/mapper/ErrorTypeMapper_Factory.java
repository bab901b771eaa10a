/*
 * Provides ErrorTypeMapper objects through Dagger's Factory contract, using one lazily created
 * shared factory that builds a new mapper for each request.
 */
package com.skplanet.lib.unit.data.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorTypeMapper_Factory implements Factory<ErrorTypeMapper> {
  @Override
  public ErrorTypeMapper get() {
    return newInstance();
  }

  public static ErrorTypeMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ErrorTypeMapper newInstance() {
    return new ErrorTypeMapper();
  }

  public abstract static class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, for example through create, so repeated
     * create calls all return this same object.
     */
    public static final ErrorTypeMapper_Factory INSTANCE = new ErrorTypeMapper_Factory();

    public static ErrorTypeMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
