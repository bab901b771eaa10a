/*
 * Holds one Provider for each of AuthManager's eight constructor parameters, in the same order,
 * and resolves all of them whenever get() runs. create() and newInstance() are the static entry
 * points the component calls. The @QualifierMetadata entry records that the String parameter is
 * the @AppId-qualified one.
 */
package com.skplanet.skpad.benefit.core.auth;

import android.content.Context;
import com.skplanet.lib.session.domain.SessionUseCase;
import com.skplanet.lib.session.domain.VDIDUseCase;
import com.skplanet.skpad.benefit.core.io.DataStore;
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds an AuthManager from the base graph on every get(); the component keeps one per core.
 */
@ScopeMetadata
@QualifierMetadata({"com.skplanet.dagger.base.qualifier.AppId"})
@DaggerGenerated
public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<Context> contextProvider;
  // Must supply the @AppId-qualified string; an unqualified String binding is a different binding
  // and would not match.
  private final Provider<String> appIdProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<ClearUserContextUsecase> clearUserContextUsecaseProvider;
  private final Provider<SessionUseCase> sessionUseCaseProvider;
  private final Provider<LoadAdIdUseCase> loadAdIdUseCaseProvider;
  // Resolved on every get() like the others, because AuthManager's constructor takes a Retrofit
  // parameter.
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<VDIDUseCase> vdidUseCaseProvider;

  public AuthManager_Factory(Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<DataStore> dataStoreProvider, Provider<ClearUserContextUsecase> clearUserContextUsecaseProvider, Provider<SessionUseCase> sessionUseCaseProvider, Provider<LoadAdIdUseCase> loadAdIdUseCaseProvider, Provider<Retrofit> retrofitProvider, Provider<VDIDUseCase> vdidUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.clearUserContextUsecaseProvider = clearUserContextUsecaseProvider;
    this.sessionUseCaseProvider = sessionUseCaseProvider;
    this.loadAdIdUseCaseProvider = loadAdIdUseCaseProvider;
    this.retrofitProvider = retrofitProvider;
    this.vdidUseCaseProvider = vdidUseCaseProvider;
  }

  @Override
  public AuthManager get() {
    // Every provider is called on each get(), in parameter order, and a new AuthManager is built
    // each time.
    return newInstance(contextProvider.get(), appIdProvider.get(), dataStoreProvider.get(), clearUserContextUsecaseProvider.get(), sessionUseCaseProvider.get(), loadAdIdUseCaseProvider.get(), retrofitProvider.get(), vdidUseCaseProvider.get());
  }

  // Only wraps the providers; nothing is resolved until get() is called.
  public static AuthManager_Factory create(Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<DataStore> dataStoreProvider, Provider<ClearUserContextUsecase> clearUserContextUsecaseProvider, Provider<SessionUseCase> sessionUseCaseProvider, Provider<LoadAdIdUseCase> loadAdIdUseCaseProvider, Provider<Retrofit> retrofitProvider, Provider<VDIDUseCase> vdidUseCaseProvider) {
    return new AuthManager_Factory(contextProvider, appIdProvider, dataStoreProvider, clearUserContextUsecaseProvider, sessionUseCaseProvider, loadAdIdUseCaseProvider, retrofitProvider, vdidUseCaseProvider);
  }

  // Passes the arguments straight to AuthManager's constructor in the same order, for a caller
  // that already holds the dependencies.
  public static AuthManager newInstance(Context context, String appId, DataStore dataStore, ClearUserContextUsecase clearUserContextUsecase, SessionUseCase sessionUseCase, LoadAdIdUseCase loadAdIdUseCase, Retrofit retrofit, VDIDUseCase vdidUseCase) {
    return new AuthManager(context, appId, dataStore, clearUserContextUsecase, sessionUseCase, loadAdIdUseCase, retrofit, vdidUseCase);
  }
}
