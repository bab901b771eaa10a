package com.skplanet.skpad.benefit

import com.skplanet.skpad.benefit.config.SKPAdBenefitBaseConfig
import com.skplanet.skpad.benefit.core.SKPAdBenefitCore
import com.skplanet.skpad.benefit.di.SKPAdBenefitBaseComponent
import com.skplanet.skpad.benefit.presentation.DefaultLauncher
import com.skplanet.skpad.benefit.presentation.Launcher
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class SKPAdBenefitBase(
    val benefitBaseComponent: SKPAdBenefitBaseComponent
) {
    @Inject
    lateinit var config: SKPAdBenefitBaseConfig

    @Inject
    lateinit var core: SKPAdBenefitCore

    var launcher: Launcher = DefaultLauncher()

    init {
        // Injection runs in the constructor, so config and core are set before init() publishes
        // the instance.
        benefitBaseComponent.inject(this)
    }

    companion object {

        @JvmField
        var instance: SKPAdBenefitBase? = null

        /**
         * Initializes the SDK with the given base component.
         *
         * If the SDK is already initialized, no action will be taken.
         */
        @JvmStatic
        fun init(skpAdBenefitBaseComponent: SKPAdBenefitBaseComponent) {
            // Only the first call takes effect; a later call with another component is ignored.
            if (instance == null) {
                instance = SKPAdBenefitBase(
                    skpAdBenefitBaseComponent
                )
            }
        }

        /**
         * Returns the singleton instance of SKPAdBenefitBase.
         *
         * This method should only be called after the SDK has been initialized via [init].
         * Throws an IllegalStateException if the SDK has not been initialized.
         */
        @JvmStatic
        fun getInstance(): SKPAdBenefitBase {
            // Throws IllegalStateException until init() has run.
            return instance ?: throw IllegalStateException("SKPAdBenefitBase is not initialized")
        }
    }
}
