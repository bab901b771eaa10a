/*
 * Holds a roulette result's winning cash, total air mile and converted cash amounts, each
 * defaulting to zero.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResCashRouletteGame (

    var winningCash : Int = 0
    ,var totalAirMile : Int = 0
    ,var convertedCash : Int = 0

): SearchResponse()
