/*
 * Holds the data for a stamp screen: the month, the stamp count, the stamp list and start number,
 * several messages, the roulette button state, and nested cash and event records.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

/**
 * Every field has a default value, so the class can be built with no arguments.
 */
@Keep
data class ResAirCashStampInfo (
    var noneSavedCashValidDt: String = "",
    var myAirCashInfo: ResMyAirCashInfo? = null,
    var currentMonth: Int = 0,
    var stampCount: Int = 0,
    var stampNotiMsg: String = "",
    var stampList: List<ResMyStampData>? = null,
    var stampStartNumber: Int = 0,
    var storyMsg: String = "",
    var rouletteButtonActive: String = "",
    var rouletteButtonMsg: String = "",
    var skpEventInfo: ResSkpEventInfo? = null) : SearchResponse()
