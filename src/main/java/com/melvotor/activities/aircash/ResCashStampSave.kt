/*
 * Carries a single cash amount, which is zero unless set.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

@Keep
data class ResCashStampSave (
    var cash : Int = 0
) : SearchResponse()
