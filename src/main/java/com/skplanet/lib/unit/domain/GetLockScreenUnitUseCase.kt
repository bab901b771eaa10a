/*
 * Returns a lock screen unit synchronously on the caller's thread, or null, typed with
 * LockScreenSettings.
 */
package com.skplanet.lib.unit.domain

import com.skplanet.lib.unit.domain.model.Unit
import com.skplanet.lib.unit.domain.model.settings.LockScreenSettings
import com.skplanet.lib.unit.domain.repository.UnitRepository
import javax.inject.Inject

class GetLockScreenUnitUseCase @Inject constructor(private val unitRepository: UnitRepository) {
    fun execute(lockScreenUnitId: String): Unit<LockScreenSettings>? {
        // Callers must check the result for null before use.
        return unitRepository.getUnit(lockScreenUnitId, LockScreenSettings::class)
    }
}
