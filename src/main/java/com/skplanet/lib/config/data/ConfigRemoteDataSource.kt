/*
 * Fetches the config list from the server and turns it into a Config through ConfigMapper. The
 * blocking listConfigs call runs inside Single.create, and subscribeOn moves that work onto the
 * injected scheduler, so subscribing does not block the caller. The request fields come from the
 * injected ConfigRequest.
 */
package com.skplanet.lib.config.data

import com.skplanet.config.api.ConfigServiceApi
import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.config.domain.model.Config
import com.skplanet.lib.config.domain.model.ConfigRequest
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

class ConfigRemoteDataSource @Inject constructor(
    private val configServiceApi: ConfigServiceApi,
    @Named("mainScheduler") private val scheduler: Scheduler,
    private val configRequest: ConfigRequest,
    private val mapper: ConfigMapper
) : ConfigDataSource {
    companion object {
        const val TAG = "ConfigRemoteDataSource"
    }

    override fun getAllConfig(): Single<Config> =
        Single.create<Config> { emitter ->
            SKPAdLog.d(TAG, "getAllConfig() called")
            // If this call throws, Single.create passes the exception to the subscriber as onError
            // instead of letting it escape.
            val configResponse = configServiceApi.listConfigs(
                configRequest.appId,
                "${configRequest.unitId ?: 0L}",
                configRequest.ifa
            )
            val configs = configResponse.configs

            // If the subscriber disposed while the request was running, nothing is logged or
            // emitted and the result is dropped.
            if (!emitter.isDisposed) {
                SKPAdLog.d(
                    TAG,
                    "configServiceApi.listConfigs() Success!! appId:${configRequest.appId}, unitId:${configRequest.unitId} configs.size:${configs.size}"
                )
                for (config in configs) {
                    SKPAdLog.d(
                        TAG,
                        "configServiceApi.listConfigs() Success!! config.key:${config.key}, config.value:${config.value}"
                    )
                }
                emitter.onSuccess(mapper.transform(configs))
            }
        }.subscribeOn(scheduler)

    override fun getValue(key: String): String? {
        throw RuntimeException("Get config value for key for remote data source is not implemented.")
    }

    override fun updateConfig(config: Config) {
        throw RuntimeException("Update config for remote data source is not implemented.")
    }
}
