/*
 * Supplies the Dagger graph for the config feature from a Context and ConfigParams given when the
 * module is built. It binds the repository and both data sources to their interfaces, and provides
 * the API client, preferences, mapper and request that those classes need. ConfigLocalDataSource
 * and ConfigRepositoryImpl both receive preferences from the same named file, so the stored config
 * and its bookkeeping keys share one store.
 */
package com.skplanet.lib.config.domain

import android.content.Context
import android.content.SharedPreferences
import com.skplanet.config.api.ConfigServiceApi
import com.skplanet.lib.config.ConfigParams
import com.skplanet.lib.config.data.ConfigDataSource
import com.skplanet.lib.config.data.ConfigLocalDataSource
import com.skplanet.lib.config.data.ConfigMapper
import com.skplanet.lib.config.data.ConfigRemoteDataSource
import com.skplanet.lib.config.data.ConfigRepositoryImpl
import com.skplanet.lib.config.domain.model.ConfigRequest
import com.skplanet.lib.header.HeaderBuilder
import dagger.Binds
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Named

@Module(includes = [ConfigModule.ConfigBindingModule::class])
class ConfigModule(
    private val context: Context,
    private val configParams: ConfigParams
) {
    /**
     * Missing sdkName or sdkVersion fall back to the fixed strings shown, and an auth token, when
     * present, switches to the header set that carries it.
     */
    private fun provideHeader(): Map<String, String> {
        return HeaderBuilder(
            appId = configParams.appId,
            sdkName = configParams.sdkName ?: "skpad-config",
            sdkVersionName = configParams.sdkVersion ?: "1.14.9",
            sdkVersionCode = configParams.sdkVersionCode
        ).run {
            val authToken = configParams.authToken
            if (authToken == null) {
                buildDefaultHeaders(context)
            } else {
                buildHeadersWithAuthToken(context, authToken)
            }
        }
    }

    @Module
    abstract class ConfigBindingModule {
        @Binds
        abstract fun bindConfigRepository(repository: ConfigRepositoryImpl): ConfigRepository

        @Binds
        @Named("remote_datasource")
        abstract fun bindConfigRemoteDataSource(configRemoteDataSource: ConfigRemoteDataSource): ConfigDataSource

        @Binds
        @Named("local_datasource")
        abstract fun bindConfigLocalDataSource(configLocalDataSource: ConfigLocalDataSource): ConfigDataSource
    }

    @Provides
    @Named("mainScheduler")
    fun provideMainScheduler(): Scheduler {
        // Supplies the IO scheduler, which ConfigRemoteDataSource uses to run its blocking network
        // call.
        return Schedulers.io()
    }

    @Provides
    fun provideConfigServiceApi(): ConfigServiceApi {
        // A new client is created on each injection, with its base path set and every header from
        // provideHeader added as a default for its requests.
        return ConfigServiceApi().apply {
            apiClient.basePath = configParams.serverBaseUrl

            provideHeader().entries.forEach { entry ->
                apiClient.addDefaultHeader(entry.key, entry.value)
            }
        }
    }

    @Provides
    fun provideSharedPrefs(): SharedPreferences {
        return context.getSharedPreferences("configPrefs-v1", Context.MODE_PRIVATE)
    }

    @Provides
    fun provideMapper(): ConfigMapper {
        return ConfigMapper()
    }

    @Provides
    fun provideConfigRequest(): ConfigRequest {
        return ConfigRequest(
            appId = configParams.appId,
            unitId = configParams.unitId,
            ifa = configParams.ifa,
            sdkName = configParams.sdkName,
            sdkVersion = configParams.sdkVersion
        )
    }
}
