/*
 * Translates the API's UnitType into the domain UnitType of the same name, with null becoming
 * UNKNOWN.
 */
package com.skplanet.lib.unit.data.mapper

import com.skplanet.lib.SKPAdLog
import com.skplanet.lib.apiclient.feature.unit.UnitType
import javax.inject.Inject

internal class UnitTypeMapper @Inject constructor() {
    fun transform(type: UnitType?): com.skplanet.lib.unit.domain.model.UnitType {
        // A null type is logged and mapped to UNKNOWN rather than thrown, so a unit without a type
        // still maps.
        if (type == null) {
            SKPAdLog.e(TAG, "NOT_EXPECTED_UNIT_TYPE")
            return com.skplanet.lib.unit.domain.model.UnitType.UNKNOWN
        }

        // This when has no else branch, so adding a constant to the API enum stops compilation
        // here until the new constant is mapped.
        return when (type) {
            UnitType.NATIVE -> com.skplanet.lib.unit.domain.model.UnitType.NATIVE
            UnitType.LOCKSCREEN -> com.skplanet.lib.unit.domain.model.UnitType.LOCKSCREEN
            UnitType.BENEFIT_FEED -> com.skplanet.lib.unit.domain.model.UnitType.BENEFIT_FEED
            UnitType.BENEFIT_NATIVE -> com.skplanet.lib.unit.domain.model.UnitType.BENEFIT_NATIVE
            UnitType.BENEFIT_POP -> com.skplanet.lib.unit.domain.model.UnitType.BENEFIT_POP
            UnitType.BENEFIT_INTERSTITIAL -> com.skplanet.lib.unit.domain.model.UnitType.BENEFIT_INTERSTITIAL
            UnitType.ADAPTER_REWARDED_VIDEO -> com.skplanet.lib.unit.domain.model.UnitType.ADAPTER_REWARDED_VIDEO
            UnitType.UNKNOWN -> com.skplanet.lib.unit.domain.model.UnitType.UNKNOWN
        }
    }

    companion object {
        private const val TAG = "UnitTypeMapper"
    }
}
