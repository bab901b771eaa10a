/*
 * Sets up the main benefit graph: it builds Retrofit from the core's base URL, creates a separate
 * base component from that Retrofit, and exposes use cases taken out of that component. The core
 * and its auth manager come from the global SKPAdBenefitBase instance. The pop command, feed unit
 * id and feed navigation command are bound as nullable values and are null when the config lacks
 * the matching feed or pop setup.
 */
package com.skplanet.skpad.benefit.di

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.Nullable

import com.skplanet.dagger.base.qualifier.AppId
import com.skplanet.lib.apiclient.ApiClientModule
import com.skplanet.lib.session.SessionModule
import com.skplanet.lib.unit.UnitModule
import com.skplanet.skpad.benefit.SKPAdBenefitBase
import com.skplanet.skpad.benefit.SKPAdBenefitConfig
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore
import com.skplanet.skpad.benefit.core.ad.data.repository.RewardRepositoryImpl
import com.skplanet.skpad.benefit.core.ad.data.source.RewardDataSource
import com.skplanet.skpad.benefit.core.ad.data.source.remote.BaseRewardDataSourceRetrofit
import com.skplanet.skpad.benefit.core.ad.data.source.remote.RewardDataSourceRetrofit
import com.skplanet.skpad.benefit.core.ad.domain.repository.RewardRepository
import com.skplanet.skpad.benefit.core.ad.domain.usecase.FetchCpsCategoryUseCase
import com.skplanet.skpad.benefit.core.auth.AuthManager
import com.skplanet.skpad.benefit.core.io.DataStore
import com.skplanet.skpad.benefit.core.io.PreferenceStore
import com.skplanet.skpad.benefit.core.network.BaseRewardServiceApi
import com.skplanet.skpad.benefit.core.network.RetrofitFactory
import com.skplanet.skpad.benefit.core.reward.data.repository.BaseRewardRepositoryImpl
import com.skplanet.skpad.benefit.core.reward.data.source.BaseRewardDataSource
import com.skplanet.skpad.benefit.core.reward.domain.BaseRewardUseCase
import com.skplanet.skpad.benefit.core.reward.domain.repository.BaseRewardRepository
import com.skplanet.skpad.benefit.interactor.PopInteractor
import com.skplanet.skpad.benefit.pop.optin.OptInAndShowPopCommand
import com.skplanet.skpad.benefit.presentation.di.NativeComponent
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.fab.OptInAndShowCommand
import com.skplanet.skpad.benefit.presentation.feed.navigation.NavigateToFeedCommand
import com.skplanet.skpad.benefit.presentation.navigation.NavigateCommand
import com.skplanet.skpad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl
import com.skplanet.skpad.benefit.privacy.data.source.PrivacyPolicyDataSource
import com.skplanet.skpad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource
import com.skplanet.skpad.benefit.privacy.domain.repository.PrivacyPolicyRepository

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

/**
 * The subcomponents entry lets Dagger create NativeComponent as a child of the component using
 * this module, with access to this module's bindings.
 */
@Module(
    includes = [
        SKPAdBenefitModule.SKPAdBenefitBindingModule::class,
        ApiClientModule::class,
        SessionModule::class,
        UnitModule::class
    ],
    subcomponents = [NativeComponent::class]
)
object SKPAdBenefitModule {

    /**
     * Builds a second component through the factory Dagger generates for
     * SKPAdBenefitBaseComponent, passing in this graph's context, app id, config and Retrofit. It
     * is marked SKPAdBenefitScope, and the use-case providers below read from the component
     * returned here.
     */
    @SKPAdBenefitScope
    @Provides
    fun provideBaseComponent(
        context: Context,
        @AppId appId: String,
        config: SKPAdBenefitConfig,
        retrofit: Retrofit
    ): SKPAdBenefitBaseComponent {
        return DaggerSKPAdBenefitBaseComponent.factory()
            .create(context, appId, config, retrofit)
    }

    @Provides
    fun provideRetrofit(context: Context): Retrofit {
        // The base URL is the core's base URL with "/api/" appended; a core URL that already ends
        // in "/" would give "//api/". This provider has no scope, so each injection calls
        // RetrofitFactory again.
        return RetrofitFactory.create(context, SKPAdBenefitCore.getBaseUrl() + "/api/")
    }

