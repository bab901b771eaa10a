/*
 * Turns API settings into BenefitSettings and rejects the response unless baseReward,
 * baseInitPeriod, baseHourLimit and feedRatio are all present; the lock-screen fields are not
 * read.
 */
package com.skplanet.lib.unit.data.mapper

import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.apiclient.feature.unit.Settings
import com.skplanet.lib.unit.domain.model.ErrorType
import com.skplanet.lib.unit.domain.model.UnitError
import com.skplanet.lib.unit.domain.model.settings.BenefitSettings
import javax.inject.Inject

internal class BenefitSettingsMapper @Inject constructor() {

    @Throws(UnitError::class)
    fun transform(settings: Settings): BenefitSettings {
        // If only feedRatio is null, this logs INVALID_RESPONSE and throws UnitError before any
        // field is read.
        if (isValid(settings).not()) {
            SKPAdLog.e(TAG, ErrorType.INVALID_RESPONSE.name)
            throw UnitError(ErrorType.INVALID_RESPONSE)
        }
        // The !! operators follow the null checks that isValid made on the same four fields.
        return BenefitSettings(
            baseReward = settings.baseReward!!,
            baseInitPeriod = settings.baseInitPeriod!!,
            baseHourLimit = settings.baseHourLimit!!,
            feedRatio = settings.feedRatio!!
        )
    }

    private fun isValid(settings: Settings): Boolean {
        return settings.baseReward != null &&
                settings.baseInitPeriod != null &&
                settings.baseHourLimit != null &&
                settings.feedRatio != null
    }

    companion object {
        private const val TAG = "BenefitSettingsMapper"
    }
}
