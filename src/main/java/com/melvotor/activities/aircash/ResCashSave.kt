/*
 * Wraps one ResMyAirCash value, which is null when none was set.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResCashSave(var myAirCashInfo : ResMyAirCash? = null) : SearchResponse()
