/*
 * Mutable version number and two strings, defaulting to zero and empty.
 */
package com.melvotor.adapter.airquiz

import androidx.annotation.Keep

@Keep
data class AirSurveyUserData(
        var version: Int = 0,
        var visibleData: String = "",
        var lastID: String = ""
    ) {}
