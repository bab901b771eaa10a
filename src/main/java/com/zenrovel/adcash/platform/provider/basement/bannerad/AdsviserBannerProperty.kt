package com.zenrovel.adcash.platform.provider.basement.bannerad

/**
 * One entry of a placement's waterfall: the provider placement to load and how it is shown.
 */
data class AdsviserBannerProperty(
    val placementId: String,
    val unitType: AdsviserBannerUnit,
    val unitSize: AdsviserBannerUnitSize,
    val mediationExtra: HashMap<String, Any?>?,
) {
    companion object {
        /**
         * The unit value the ADCash server gives is the provider's placement id.
         */
        fun of(
            unit: AdsviserBannerUnit,
            size: AdsviserBannerUnitSize,
            unitValue: String,
            mediationExtra: HashMap<String, Any?>?,
        ): AdsviserBannerProperty = AdsviserBannerProperty(unitValue, unit, size, mediationExtra)
    }
}
