/*
 * Reads and writes a whole Config as one JSON string stored under the "configs" preference key.
 * Every read parses that string again through Gson, so getValue and getAllConfig always see the
 * latest updateConfig write, and no copy is kept in memory.
 */
package com.skplanet.lib.config.data

import android.content.SharedPreferences
import com.zenrovel.pointhome.repository.PreferenceWriter
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.config.domain.model.Config
import io.reactivex.Single
import javax.inject.Inject

class ConfigLocalDataSource @Inject constructor(
    private val preferences: SharedPreferences
) : ConfigDataSource {
    companion object {
        const val TAG = "ConfigLocalDataSource"
    }

    private fun getConfig(): Config {
        return loadAllConfig()
    }

    /**
     * A missing key and JSON that Gson rejects both yield an empty Config, so callers get no
     * exception from a corrupt store.
     */
    private fun loadAllConfig(): Config {
        val listType = object : TypeToken<Config>() {}.type
        val hashMapString = preferences.getString("configs", null)
        return if (hashMapString == null) {
            Config(hashMapOf())
        } else {
            try {
                Gson().fromJson<Config>(hashMapString, listType)!!
            } catch (e: JsonParseException) {
                Config(hashMapOf())
            }
        }
    }

    /**
     * Runs on the subscriber's thread, because no scheduler is applied here.
     */
    override fun getAllConfig(): Single<Config> {
        return Single.create<Config> { emitter ->
            emitter.onSuccess(getConfig())
        }
    }

    override fun getValue(key: String): String? {
        return getConfig().getValue(key)
    }

    override fun updateConfig(config: Config) {
        Gson().toJson(config).let { hashMapString ->
            PreferenceWriter.putString(preferences, "configs", hashMapString)
            SKPAdLog.d(TAG, "updateConfig() hashMapString:$hashMapString")
        }
    }
}
