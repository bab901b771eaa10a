/*
 * Static helpers that let the SDK run with or without the pop module. isPopIntegrated probes two
 * pop classes by reflection, and the other helpers return early, return null or skip registration
 * when it reports false. initPopProvider wraps the SDK provider and stores it in the shared
 * Injection.providerMap. getPopProvider reads it back from there, so until registration runs the
 * lookup finds nothing and returns null.
 */
package com.skplanet.skpad.benefit.interactor

import android.content.Context

import com.skplanet.dagger.base.Injection
import com.skplanet.lib.SKPAdLog
import com.skplanet.skpad.benefit.SKPAdBenefitConfig
import com.skplanet.skpad.benefit.config.UnitConfig
import com.skplanet.skpad.benefit.di.SKPAdBenefitPopProvider
import com.skplanet.skpad.benefit.di.SKPAdBenefitProvider
import com.skplanet.skpad.benefit.di.SKPAdBenefitProviderKey
import com.skplanet.skpad.benefit.pop.BuildConfig
import com.skplanet.skpad.benefit.pop.PopConfig
import com.skplanet.skpad.benefit.pop.SKPAdPop
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig

object PopInteractor {
    const val TAG = "PopInteractor"

    @JvmStatic
    fun getPopProvider(): SKPAdBenefitPopProvider? {
        if (!isPopIntegrated()) {
            return null
        }
        // The cast throws if an object of another type is stored under the pop key.
        return Injection.providerMap.get(SKPAdBenefitProviderKey.providerPopKey) as SKPAdBenefitPopProvider?
    }

    @JvmStatic
    fun hasPopConfig(config: SKPAdBenefitConfig): Boolean {
        // Looks for a unit config of type PopConfig without naming a unit id.
        return config.getUnitConfig(PopConfig::class.java) != null
    }

    @JvmStatic
    fun initPopProvider(skpAdBenefitProvider: SKPAdBenefitProvider) {
        if (!isPopIntegrated()) {
            return
        }

        val skpAdBenefitPopProvider = SKPAdBenefitPopProvider(skpAdBenefitProvider)
        Injection.providerMap[SKPAdBenefitProviderKey.providerPopKey] = skpAdBenefitPopProvider
    }

    @JvmStatic
    fun initSKPAdPopIfNeeded(context: Context, config: SKPAdBenefitConfig) {
        // SKPAdPop is constructed only when the SDK config holds a FeedConfig, and it uses that
        // feed's unit id.
        val feedConfig = config.getUnitConfig(FeedConfig::class.java)

        if (feedConfig == null) {
            return
        } else {
            val skpAdPop = SKPAdPop(context, feedConfig.unitId)
        }

    }

    @JvmStatic
    fun isPopIntegrated(): Boolean {
        // Any Throwable, such as NoClassDefFoundError when the pop classes are not packaged, is
        // logged and reported as not integrated.
        return try {
            val clsBuildConfigName = BuildConfig::class.java.name
            Class.forName(clsBuildConfigName)
            val clsSKPAdPopName = SKPAdPop::class.java.name
            Class.forName(clsSKPAdPopName)

            true
        } catch (e: Throwable) {
            SKPAdLog.d(TAG, "Pop is not integrated.")

            false
        }
    }


    @JvmStatic
    fun makeDefaultPopConfig(
        context: Context,
        feedConfig: FeedConfig
    ): UnitConfig? {
        // The default pop config reuses the unit id of the given feed.
        return PopConfig.defaultPopConfig(context, feedConfig.unitId)
    }


}
