/*
 * Builds and holds the object graph for the benefit SDK base. A factory checks four required
 * inputs and creates a component with fresh module objects. The component's constructor stores
 * those inputs and then wires Dagger providers in dependency order. Only three providers are
 * memoized with DoubleCheck: the user context, the benefit core and the privacy policy event
 * manager, so each component shares one of each. Other providers build on every get(), and most
 * helper methods construct new objects per call. Entry points hand out managers and use cases, or
 * inject fields into SKPAdBenefitBase, AdsLoader and ArticlesLoader. The first read of the core
 * provider builds the auth, session, campaign-event and video-event chain behind it.
 */
package com.skplanet.skpad.benefit.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.skplanet.lib.apiclient.ApiClientModule;
import com.skplanet.lib.apiclient.ApiClientModule_ProvideSessionServiceApiFactory;
import com.skplanet.lib.apiclient.ApiClientModule_ProvideUnitServiceApiFactory;
import com.skplanet.lib.apiclient.feature.unit.UnitServiceApi;
import com.skplanet.lib.session.SessionModule;
import com.skplanet.lib.session.SessionModule_ProvideIoSchedulerFactory;
import com.skplanet.lib.session.SessionModule_ProvideMainSchedulerFactory;
import com.skplanet.lib.session.SessionModule_ProvideParamsBuilderFactory;
import com.skplanet.lib.session.SessionModule_ProvideSessionMapperFactory;
import com.skplanet.lib.session.SessionModule_ProvideSessionRequestMapperFactory;
import com.skplanet.lib.session.data.cache.SessionSharedPreferenceCache_Factory;
import com.skplanet.lib.session.data.repository.SessionRepositoryImpl_Factory;
import com.skplanet.lib.session.data.source.SessionCacheDataSource_Factory;
import com.skplanet.lib.session.data.source.SessionRemoteDataSource_Factory;
import com.skplanet.lib.session.domain.SessionUseCase_Factory;
import com.skplanet.lib.session.domain.VDIDUseCase_Factory;
import com.skplanet.lib.unit.UnitModule;
import com.skplanet.lib.unit.UnitModule_ProvideIoSchedulerFactory;
import com.skplanet.lib.unit.UnitModule_ProvideMainSchedulerFactory;
import com.skplanet.lib.unit.data.UnitLocalDataSource;
import com.skplanet.lib.unit.data.UnitRepositoryImpl;
import com.skplanet.lib.unit.data.cache.MemoryCache;
import com.skplanet.lib.unit.data.mapper.ErrorTypeMapper;
import com.skplanet.lib.unit.data.mapper.LockScreenSettingsMapper;
import com.skplanet.lib.unit.data.mapper.UnitMapper;
import com.skplanet.lib.unit.data.mapper.UnitTypeMapper;
import com.skplanet.lib.unit.domain.FetchBenefitUnitUseCase;
import com.skplanet.lib.unit.domain.GetBenefitUnitUseCase;
import com.skplanet.skpad.benefit.BaseRewardManager;
import com.skplanet.skpad.benefit.SKPAdBenefitBase;
import com.skplanet.skpad.benefit.SKPAdBenefitBase_MembersInjector;
import com.skplanet.skpad.benefit.config.SKPAdBenefitBaseConfig;
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore;
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore_Factory;
import com.skplanet.skpad.benefit.core.VersionContext_Factory;
import com.skplanet.skpad.benefit.core.ad.AdsLoader;
import com.skplanet.skpad.benefit.core.ad.AdsLoader_MembersInjector;
import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher;
import com.skplanet.skpad.benefit.core.ad.CampaignEventDispatcher_Factory;
import com.skplanet.skpad.benefit.core.ad.PostRewardParamBuilder_Factory;
import com.skplanet.skpad.benefit.core.ad.data.repository.AdRepositoryImpl;
import com.skplanet.skpad.benefit.core.ad.data.repository.CpsCategoryRepositoryImpl;
import com.skplanet.skpad.benefit.core.ad.data.repository.EventUrlRepositoryImpl_Factory;
import com.skplanet.skpad.benefit.core.ad.data.repository.RewardRepositoryImpl_Factory;
import com.skplanet.skpad.benefit.core.ad.data.source.remote.AdRemoteDataSourceRetrofit;
import com.skplanet.skpad.benefit.core.ad.data.source.remote.BaseRewardDataSourceRetrofit;
import com.skplanet.skpad.benefit.core.ad.data.source.remote.CpsCategoryRemoteDataSourceRetrofit;
import com.skplanet.skpad.benefit.core.ad.data.source.remote.EventUrlDataSourceRetrofit_Factory;
import com.skplanet.skpad.benefit.core.ad.data.source.remote.RewardDataSourceRetrofit_Factory;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchAdUseCase;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestBlockAdUseCase_Factory;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase_Factory;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase_Factory;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase_Factory;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.RequestRewardUseCase_Factory;
import com.skplanet.skpad.benefit.core.ad.reward.RewardErrorFactory_Factory;
import com.skplanet.skpad.benefit.core.article.ArticlesLoader;
import com.skplanet.skpad.benefit.core.article.ArticlesLoader_MembersInjector;
import com.skplanet.skpad.benefit.core.article.data.repository.ArticleRepositoryImpl;
import com.skplanet.skpad.benefit.core.article.data.source.ArticleRemoteDataSourceRetrofit;
import com.skplanet.skpad.benefit.core.article.domain.usecase.FetchArticleUseCase;
import com.skplanet.skpad.benefit.core.auth.AuthManager_Factory;
import com.skplanet.skpad.benefit.core.auth.SKPAdSessionRepository;
import com.skplanet.skpad.benefit.core.network.BaseRewardServiceApi;
import com.skplanet.skpad.benefit.core.reward.data.repository.BaseRewardRepositoryImpl;
import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase;
import com.skplanet.skpad.benefit.core.unit.BenefitSettingsMapper;
import com.skplanet.skpad.benefit.core.unit.UnitManager;
import com.skplanet.skpad.benefit.core.usercontext.di.UserContextModule_Factory;
import com.skplanet.skpad.benefit.core.video.VideoEventDispatcher_Factory;
import com.skplanet.skpad.benefit.core.video.data.repository.VideoPlayTimeRepositoryImpl_Factory;
import com.skplanet.skpad.benefit.core.video.data.repository.VideoPostbackRepositoryImpl_Factory;
import com.skplanet.skpad.benefit.core.video.data.repository.VideoRepositoryImpl_Factory;
import com.skplanet.skpad.benefit.core.video.data.source.remote.VideoDataSourceRetrofit_Factory;
import com.skplanet.skpad.benefit.core.video.data.source.remote.VideoPlayTimeDataSourceRetrofit_Factory;
import com.skplanet.skpad.benefit.core.video.data.source.remote.VideoPostbackDataSourceRetrofit_Factory;
import com.skplanet.skpad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase_Factory;
import com.skplanet.skpad.benefit.core.video.domain.usecase.FetchVideoUseCase_Factory;
import com.skplanet.skpad.benefit.core.video.domain.usecase.SendPBUrlUseCase_Factory;
import com.skplanet.skpad.benefit.core.video.domain.usecase.SendPostbackUseCase_Factory;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyEventManager;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyEventManager_Factory;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyUseCase;
import com.skplanet.skpad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl;
import com.skplanet.skpad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource;

