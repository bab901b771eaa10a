/*
 * Dagger wiring for RequestEventUrlUseCase. The event-url repository is held behind a Provider and
 * resolved on each get(). A new use case is constructed around whatever that Provider returns at
 * that moment.
 */
package com.skplanet.skpad.benefit.core.ad.domain.usecase;

import com.skplanet.skpad.benefit.core.ad.domain.repository.EventUrlRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds a RequestEventUrlUseCase on the event-url repository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestEventUrlUseCase_Factory implements Factory<RequestEventUrlUseCase> {
  private final Provider<EventUrlRepository> eventUrlRepositoryProvider;

  public RequestEventUrlUseCase_Factory(Provider<EventUrlRepository> eventUrlRepositoryProvider) {
    this.eventUrlRepositoryProvider = eventUrlRepositoryProvider;
  }

  @Override
  public RequestEventUrlUseCase get() {
    // Each call yields a separate use case; sharing of the repository underneath is decided by the
    // Provider's scoping.
    return newInstance(eventUrlRepositoryProvider.get());
  }

  public static RequestEventUrlUseCase_Factory create(Provider<EventUrlRepository> eventUrlRepositoryProvider) {
    return new RequestEventUrlUseCase_Factory(eventUrlRepositoryProvider);
  }

  /**
   * Builds the use case from a repository already in hand, bypassing the Provider entirely.
   */
  public static RequestEventUrlUseCase newInstance(EventUrlRepository eventUrlRepository) {
    return new RequestEventUrlUseCase(eventUrlRepository);
  }
}
