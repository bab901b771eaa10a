/*
 * Joins the remote and local config sources and decides when a refresh is due. fetchConfigs
 * returns server data without storing it, getConfig reads only the stored copy, and update stores
 * fresh server data and records the time. isUpdateRequired weighs the given params against those
 * saved by its previous call and against the last update time, both kept in the shared
 * preferences.
 */
package com.skplanet.lib.config.data

import android.content.SharedPreferences
import com.google.gson.Gson
import com.melvotor.activities.ai.JsonHelper
import com.skplanet.lib.config.ConfigParams
import com.skplanet.lib.config.domain.ConfigRepository
import com.skplanet.lib.config.domain.model.Config
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

class ConfigRepositoryImpl @Inject constructor(
    @Named("remote_datasource") private val configRemoteDataSource: ConfigDataSource,
    @Named("local_datasource") private val configLocalDataSource: ConfigDataSource,
    private val preferences: SharedPreferences
) : ConfigRepository {
    companion object {
        const val TAG = "ConfigRepositoryImpl"
        const val KEY_CONFIG_LAST_UPDATED = "config_last_updated"
        const val KEY_CONFIG_LAST_PARAMS = "config_last_params"

        /**
         * 21,600,000 milliseconds.
         */
        const val CONFIG_UPDATE_INTERVAL = 6 * 60 * 60 * 1000 // 6 hours
    }

    private fun lastConfigParams(): ConfigParams? {
        val string = preferences.getString(KEY_CONFIG_LAST_PARAMS, "")

        if (string == null) {
            return null
        } else {
            return JsonHelper.fromJson2<ConfigParams>(string, ConfigParams::class.java)
        }
    }

    override fun fetchConfigs(): Single<Config> {
        return configRemoteDataSource.getAllConfig()
    }

    override fun getConfig(key: String): String? {
        return configLocalDataSource.getValue(key)
    }

    override fun isUpdateRequired(configParams: ConfigParams): Boolean {
        val lastConfigParams = lastConfigParams()

        // The new params are saved before the result is returned, so each call changes what the
        // next call compares against: a second call with the same changed params no longer sees a
        // change.
        preferences.edit().putString(KEY_CONFIG_LAST_PARAMS, Gson().toJson(configParams)).apply()

        val lastUpdated = preferences.getLong(KEY_CONFIG_LAST_UPDATED, 0)

        return if (lastConfigParams != null && lastConfigParams != configParams) {
            true
        } else {
            // A store that was never updated reads 0 here, so it is due once the clock is past six
            // hours.
            lastUpdated < System.currentTimeMillis() - CONFIG_UPDATE_INTERVAL
        }
    }

    override fun update(): Completable {
        return configRemoteDataSource.getAllConfig()
            .doOnSuccess { config ->
                configLocalDataSource.updateConfig(config)
            }
            .doOnSuccess {
                // Only reached after a successful fetch and local write, so a failed fetch keeps
                // the old timestamp and the next check still asks for an update.
                preferences.edit()
                    .putLong(KEY_CONFIG_LAST_UPDATED, System.currentTimeMillis())
                    .apply()
            }
            .ignoreElement()
    }
}
