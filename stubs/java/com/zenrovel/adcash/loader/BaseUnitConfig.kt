// Stand-in for the ADCash ad mediation SDK's loader base (com.zenrovel.adcash.loader, not in the
// bundled code and served by no registry): keeps the app key setting a loader is given, tells the
// age verification it carries, and asks the stand-in ADCash server layer for a placement's units.
package com.zenrovel.adcash.loader

import com.zenrovel.adcash.biz.interact.AdsUnitInteractor
import com.zenrovel.adcash.platform.provider.basement.AdsviserAgeVerifier
import com.zenrovel.cashblock.unit.adcash.AppKeySetting

abstract class BaseUnitConfig {

    private var appKeySetting: AppKeySetting? = null

    protected val interactor: AdsUnitInteractor = AdsUnitInteractor()

    /** No store URL is handed to the native banner loader here. */
    protected val storeUrl: String = ""

    /** Verified only when the last app key setting says so. */
    protected val ageVerifier: AdsviserAgeVerifier = object : AdsviserAgeVerifier {
        override val isVerified: Boolean
            get() = appKeySetting?.ageVerifier == true
    }

    fun setAppKeySetting(appKeySetting: AppKeySetting) {
        this.appKeySetting = appKeySetting
    }
}
