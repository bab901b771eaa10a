/*
 * Supplies BenefitSettings for a unit ID, either by fetching the unit as a Single or by reading it
 * synchronously, and maps its settings through BenefitSettingsMapper in both cases. A failed fetch
 * or a missing unit on the read both end in default BenefitSettings, so callers cannot tell
 * defaults from stored values.
 */
package com.skplanet.skpad.benefit.core.unit

import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.unit.domain.FetchBenefitUnitUseCase
import com.skplanet.lib.unit.domain.GetBenefitUnitUseCase
import com.skplanet.skpad.benefit.core.unit.model.BenefitSettings
import io.reactivex.Single
import javax.inject.Inject

class UnitManager @Inject constructor(
    private val settingsMapper: BenefitSettingsMapper = BenefitSettingsMapper(),
    private val fetchBenefitUnitUseCase: FetchBenefitUnitUseCase,
    private val getBenefitUnitUseCase: GetBenefitUnitUseCase
) {

    fun fetchBenefitSettings(unitId: String): Single<BenefitSettings> {
        // onErrorReturn comes after map, so both errors from the use case and a failed settings
        // cast inside map become default settings rather than errors.
        return fetchBenefitUnitUseCase.execute(unitId)
                .map { unit ->
                    SKPAdLog.d(LOG_TAG, "fetchBenefitSettings() called! unitId: $unitId unit.settings:${unit.settings}")
                    settingsMapper.transform(unit.settings as com.skplanet.lib.unit.domain.model.settings.BenefitSettings)
                }
                .onErrorReturn { e ->
                    defaultSettingsOnFailure(e)
                }
    }


    fun getBenefitSettings(unitId: String): BenefitSettings {
        SKPAdLog.d(LOG_TAG, "getBenefitSettings() called! unitId:$unitId")
        val unit = getBenefitUnitUseCase.execute(unitId)
        return if (unit != null) {
            SKPAdLog.d(LOG_TAG, "getBenefitSettings() called! unit.settings:${unit.settings}")
            // There is no catch here, so settings of another type throw ClassCastException to the
            // caller.
            settingsMapper.transform(unit.settings as com.skplanet.lib.unit.domain.model.settings.BenefitSettings)
        } else {
            SKPAdLog.w(LOG_TAG, "Failure to get Benefit Unit, Return Default BenefitSettings")
            BenefitSettings()
        }
    }

    companion object {

        private const val LOG_TAG = "UnitManager"

        private fun defaultSettingsOnFailure(e: Throwable): BenefitSettings {
            SKPAdLog.w(LOG_TAG, "Failure to fetch Benefit Unit(${e.message}), Return Default BenefitSettings")
            return BenefitSettings()
        }

    }

}
