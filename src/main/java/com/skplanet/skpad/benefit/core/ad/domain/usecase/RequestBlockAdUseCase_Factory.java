/*
 * Dagger wiring for RequestBlockAdUseCase. The component creates this factory once with a
 * Provider. Each get() asks that Provider for the repository at that moment and then builds a
 * fresh use case.
 */
package com.skplanet.skpad.benefit.core.ad.domain.usecase;

import com.skplanet.skpad.benefit.core.ad.domain.repository.EventUrlRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a RequestBlockAdUseCase on the event-url repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestBlockAdUseCase_Factory implements Factory<RequestBlockAdUseCase> {
  private final Provider<EventUrlRepository> eventUrlRepositoryProvider;

  public RequestBlockAdUseCase_Factory(Provider<EventUrlRepository> eventUrlRepositoryProvider) {
    this.eventUrlRepositoryProvider = eventUrlRepositoryProvider;
  }

  @Override
  public RequestBlockAdUseCase get() {
    // Whether repeated calls share one repository depends on how the Provider is scoped, not on
    // this factory.
    return newInstance(eventUrlRepositoryProvider.get());
  }

  public static RequestBlockAdUseCase_Factory create(Provider<EventUrlRepository> eventUrlRepositoryProvider) {
    return new RequestBlockAdUseCase_Factory(eventUrlRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the use case directly, without any
   * Provider.
   */
  public static RequestBlockAdUseCase newInstance(EventUrlRepository eventUrlRepository) {
    return new RequestBlockAdUseCase(eventUrlRepository);
  }
}
