/*
 * Survey record whose items and action lists default to null rather than empty, so readers must
 * null-check them.
 */
package com.melvotor.adapter.airquiz

import androidx.annotation.Keep

@Keep
data class AirSurveyData(
    var version: Int = 0,
    var startDate: String = "",
    var endDate: String = "",
    var items: List<AirSurveyItem>? = null,
    var action: List<AirSurveyAction>? = null
)