    @Provides
    fun provideSharedPreferences(context: Context, @AppId appId: String): SharedPreferences {
        // Uses the same file-name scheme as the base module: the app id after the prefix
        // skpad.benefit.
        return context.getSharedPreferences(generateDataStoreKey(appId), Context.MODE_PRIVATE)
    }

    @Provides
    fun provideBaseRewardHttpClient(retrofit: Retrofit): BaseRewardServiceApi {
        return retrofit.create(BaseRewardServiceApi::class.java)
    }

    /**
     * The use case comes from the base component rather than being built in this graph, so its
     * dependencies resolve through that component's bindings.
     */
    @Provides
    fun providesBaseRewardUseCase(baseComponent: SKPAdBenefitBaseComponent): BaseRewardUseCase {
        return baseComponent.baseRewardUseCase()
    }

    @Provides
    fun providesFetchCpsCategoryUseCase(baseComponent: SKPAdBenefitBaseComponent): FetchCpsCategoryUseCase {
        // Delegates to the base component in the same way for the CPS category use case.
        return baseComponent.fetchCpsCategoryUseCase()
    }

    @Provides
    fun provideCore(): SKPAdBenefitCore {
        // The core is read from the global SKPAdBenefitBase instance on each injection instead of
        // being constructed by Dagger.
        return SKPAdBenefitBase.getInstance().core
    }

    @Provides
    fun providesAuthManager(core: SKPAdBenefitCore): AuthManager {
        // Exposes the core's authManager as AuthManager; the base module hands out the same
        // property as SKPAdSessionRepository.
        return core.authManager
    }

    @Nullable
    @Provides
    fun provideOptInAndShowPopCommand(config: SKPAdBenefitConfig, dataStore: DataStore, context: Context): OptInAndShowCommand? {
        // Returns a command only when PopInteractor reports both that pop is integrated and that
        // the config has pop settings; && skips hasPopConfig when the first check fails. @Nullable
        // lets Dagger inject null, and each injection site must also be marked nullable.
        return if (PopInteractor.isPopIntegrated() && PopInteractor.hasPopConfig(config)) OptInAndShowPopCommand(dataStore, context) else null
    }

    @FeedUnitId
    @Nullable
    @Provides
    fun provideFeedUnitId(config: SKPAdBenefitConfig): String? {
        // The FeedUnitId qualifier keeps this apart from the @AppId String binding; the value is
        // null when the config holds no FeedConfig.
        return config.getUnitConfig(FeedConfig::class.java)?.unitId
    }

    @Provides
    fun provideDataStore(context: Context, @AppId appId: String): DataStore {
        return PreferenceStore(context, appId)
    }

    @Nullable
    @Provides
    fun provideNavigateToFeedCommand(config: SKPAdBenefitConfig): NavigateCommand? {
        // Returns null early when no FeedConfig is registered, using the same FeedConfig lookup as
        // provideFeedUnitId.
        val unitConfig = config.getUnitConfig(FeedConfig::class.java) ?: return null
        return NavigateToFeedCommand(unitConfig.unitId)
    }

    /**
     * Builds the same name as the base module's generateDataStoreKey, so for a given app id
     * provideSharedPreferences in both graphs opens a file with the same name.
     */
    fun generateDataStoreKey(@AppId appId: String): String {
        return "skpad.benefit.$appId"
    }

    /**
     * Binds the reward, base reward and privacy policy interfaces to the same implementations as
     * the base module's NetworkModule, so this graph can resolve them on its own.
     */
    @Module
    abstract class SKPAdBenefitBindingModule {

        @Binds
        abstract fun bindRewardRepository(impl: RewardRepositoryImpl): RewardRepository

        @Binds
        abstract fun bindRewardDataSource(impl: RewardDataSourceRetrofit): RewardDataSource

        @Binds
        abstract fun bindBaseRewardRepository(impl: BaseRewardRepositoryImpl): BaseRewardRepository

        /**
         * Here too, BaseRewardDataSource resolves to the Retrofit class from the ad package.
         */
        @Binds
        abstract fun bindBaseRewardDataSource(impl: BaseRewardDataSourceRetrofit): BaseRewardDataSource

        @Binds
        abstract fun bindPrivacyPolicyRepository(impl: PrivacyPolicyRepositoryImpl): PrivacyPolicyRepository

        /**
         * This graph also uses the local privacy policy data source.
         */
        @Binds
        abstract fun bindPrivacyPolicyDataSource(impl: PrivacyPolicyLocalDataSource): PrivacyPolicyDataSource
    }
}
