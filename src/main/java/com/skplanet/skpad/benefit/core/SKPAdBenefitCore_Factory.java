/*
 * Builds SKPAdBenefitCore for Dagger from ten providers, one for each constructor parameter.
 * create only stores the providers. get() asks each provider for a value and passes the values in
 * constructor order to newInstance, which calls the constructor. So each get() makes a new core
 * and starts its ad id load. The metadata annotations record that the appId input carries the
 * AppId qualifier and that the type belongs to SKPAdBenefitScope.
 */
package com.skplanet.skpad.benefit.core;

import android.content.Context;

import com.skplanet.lib.header.HeaderBuilder;
import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher;
import com.skplanet.skpad.benefit.core.auth.AuthManager;
import com.skplanet.skpad.benefit.core.io.DataStore;
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase;
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase;
import com.skplanet.skpad.benefit.core.video.VideoEventDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata("com.skplanet.dagger.base.qualifier.AppId")
@ScopeMetadata("com.skplanet.skpad.benefit.di.SKPAdBenefitScope")
public final class SKPAdBenefitCore_Factory implements Factory<SKPAdBenefitCore> {
  /**
   * The providers are only queried inside get(), so no dependency is resolved when the factory is
   * created.
   */
  public final Provider<Context> contextProvider;

  /**
   * Supplies the String bound under the AppId qualifier, not an unqualified String.
   */
  public final Provider<String> appIdProvider;

  public final Provider<DataStore> dataStoreProvider;

  public final Provider<AuthManager> authManagerProvider;

  public final Provider<VersionContext> versionContextProvider;

  public final Provider<GetUserContextUsecase> getUserContextUsecaseProvider;

  public final Provider<SetPointInfoUsecase> setPointInfoUsecaseProvider;

  public final Provider<HeaderBuilder> headerBuilderProvider;

  public final Provider<CampaignEventDispatcher> campaignEventDispatcherProvider;

  public final Provider<VideoEventDispatcher> videoEventDispatcherProvider;

  public SKPAdBenefitCore_Factory(Provider<Context> contextProvider, Provider<String> appIdProvider,
      Provider<DataStore> dataStoreProvider, Provider<AuthManager> authManagerProvider,
      Provider<VersionContext> versionContextProvider,
      Provider<GetUserContextUsecase> getUserContextUsecaseProvider,
      Provider<SetPointInfoUsecase> setPointInfoUsecaseProvider, Provider<HeaderBuilder> headerBuilderProvider,
      Provider<CampaignEventDispatcher> campaignEventDispatcherProvider,
      Provider<VideoEventDispatcher> videoEventDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.authManagerProvider = authManagerProvider;
    this.versionContextProvider = versionContextProvider;
    this.getUserContextUsecaseProvider = getUserContextUsecaseProvider;
    this.setPointInfoUsecaseProvider = setPointInfoUsecaseProvider;
    this.headerBuilderProvider = headerBuilderProvider;
    this.campaignEventDispatcherProvider = campaignEventDispatcherProvider;
    this.videoEventDispatcherProvider = videoEventDispatcherProvider;
  }

  @Override
  public SKPAdBenefitCore get() {
    // Arguments are fetched left to right in constructor order. If a provider throws, construction
    // stops before any core exists.
    return newInstance(contextProvider.get(), appIdProvider.get(), dataStoreProvider.get(),
        authManagerProvider.get(), versionContextProvider.get(), getUserContextUsecaseProvider.get(), setPointInfoUsecaseProvider.get(), headerBuilderProvider.get(), campaignEventDispatcherProvider.get(), videoEventDispatcherProvider.get());
  }

  public static SKPAdBenefitCore_Factory create(Provider<Context> contextProvider,
      Provider<String> appIdProvider, Provider<DataStore> dataStoreProvider, Provider<AuthManager> authManagerProvider,
      Provider<VersionContext> versionContextProvider,
      Provider<GetUserContextUsecase> getUserContextUsecaseProvider,
      Provider<SetPointInfoUsecase> setPointInfoUsecaseProvider, Provider<HeaderBuilder> headerBuilderProvider,
      Provider<CampaignEventDispatcher> campaignEventDispatcherProvider,
      Provider<VideoEventDispatcher> videoEventDispatcherProvider) {
    // Nothing is built here; building happens only when get() is called.
    return new SKPAdBenefitCore_Factory(contextProvider, appIdProvider, dataStoreProvider, authManagerProvider, versionContextProvider, getUserContextUsecaseProvider, setPointInfoUsecaseProvider, headerBuilderProvider, campaignEventDispatcherProvider, videoEventDispatcherProvider);
  }

  public static SKPAdBenefitCore newInstance(Context context, String appId, DataStore dataStore,
      AuthManager authManager, VersionContext versionContext, GetUserContextUsecase getUserContextUsecase, SetPointInfoUsecase setPointInfoUsecase, HeaderBuilder headerBuilder, CampaignEventDispatcher campaignEventDispatcher, VideoEventDispatcher videoEventDispatcher) {
    // This can be used without a factory instance, by callers that already hold every dependency.
    // It still runs the constructor's ad id load.
    return new SKPAdBenefitCore(context, appId, dataStore, authManager, versionContext, getUserContextUsecase, setPointInfoUsecase, headerBuilder, campaignEventDispatcher, videoEventDispatcher);
  }
}
