package com.skplanet.skpad.benefit.core.ad.domain.repository

import io.reactivex.Single

/**
 * The shopping (CPS) categories the ad server offers.
 */
interface CpsCategoryRepository {
    fun fetchCpsCategories(): Single<List<String>>
}
