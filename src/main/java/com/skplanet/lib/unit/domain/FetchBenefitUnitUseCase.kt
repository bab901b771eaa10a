/*
 * Fetches a benefit unit from the repository as a Single and delivers it on the injected main
 * scheduler.
 */
package com.skplanet.lib.unit.domain

import com.skplanet.lib.unit.MainScheduler
import com.skplanet.lib.unit.domain.model.Unit
import com.skplanet.lib.unit.domain.model.settings.BenefitSettings
import com.skplanet.lib.unit.domain.repository.UnitRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class FetchBenefitUnitUseCase @Inject constructor(
    private val unitRepository: UnitRepository,
    @MainScheduler private val scheduler: Scheduler
) {
    fun execute(benefitUnitId: String): Single<Unit<BenefitSettings>> {
        // observeOn changes only where success or error reaches subscribers, not where the
        // repository's work runs.
        return unitRepository.fetchUnit(benefitUnitId, BenefitSettings::class)
                .observeOn(scheduler)
    }
}
