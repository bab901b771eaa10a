/*
 * Wraps a ConfigUseCase that Dagger injects, and starts a config update as soon as an instance is
 * built. Construction injects first, then subscribes to update(). The typed getters, fetchConfigs
 * and isUpdateRequired all delegate to the use case, and only update and isUpdateRequired pass the
 * stored ConfigParams.
 */
package com.skplanet.lib.config

import android.annotation.SuppressLint
import android.content.Context
import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.config.domain.ConfigModule
import com.skplanet.lib.config.domain.ConfigUseCase
import com.skplanet.lib.config.domain.DaggerConfigComponent
import com.skplanet.lib.config.domain.model.Config
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Silences the lint warning about the init block dropping the Disposable that subscribe returns.
 */
@SuppressLint("CheckResult")
class RemoteConfig(
    context: Context, private val configParams: ConfigParams
) {
    companion object {
        const val TAG = "RemoteConfig"

        @JvmStatic
        fun runInitNoop() {
        }

        @JvmStatic
        fun logUpdateSuccess() {
            SKPAdLog.i(TAG, "update remote config successfully")
        }
    }

    @Inject
    internal lateinit var useCase: ConfigUseCase

    init {
        // Injection has to finish before update() runs, since reading the lateinit useCase earlier
        // throws.
        DaggerConfigComponent.builder()
            .configModule(ConfigModule(context.applicationContext, configParams))
            .build()
            .inject(this)
        // errors are already logged by update()
        update().subscribe({}, { _: Throwable -> })
    }

    fun getSdkVersion(): String = "1.14.9"

    fun fetchConfigs(): Single<Config> = useCase.fetchConfigs()

    fun getBoolean(key: String, defaultValue: Boolean) =
        useCase.getBoolean(key, defaultValue)

    fun getString(key: String, defaultValue: String) =
        useCase.getString(key, defaultValue)

    fun getDouble(key: String, defaultValue: Double) =
        useCase.getDouble(key, defaultValue)

    fun getLong(key: String, defaultValue: Long) =
        useCase.getLong(key, defaultValue)

    fun isUpdateRequired() =
        useCase.isUpdateRequired(configParams)

    /**
     * Each call returns a fresh Completable that does nothing until it is subscribed; the log
     * lines run only on completion or on error.
     */
    fun update(): Completable {
        SKPAdLog.d(TAG, "update() ConfigParams:$configParams")
        return useCase.update(configParams)
            .doOnComplete { SKPAdLog.i(TAG, "update remote config successfully") }
            .doOnError { SKPAdLog.e(TAG, "error", it) }
    }
}
