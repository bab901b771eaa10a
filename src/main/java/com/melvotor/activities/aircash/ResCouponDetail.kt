package com.melvotor.activities.aircash

import androidx.annotation.Keep
import com.melvotor.adapter.search.rsearch.SearchResponse

/**
 * gift defaults to null, not an empty ResCouponDetailInfo, so readers must null-check it.
 */
@Keep
data class ResCouponDetail(
    /**
     * giftImageUrl : String
     * company : String
     * productName : String
     * trId : String
     * drawingDate : String
     * expireDate : String
     * isExpired : Boolean
     * isResend : Boolean
     * useNote : String
     * mdn : String
     */
    var gift:ResCouponDetailInfo? = null

): SearchResponse()
