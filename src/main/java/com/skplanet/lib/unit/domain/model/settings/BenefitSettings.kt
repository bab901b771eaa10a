/*
 * Benefit unit settings: three base integers and a feed ratio map.
 */
package com.skplanet.lib.unit.domain.model.settings

data class BenefitSettings(
        val baseReward: Int,
        val baseInitPeriod: Int,
        val baseHourLimit: Int,
        val feedRatio: Map<String, Int>
) : Settings()
