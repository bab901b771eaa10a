/*
 * Holds one coupon's details as mutable fields; text fields default to empty strings and both
 * flags to false.
 */
package com.melvotor.activities.aircash

import androidx.annotation.Keep

@Keep
data class ResCouponDetailInfo(
    var giftImageUrl:String = "",
    var company:String = "",
    var productName:String = "",
    var trId:String = "",
    var drawingDate:String = "",
    var expireDate:String = "",
    var isExpired:Boolean = false,
    var isResend:Boolean = false,
    var useNote:String = "",
    var mdn:String = "",
)
