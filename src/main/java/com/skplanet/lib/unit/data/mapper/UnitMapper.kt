/*
 * Builds a domain Unit from a UnitResponse and picks the settings mapper by the class the caller
 * asks for, not by the response's type field. The id is copied, the type passes through
 * UnitTypeMapper, and the settings go through the lock-screen or benefit mapper.
 */
package com.skplanet.lib.unit.data.mapper

import com.skplanet.lib.apiclient.feature.unit.UnitResponse
import com.skplanet.lib.apiclient.feature.unit.UnitType
import com.skplanet.lib.unit.domain.model.ErrorType
import com.skplanet.lib.unit.domain.model.Unit
import com.skplanet.lib.unit.domain.model.UnitError
import com.skplanet.lib.unit.domain.model.settings.BenefitSettings
import com.skplanet.lib.unit.domain.model.settings.LockScreenSettings
import com.skplanet.lib.unit.domain.model.settings.Settings
import javax.inject.Inject
import kotlin.reflect.KClass

internal class UnitMapper @Inject constructor(
    private val benefitSettingsMapper: BenefitSettingsMapper,
    private val lockScreenSettingsMapper: LockScreenSettingsMapper,
    private val unitTypeMapper: UnitTypeMapper
) {

    fun <T : Settings> transform(unitResponse: UnitResponse, clazz: KClass<T>): Unit<Settings> {
        // The match uses exact KClass equality, so a subclass of either settings class, or any
        // other Settings class, throws UnitError(INVALID_UNIT_TYPE).
        return when (clazz) {
            // A LOCKSCREEN-typed response requested as BenefitSettings is still parsed with the
            // benefit mapper and fails as INVALID_RESPONSE if its fields are missing.
            LockScreenSettings::class -> {
                generateUnit(
                    id = unitResponse.id,
                    type = unitResponse.type,
                    settings = lockScreenSettingsMapper.transform(unitResponse.settings)
                )
            }
            BenefitSettings::class -> {
                generateUnit(
                    id = unitResponse.id,
                    type = unitResponse.type,
                    settings = benefitSettingsMapper.transform(unitResponse.settings)
                )
            }
            else -> throw UnitError(ErrorType.INVALID_UNIT_TYPE)
        }
    }

    private fun generateUnit(id: Long, type: UnitType, settings: Settings): Unit<Settings> {
        return Unit(
            id = id,
            type = unitTypeMapper.transform(type),
            settings = settings
        )
    }

    companion object {
        private const val TAG = "UnitMapper"
    }
}