import java.util.Objects;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import retrofit2.Retrofit;

/**
 * Holds no state of its own. All wiring lives in the nested ComponentImpl, and callers reach it
 * only through factory().
 */
@DaggerGenerated
public final class DaggerSKPAdBenefitBaseComponent {
    /**
     * Returns a new stateless Factory on each call, so any number of components can be created
     * from it.
     */
    public static SKPAdBenefitBaseComponent.Factory factory() {
        return new Factory();
    }

    /**
     * Has no fields. Each create() call is independent of earlier ones.
     */
    public static final class Factory implements SKPAdBenefitBaseComponent.Factory {
        public Factory() {
        }

        /**
         * Rejects a null context, appId, config or retrofit with NullPointerException before any
         * module or provider exists. Every call yields a separate component with its own memoized
         * core, user context and privacy event manager. Two components built from the same inputs
         * therefore share none of those instances.
         */
        @Override
        public SKPAdBenefitBaseComponent create(Context context, String appId, SKPAdBenefitBaseConfig config, Retrofit retrofit) {
            Objects.requireNonNull(context);
            Objects.requireNonNull(appId);
            Objects.requireNonNull(config);
            Objects.requireNonNull(retrofit);
            // ApiClientModule, SessionModule and UnitModule are created here with no arguments, so
            // callers cannot supply their own module instances.
            return new ComponentImpl(new ApiClientModule(), new SessionModule(), new UnitModule(), context, appId, config, retrofit);
        }
    }

