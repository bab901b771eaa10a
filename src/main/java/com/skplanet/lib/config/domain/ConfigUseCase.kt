/*
 * Gives callers typed access to stored config values, each falling back to a caller-supplied
 * default, and starts a server refresh only when one is due.
 */
package com.skplanet.lib.config.domain

import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.config.ConfigParams
import com.skplanet.lib.config.domain.model.Config
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class ConfigUseCase @Inject constructor(
    private val repository: ConfigRepository
) {
    fun fetchConfigs(): Single<Config> = repository.fetchConfigs()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // A missing key returns the default, but any present value other than "true" in any letter
        // case gives false, not the default.
        return repository.getConfig(key)?.toBoolean() ?: defaultValue
    }

    fun getDouble(key: String, defaultValue: Double): Double {
        // Missing keys and values that are not valid numbers both return the default; a parse
        // failure is also logged.
        return try {
            repository.getConfig(key)?.toDouble() ?: defaultValue
        } catch (e: NumberFormatException) {
            SKPAdLog.e("ConfigUseCase", "Failed to parse double", e)
            defaultValue
        }
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return try {
            repository.getConfig(key)?.toLong() ?: defaultValue
        } catch (e: NumberFormatException) {
            SKPAdLog.e("ConfigUseCase", "Failed to parse long", e)
            defaultValue
        }
    }

    fun getString(key: String, defaultValue: String): String {
        return repository.getConfig(key) ?: defaultValue
    }

    fun isUpdateRequired(configParams: ConfigParams): Boolean {
        return repository.isUpdateRequired(configParams)
    }

    fun update(configParams: ConfigParams): Completable {
        // This check also saves configParams as the last seen params, so after an earlier
        // isUpdateRequired call with the same changed params it sees no change.
        if (repository.isUpdateRequired(configParams)) {
            return repository.update()
        }

        return Completable.complete()
    }
}
