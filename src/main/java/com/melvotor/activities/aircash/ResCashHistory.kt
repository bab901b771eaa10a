/*
 * A response that holds the month, the usable and expired cash totals, a popup message and a list
 * of history items.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

/**
 * The popup message and the history list are nullable and default to null.
 */
@Keep
data class ResCashHistory(var currentMonth: Int = 0,
                          var useableAirCash: Int = 0,
                          var exipiredAirCash: Int = 0,
                          var expiredAirCashPopMsg: ResExpiredPopupMsg? = null,
                          var airCashHistoryList: List<ResHistoryItem>? = null) : SearchResponse()