    /**
     * Mixes two styles of wiring. Provider fields are filled once in initialize() and used where
     * Dagger factories need Provider arguments. Final fields hold the raw inputs for the helper
     * methods further down, which build objects directly. Both styles must see the same context,
     * appId and retrofit, which the constructor guarantees by storing the same parameters it
     * passes to initialize().
     */
    public static final class ComponentImpl implements SKPAdBenefitBaseComponent {
        /**
         * Not memoized, so every get() would build a new AuthManager. In practice it is read when
         * the memoized core is first built.
         */
        public Provider authManagerProvider;

        public Provider versionContextProvider;

        public Provider provideGetUserContextUseCaseProvider;

        public Provider provideSetPointInfoUseCaseProvider;

        public Provider provideHeaderBuilderProvider;

        public Provider provideCampaignEventHttpClientProvider;

        public Provider eventUrlDataSourceRetrofitProvider;

        public Provider eventUrlRepositoryImplProvider;

        public Provider requestEventUrlUseCaseProvider;

        public Provider rewardDataSourceRetrofitProvider;

        public Provider rewardRepositoryImplProvider;

        public Provider requestRewardUseCaseProvider;

        public Provider requestRewardEventUseCaseProvider;

        public Provider requestConversionCheckUseCaseProvider;

        public Provider requestBlockAdUseCaseProvider;

        public Provider campaignEventDispatcherProvider;

        public Provider provideVideoEventHttpClientProvider;

        public Provider videoDataSourceRetrofitProvider;

        public Provider videoRepositoryImplProvider;

        public Provider fetchVideoUseCaseProvider;

        public Provider videoPlayTimeDataSourceRetrofitProvider;

        public Provider videoPlayTimeRepositoryImplProvider;

        public Provider fetchVideoPlayTimeUseCaseProvider;

        public Provider videoPostbackDataSourceRetrofitProvider;

        public Provider videoPostbackRepositoryImplProvider;

        public Provider sendPostbackUseCaseProvider;

        public Provider sendPBUrlUseCaseProvider;

        public Provider videoEventDispatcherProvider;

        /**
         * Wrapped in DoubleCheck. The first get() builds the core and every later get() returns
         * that same object, so all injected classes and managers from this component share one
         * core.
         */
        public Provider skpAdBenefitCoreProvider;

        /**
         * Memoized, so every PrivacyPolicyUseCase from privacyPolicyUseCase() receives the same
         * event manager.
         */
        public Provider privacyPolicyEventManagerProvider;

        public Provider contextProvider;

        public Provider appIdProvider;

        public Provider provideDataStoreProvider;

        /**
         * Memoized. The clear-user-context, get-user-context and set-point-info use cases are all
         * built over this one shared user context instance.
         */
        public Provider userContextProvider;

        public Provider provideClearUserContextUseCaseProvider;

        public Provider provideSharedPreferencesProvider;

        public Provider vdidUseCaseProvider;

        public Provider sessionSharedPreferenceCacheProvider;

        public Provider provideIoSchedulerProvider;

        public Provider sessionCacheDataSourceProvider;

        public Provider retrofitProvider;

        public Provider provideSessionServiceApiProvider;

        public Provider provideSessionMapperProvider;

        public Provider provideSessionRequestMapperProvider;

        public Provider provideParamsBuilderProvider;

        public Provider sessionRemoteDataSourceProvider;

        public Provider sessionRepositoryImplProvider;

        public Provider provideMainSchedulerProvider;

        public Provider sessionUseCaseProvider;

        public final ComponentImpl componentImpl = this;

        /**
         * The same config object passed to create(). It is injected unchanged into
         * SKPAdBenefitBase.
         */
        public final SKPAdBenefitBaseConfig config;

        public final Context context;

        public final String appId;

        public final Retrofit retrofit;

        public final ApiClientModule apiClientModule;

        /**
         * Kept as a field because the unit helpers call UnitModule's scheduler methods directly
         * rather than through providers. SessionModule is not stored, since only providers created
         * in initialize() use it.
         */
        public final UnitModule unitModule;

        /**
         * Reading the core provider here may trigger construction of the whole core graph if no
         * earlier caller has read it. Later injections reuse that core.
         */
        public final SKPAdBenefitBase injectSKPAdBenefitBase(SKPAdBenefitBase instance) {
            SKPAdBenefitBase_MembersInjector.injectCore(instance, (SKPAdBenefitCore) skpAdBenefitCoreProvider.get());
            SKPAdBenefitBase_MembersInjector.injectConfig(instance, config);
            return instance;
        }

