/*
 * In-memory UnitCache backed by a map. The injected constructor uses the single map in
 * SingletonUnitMap, so every injected instance shares the same entries.
 */
package com.skplanet.lib.unit.data.cache

import com.skplanet.lib.unit.domain.model.Unit
import com.skplanet.lib.unit.domain.model.settings.Settings
import javax.inject.Inject

internal class MemoryCache constructor(private val singletonUnitMap: MutableMap<String, Unit<out Settings>>) :
    UnitCache {

    @Inject
    constructor() : this(SingletonUnitMap.unitMap)

    override fun put(unitId: String, unit: Unit<out Settings>) {
        // Putting an existing id replaces the earlier unit.
        singletonUnitMap[unitId] = unit
    }

    override fun get(unitId: String): Unit<out Settings>? {
        return singletonUnitMap[unitId]
    }

    object SingletonUnitMap {
        val unitMap = mutableMapOf<String, Unit<out Settings>>()
    }
}
