/*
 * Declares the Dagger bindings for the benefit SDK's base graph: Gson, preferences, a header
 * builder, Retrofit service interfaces, user-context use cases and the session repository. The
 * service interfaces are built from a Retrofit that this module takes as a dependency rather than
 * creating. The nested NetworkModule maps each repository and data source interface to one
 * implementation, so anything injecting an interface gets that class. SharedPreferences and
 * DataStore are both built from the name that generateDataStoreKey returns.
 */
package com.skplanet.skpad.benefit.di

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.skplanet.dagger.base.qualifier.AppId
import com.skplanet.lib.apiclient.ApiClientModule
import com.skplanet.lib.header.HeaderBuilder
import com.skplanet.lib.session.SessionModule
import com.skplanet.lib.unit.UnitModule
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore
import com.skplanet.skpad.benefit.core.ad.data.repository.AdRepositoryImpl
import com.skplanet.skpad.benefit.core.ad.data.repository.CpsCategoryRepositoryImpl
import com.skplanet.skpad.benefit.core.ad.data.repository.EventUrlRepositoryImpl
import com.skplanet.skpad.benefit.core.ad.data.repository.RewardRepositoryImpl
import com.skplanet.skpad.benefit.core.ad.data.source.AdDataSource
import com.skplanet.skpad.benefit.core.ad.data.source.CpsCategoryDataSource
import com.skplanet.skpad.benefit.core.ad.data.source.EventUrlDataSource
import com.skplanet.skpad.benefit.core.ad.data.source.RewardDataSource
import com.skplanet.skpad.benefit.core.ad.data.source.remote.AdRemoteDataSourceRetrofit
import com.skplanet.skpad.benefit.core.ad.data.source.remote.BaseRewardDataSourceRetrofit
import com.skplanet.skpad.benefit.core.ad.data.source.remote.CpsCategoryRemoteDataSourceRetrofit
import com.skplanet.skpad.benefit.core.ad.data.source.remote.EventUrlDataSourceRetrofit
import com.skplanet.skpad.benefit.core.ad.data.source.remote.RewardDataSourceRetrofit
import com.skplanet.skpad.benefit.core.ad.domain.repository.AdRepository
import com.skplanet.skpad.benefit.core.ad.domain.repository.CpsCategoryRepository
import com.skplanet.skpad.benefit.core.ad.domain.repository.EventUrlRepository
import com.skplanet.skpad.benefit.core.ad.domain.repository.RewardRepository
import com.skplanet.skpad.benefit.core.article.data.repository.ArticleRepositoryImpl
import com.skplanet.skpad.benefit.core.article.data.source.ArticleDataSource
import com.skplanet.skpad.benefit.core.article.data.source.ArticleRemoteDataSourceRetrofit
import com.skplanet.skpad.benefit.core.article.domain.repository.ArticleRepository
import com.skplanet.skpad.benefit.core.auth.LoadAdIdUseCase
import com.skplanet.skpad.benefit.core.auth.SKPAdSessionRepository
import com.skplanet.skpad.benefit.core.io.DataStore
import com.skplanet.skpad.benefit.core.io.PreferenceStore
import com.skplanet.skpad.benefit.core.network.BaseRewardServiceApi
import com.skplanet.skpad.benefit.core.network.CampaignEventServiceApi
import com.skplanet.skpad.benefit.core.network.VideoEventServiceApi
import com.skplanet.skpad.benefit.core.reward.data.repository.BaseRewardRepositoryImpl
import com.skplanet.skpad.benefit.core.reward.data.source.BaseRewardDataSource
import com.skplanet.skpad.benefit.core.reward.domain.repository.BaseRewardRepository
import com.skplanet.skpad.benefit.core.usercontext.di.UserContextModule
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.skplanet.skpad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase
import com.skplanet.skpad.benefit.core.video.data.repository.VideoPlayTimeRepositoryImpl
import com.skplanet.skpad.benefit.core.video.data.repository.VideoPostbackRepositoryImpl
import com.skplanet.skpad.benefit.core.video.data.repository.VideoRepositoryImpl
import com.skplanet.skpad.benefit.core.video.data.source.VideoDataSource
import com.skplanet.skpad.benefit.core.video.data.source.VideoPlayTimeDataSource
import com.skplanet.skpad.benefit.core.video.data.source.VideoPostbackDataSource
import com.skplanet.skpad.benefit.core.video.data.source.remote.VideoDataSourceRetrofit
import com.skplanet.skpad.benefit.core.video.data.source.remote.VideoPlayTimeDataSourceRetrofit
import com.skplanet.skpad.benefit.core.video.data.source.remote.VideoPostbackDataSourceRetrofit
import com.skplanet.skpad.benefit.core.video.domain.repository.VideoPlayTimeRepository
import com.skplanet.skpad.benefit.core.video.domain.repository.VideoPostbackRepository
import com.skplanet.skpad.benefit.core.video.domain.repository.VideoRepository
import com.skplanet.skpad.benefit.privacy.data.repository.PrivacyPolicyRepositoryImpl
import com.skplanet.skpad.benefit.privacy.data.source.PrivacyPolicyDataSource
import com.skplanet.skpad.benefit.privacy.data.source.PrivacyPolicyLocalDataSource
import com.skplanet.skpad.benefit.privacy.domain.repository.PrivacyPolicyRepository