        /**
         * Each call builds a fresh FetchAdUseCase with a new AdRepositoryImpl and remote data
         * source. Injecting two loaders, for example, creates two use cases but reads the same
         * memoized core both times.
         */
        public final AdsLoader injectAdsLoader(AdsLoader instance) {
            AdsLoader_MembersInjector.injectContext(instance, this.context);
            AdsLoader_MembersInjector.injectAppId(instance, this.appId);
            // provideSKPAdSessionRepository() is called twice per injection: once here and once
            // inside fetchAdUseCase(). Both calls derive from the same memoized core.
            AdsLoader_MembersInjector.injectSkpAdSessionRepository(instance, provideSKPAdSessionRepository());
            AdsLoader_MembersInjector.injectFetchAdUseCase(instance, fetchAdUseCase());
            return instance;
        }

        /**
         * Returns a new manager on every call, each with its own BaseRewardUseCase, but all
         * sharing the component's single core.
         */
        @Override
        public BaseRewardManager baseRewardManager() {
            return new BaseRewardManager(fetchBaseRewardUseCase(), (SKPAdBenefitCore) skpAdBenefitCoreProvider.get());
        }

        /**
         * Delegates to fetchBaseRewardUseCase(), so both entry points produce equal but separate
         * use cases.
         */
        @Override
        public BaseRewardUseCase baseRewardUseCase() {
            return fetchBaseRewardUseCase();
        }

        /**
         * Built directly from the stored context, appId and retrofit, not through a provider, so
         * each call yields a new data source.
         */
        public final AdRemoteDataSourceRetrofit adRemoteDataSourceRetrofit() {
            return new AdRemoteDataSourceRetrofit(this.context, this.appId, this.retrofit);
        }

        /**
         * Unlike injectAdsLoader(), this sets no context or appId on the loader. Only the session
         * repository and a freshly built FetchArticleUseCase are injected.
         */
        public final ArticlesLoader injectArticlesLoader(ArticlesLoader instance) {
            ArticlesLoader_MembersInjector.injectSkpAdSessionRepository(instance, provideSKPAdSessionRepository());
            ArticlesLoader_MembersInjector.injectFetchArticleUseCase(instance, fetchArticleUseCase());
            return instance;
        }

