/*
 * Holds one unit: its numeric id, its type and typed settings.
 */
package com.skplanet.lib.unit.domain.model

import com.skplanet.lib.unit.domain.model.settings.Settings

data class Unit<T : Settings>(
    val id: Long,
    val type: UnitType,
    val settings: T
)
