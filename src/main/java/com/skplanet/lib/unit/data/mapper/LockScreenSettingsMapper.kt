/*
 * Turns API settings into LockScreenSettings. It requires seven fields: the three base values also
 * used by the benefit mapper, plus firstScreenRatio, pagerRatio, pageLimit and hourLimit.
 * feedRatio is ignored, and a single missing field makes the whole mapping fail.
 */
package com.skplanet.lib.unit.data.mapper

import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.apiclient.feature.unit.Settings
import com.skplanet.lib.unit.domain.model.ErrorType
import com.skplanet.lib.unit.domain.model.UnitError
import com.skplanet.lib.unit.domain.model.settings.LockScreenSettings
import javax.inject.Inject

internal class LockScreenSettingsMapper @Inject constructor() {

    @Throws(UnitError::class)
    fun transform(settings: Settings): LockScreenSettings {
        // Any single null, such as pageLimit, logs INVALID_RESPONSE and throws UnitError; inside
        // fetchUnit that becomes the Single's error.
        if (isValid(settings).not()) {
            SKPAdLog.e(TAG, ErrorType.INVALID_RESPONSE.name)
            throw UnitError(ErrorType.INVALID_RESPONSE)
        }
        return LockScreenSettings(
            baseReward = settings.baseReward!!,
            baseInitPeriod = settings.baseInitPeriod!!,
            baseHourLimit = settings.baseHourLimit!!,
            firstScreenRatio = settings.firstScreenRatio!!,
            pagerRatio = settings.pagerRatio!!,
            pageLimit = settings.pageLimit!!,
            hourLimit = settings.hourLimit!!
        )
    }

    /**
     * Must check the same fields that transform reads with !!, or a null would surface as a
     * NullPointerException instead of a UnitError.
     */
    private fun isValid(settings: Settings): Boolean {
        return settings.baseReward != null
                && settings.baseInitPeriod != null
                && settings.baseHourLimit != null
                && settings.firstScreenRatio != null
                && settings.pagerRatio != null
                && settings.pageLimit != null
                && settings.hourLimit != null
    }

    companion object {
        private const val TAG = "LockScreenSettingsMapper"
    }
}