        /**
         * Must run after the constructor has stored the final fields, and assigns each provider
         * only after the providers it is built from. Moving a line above one it reads would pass a
         * null field into that factory. Only three providers are wrapped in DoubleCheck; every
         * other one calls its factory again on each get().
         */
        @SuppressWarnings("unchecked")
        public final void initialize(final ApiClientModule apiClientModuleParam, final SessionModule sessionModuleParam, final UnitModule unitModuleParam, final Context contextParam, final String appIdParam, final SKPAdBenefitBaseConfig configParam, final Retrofit retrofitParam) {
            // Context and appId are wrapped as fixed-value providers so the Dagger factories below
            // can take them as Provider arguments.
            this.contextProvider = InstanceFactory.create(contextParam);
            this.appIdProvider = InstanceFactory.create(appIdParam);
            // The data store provider is not memoized. The auth manager, version context and core
            // each request their own through it when they are built.
            this.provideDataStoreProvider = SKPAdBenefitBaseModule_ProvideDataStoreFactory.create(this.contextProvider, this.appIdProvider);
            this.userContextProvider = DoubleCheck.provider(UserContextModule_Factory.create(this.contextProvider));
            this.provideClearUserContextUseCaseProvider = SKPAdBenefitBaseModule_ProvideClearUserContextUseCaseFactory.create(this.userContextProvider);
            // Both the VDID use case and the session cache request shared preferences through this
            // provider. It calls the module again with the same context and appId on each get().
            this.provideSharedPreferencesProvider = SKPAdBenefitBaseModule_ProvideSharedPreferencesFactory.create(this.contextProvider, this.appIdProvider);
            this.vdidUseCaseProvider = VDIDUseCase_Factory.create(this.provideSharedPreferencesProvider);
            // The session cache takes the shared preferences and the VDID use case. It is then
            // wrapped in a cache data source that runs on the session module's I/O scheduler.
            this.sessionSharedPreferenceCacheProvider = SessionSharedPreferenceCache_Factory.create(this.provideSharedPreferencesProvider, this.vdidUseCaseProvider);
            this.provideIoSchedulerProvider = SessionModule_ProvideIoSchedulerFactory.create(sessionModuleParam);
            this.sessionCacheDataSourceProvider = SessionCacheDataSource_Factory.create(this.sessionSharedPreferenceCacheProvider, this.provideIoSchedulerProvider);
            // Retrofit is wrapped here because the session API, auth manager and both event HTTP
            // clients take it as a Provider.
            this.retrofitProvider = InstanceFactory.create(retrofitParam);
            this.provideSessionServiceApiProvider = ApiClientModule_ProvideSessionServiceApiFactory.create(apiClientModuleParam, this.retrofitProvider);
            this.provideSessionMapperProvider = SessionModule_ProvideSessionMapperFactory.create(sessionModuleParam);
            this.provideSessionRequestMapperProvider = SessionModule_ProvideSessionRequestMapperFactory.create(sessionModuleParam);
            this.provideParamsBuilderProvider = SessionModule_ProvideParamsBuilderFactory.create(sessionModuleParam);
            // The remote session source combines the session service API, the I/O scheduler, two
            // mappers and a params builder, all supplied by SessionModule except the API.
            this.sessionRemoteDataSourceProvider = SessionRemoteDataSource_Factory.create(this.provideSessionServiceApiProvider, this.provideIoSchedulerProvider, this.provideSessionMapperProvider, this.provideSessionRequestMapperProvider, this.provideParamsBuilderProvider);
            // The repository pairs the cache and remote sources. The use case then adds the main
            // scheduler from the same SessionModule.
            this.sessionRepositoryImplProvider = SessionRepositoryImpl_Factory.create(this.sessionCacheDataSourceProvider, this.sessionRemoteDataSourceProvider);
            this.provideMainSchedulerProvider = SessionModule_ProvideMainSchedulerFactory.create(sessionModuleParam);
            this.sessionUseCaseProvider = SessionUseCase_Factory.create(this.sessionRepositoryImplProvider, this.provideMainSchedulerProvider);
            // AuthManager gathers context, appId, data store, user-context clearing, the session
            // use case, a load-ad-id use case built inline, retrofit and the VDID use case. That
            // makes it the join point between the session chain and the user-context chain.
            this.authManagerProvider = AuthManager_Factory.create(this.contextProvider, this.appIdProvider, this.provideDataStoreProvider, this.provideClearUserContextUseCaseProvider, this.sessionUseCaseProvider, SKPAdBenefitBaseModule_ProvideLoadAdIdUseCaseFactory.create(), this.retrofitProvider, this.vdidUseCaseProvider);
            this.versionContextProvider = VersionContext_Factory.create(this.provideDataStoreProvider);
            this.provideGetUserContextUseCaseProvider = SKPAdBenefitBaseModule_ProvideGetUserContextUseCaseFactory.create(this.userContextProvider);
            this.provideSetPointInfoUseCaseProvider = SKPAdBenefitBaseModule_ProvideSetPointInfoUseCaseFactory.create(this.userContextProvider);
            // The header builder depends only on appId.
            this.provideHeaderBuilderProvider = SKPAdBenefitBaseModule_ProvideHeaderBuilderFactory.create(this.appIdProvider);
            // The campaign-event HTTP client is derived from the shared retrofit. It feeds both
            // the event URL data source and the reward data source below.
            this.provideCampaignEventHttpClientProvider = SKPAdBenefitBaseModule_ProvideCampaignEventHttpClientFactory.create(this.retrofitProvider);
            this.eventUrlDataSourceRetrofitProvider = EventUrlDataSourceRetrofit_Factory.create(this.provideCampaignEventHttpClientProvider);
            this.eventUrlRepositoryImplProvider = EventUrlRepositoryImpl_Factory.create(this.eventUrlDataSourceRetrofitProvider);
            this.requestEventUrlUseCaseProvider = RequestEventUrlUseCase_Factory.create(this.eventUrlRepositoryImplProvider);
            // The reward data source also receives a PostRewardParamBuilder factory created inline
            // and the appId.
            this.rewardDataSourceRetrofitProvider = RewardDataSourceRetrofit_Factory.create(this.provideCampaignEventHttpClientProvider, PostRewardParamBuilder_Factory.create(), this.appIdProvider);
            this.rewardRepositoryImplProvider = RewardRepositoryImpl_Factory.create(this.rewardDataSourceRetrofitProvider);
            this.requestRewardUseCaseProvider = RequestRewardUseCase_Factory.create(this.rewardRepositoryImplProvider);
            // The reward, reward-event and conversion-check use cases all read from the same
            // reward repository provider. Because that provider is not memoized, each gets its own
            // repository instance when built.
            this.requestRewardEventUseCaseProvider = RequestRewardEventUseCase_Factory.create(this.rewardRepositoryImplProvider);
            this.requestConversionCheckUseCaseProvider = RequestConversionCheckUseCase_Factory.create(this.rewardRepositoryImplProvider);
            // Block-ad requests go through the event URL repository, not the reward repository.
            this.requestBlockAdUseCaseProvider = RequestBlockAdUseCase_Factory.create(this.eventUrlRepositoryImplProvider);
            this.campaignEventDispatcherProvider = CampaignEventDispatcher_Factory.create(this.requestEventUrlUseCaseProvider, this.requestRewardUseCaseProvider, this.requestRewardEventUseCaseProvider, this.requestConversionCheckUseCaseProvider, this.requestBlockAdUseCaseProvider, RewardErrorFactory_Factory.create());
            // The video-event HTTP client is derived from retrofit, like the campaign client. It
            // backs the video, play-time and postback data sources.
            this.provideVideoEventHttpClientProvider = SKPAdBenefitBaseModule_ProvideVideoEventHttpClientFactory.create(this.retrofitProvider);
            this.videoDataSourceRetrofitProvider = VideoDataSourceRetrofit_Factory.create(this.provideVideoEventHttpClientProvider);
            this.videoRepositoryImplProvider = VideoRepositoryImpl_Factory.create(this.videoDataSourceRetrofitProvider);
            this.fetchVideoUseCaseProvider = FetchVideoUseCase_Factory.create(this.videoRepositoryImplProvider);
            this.videoPlayTimeDataSourceRetrofitProvider = VideoPlayTimeDataSourceRetrofit_Factory.create(this.provideVideoEventHttpClientProvider);
            this.videoPlayTimeRepositoryImplProvider = VideoPlayTimeRepositoryImpl_Factory.create(this.videoPlayTimeDataSourceRetrofitProvider);
            this.fetchVideoPlayTimeUseCaseProvider = FetchVideoPlayTimeUseCase_Factory.create(this.videoPlayTimeRepositoryImplProvider);
            this.videoPostbackDataSourceRetrofitProvider = VideoPostbackDataSourceRetrofit_Factory.create(this.provideVideoEventHttpClientProvider);
            this.videoPostbackRepositoryImplProvider = VideoPostbackRepositoryImpl_Factory.create(this.videoPostbackDataSourceRetrofitProvider);
            this.sendPostbackUseCaseProvider = SendPostbackUseCase_Factory.create(this.videoPostbackRepositoryImplProvider);
            this.sendPBUrlUseCaseProvider = SendPBUrlUseCase_Factory.create(this.videoPostbackRepositoryImplProvider);
            // Reuses the event URL use case provider from the campaign chain, so both dispatchers
            // issue event URL requests through the same repository type.
            this.videoEventDispatcherProvider = VideoEventDispatcher_Factory.create(this.fetchVideoUseCaseProvider, this.fetchVideoPlayTimeUseCaseProvider, this.sendPostbackUseCaseProvider, this.requestEventUrlUseCaseProvider, RewardErrorFactory_Factory.create(), this.sendPBUrlUseCaseProvider);
            // Built last among the core dependencies because it reads the auth, version,
            // user-context, header and both dispatcher providers. DoubleCheck ensures that graph
            // is built once per component on first get().
            this.skpAdBenefitCoreProvider = DoubleCheck.provider(SKPAdBenefitCore_Factory.create(this.contextProvider, this.appIdProvider, this.provideDataStoreProvider, this.authManagerProvider, this.versionContextProvider, this.provideGetUserContextUseCaseProvider, this.provideSetPointInfoUseCaseProvider, this.provideHeaderBuilderProvider, this.campaignEventDispatcherProvider, this.videoEventDispatcherProvider));
            // Has no dependencies, so its position here does not affect wiring order.
            this.privacyPolicyEventManagerProvider = DoubleCheck.provider(PrivacyPolicyEventManager_Factory.create());
        }

