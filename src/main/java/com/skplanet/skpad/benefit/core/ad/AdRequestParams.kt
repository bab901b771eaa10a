package com.skplanet.skpad.benefit.core.ad

/**
 * What AdsLoader asks FetchAdUseCase for: the unit, the ad kinds it can show, how many, and the
 * page to continue from.
 */
data class AdRequestParams(
    val unitId: String,
    val supportedTypes: List<AdType>,
    val size: Int?,
    val pagingKey: String?,
    val revenueTypes: String?,
    val cpsCategory: String?
)
