/*
 * Holds one autosuggest entry: its words, x and y coordinates as strings, several address forms
 * and a distance in kilometres.
 */
package com.melvotor.activities.search.w3w

import androidx.annotation.Keep

/**
 * Because every property has a default, Kotlin also generates a no-argument constructor.
 */
@Keep
data class ResAutoSuggestListInfo(
    var words: String = "",
    var admcode: String = "",
    var x: String = "",
    var y: String = "",
    var address: String = "",
    var cut_address: String = "",
    var road_address: String = "",
    var cut_road_address: String = "",
    var jibun: String = "",
    var bldnum: String = "",
    var address_type: String = "",
    var distanceToFocusKm: Int = 0
)