        /**
         * New repository and data source per call. Only fetchAdUseCase() uses it.
         */
        public final AdRepositoryImpl adRepositoryImpl() {
            return new AdRepositoryImpl(adRemoteDataSourceRetrofit());
        }

        /**
         * Builds a new use case per call, over a new repository, data source and service API
         * derived from the stored appId and retrofit.
         */
        @Override
        public BaseRewardUseCase fetchBaseRewardUseCase() {
            return new BaseRewardUseCase(appId, baseRewardRepositoryImpl());
        }

        /**
         * Category fetching builds a new repository and remote source from retrofit on each call.
         * No session or appId is involved.
         */
        @Override
        public FetchCpsCategoryUseCase fetchCpsCategoryUseCase() {
            return new FetchCpsCategoryUseCase(cpsCategoryRepositoryImpl());
        }

        /**
         * Built like the ad data source, from context, appId and retrofit, but used only for
         * articles.
         */
        public final ArticleRemoteDataSourceRetrofit articleRemoteDataSourceRetrofit() {
            return new ArticleRemoteDataSourceRetrofit(this.context, this.appId, this.retrofit);
        }

        public final ArticleRepositoryImpl articleRepositoryImpl() {
            return new ArticleRepositoryImpl(articleRemoteDataSourceRetrofit());
        }

