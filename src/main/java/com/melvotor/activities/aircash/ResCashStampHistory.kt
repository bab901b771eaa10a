/*
 * Holds one month's stamp data: counts, flag and message strings, and a stamp list that may be
 * null.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResCashStampHistory (

    var currentMonth : Int = 0
    ,var stampCount : Int = 0
    ,var baseDay : String = ""
    ,var randomCashYn : String = ""
    ,var stampNotiMsg : String = ""
    ,var stampList : List<ResStampItem>? = null
    , var stampStartNumber : Int = 0

):SearchResponse()
