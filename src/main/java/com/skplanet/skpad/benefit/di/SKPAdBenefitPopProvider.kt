/*
 * Builds a pop component graph per call, from a unit id whose PopConfig is looked up in the SDK
 * config or from a PopConfig passed in. Both paths check that the pop module is on the classpath
 * and derive a FeedConfig from the pop config. They then get a feed component for it from the
 * wrapped provider, and pass its handler and view model factory, with shared objects from the SDK
 * component, to the generated pop factory.
 */
package com.skplanet.skpad.benefit.di

import android.content.Context

import com.skplanet.skpad.benefit.interactor.PopInteractor
import com.skplanet.skpad.benefit.pop.PopConfig
import com.skplanet.skpad.benefit.pop.di.DaggerPopComponent
import com.skplanet.skpad.benefit.pop.di.PopComponent
import com.skplanet.skpad.benefit.pop.di.PopComponentProvider

class SKPAdBenefitPopProvider(private val skpAdBenefitProvider: SKPAdBenefitProvider) :
    PopComponentProvider {
    /**
     * Throws IllegalStateException when the pop module is absent or no PopConfig is registered for
     * unitId.
     */
    override fun getPopComponent(context: Context, unitId: String): PopComponent {
        if (!PopInteractor.isPopIntegrated()) {
            throw IllegalStateException("Needed to integrate pop module")
        }

        // The wrapped provider's field is lateinit, so this read throws if
        // createSKPAdBenefitComponent has not run yet.
        val component = skpAdBenefitProvider.skpAdBenefitComponent
        val sdkConfig = component.skpAdBenefitConfig

        val unitConfig = sdkConfig.getUnitConfig(unitId, PopConfig::class.java)
            ?: throw IllegalStateException("Pop config must be set")

        val feedConfig = unitConfig.buildFeedConfig(context)

        val feedComponent = skpAdBenefitProvider.getFeedComponent(feedConfig)

        val popComponent = DaggerPopComponent.factory()
            .create(
                context,
                unitId,
                component.appId,
                component.authManager,
                unitConfig,
                sdkConfig,
                component.privacyPolicyUseCase,
                feedConfig,
                feedComponent.feedHandler(),
                component.retrofit,
                feedComponent.feedViewModelFactory(),
            )
        return popComponent

    }

    /**
     * Unlike the unit-id overload, the unit id comes from the FeedConfig built out of popConfig,
     * and the SDK config is never searched for a PopConfig.
     */
    override fun getPopComponent(context: Context, popConfig: PopConfig): PopComponent {

        if (!PopInteractor.isPopIntegrated()) {
            throw IllegalStateException("Needed to integrate pop module")
        }

        val component = skpAdBenefitProvider.skpAdBenefitComponent
        val sdkConfig = component.skpAdBenefitConfig
        val feedConfig = popConfig.buildFeedConfig(context)

        val unitId = feedConfig.unitId

        val feedComponent = skpAdBenefitProvider.getFeedComponent(feedConfig)

        val popComponent = DaggerPopComponent.factory()
            .create(
                context,
                unitId,
                component.appId,
                component.authManager,
                popConfig,
                sdkConfig,
                component.privacyPolicyUseCase,
                feedConfig,
                feedComponent.feedHandler(),
                component.retrofit,
                feedComponent.feedViewModelFactory(),
            )
        return popComponent

    }

}