        /**
         * Obtains the service API from the module's static method with the stored retrofit, then
         * wraps it in a new data source.
         */
        public final BaseRewardDataSourceRetrofit baseRewardDataSourceRetrofit() {
            return new BaseRewardDataSourceRetrofit(SKPAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory.provideBaseRewardHttpClient(this.retrofit));
        }

        @Override
        public void inject(CampaignEventDispatcher dispatcher) {
        }

        /**
         * Each call goes through baseRewardDataSourceRetrofit(), so no data source is shared
         * between repositories.
         */
        public final BaseRewardRepositoryImpl baseRewardRepositoryImpl() {
            return new BaseRewardRepositoryImpl(baseRewardDataSourceRetrofit());
        }

        /**
         * Returns the same kind of service API that baseRewardDataSourceRetrofit() wraps, taken
         * straight from the module method.
         */
        public final BaseRewardServiceApi baseRewardServiceApi() {
            return SKPAdBenefitBaseModule_ProvideBaseRewardHttpClientFactory.provideBaseRewardHttpClient(this.retrofit);
        }

        public final CpsCategoryRemoteDataSourceRetrofit cpsCategoryRemoteDataSourceRetrofit() {
            return new CpsCategoryRemoteDataSourceRetrofit(this.retrofit);
        }

        public final CpsCategoryRepositoryImpl cpsCategoryRepositoryImpl() {
            return new CpsCategoryRepositoryImpl(cpsCategoryRemoteDataSourceRetrofit());
        }

        /**
         * The use case gets both a new ad repository and the session repository derived from the
         * memoized core.
         */
        public final FetchAdUseCase fetchAdUseCase() {
            return new FetchAdUseCase(adRepositoryImpl(), provideSKPAdSessionRepository());
        }

        public final FetchArticleUseCase fetchArticleUseCase() {
            return new FetchArticleUseCase(articleRepositoryImpl());
        }

        /**
         * Pairs a new unit repository with the main scheduler from the stored UnitModule. The
         * repository itself uses the I/O scheduler.
         */
        public final FetchBenefitUnitUseCase fetchBenefitUnitUseCase() {
            return new FetchBenefitUnitUseCase(unitRepositoryImpl(), UnitModule_ProvideMainSchedulerFactory.provideMainScheduler(this.unitModule));
        }

        /**
         * New manager per call. Through privacyPolicyUseCase() it still shares the single event
         * manager.
         */
        @Override
        public PrivacyPolicyManager privacyPolicyManager() {
            return new PrivacyPolicyManager(privacyPolicyUseCase());
        }

        @Override
        public PrivacyPolicyUseCase privacyPolicyUseCase() {
            // The repository is new on every call, while the event manager comes from the memoized
            // provider. Consent state therefore lives in shared preferences, and events flow
            // through one shared manager.
            return new PrivacyPolicyUseCase(privacyPolicyRepositoryImpl(), (PrivacyPolicyEventManager) privacyPolicyEventManagerProvider.get());
        }

        public final GetBenefitUnitUseCase getBenefitUnitUseCase() {
            return new GetBenefitUnitUseCase(unitRepositoryImpl());
        }

        /**
         * Reads shared preferences through the module's static method with the stored context and
         * appId. These are the same arguments the session chain's preferences provider uses.
         */
        public final PrivacyPolicyLocalDataSource privacyPolicyLocalDataSource() {
            return new PrivacyPolicyLocalDataSource(sharedPreferences());
        }

