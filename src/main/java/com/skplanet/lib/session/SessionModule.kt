/*
 * Dagger module that wires the session layer. The nested binding module maps each concrete class
 * to its interface. The two SessionDataSource bindings are told apart by the CacheDataSource and
 * RemoteDataSource qualifiers. The outer module provides the params builder, both mappers, and two
 * Scheduler instances, told apart by the IOScheduler and MainScheduler qualifiers. None of the
 * provides methods has a scope annotation, so Dagger creates a new instance for each injection.
 */
package com.skplanet.lib.session

import com.skplanet.lib.apiclient.feature.session.SessionRequest
import com.skplanet.lib.paramsbuilder.ParamsBuilder
import com.skplanet.lib.session.data.cache.SessionCache
import com.skplanet.lib.session.data.cache.SessionSharedPreferenceCache
import com.skplanet.lib.session.data.mapper.SessionMapper
import com.skplanet.lib.session.data.mapper.SessionRequestMapper
import com.skplanet.lib.session.data.repository.SessionRepositoryImpl
import com.skplanet.lib.session.data.source.SessionCacheDataSource
import com.skplanet.lib.session.data.source.SessionDataSource
import com.skplanet.lib.session.data.source.SessionRemoteDataSource
import com.skplanet.lib.session.domain.repository.SessionRepository

import dagger.Binds
import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import io.reactivex.schedulers.Schedulers

import io.reactivex.android.schedulers.AndroidSchedulers

@Module(includes = [SessionModule.SessionBindingModule::class])
class SessionModule {

    @Module
    abstract class SessionBindingModule {
        /**
         * Both data sources bind to the same SessionDataSource type, so injection sites must name
         * the qualifier; without it Dagger reports a duplicate binding.
         */
        @Binds
        @CacheDataSource
        abstract fun bindSessionCacheDataSource(dataSource: SessionCacheDataSource): SessionDataSource

        @Binds
        @RemoteDataSource
        abstract fun bindSessionRemoteDataSource(dataSource: SessionRemoteDataSource): SessionDataSource

        @Binds
        abstract fun bindSessionRepository(repository: SessionRepositoryImpl): SessionRepository

        @Binds
        abstract fun bindSessionSharedPreferenceCache(cache: SessionSharedPreferenceCache): SessionCache
    }

    /**
     * The builder is typed to the API-layer SessionRequest, which is the type
     * SessionRequestMapper.transform returns.
     */
    @Provides
    fun provideParamsBuilder(): ParamsBuilder<SessionRequest> {
        return ParamsBuilder()
    }

    @Provides
    fun provideSessionMapper(): SessionMapper {
        return SessionMapper()
    }

    @Provides
    fun provideSessionRequestMapper(): SessionRequestMapper {
        return SessionRequestMapper()
    }

    /**
     * Schedulers.io() is a growing cached thread pool meant for blocking work; the qualifier keeps
     * it apart from the main-thread Scheduler.
     */
    @IOScheduler
    @Provides
    fun provideIoScheduler(): Scheduler {
        return Schedulers.io()
    }

    /**
     * AndroidSchedulers.mainThread() runs work on the Android main looper.
     */
    @MainScheduler
    @Provides
    fun provideMainScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
