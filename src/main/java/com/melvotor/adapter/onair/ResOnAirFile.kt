/*
 * Describes one on-air voice file: its URL, play time, size and identifiers.
 */
package com.melvotor.adapter.onair

import androidx.annotation.Keep

@Keep
data class ResOnAirFile(
    var url: String = "",
    var playTime: Int = 0,
    var size: Long = 0,
    var onAirId: String = "",
    var onAirHashId: String = ""
)