        public final PrivacyPolicyRepositoryImpl privacyPolicyRepositoryImpl() {
            return new PrivacyPolicyRepositoryImpl(privacyPolicyLocalDataSource());
        }

        /**
         * Forces the memoized core to exist, because the session repository is derived from it.
         * Calling this before any other core access therefore builds the whole core graph.
         */
        public final SKPAdSessionRepository provideSKPAdSessionRepository() {
            return SKPAdBenefitBaseModule_ProvideSKPAdSessionRepositoryFactory.provideSKPAdSessionRepository((SKPAdBenefitCore) skpAdBenefitCoreProvider.get());
        }

        /**
         * Bypasses provideSharedPreferencesProvider and calls the module method directly. Each
         * call runs that method again.
         */
        public final SharedPreferences sharedPreferences() {
            return SKPAdBenefitBaseModule_ProvideSharedPreferencesFactory.provideSharedPreferences(this.context, this.appId);
        }

        /**
         * Uses the benefit-core BenefitSettingsMapper. The unit library's mapper of the same
         * simple name is used separately in unitMapper(), by its fully qualified name.
         */
        @Override
        public UnitManager unitManager() {
            return new UnitManager(new BenefitSettingsMapper(), fetchBenefitUnitUseCase(), getBenefitUnitUseCase());
        }

        /**
         * Every call creates a new MemoryCache, so no two local data sources share a cache object.
         */
        public final UnitLocalDataSource unitLocalDataSource() {
            return new UnitLocalDataSource(new MemoryCache());
        }

        /**
         * Builds all three sub-mappers anew on each call. The fully qualified name selects the
         * unit library's BenefitSettingsMapper instead of the imported one.
         */
        public final UnitMapper unitMapper() {
            return new UnitMapper(new com.skplanet.lib.unit.data.mapper.BenefitSettingsMapper(), new LockScreenSettingsMapper(), new UnitTypeMapper());
        }

        /**
         * Each call builds a new repository with its own MemoryCache through
         * unitLocalDataSource(). fetchBenefitUnitUseCase() and getBenefitUnitUseCase() each call
         * this method, so inside unitManager() the two use cases hold separate repositories, whose
         * caches both store into the process-wide SingletonUnitMap.
         */
        public final UnitRepositoryImpl unitRepositoryImpl() {
            return new UnitRepositoryImpl(unitServiceApi(), unitLocalDataSource(), UnitModule_ProvideIoSchedulerFactory.provideIoScheduler(this.unitModule), unitMapper(), new ErrorTypeMapper());
        }

        /**
         * Obtains the unit API from ApiClientModule with the stored retrofit. This is the same
         * module instance whose session API provider was wired in initialize().
         */
        public final UnitServiceApi unitServiceApi() {
            return ApiClientModule_ProvideUnitServiceApiFactory.provideUnitServiceApi(this.apiClientModule, this.retrofit);
        }

        /**
         * Stores the inputs before calling initialize(), so the helper methods can read the final
         * fields once wiring completes. No provider is read here, so nothing is built until an
         * entry point runs.
         */
        public ComponentImpl(ApiClientModule apiClientModuleParam, SessionModule sessionModuleParam, UnitModule unitModuleParam, Context contextParam, String appIdParam, SKPAdBenefitBaseConfig configParam, Retrofit retrofitParam) {
            this.config = configParam;
            this.context = contextParam;
            this.appId = appIdParam;
            this.retrofit = retrofitParam;
            this.apiClientModule = apiClientModuleParam;
            this.unitModule = unitModuleParam;
            initialize(apiClientModuleParam, sessionModuleParam, unitModuleParam, contextParam, appIdParam, configParam, retrofitParam);
        }

        /**
         * Sets the core and config on the given base object and returns nothing.
         */
        @Override
        public void inject(SKPAdBenefitBase skpAdBenefitBase) {
            injectSKPAdBenefitBase(skpAdBenefitBase);
        }

        /**
         * Builds and sets the loader's dependencies. See injectAdsLoader() for which objects are
         * new per call.
         */
        @Override
        public void inject(AdsLoader loader) {
            injectAdsLoader(loader);
        }

        /**
         * Sets only the session repository and a new article use case on the loader.
         */
        @Override
        public void inject(ArticlesLoader loader) {
            injectArticlesLoader(loader);
        }
    }
}
