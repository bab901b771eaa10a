/*
 * Builds and wires the benefit SDK's object graph by hand, in the shape Dagger generates.
 * factory() returns a ComponentFactory, whose create() null-checks the Context, app id and config
 * and then constructs a ComponentImpl. The ComponentImpl keeps those three values plus new
 * ApiClientModule and UnitModule instances. It memoizes only two objects, the base component and
 * the privacy-policy event manager, and every other getter builds a new chain of objects on each
 * call. NativeComponentFactoryImpl gives the same ComponentImpl to each NativeComponentImpl, which
 * adds its own app id and uses the parent's config, DataStore, feed unit id and reward use case to
 * inject an overlay view.
 */
package com.skplanet.skpad.benefit.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.skplanet.lib.apiclient.ApiClientModule;
import com.skplanet.lib.apiclient.ApiClientModule_ProvideUnitServiceApiFactory;
import com.skplanet.lib.apiclient.feature.unit.UnitServiceApi;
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
import com.skplanet.skpad.benefit.SKPAdBenefit;
import com.skplanet.skpad.benefit.SKPAdBenefitConfig;
import com.skplanet.skpad.benefit.SKPAdBenefit_MembersInjector;
import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase;
import com.skplanet.skpad.benefit.core.auth.AuthManager;
import com.skplanet.skpad.benefit.core.io.DataStore;
import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase;
import com.skplanet.skpad.benefit.core.unit.BenefitSettingsMapper;
import com.skplanet.skpad.benefit.core.unit.UnitManager;
import com.skplanet.skpad.benefit.presentation.bi.NativeEventTracker;
import com.skplanet.skpad.benefit.presentation.di.NativeComponent;
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowCommand;
import com.skplanet.skpad.benefit.presentation.navigation.NavigateCommand;
import com.skplanet.skpad.benefit.presentation.overlay.data.NativeToFeedOverlayLocalDataSource;
import com.skplanet.skpad.benefit.presentation.overlay.data.NativeToFeedOverlayRepositoryImpl;
import com.skplanet.skpad.benefit.presentation.overlay.domain.NativeToFeedOverlayUseCase;
import com.skplanet.skpad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView;
import com.skplanet.skpad.benefit.presentation.overlay.presentation.NativeToFeedOverlayViewModel;
import com.skplanet.skpad.benefit.presentation.overlay.presentation.NativeToFeedOverlayView_MembersInjector;
import com.skplanet.skpad.benefit.presentation.overlay.service.TimeServiceImpl;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyEventManager;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyEventManager_Factory;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyManager;
import com.skplanet.skpad.benefit.privacy.PrivacyPolicyUseCase;
import com.skplanet.skpad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl;
import com.skplanet.skpad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerSKPAdBenefitComponent {
    public static SKPAdBenefitComponent.Factory factory() {
        return new ComponentFactory();
    }

    public static final class ComponentFactory implements SKPAdBenefitComponent.Factory {
        @Override
        public SKPAdBenefitComponent create(Context context, String appId, SKPAdBenefitConfig sKPAdBenefitConfig) {
            // Calling getClass() on a null argument throws NullPointerException, so a missing
            // argument fails here at creation instead of later inside a provider or builder.
            context.getClass();
            appId.getClass();
            sKPAdBenefitConfig.getClass();
            return new ComponentImpl(new ApiClientModule(), new UnitModule(), context, appId, sKPAdBenefitConfig);
        }
    }

    /**
     * One instance holds the state for a single create() call. The fields are assigned before
     * initialize(), and the builder methods below read context, appId, config and the two modules
     * straight from them.
     */
    public static final class ComponentImpl implements SKPAdBenefitComponent {
        /**
         * Self reference handed to NativeComponentFactoryImpl, so every native subcomponent shares
         * this instance's state.
         */
        public final ComponentImpl component = this;

        public final SKPAdBenefitConfig config;
        public final Context context;
        public final String appId;
        public final ApiClientModule apiClientModule;
        public final UnitModule unitModule;

        public ComponentImpl(ApiClientModule apiClientModuleParam, UnitModule unitModuleParam, Context contextParam, String appIdParam, SKPAdBenefitConfig skpAdBenefitConfigParam) {
            config = skpAdBenefitConfigParam;
            context = contextParam;
            appId = appIdParam;
            apiClientModule = apiClientModuleParam;
            unitModule = unitModuleParam;
            initialize(apiClientModuleParam, unitModuleParam, contextParam, appIdParam, skpAdBenefitConfigParam);
        }

        /**
         * Filled by initialize(). Only baseComponentProvider and privacyPolicyEventManagerProvider
         * are wrapped in DoubleCheck, which returns the same object on every get() for this
         * ComponentImpl; the InstanceFactory providers return the value they were created with.
         */
        public javax.inject.Provider<Context> contextProvider;
        public javax.inject.Provider<String> appIdProvider;
        public javax.inject.Provider<SKPAdBenefitConfig> configProvider;
        public javax.inject.Provider<Retrofit> retrofitProvider;
        public javax.inject.Provider<SKPAdBenefitBaseComponent> baseComponentProvider;
        public javax.inject.Provider<PrivacyPolicyEventManager> privacyPolicyEventManagerProvider;

        public final void initialize(final ApiClientModule apiClientModuleParam, final UnitModule unitModuleParam, final Context contextParam, final String appIdParam, final SKPAdBenefitConfig skpAdBenefitConfigParam) {
            this.contextProvider = InstanceFactory.create(contextParam);
            this.appIdProvider = InstanceFactory.create(appIdParam);
            this.configProvider = InstanceFactory.create(skpAdBenefitConfigParam);
            // Not wrapped in DoubleCheck, so every get() goes back to the module factory; in this
            // class it is passed only to the base-component factory.
            this.retrofitProvider = SKPAdBenefitModule_ProvideRetrofitFactory.create(contextProvider);
            // DoubleCheck waits until the first get() to build the base component and then returns
            // that same instance. The reward-use-case and CPS-category getters reach it through
            // this provider, so whichever of them runs first pays for its construction.
            this.baseComponentProvider = DoubleCheck.provider(SKPAdBenefitModule_ProvideBaseComponentFactory.create(contextProvider, appIdProvider, configProvider, retrofitProvider));
            this.privacyPolicyEventManagerProvider = DoubleCheck.provider(PrivacyPolicyEventManager_Factory.create());
        }

        @Override
        public void inject(SKPAdBenefit sKPAdBenefitParam) {
            injectBenefit(sKPAdBenefitParam);
        }

        /**
         * Sets the PrivacyPolicyManager on the given SKPAdBenefit. Each injection gets a new
         * manager, use case, repository and SharedPreferences-backed data source, but all of them
         * share the one memoized PrivacyPolicyEventManager.
         */
        public final SKPAdBenefit injectBenefit(SKPAdBenefit instance) {
            SKPAdBenefit_MembersInjector.injectPrivacyPolicyManager(instance, privacyPolicyManager());
            return instance;
        }

        @Override
        public Retrofit getRetrofit() {
            // Calls the module method directly with the stored context instead of reading
            // retrofitProvider. This class keeps no Retrofit of its own, and unitServiceApi() gets
            // its Retrofit the same way.
            return SKPAdBenefitModule_ProvideRetrofitFactory.provideRetrofit(context);
        }

        @Override
        public AuthManager getAuthManager() {
            return SKPAdBenefitModule_ProvidesAuthManagerFactory.providesAuthManager(SKPAdBenefitModule_ProvideCoreFactory.provideCore());
        }

        @Override
        public NativeComponent.Factory getNativeComponentFactory() {
            return new NativeComponentFactoryImpl(component);
        }

        @Override
        public BaseRewardManager getBaseRewardManager() {
            // Builds a new BaseRewardManager on each call. It combines the use case taken from the
            // memoized base component with the core object returned by the module.
            return new BaseRewardManager(getBaseRewardUseCase(), SKPAdBenefitModule_ProvideCoreFactory.provideCore());
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public String getAppId() {
            return appId;
        }

        @Override
        public SKPAdBenefitConfig getSKPAdBenefitConfig() {
            return config;
        }

        @Override
        public UnitManager getUnitManager() {
            // The fetch and get use cases each build their own UnitRepositoryImpl and MemoryCache;
            // both caches store into the process-wide SingletonUnitMap, so units cached through one
            // are visible through the other.
            return new UnitManager(new BenefitSettingsMapper(), fetchBenefitUnitUseCase(), getBenefitUnitUseCase());
        }

        @Override
        public SKPAdBenefitBaseComponent getSKPAdBenefitBaseComponent() {
            return baseComponentProvider.get();
        }

        @Override
        public BaseRewardUseCase getBaseRewardUseCase() {
            // Delegates to the base component, so the first call here or in
            // getFetchCpsCategoryUseCase() triggers that component's construction.
            return SKPAdBenefitModule_ProvidesBaseRewardUseCaseFactory.providesBaseRewardUseCase(baseComponentProvider.get());
        }

        @Override
        public PrivacyPolicyUseCase getPrivacyPolicyUseCase() {
            // A new repository chain is built on each call, but the event manager is the single
            // memoized instance, so every PrivacyPolicyUseCase from this component holds the same
            // PrivacyPolicyEventManager.
            return new PrivacyPolicyUseCase(privacyPolicyRepository(), privacyPolicyEventManagerProvider.get());
        }

        @Override
        public FetchCpsCategoryUseCase getFetchCpsCategoryUseCase() {
            return SKPAdBenefitModule_ProvidesFetchCpsCategoryUseCaseFactory.providesFetchCpsCategoryUseCase(baseComponentProvider.get());
        }

        @Override
        public OptInAndShowCommand getOptInAndShowPopCommand() {
            // Passes the config, a freshly built DataStore and the context to the module's
            // INSTANCE; nothing is cached between calls.
            return SKPAdBenefitModule.INSTANCE.provideOptInAndShowPopCommand(config, createDataStore(), context);
        }

        public final PrivacyPolicyLocalDataSource privacyPolicyLocalDataSource() {
            return new PrivacyPolicyLocalDataSource(sharedPreferences());
        }

        public final PrivacyPolicyRepositoryImpl privacyPolicyRepository() {
            return new PrivacyPolicyRepositoryImpl(privacyPolicyLocalDataSource());
        }

        public final PrivacyPolicyManager privacyPolicyManager() {
            return new PrivacyPolicyManager(getPrivacyPolicyUseCase());
        }

        /**
         * Static pass-throughs to the instance builders; each call builds a new value exactly as
         * the instance method does.
         */
        public static DataStore dataStoreFrom(ComponentImpl componentImpl) {
            return componentImpl.createDataStore();
        }

        public static String feedUnitIdFrom(ComponentImpl componentImpl) {
            return componentImpl.feedUnitId();
        }

        public static NavigateCommand navigateCommandFrom(ComponentImpl componentImpl) {
            return componentImpl.navigateToFeedCommand();
        }

        public final FetchBenefitUnitUseCase fetchBenefitUnitUseCase() {
            // Each use case gets its own UnitRepositoryImpl. The main scheduler comes from the
            // UnitModule created in ComponentFactory.create().
            return new FetchBenefitUnitUseCase(unitRepository(), UnitModule_ProvideMainSchedulerFactory.provideMainScheduler(unitModule));
        }

        public final GetBenefitUnitUseCase getBenefitUnitUseCase() {
            return new GetBenefitUnitUseCase(unitRepository());
        }

        public final String feedUnitId() {
            // The module derives the feed unit id from config on every call. NativeComponentImpl
            // reads it twice per overlay injection, once for the use case and once for the view
            // model.
            return SKPAdBenefitModule.INSTANCE.provideFeedUnitId(config);
        }

        public final SharedPreferences sharedPreferences() {
            // Uses this component's appId, not a native subcomponent's, for the privacy-policy
            // preferences.
            return SKPAdBenefitModule_ProvideSharedPreferencesFactory.provideSharedPreferences(context, appId);
        }

        public final NavigateCommand navigateToFeedCommand() {
            return SKPAdBenefitModule.INSTANCE.provideNavigateToFeedCommand(config);
        }

        public final DataStore createDataStore() {
            // Called again by getOptInAndShowPopCommand() and by every native overlay injection;
            // like sharedPreferences(), it uses the parent component's appId.
            return SKPAdBenefitModule_ProvideDataStoreFactory.provideDataStore(context, appId);
        }

        public final UnitLocalDataSource unitLocalDataSource() {
            // Each data source gets a new MemoryCache over the process-wide SingletonUnitMap, so
            // cached units live as long as the process.
            return new UnitLocalDataSource(new MemoryCache());
        }

        public final UnitServiceApi unitServiceApi() {
            // Builds the unit service API from a Retrofit taken directly from the module rather
            // than from retrofitProvider, together with the ApiClientModule made at creation.
            return ApiClientModule_ProvideUnitServiceApiFactory.provideUnitServiceApi(apiClientModule, SKPAdBenefitModule_ProvideRetrofitFactory.provideRetrofit(context));
        }

        public final UnitMapper unitMapper() {
            // The fully qualified BenefitSettingsMapper is the unit-library class. The imported
            // core.unit.BenefitSettingsMapper used by getUnitManager() is a different class with
            // the same simple name.
            return new UnitMapper(new com.skplanet.lib.unit.data.mapper.BenefitSettingsMapper(), new LockScreenSettingsMapper(), new UnitTypeMapper());
        }

        public final UnitRepositoryImpl unitRepository() {
            // Every call assembles a complete repository: the remote API, a local data source with
            // a new MemoryCache, the IO scheduler from unitModule, a new UnitMapper and a new
            // ErrorTypeMapper.
            return new UnitRepositoryImpl(unitServiceApi(), unitLocalDataSource(), UnitModule_ProvideIoSchedulerFactory.provideIoScheduler(unitModule), unitMapper(), new ErrorTypeMapper());
        }
    }

    /**
     * Creates native subcomponents that all share the ComponentImpl this factory was built with.
     */
    public static final class NativeComponentFactoryImpl implements NativeComponent.Factory {
        public final ComponentImpl componentImpl;

        public NativeComponentFactoryImpl(ComponentImpl componentImplParam) {
            componentImpl = componentImplParam;
        }

        @Override
        public NativeComponent create(String appId) {
            // Same getClass() null check as ComponentFactory.create(): a null app id throws
            // NullPointerException before any subcomponent exists.
            appId.getClass();
            return new NativeComponentImpl(componentImpl, appId);
        }
    }

    /**
     * Its appId is the native one passed to NativeComponentFactoryImpl.create(), used as the
     * overlay's native unit id and by the event tracker. The DataStore, feed unit id, navigate
     * command and reward use case still come from the parent, which uses its own appId.
     */
    public static final class NativeComponentImpl implements NativeComponent {
        public final ComponentImpl componentImpl;

        public final String appId;

        public final NativeComponentImpl component = this;

        public NativeComponentImpl(ComponentImpl componentImplParam, String appIdParam) {
            componentImpl = componentImplParam;
            appId = appIdParam;
        }

        @Override
        public void inject(NativeToFeedOverlayView nativeToFeedOverlayViewParam) {
            injectView(nativeToFeedOverlayViewParam);
        }

        /**
         * Sets the native unit id, a newly built view model and the parent's navigate-to-feed
         * command on the view, then returns it. Injecting the same view twice builds a second view
         * model.
         */
        public final NativeToFeedOverlayView injectView(NativeToFeedOverlayView instance) {
            NativeToFeedOverlayView_MembersInjector.injectNativeUnitId(instance, appId);
            NativeToFeedOverlayView_MembersInjector.injectViewModel(instance, overlayViewModel());
            NativeToFeedOverlayView_MembersInjector.injectSetNavigateToFeedCommand(instance, componentImpl.navigateToFeedCommand());
            return instance;
        }

        public final NativeEventTracker createEventTracker() {
            return new NativeEventTracker(appId);
        }

        public final NativeToFeedOverlayLocalDataSource nativeLocalDataSource() {
            return new NativeToFeedOverlayLocalDataSource(componentImpl.createDataStore());
        }

        public final NativeToFeedOverlayRepositoryImpl nativeRepository() {
            return new NativeToFeedOverlayRepositoryImpl(nativeLocalDataSource());
        }

        public final NativeToFeedOverlayUseCase nativeOverlayUseCase() {
            // The use case is built over a repository backed by the parent's DataStore, a new
            // TimeServiceImpl and the feed unit id derived from the parent's config.
            return new NativeToFeedOverlayUseCase(nativeRepository(), new TimeServiceImpl(), componentImpl.feedUnitId());
        }

        public final NativeToFeedOverlayViewModel overlayViewModel() {
            // The view model combines the overlay use case, the reward use case from the parent's
            // memoized base component, a tracker keyed by the native appId, the feed unit id and
            // the core object from the module.
            return new NativeToFeedOverlayViewModel(nativeOverlayUseCase(), componentImpl.getBaseRewardUseCase(), createEventTracker(),
                    componentImpl.feedUnitId(), SKPAdBenefitModule_ProvideCoreFactory.provideCore());
        }
    }
}
