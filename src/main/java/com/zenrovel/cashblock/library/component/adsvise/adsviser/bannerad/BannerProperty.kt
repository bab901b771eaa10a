package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad

/**
 * One entry of the banner waterfall. The house fields are used by HOUSE entries only.
 */
internal data class BannerProperty(
    val unitType: BannerUnit,
    val unitSize: BannerUnitSize,
    val placementId: String = "",
    val mediationExtra: HashMap<String, Any?>? = null,
    val houseImageUrl: String = "",
    val houseLandingUrl: String = "",
)
