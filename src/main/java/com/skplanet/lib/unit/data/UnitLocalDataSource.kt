/*
 * Thin UnitDataSource that stores and reads units in the injected UnitCache, keyed by the unit id
 * as text.
 */
package com.skplanet.lib.unit.data

import com.skplanet.lib.unit.data.cache.UnitCache
import com.skplanet.lib.unit.domain.model.Unit
import com.skplanet.lib.unit.domain.model.settings.Settings
import javax.inject.Inject

internal class UnitLocalDataSource @Inject constructor(private val cache: UnitCache) : UnitDataSource {

    override fun putUnit(unit: Unit<out Settings>) {
        // The key is id.toString(), so a unit with id 42 is read back only with "42".
        cache.put(unit.id.toString(), unit)
    }

    override fun getUnit(unitId: String): Unit<out Settings>? {
        return cache.get(unitId)
    }
}
