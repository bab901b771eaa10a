/*
 * Reads a benefit unit straight from the repository, with no Single or scheduler involved.
 */
package com.skplanet.lib.unit.domain

import com.skplanet.lib.unit.domain.model.Unit
import com.skplanet.lib.unit.domain.model.settings.BenefitSettings
import com.skplanet.lib.unit.domain.repository.UnitRepository
import javax.inject.Inject

class GetBenefitUnitUseCase @Inject constructor(private val unitRepository: UnitRepository) {
    fun execute(benefitUnitId: String): Unit<BenefitSettings>? {
        // The result is nullable, so callers must handle null.
        return unitRepository.getUnit(benefitUnitId, BenefitSettings::class)
    }
}
