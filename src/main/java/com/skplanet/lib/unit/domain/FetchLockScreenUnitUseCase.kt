/*
 * Fetches a lock screen unit from the repository as a Single whose result and errors reach
 * subscribers on the injected main scheduler.
 */
package com.skplanet.lib.unit.domain

import com.skplanet.lib.unit.MainScheduler
import com.skplanet.lib.unit.domain.model.Unit
import com.skplanet.lib.unit.domain.model.settings.LockScreenSettings
import com.skplanet.lib.unit.domain.repository.UnitRepository
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject

class FetchLockScreenUnitUseCase @Inject constructor(
    private val unitRepository: UnitRepository,
    @MainScheduler private val scheduler: Scheduler
) {
    fun execute(lockScreenUnitId: String): Single<Unit<LockScreenSettings>> {
        // The class argument sets which Settings type the returned unit carries.
        return unitRepository.fetchUnit(lockScreenUnitId, LockScreenSettings::class)
                .observeOn(scheduler)
    }
}