import dagger.Binds
import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

/**
 * Besides its own bindings, the graph gets those of ApiClientModule, SessionModule, UnitModule and
 * the nested NetworkModule; the nested module must be listed here, because Dagger only uses
 * modules that a component includes.
 */
@Module(
    includes = [
        ApiClientModule::class,
        SessionModule::class,
        UnitModule::class,
        SKPAdBenefitBaseModule.NetworkModule::class
    ]
)
object SKPAdBenefitBaseModule {

    /**
     * Marked SKPAdBenefitScope, unlike the other providers here; those carry no scope, so Dagger
     * calls them again on every injection. A default Gson() has no custom adapters or settings.
     */
    @SKPAdBenefitScope
    @Provides
    fun provideGson(): Gson = Gson()

    @Provides
    fun provideSharedPreferences(context: Context, @AppId appId: String): SharedPreferences {
        // Opens the app-private preference file named by generateDataStoreKey; for example, appId
        // "abc" gives the file "skpad.benefit.abc", so each app id gets its own file.
        return context.getSharedPreferences(generateDataStoreKey(appId), Context.MODE_PRIVATE)
    }

    @Provides
    fun provideHeaderBuilder(@AppId appId: String): HeaderBuilder {
        // Each injection gets a new HeaderBuilder made from the injected app id and the same fixed
        // literal arguments.
        return HeaderBuilder(
            appId,
            "SKPAdBenefit",
            "1.14.9",
            40000
        )
    }

    @Provides
    fun provideCampaignEventHttpClient(retrofit: Retrofit): CampaignEventServiceApi {
        // Retrofit.create returns a dynamic implementation of the annotated service interface,
        // whose calls use the injected Retrofit's base URL and converters; the next two providers
        // work the same way.
        return retrofit.create(CampaignEventServiceApi::class.java)
    }

    @Provides
    fun provideBaseRewardHttpClient(retrofit: Retrofit): BaseRewardServiceApi {
        // No scope is set, so every injection creates a fresh proxy from the same Retrofit.
        return retrofit.create(BaseRewardServiceApi::class.java)
    }

    @Provides
    fun provideVideoEventHttpClient(retrofit: Retrofit): VideoEventServiceApi {
        // Video event calls use the same Retrofit configuration as the other two service
        // interfaces.
        return retrofit.create(VideoEventServiceApi::class.java)
    }

    @Provides
    fun provideLoadAdIdUseCase(): LoadAdIdUseCase {
        // LoadAdIdUseCase is referenced as a value, so it is a Kotlin object; this binding hands
        // out that one shared instance and only makes it injectable.
        return LoadAdIdUseCase
    }

    @Provides
    fun provideSetPointInfoUseCase(userContextModule: UserContextModule): SetPointInfoUsecase {
        // None of the three user-context use cases is constructed here; each is taken from the
        // injected UserContextModule, which holds their wiring.
        return userContextModule.provideSetPointInfoUsecase()
    }

    @Provides
    fun provideGetUserContextUseCase(userContextModule: UserContextModule): GetUserContextUsecase {
        // The GetUserContextUsecase binding is whatever provideGetPointInfoUsecase on
        // UserContextModule returns.
        return userContextModule.provideGetPointInfoUsecase()
    }

    @Provides
    fun provideClearUserContextUseCase(userContextModule: UserContextModule): ClearUserContextUsecase {
        // Calls UserContextModule again on every injection, because this provider has no scope.
        return userContextModule.provideClearUserContextUsecase()
    }

