/*
 * Lock screen settings: the three base integers benefit settings has, plus two ratio maps and page
 * and hour limits.
 */
package com.skplanet.lib.unit.domain.model.settings

data class LockScreenSettings(
        val baseReward: Int,
        val baseInitPeriod: Int,
        val baseHourLimit: Int,
        val firstScreenRatio: Map<String, Int>,
        val pagerRatio: Map<String, Int>,
        val pageLimit: Int,
        val hourLimit: Int
) : Settings()
