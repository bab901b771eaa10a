/*
 * Holds the app id and unit configs grouped by the configs' runtime class, then by unit id, and
 * looks configs up by type. The Builder keys each added config by its runtime class and unit id,
 * so a later config with the same class and unit id replaces the earlier one. Lookups with a unit
 * id also accept subclasses of the requested type, while lookups without one need an exact class
 * match.
 */
package com.skplanet.skpad.benefit

import android.content.Context
import android.text.TextUtils
import com.skplanet.skpad.benefit.config.SKPAdBenefitBaseConfig
import com.skplanet.skpad.benefit.config.UnitConfig
import com.skplanet.skpad.benefit.core.utils.AppUtils
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig

class SKPAdBenefitConfig(
    appId: String,
    private val unitConfigMap: Map<Class<*>, Map<String, UnitConfig>>
) : SKPAdBenefitBaseConfig {

    private val appIdValue = appId

    override fun getAppId(): String = appIdValue

    fun invokeOnInitialized(context: Context) {
        val allPairs = unitConfigMap.values.flatMap { it.toList() }
        // A config stored under several unit ids is notified only once, because distinctBy
        // compares the config objects by equals.
        allPairs.distinctBy { it.second }.forEach { (_, config) ->
            config.onInitialized(context)
        }
    }

    override fun getFeedConfig(): UnitConfig? {
        return getUnitConfig(FeedConfig::class.java)
    }

    /**
     * When several assignable classes hold the same unit id, the match later in the outer map's
     * iteration order wins.
     */
    override fun <T : UnitConfig> getUnitConfig(unitId: String?, type: Class<T>): T? {
        return unitConfigMap
            .filterKeys { type.isAssignableFrom(it) }
            .flatMap { it.value.toList() }
            .findLast { it.first == unitId }
            ?.second?.let { type.cast(it) }
    }

    /**
     * Returns the first entry of the exact class in iteration order, so if two configs share that
     * class, only one is ever found.
     */
    override fun <T : UnitConfig> getUnitConfig(type: Class<T>): T? {
        return unitConfigMap
            .filterKeys { it == type }
            .flatMap { it.value.toList() }
            .firstOrNull()
            ?.second?.let { type.cast(it) }
    }

    class Builder {
        var appId: String
        var unitConfigMap: MutableMap<Class<*>, MutableMap<String, UnitConfig>> = mutableMapOf()

        @Deprecated("As of release 1.6.7, replaced by Builder(final Context context)")
        constructor(appId: String) {
            this.appId = appId
        }

        constructor(context: Context) {
            val appKeyFromManifest = AppUtils.getAppKeyFromManifest(context)
            // A null or empty manifest key fails here, so the !! below cannot throw.
            if (TextUtils.isEmpty(appKeyFromManifest)) throw RuntimeException("appKey can not be empty. Please write APP_KEY in AndroidManifest.xml.")
            this.appId = appKeyFromManifest!!
        }

        constructor(skpAdBenefitConfig: SKPAdBenefitConfig) {
            this.appId = skpAdBenefitConfig.appId
            // Copies each inner map, so edits through this builder leave the source config's maps
            // unchanged.
            this.unitConfigMap = skpAdBenefitConfig.unitConfigMap.mapValues { it.value.toMutableMap() }.toMutableMap()
        }

        fun setFeedConfig(config: UnitConfig): Builder {
            return add(config)
        }

        fun setPopConfig(config: UnitConfig): Builder {
            return add(config)
        }

        @Deprecated("Replaced by setFeedConfig(feedConfig) or setPopConfig(popConfig)")
        fun add(config: UnitConfig): Builder {
            val configMap = unitConfigMap.getOrPut(config::class.java) { mutableMapOf() }
            configMap[config.unitId] = config
            return this
        }

        @Deprecated("Replaced by setFeedConfig(feedConfig) or setPopConfig(popConfig)")
        fun add(unitId: String, config: UnitConfig): Builder {
            val configMap = unitConfigMap.getOrPut(config::class.java) { mutableMapOf() }
            configMap[unitId] = config
            return this
        }

        fun build(): SKPAdBenefitConfig {
            return SKPAdBenefitConfig(appId, unitConfigMap)
        }
    }
}