    @Provides
    fun provideDataStore(context: Context, @AppId appId: String): DataStore {
        // Wraps preferences under the same generateDataStoreKey name as provideSharedPreferences,
        // for example "skpad.benefit.abc" for appId "abc".
        return PreferenceStore(context, generateDataStoreKey(appId))
    }

    @Provides
    fun provideSKPAdSessionRepository(core: SKPAdBenefitCore): SKPAdSessionRepository {
        // The core's authManager also serves as the SKPAdSessionRepository, so session requests
        // reach the object the core holds rather than a separate instance.
        return core.authManager
    }

    fun generateDataStoreKey(@AppId appId: String): String {
        return "skpad.benefit.$appId"
    }

    @Module
    abstract class NetworkModule {
        @Binds
        abstract fun bindEventUrlRepository(impl: EventUrlRepositoryImpl): EventUrlRepository

        @Binds
        abstract fun bindEventUrlDataSource(impl: EventUrlDataSourceRetrofit): EventUrlDataSource

        @Binds
        abstract fun bindAdRepository(impl: AdRepositoryImpl): AdRepository

        @Binds
        abstract fun bindAdDataSource(impl: AdRemoteDataSourceRetrofit): AdDataSource

        @Binds
        abstract fun bindBaseRewardRepository(impl: BaseRewardRepositoryImpl): BaseRewardRepository

        /**
         * BaseRewardDataSource, whose interface comes from the reward package, resolves to a
         * Retrofit class from the ad package.
         */
        @Binds
        abstract fun bindBaseRewardDataSource(impl: BaseRewardDataSourceRetrofit): BaseRewardDataSource

        @Binds
        abstract fun bindArticleRepository(impl: ArticleRepositoryImpl): ArticleRepository

        @Binds
        abstract fun bindArticleDataSource(impl: ArticleRemoteDataSourceRetrofit): ArticleDataSource

        @Binds
        abstract fun bindRewardRepository(impl: RewardRepositoryImpl): RewardRepository

        @Binds
        abstract fun bindRewardDataSource(impl: RewardDataSourceRetrofit): RewardDataSource

        @Binds
        abstract fun bindCpsCategoryRepository(impl: CpsCategoryRepositoryImpl): CpsCategoryRepository

        @Binds
        abstract fun bindCpsCategoryDataSource(impl: CpsCategoryRemoteDataSourceRetrofit): CpsCategoryDataSource

        @Binds
        abstract fun bindPrivacyPolicyRepository(impl: PrivacyPolicyRepositoryImpl): PrivacyPolicyRepository

        /**
         * This is the only data source in this list whose implementation is not a class with
         * Retrofit in its name.
         */
        @Binds
        abstract fun bindPrivacyPolicyDataSource(impl: PrivacyPolicyLocalDataSource): PrivacyPolicyDataSource

        // Video
        @Binds
        abstract fun bindVideoRepository(impl: VideoRepositoryImpl): VideoRepository

        /**
         * Video ads, postbacks and play time each get a repository and data source pair; these are
         * the repositories injected by FetchVideoUseCase, SendPBUrlUseCase, SendPostbackUseCase
         * and FetchVideoPlayTimeUseCase.
         */
        @Binds
        abstract fun bindVideoDataSource(impl: VideoDataSourceRetrofit): VideoDataSource

        // PostBack
        @Binds
        abstract fun bindVideoPostbackRepository(impl: VideoPostbackRepositoryImpl): VideoPostbackRepository

        /**
         * SendPBUrlUseCase and SendPostbackUseCase both inject VideoPostbackRepository, which the
         * binding just above resolves to VideoPostbackRepositoryImpl.
         */
        @Binds
        abstract fun bindVideoPostbackDataSource(impl: VideoPostbackDataSourceRetrofit): VideoPostbackDataSource

        //PlayTime
        @Binds
        abstract fun bindVideoPlayTimeRepository(impl: VideoPlayTimeRepositoryImpl): VideoPlayTimeRepository

        /**
         * FetchVideoPlayTimeUseCase's repository resolves through the binding above; this binding
         * answers VideoPlayTimeDataSource requests with the Retrofit class.
         */
        @Binds
        abstract fun bindVideoPlayTimeDataSource(impl: VideoPlayTimeDataSourceRetrofit): VideoPlayTimeDataSource
    }
}
