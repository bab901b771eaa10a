/*
 * Exposes the repository's CPS category fetch as a callable use case, so callers can invoke the
 * instance like a function.
 */
package com.skplanet.skpad.benefit.core.ad.domain.usecase

import com.skplanet.skpad.benefit.core.ad.domain.repository.CpsCategoryRepository
import io.reactivex.Single
import javax.inject.Inject

class FetchCpsCategoryUseCase @Inject constructor(
        private val cpsCategoryRepository: CpsCategoryRepository
) {
    operator fun invoke(): Single<List<String>> = cpsCategoryRepository.fetchCpsCategories()
}
