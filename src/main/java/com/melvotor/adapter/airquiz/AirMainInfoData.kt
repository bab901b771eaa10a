/*
 * Immutable pair of values, defaulting to an empty string and zero.
 */
package com.melvotor.adapter.airquiz

import androidx.annotation.Keep

@Keep
data class AirMainInfoData(
        val SkpCta: String = "",
        val LoginVisibleDate: Int = 0)
