/*
 * Holds one coupon's display fields and expiry state; every property is mutable and defaults to
 * empty or false.
 */
package com.melvotor.activities.luckybox

import com.pritabex.melvotor.Marker

data class ResCouponItem(
    var giftImageUrl: String = "",
    var company: String = "",
    var productName: String = "",
    var trId: String = "",
    var expireDate: String = "",
    var isExpired: Boolean = false,
) : Marker
