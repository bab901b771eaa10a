/*
 * Holds the SDK-wide component and builds feed and native components from the shared objects it
 * exposes. createSKPAdBenefitComponent must run before any other method, because the rest read the
 * lateinit field and would throw otherwise. The two getFeedComponent overloads pass the same
 * shared objects to the generated feed factory. They differ only in where the FeedConfig, unit id
 * and context come from.
 */
package com.skplanet.skpad.benefit.di

import android.content.Context

import com.skplanet.skpad.benefit.SKPAdBenefitConfig
import com.skplanet.skpad.benefit.presentation.di.NativeComponent
import com.skplanet.skpad.benefit.presentation.di.NativeComponentProvider
import com.skplanet.skpad.benefit.presentation.feed.FeedConfig
import com.skplanet.skpad.benefit.presentation.feed.di.DaggerFeedComponent
import com.skplanet.skpad.benefit.presentation.feed.di.FeedComponent
import com.skplanet.skpad.benefit.presentation.feed.di.FeedComponentProvider

class SKPAdBenefitProvider :
    SKPAdBenefitComponent.SKPAdProvider, FeedComponentProvider, NativeComponentProvider {
    lateinit var skpAdBenefitComponent: SKPAdBenefitComponent
    override fun createSKPAdBenefitComponent(
        context: Context,
        config: SKPAdBenefitConfig
    ): SKPAdBenefitComponent {
        // The component is created only once: a later call with another context or config returns
        // the first instance unchanged.
        if (!this::skpAdBenefitComponent.isInitialized) {
            skpAdBenefitComponent = DaggerSKPAdBenefitComponent.factory()
                .create(context, config.appId, config)
        }
        return skpAdBenefitComponent
    }

    override fun getFeedComponent(context: Context, unitId: String): FeedComponent {
        val sdkConfig = skpAdBenefitComponent.skpAdBenefitConfig
        // When no FeedConfig is registered for unitId, a default one is built for that unit, so a
        // missing unit config does not stop the component from being built.
        val feedConfig = sdkConfig.getUnitConfig(unitId, FeedConfig::class.java)
            ?: FeedConfig.Builder(context, unitId).build()

        return DaggerFeedComponent.factory().create(
            context,
            skpAdBenefitComponent.appId,
            unitId,
            feedConfig,
            sdkConfig,
            skpAdBenefitComponent.privacyPolicyUseCase,
            skpAdBenefitComponent.retrofit,
            skpAdBenefitComponent.unitManager,
            skpAdBenefitComponent.optInAndShowPopCommand,
            skpAdBenefitComponent.authManager,
            skpAdBenefitComponent.fetchCpsCategoryUseCase,
            skpAdBenefitComponent.baseRewardUseCase,
        )
    }

    /**
     * Passes only the unit id to the native component factory held by the SDK component.
     */
    override fun getNativeComponent(unitId: String): NativeComponent {
        return skpAdBenefitComponent.nativeComponentFactory.create(unitId)
    }

    /**
     * Takes the context from the SDK component instead of a caller and the unit id from
     * feedConfig; SKPAdBenefitPopProvider builds its feed components through this overload.
     */
    override fun getFeedComponent(feedConfig: FeedConfig): FeedComponent {

        return DaggerFeedComponent.factory().create(
            skpAdBenefitComponent.context,
            skpAdBenefitComponent.appId,
            feedConfig.unitId,
            feedConfig,
            skpAdBenefitComponent.skpAdBenefitConfig,
            skpAdBenefitComponent.privacyPolicyUseCase,
            skpAdBenefitComponent.retrofit,
            skpAdBenefitComponent.unitManager,
            skpAdBenefitComponent.optInAndShowPopCommand,
            skpAdBenefitComponent.authManager,
            skpAdBenefitComponent.fetchCpsCategoryUseCase,
            skpAdBenefitComponent.baseRewardUseCase,
        )
    }
}
